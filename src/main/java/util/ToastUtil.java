package util;

import toast.ToastUtil2;

/** A plain toast (ToastUtil2) under the name the download settings show it by. */
public final class ToastUtil {
    public static void show(String message) {
        ToastUtil2.show(message);
    }
}
