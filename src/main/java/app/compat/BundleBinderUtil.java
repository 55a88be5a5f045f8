/*
 * Static helpers that read and write an IBinder under a key in a Bundle.
 */
package app.compat;

import android.os.Bundle;
import android.os.IBinder;

public final class BundleBinderUtil {
    public static IBinder getBinder(Bundle bundle, String key) {
        return bundle.getBinder(key);
    }

    public static void putBinder(Bundle bundle, String key, IBinder value) {
        bundle.putBinder(key, value);
    }
}
