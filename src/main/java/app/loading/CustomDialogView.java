/*
 * Binds a custom dialog's content: each bind clears the container kept from the previous bind,
 * then finds the root RelativeLayout in the new view, empties it and adds a child sized to wrap
 * content on both axes.
 */
package app.loading;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.kongzue.dialog.util.OnBindView;

public final class CustomDialogView extends OnBindView {
    public RelativeLayout layout;

    public CustomDialogView() {
        toString();
    }

    @Override
    public final void onBind(View view) {
        toString();
        // Clearing the old container first stops views from an earlier bind staying attached when
        // onBind runs again.
        ViewGroup layout = this.layout;
        if (layout != null) {
            layout.removeAllViews();
        }
        RelativeLayout layout2 = (RelativeLayout) view.findViewById(R.id.root);
        this.layout = layout2;
        if (layout2 != null) {
            layout2.removeAllViews();
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            this.layout.addView(null, params);
        }
    }

    @Override
    public final String toString() {
        return CustomDialogView.class.getSimpleName() + "@" + Integer.toHexString(hashCode());
    }
}
