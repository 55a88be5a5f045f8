/*
 * When a popup is dismissed, resets a question view's label and arrow: the text colour and the
 * icon tint come from the same colour resource, and the arrow's rotation returns to 0.
 */
package app.ui3;

import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.callalio.common.view.CommonQuesView;

import kotlin.jvm.internal.Intrinsics;

public final class QuesPopupDismissListener implements PopupWindow.OnDismissListener {

	public final TextView labelView;
    public final CommonQuesView quesView;
    public final ImageView arrowImage;

    public QuesPopupDismissListener(TextView labelView, CommonQuesView quesView, ImageView arrowImage) {
        this.labelView = labelView;
        this.quesView = quesView;
        this.arrowImage = arrowImage;
    }

    @Override
    public final void onDismiss() {
        final TextView textView = this.labelView;
        final CommonQuesView commonQuesView = this.quesView;
        final ImageView imageView = this.arrowImage;
        final int n = CommonQuesView.defaultQuesFlags;
        // Only the question view is checked for null here, yet the label and arrow views must also
        // be non-null.
        Intrinsics.checkNotNullParameter(commonQuesView, "this$0");
        textView.setTextColor(commonQuesView.getContext().getColor(2131099828));
        imageView.setColorFilter(imageView.getContext().getColor(2131099828));
        // The rotation is set absolutely, so repeated dismissals leave the arrow in the same
        // state.
        imageView.setRotation(0.0f);
    }
}
