// Stand-in for Kongzue Dialog v3's view binder (com.kongzue.dialog.util), which no registry serves, that
// app/loading/CustomDialogView extends: onBind binds a dialog's custom view once it is inflated.
package com.kongzue.dialog.util;

import android.view.View;

public abstract class OnBindView {
    public abstract void onBind(View view);
}
