/*
 * Provides one shared basket-click callback whose click does nothing, plus a string-building
 * helper.
 */
package app.listeners;

import com.callalio.paper.fragment.PaperBasketFragment;

import app.callback.BasketClickCallback;

public final class PaperBasketCallback implements BasketClickCallback {
    public static final PaperBasketCallback INSTANCE = new PaperBasketCallback();

    /**
     * Appends str and both characters to sb, which is changed in place, and returns the whole
     * builder's text; e.g. "a" plus "b", 'c', 'd' gives "abcd".
     */
    public static String appendChars(StringBuilder sb, String str, char c, char c2) {
        sb.append(str);
        sb.append(c);
        sb.append(c2);
        return sb.toString();
    }

    // Click is ignored
    @Override
    public void onClick() {
        PaperBasketFragment.Companion companion = PaperBasketFragment.Companion;
    }
}
