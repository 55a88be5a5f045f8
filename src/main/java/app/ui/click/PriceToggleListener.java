/*
 * Toggles whether a score deduction applies in a purchase dialog and refreshes its price display.
 * Each click flips useScore on the shared PurchaseDialogHolder and recomputes finalPrice from its
 * price strings. It then rewrites the price and original-price texts and shows the discount layout
 * only when the original price's whole part exceeds the final price's. Finally it swaps the check
 * icon and passes the score in effect to the holder's onScoreChanged callback.
 */
package app.ui.click;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.compat.ResourceCompat;
import app.playback.ImageUtils;
import app.runtime.Intrinsics2;
import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.common.R;

/**
 * 定义一个点击监听器，用于价格切换和界面更新
 */
public final class PriceToggleListener implements View.OnClickListener {

    /**
     * Holds the toggle state, the price strings and the context; this listener writes useScore and
     * finalPrice back onto it.
     */
    public final PurchaseDialogHolder owner;
    /**
     * 价格文本视图
     */
    public final TextView priceText;
    /**
     * 原价文本视图
     */
    public final TextView totalText;
    /**
     * 外层布局，用于显示/隐藏
     */
    public final RelativeLayout layout;
    /**
     * 状态图标视图，用于切换状态并显示
     */
    public final ImageView icon;

    public PriceToggleListener(PurchaseDialogHolder owner, TextView priceText, TextView totalText, RelativeLayout layout, ImageView icon) {
        this.owner = owner;
        this.priceText = priceText;
        this.totalText = totalText;
        this.layout = layout;
        this.icon = icon;
    }

    @Override
    public void onClick(View it) {
        PurchaseDialogHolder purchaseDialogHolder = this.owner;
        TextView textView = this.priceText;
        TextView textView2 = this.totalText;
        RelativeLayout relativeLayout = this.layout;
        ImageView imageView = this.icon;
        DataAutoTrackHelper.trackViewOnClick(it);
        Intrinsics2.checkNotNullParameter(purchaseDialogHolder, "this$0");
        // The flip comes first, so every branch below reads the new state.
        purchaseDialogHolder.useScore = !purchaseDialogHolder.useScore;
        if (purchaseDialogHolder.useScore) {
            // price and scoreDeduction are parsed on every click and must be numeric strings, or
            // parseFloat throws; price "30" with deduction "5" gives 25.0.
            purchaseDialogHolder.finalPrice = Float.parseFloat(purchaseDialogHolder.price) - Float.parseFloat(purchaseDialogHolder.scoreDeduction);
        } else {
            purchaseDialogHolder.finalPrice = Float.parseFloat(purchaseDialogHolder.price);
        }
        textView.setText(ImageUtils.formatDecimal(Float.valueOf(purchaseDialogHolder.finalPrice)));
        textView2.setText("¥" + ImageUtils.formatDecimal(Float.valueOf(Float.parseFloat(purchaseDialogHolder.originalPrice))));
        double parseDouble = Double.parseDouble(purchaseDialogHolder.originalPrice);
        // Both values are cut to int before comparing, so a discount under one unit hides the
        // layout: original 30.5 against final 30.2 compares 30 with 30.
        if (((int) parseDouble) > ((int) ((double) purchaseDialogHolder.finalPrice))) {
            relativeLayout.setVisibility(View.VISIBLE);
        } else {
            relativeLayout.setVisibility(View.GONE);
        }
        if (purchaseDialogHolder.useScore) {
            Context context = purchaseDialogHolder.context;
            Object obj = ResourceCompat.lock;
            imageView.setBackground(ResourceCompat.DrawableFactory.getDrawable(context, R.drawable.ic_question_check));
            // Reports usableScore while the deduction is on; the path below reports 0, so the
            // callback is told the score in effect on every click.
            purchaseDialogHolder.onScoreChanged.invoke(purchaseDialogHolder.usableScore);
            return;
        }
        Context context2 = purchaseDialogHolder.context;
        Object obj2 = ResourceCompat.lock;
        imageView.setBackground(ResourceCompat.DrawableFactory.getDrawable(context2, R.drawable.ic_question_uncheck));
        purchaseDialogHolder.onScoreChanged.invoke(0);
    }
}
