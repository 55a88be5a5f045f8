/*
 * A shared click listener that logs the tap with the autotrack helper, then opens the membership
 * screen through ARouter.
 */
package quesdetail;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;

/** The question detail dialog's 立即升级 button: opens the membership page. */
public final class ClickListeners implements View.OnClickListener {
    /**
     * The listener holds no state, so this one instance can serve every button.
     */
    public static final ClickListeners INSTANCE = new ClickListeners();

    @Override
    public void onClick(View view) {
        DataAutoTrackHelper.trackViewOnClick(view);
        ARouter.getInstance().build("/common/MemberActivity").navigation();
    }
}
