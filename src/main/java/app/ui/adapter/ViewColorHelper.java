/*
 * Sets a TextView's text color from a color resource looked up through the given view's Resources,
 * then returns the child of that view with the given id.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.TextView;

public final class ViewColorHelper {
    public static View applyColorAndFind(View view, int colorRes, TextView textView, int viewId) {
        textView.setTextColor(view.getResources().getColor(colorRes));
        return view.findViewById(viewId);
    }

    /** applyColorAndFind, as the scan list's rows call it. */
    public static View tintTextAndFind(View view, int colorRes, TextView textView, int viewId) {
        return applyColorAndFind(view, colorRes, textView, viewId);
    }
}
