/*
 * Base for clickable spans that draws link text in a fixed colour resource with no underline.
 * Subclasses supply the click action.
 */
package app.ui3;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

import androidx.core.content.ContextCompat;

public abstract class ThemeColorSpan extends ClickableSpan {

    public Context context;

    public ThemeColorSpan(Context context) {
        this.context = context;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The superclass call sets the link colour and underline first, and the two calls below
        // override both.
        super.updateDrawState(ds);
        ds.setColor(ContextCompat.getColor(context, 2131099966));
        ds.setUnderlineText(false);
    }
}
