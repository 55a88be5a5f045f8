/*
 * Resizes a frame inside a drag image view when run, for example after being posted to the view.
 * The width in dp is converted to pixels, the height is the width divided by the ratio, and the
 * changed layout params are written back to the same frame.
 */
package app.ui3;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.callalio.common.view.DragImageView;

import kotlin.jvm.internal.Intrinsics;

public final class ImageSizeUpdater implements Runnable {
    public final int widthDp;
    public final float ratio;
	public final DragImageView imageView;

    public ImageSizeUpdater(int widthDp, float ratio, DragImageView imageView) {
        this.widthDp = widthDp;
        this.ratio = ratio;
        this.imageView = imageView;
    }

    @Override
    public final void run() {
        int mWidthDp = this.widthDp;
        float mRatio = this.ratio;
        final DragImageView view = this.imageView;
        final int n = DragImageView.sizeFlag;
        Intrinsics.checkNotNullParameter(view, "this$0");
        final float width = mWidthDp;
        Object mView = view.findCachedViewById(2131296805);
        Intrinsics.checkNotNull(mView);
        ViewGroup.LayoutParams layoutParam = ((FrameLayout) mView).getLayoutParams();
        final Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // Converts dp to pixels with rounding: width 100 at density 3.0 gives (int)(0.5 + 300) =
        // 300.
        layoutParam.width = (int)(0.5f + context.getResources().getDisplayMetrics().density * width);
        final Context context2 = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "context");
        // The height in dp is truncated before scaling: width 100 and ratio 1.5 give (int)66.67 =
        // 66 dp, then 66 × 3.0 + 0.5 gives 198 px. A zero ratio makes the quotient infinite, and
        // the int cast clamps it to Integer.MAX_VALUE.
        layoutParam.height = (int)(0.5f + context2.getResources().getDisplayMetrics().density * (int) (width / mRatio));
        mView = view.findCachedViewById(2131296805);
        Intrinsics.checkNotNull(mView);
        ((FrameLayout)mView).setLayoutParams(layoutParam);
    }
}
