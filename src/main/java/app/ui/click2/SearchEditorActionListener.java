/*
 * Handles editor actions for two kinds of target, selected by type. Type 0 treats the target as an
 * EditText and clears its focus on Done. Any other type treats it as a ZujuanCenterFragment and
 * clears focus from its cached et_search field on Done. Both branches return false, so the event
 * is never reported as consumed.
 */
package app.ui.click2;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.callalio.main.R;
import com.callalio.main.fragment.ZujuanCenterFragment;

import checks.NullChecks;

public final class SearchEditorActionListener
        implements TextView.OnEditorActionListener {
    public final int type;
    /**
     * Either an EditText or a ZujuanCenterFragment; it must match type, or the cast in
     * onEditorAction throws ClassCastException.
     */
    public final Object target;

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        switch (this.type) {
            case 0: {
                View view = (EditText)this.target;
                NullChecks.checkParameterNotNull(view, "$etTypeName");
                // Actions other than Done are ignored.
                if (actionId != EditorInfo.IME_ACTION_DONE) return false;
                view.clearFocus();
                return false;
            }
            default: {
                ZujuanCenterFragment fragment = (ZujuanCenterFragment)this.target;
                ZujuanCenterFragment.Companion companion = ZujuanCenterFragment.COMPANION;
                NullChecks.checkParameterNotNull(fragment, "this$0");
                // 6 is the value of EditorInfo.IME_ACTION_DONE, so this is the same check as in
                // type 0.
                if (actionId != 6) return false;
                ((AppCompatEditText)fragment.findViewCached(R.id.et_search)).clearFocus();
                return false;
            }
        }
    }

    public SearchEditorActionListener(Object object, int type) {
        this.type = type;
        this.target = object;
    }
}
