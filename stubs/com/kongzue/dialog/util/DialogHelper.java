// Stand-in for Kongzue Dialog v3's DialogHelper (com.kongzue.dialog.util), which no registry serves:
// a plain Dialog in the given theme that shows the given content view.
package com.kongzue.dialog.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class DialogHelper extends Dialog {
    public DialogHelper(Context context, int themeResId, View contentView) {
        super(context, themeResId);
        setContentView(contentView);
    }
}
