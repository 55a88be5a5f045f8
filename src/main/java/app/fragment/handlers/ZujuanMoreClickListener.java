/*
 * Handles two ZujuanCenterFragment buttons picked by kind. Kind 0 opens the more-functions dialog
 * with a PaperMenuAction bound to the fragment. Any other kind first checks that the question list
 * holds at least one non-section entry. It then builds a card-making URL from saved preferences
 * and the subject id and opens it in WebNoTitleActivity. If there is no such entry, a tip is shown
 * instead.
 */
package app.fragment.handlers;

import app.answersheet.AppUtils;
import app.util8.PrefsHelper;

import android.content.Context;
import android.view.View;

import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.common.activity.WebNoTitleActivity;
import com.callalio.common.bean.Question;
import com.callalio.main.dialog.QuesMoreFunctionDialog;
import com.callalio.main.fragment.ZujuanCenterFragment;
import com.callalio.util.BaseUtil;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class ZujuanMoreClickListener implements View.OnClickListener {
    public final int kind;

    public final ZujuanCenterFragment fragment;

    public ZujuanMoreClickListener(ZujuanCenterFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                ZujuanCenterFragment owner = fragment;
                ZujuanCenterFragment.Companion companion = ZujuanCenterFragment.COMPANION;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // The tap is dropped while the fragment has no context, and no dialog is shown.
                if (owner.getContext() != null) {
                    new QuesMoreFunctionDialog(new PaperMenuAction(owner)).show(owner.getChildFragmentManager(), "quesMoreFunctionDialog");
                    return;
                }
                return;
            }
            default: {
                ZujuanCenterFragment owner = fragment;
                ZujuanCenterFragment.Companion companion = ZujuanCenterFragment.COMPANION;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // first entry that is a real question, not a section header
                Iterator iterator = owner.questions.iterator();
                Object question;
                while (true) {
                    if (!iterator.hasNext()) {
                        question = null;
                        break;
                    }
                    Object next = iterator.next();
                    // Each element is cast to Question, so the list must hold only Question
                    // objects or the cast throws.
                    if (!((Question) next).isSection()) {
                        question = next;
                        break;
                    }
                }
                if (question != null) {
                    // The preference value STUDY_LEVEL_ID is passed to the URL builder right after
                    // the subject id.
                    int i = PrefsHelper.getInt("STUDY_LEVEL_ID");
                    BaseUtil util = BaseUtil.INSTANCE;
                    String userIdString = PrefsHelper.getString("USER_ID_STRING");
                    Intrinsics.checkNotNullExpressionValue(userIdString, "getString(PreferenceKey.USER_ID_STRING)");
                    // The stored user id is decrypted here. parseInt throws NumberFormatException
                    // if the decrypted text is not a plain integer, and nothing in this branch
                    // catches it.
                    String strDecrypt = util.strDecrypt(userIdString);
                    String token = PrefsHelper.getString("AUTH_TOKEN");
                    String makeCardUrl = AppUtils.buildMakeCardUrl(Integer.parseInt(strDecrypt), "BASKET", "0", owner.subjectId, i, token);
                    Context context = owner.getContext();
                    // Opening the page needs a Context, so a detached fragment ignores the tap
                    // after the URL has already been built.
                    if (context != null) {
                        WebNoTitleActivity.Companion.start(context, makeCardUrl);
                        return;
                    }
                    return;
                }
                // Reached when the list is empty or holds only section headers.
                owner.createTipOperating("数据为空");
                return;
            }
        }
    }
}
