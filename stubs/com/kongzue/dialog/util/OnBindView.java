// Stand-in for Kongzue Dialog v3's view binder (com.kongzue.dialog.util), which no registry serves, under the
// scrambled name app/loading/CustomDialogView extends: OooO00o binds a dialog's custom view once it is inflated.
package com.kongzue.dialog.util;

import android.view.View;

public abstract class OooO00o_2 {
    public abstract void OooO00o(View view);
}
