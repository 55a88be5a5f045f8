/*
 * Fills a badge inside a given view: the count decides whether the text view is hidden or what it
 * shows, and the image view gets a click listener that runs the stored callback. Count and
 * callback are fixed at construction, so calling bindView again on the same view gives the same
 * result.
 */
package app.click2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.callalio.common.base.BaseActivity;

import guide.GuideCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import checks.NullChecks;

public final class BadgeCountBinder implements GuideCallback {
    public final int count;
    public final Function0<Unit> callback;

    @Override // guide.GuideCallback
    public final void bindView(View view) {
        int badgeCount = this.count;
        Function0<Unit> clickCallback = this.callback;
        int defaultValue = BaseActivity.DEFAULT_VALUE;
        NullChecks.checkParameter(clickCallback, "$callback");
        TextView textView = (TextView) view.findViewById(2131296926);
        ImageView imageView = (ImageView) view.findViewById(2131296925);
        // the badge is hidden for zero and capped at "99+"
        if (badgeCount <= 0) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            // For example 150 and 100 both show "99+", while 99 still shows "99" and 7 shows "7".
            if (badgeCount > 99) {
                textView.setText("99+");
            } else {
                textView.setText(String.valueOf(badgeCount));
            }
        }
        // Kind 0 makes CallbackClickListener invoke the callback directly, without the click
        // tracking its other kinds do.
        imageView.setOnClickListener(new CallbackClickListener(clickCallback, 0));
    }

    public BadgeCountBinder(int count, Function0<Unit> callback) {
        this.count = count;
        this.callback = callback;
    }
}
