/*
 * Toggles a cash coupon on the payment panel. The shared PaymentState holds the coupon and the pay
 * amount. Each click flips couponChecked, then either subtracts the coupon amount from the amount
 * shown in titleView or adds it back. The new amount goes into the state and the views, and the
 * action button label is updated. Clicks do nothing unless payType equals "CASH".
 */
package app.dialog2;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;

import java.math.BigDecimal;
import java.util.Objects;

import kotlin.text.StringsKt;

public final class CashToggleClickListener implements View.OnClickListener {
    /**
     * This object is shared and changed on each click: couponChecked, selectedCouponId and
     * payAmount are all rewritten.
     */
    public final LoginViewModel.PaymentState state;
    public final TextView amountView;
    public final ImageView iconView;
    public final View panelView;
    public final TextView titleView;
    public final Button actionButton;
    public final TextView priceView;
    public final TextView totalView;

    public CashToggleClickListener(LoginViewModel.PaymentState state, TextView amountView, ImageView iconView, View panelView, TextView titleView, Button actionButton, TextView priceView, TextView totalView) {
        this.state = state;
        this.amountView = amountView;
        this.iconView = iconView;
        this.panelView = panelView;
        this.titleView = titleView;
        this.actionButton = actionButton;
        this.priceView = priceView;
        this.totalView = totalView;
    }

    @Override
    public final void onClick(View view) {
        DataAutoTrackHelper.trackViewOnClick(view);
        // Objects.equals lets a null payType skip the toggle instead of throwing.
        if (Objects.equals(state.payType, "CASH")) {
            // Toggles the cash coupon and recalculates the amount to pay
            if (state.couponChecked ^= true) {
                amountView.setText(state.couponName);
                iconView.setBackground(panelView.getContext().getResources().getDrawable(2131231936));
                state.selectedCouponId = state.couponId;
                CharSequence text = titleView.getText();
                if (text != null) {
                    // For example, a title of "25.0" minus a couponAmount of "5" gives "20.0".
                    // Non-numeric title text or a non-numeric couponAmount throws
                    // NumberFormatException.
                    BigDecimal result = new BigDecimal(text.toString()).subtract(new BigDecimal(state.couponAmount));
                    String amount = result != null ? result.toString() : "";
                    state.payAmount = amount;
                    titleView.setText(amount);
                }
                // The label is the string resource followed by "(", the amount and the unit, then
                // ")". For example, an amount of 20.0 yields "(20.0" plus the unit and ")".
                actionButton.setText(panelView.getContext().getString(2131821210) + "(" + state.payAmount + state.unit + ")");
            } else {
                CharSequence text = titleView.getText();
                if (text != null) {
                    // Adds the coupon back and rounds to one decimal place, half up (mode 4). For
                    // example, "20.0" + "5" = "25.0", and 19.95 would round to "20.0".
                    state.payAmount = new BigDecimal(text.toString()).add(new BigDecimal(state.couponAmount)).setScale(1, 4).toString();
                    SpannableString spannableString = new SpannableString(new StringBuilder("支付").append(state.payAmount).append(state.unit).toString());
                    int start = StringsKt.indexOf(spannableString, state.payAmount, 0, false);
                    Context context = panelView.getContext();
                    ForegroundColorSpan foregroundColorSpan = context != null ? new ForegroundColorSpan(context.getColor(2131099911)) : null;
                    spannableString.setSpan(foregroundColorSpan, start, spannableString.length(), 33);
                    titleView.setText(state.payAmount);
                    priceView.setText(state.unit);
                    String remark = state.remark;
                    if (remark != null) {
                        // The total text changes only when a remark exists, so a null remark
                        // leaves the earlier text in place.
                        totalView.setText(remark);
                    }
                    actionButton.setText(panelView.getContext().getString(2131821210) + "(" + state.payAmount + state.unit + ")");
                }
                iconView.setBackground(panelView.getContext().getResources().getDrawable(2131231810));
                // Setting 0 marks that no coupon is selected while the toggle is off.
                state.selectedCouponId = 0;
            }
        }
    }
}
