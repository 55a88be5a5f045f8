/*
 * Returns a saved-state Bundle by delegating on the integer given at construction: 0 goes to
 * ComponentActivity, anything else to oo0o0Oo_2.
 */
package androidx.activity;

import android.os.Bundle;

import androidx.lifecycle.oo0o0Oo_2;
import androidx.savedstate.SavedStateRegistry;

public final class OooO0OO_2 implements SavedStateRegistry.SavedStateProvider {
    public final int OooO00o;
    public final Object OooO0O0;

    public OooO0OO_2(Object owner, int i) {
        this.OooO00o = i;
        this.OooO0O0 = owner;
    }

    @Override
    public Bundle saveState() {
        switch (OooO00o) {
            case 0:
                return ComponentActivity.OooO0Oo((ComponentActivity)OooO0O0);
            default:
                // Every nonzero value lands here, so the owner must be an oo0o0Oo_2 or the cast
                // throws ClassCastException.
                return oo0o0Oo_2.OooO00o((oo0o0Oo_2)OooO0O0);
        }
    }

}
