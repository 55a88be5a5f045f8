package util;

import androidx.fragment.app.Fragment;

/** Hands on to app.playback.ExtensionsKt, under the name the add-student confirm (ActionClickListener) imports. */
public final class ToastUtils {
    public static void showToast(Fragment fragment, String message) {
        app.playback.ExtensionsKt.showFragmentToast(fragment, message);
    }
}
