/*
 * Delivers one activity result for a request code when run later as a Runnable. run maps the code
 * to a key, then either passes the result to the live callback or stores it under that key in the
 * registry's pending map.
 */
package androidx.activity;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultRegistry;

import contract.ResultContract.ResultEnvelope;

public final class OooOO0_2 implements Runnable {
    public final ComponentActivity$OooO0O0 OooOO0o;
    public final int OooOO0;
    public final ResultEnvelope OooOO0O;

    public OooOO0_2(ComponentActivity$OooO0O0 registry, int requestCode, ResultEnvelope outputs) {
        this.OooOO0o = registry;
        this.OooOO0 = requestCode;
        this.OooOO0O = outputs;
    }

    @Override
    public void run() {
        ActivityResultRegistry registry = OooOO0o;
        int requestCode = OooOO0;
        Object result = OooOO0O.data;
        String key = (String) registry.OooO0O0.get(requestCode);
        if (key != null) {
            ActivityResultRegistry.OooO0OO_2 callbackAndContract =
                    (ActivityResultRegistry.OooO0OO_2) registry.OooO0o.get(key);
            if (callbackAndContract != null) {
                ActivityResultCallback callback = callbackAndContract.OooO00o;
                if (callback != null) {
                    // remove is true only while the key is still awaiting a result, so a result is
                    // delivered at most once. If the key is absent, the result is dropped without
                    // being stored.
                    if (registry.OooO0o0.remove(key)) {
                        callback.onActivityResult(result);
                    }
                    return;
                }
            }
            // No live callback: keep the result until one is registered
            registry.OooO0oo.remove(key);
            registry.OooO0oO.put(key, result);
        }
    }

}
