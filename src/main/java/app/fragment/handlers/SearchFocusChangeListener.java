/*
 * Commits an edited paper name when the search field loses focus, then leaves search mode; gaining
 * focus does nothing.
 */
package app.fragment.handlers;

import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.callalio.main.fragment.ZujuanCenterFragment;

import checks.Checks;

import strings.StringUtils;

public final class SearchFocusChangeListener implements View.OnFocusChangeListener {
    public final ZujuanCenterFragment fragment;

    public SearchFocusChangeListener(ZujuanCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        ZujuanCenterFragment.Companion companion = ZujuanCenterFragment.COMPANION;
        Checks.checkNotNullParameter(fragment, "this$0");
        if (!hasFocus) {
            Editable text = ((AppCompatEditText) fragment.findViewCached(2131296858)).getText();
            // True only for non-null text that is not blank; the XOR with true just negates
            // isBlank.
            boolean hasText = (text == null || !(true ^ StringUtils.isBlank(text))) ? false : true;
            if (hasText && !Checks.areEqual(fragment.paperName, String.valueOf(((AppCompatEditText) fragment.findViewCached(2131296858)).getText()))) {
                ((TextView) fragment.findViewCached(2131299003)).setText(((AppCompatEditText) fragment.findViewCached(2131296858)).getText());
                // paperName is read back from the TextView so it matches what is shown, and
                // saveBasket runs after that with the new name in place.
                fragment.paperName = ((TextView) fragment.findViewCached(2131299003)).getText().toString();
                fragment.saveBasket();
            }
            // Runs on every focus loss, including blank or unchanged text, which leaves the name
            // untouched.
            fragment.setSearchMode(false);
        }
    }
}
