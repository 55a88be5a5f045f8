/*
 * Click handler for a ZujuanCenterFragment with two branches chosen by type. Type 0 delegates to
 * the fragment's basket check. Every other type turns the fragment's question list into a publish
 * request and opens the online test answer screen. The request combines the decrypted stored user
 * id, one score entry per non-section question with numbered sub-scores, and the fragment's paper
 * name and subject. It is serialized to a cache file whose absolute path goes along as a route
 * extra, and write or routing failures are reported to the crash reporter and shown as a popup.
 */
package app.fragment.handlers;

import android.content.Context;
import android.view.View;

import com.tencent.bugly.crashreport.CrashReport;
import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.common.bean.PublishOnlineTestRequestBean;
import com.callalio.common.bean.QuesScoreQO;
import com.callalio.common.bean.Question;
import com.callalio.common.bean.SubQuesScore;
import com.callalio.main.fragment.ZujuanCenterFragment;
import com.callalio.util.BaseUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;

import checks.NullChecks;

import prefs.PrefsManager;

import router.RouterHelper;

import app.io.ViewUtilsBase;

public final class ZujuanCenterClickListener
        implements View.OnClickListener {
    /**
     * Fragment that supplies questions, paperName and subjectId, and shows the tips and popups.
     */
    public final ZujuanCenterFragment fragment;
    public final int type;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                ZujuanCenterFragment fragment = this.fragment;
                ZujuanCenterFragment.Companion companion = ZujuanCenterFragment.COMPANION;
                DataAutoTrackHelper.trackViewOnClick(view);
                NullChecks.checkParameterNotNull(fragment, "this$0");
                fragment.checkBasketBeforeSave();
                return;
            }
            default: {
                ZujuanCenterFragment fragment = this.fragment;
                ZujuanCenterFragment.Companion companion = ZujuanCenterFragment.COMPANION;
                DataAutoTrackHelper.trackViewOnClick(view);
                NullChecks.checkParameterNotNull(fragment, "this$0");
                // An empty question list only shows a tip; no request is built and no file is
                // written.
                if (!fragment.questions.isEmpty()) {
                    BaseUtil baseUtil = BaseUtil.INSTANCE;
                    String encryptedUserId = PrefsManager.getString("USER_ID_STRING");
                    NullChecks.checkValueNotNull((Object)encryptedUserId, "getString(PreferenceKey.USER_ID_STRING)");
                    // The decrypted value must be a decimal integer, because it is passed to
                    // Integer.parseInt when the request is built below.
                    String userId = baseUtil.strDecrypt(encryptedUserId);
                    ArrayList<QuesScoreQO> quesScores = new ArrayList<QuesScoreQO>();
                    Iterator iterator = fragment.questions.iterator();
                    while (iterator.hasNext()) {
                        Question question = (Question)iterator.next();
                        // A fresh list is made for each question; section entries skip past it and
                        // add nothing to quesScores.
                        ArrayList<SubQuesScore> subScores = new ArrayList<SubQuesScore>();
                        if (question.isSection()) continue;
                        int childCount = question.getChildCount();
                        // Sub-scores are numbered from 1 to childCount; e.g. childCount 3 gives
                        // SubQuesScore(1), (2) and (3), while 0 or less gives an empty list.
                        if (1 <= childCount) {
                            int i = 1;
                            while (true) {
                                subScores.add(new SubQuesScore(i));
                                if (i == childCount) break;
                                ++i;
                            }
                        }
                        // Choice questions are flagged 1 and all others 0, next to the question id
                        // and the type's name and id.
                        quesScores.add(new QuesScoreQO(question.getId(), question.getType().getChoice().booleanValue() ? 1 : 0, question.getType().getName(), question.getType().getId(), subScores));
                    }
                    // Besides paper name, subject and user id, every request from this path
                    // carries the constant "APP" and the value 2.
                    PublishOnlineTestRequestBean publishOnlineTestRequestBean = new PublishOnlineTestRequestBean(fragment.paperName, fragment.subjectId, "APP", Integer.parseInt(userId), 2, quesScores);
                    Context activity = fragment.getActivity();
                    // Without an attached activity there is no cache directory, so nothing is
                    // written and no screen opens.
                    if (activity != null) {
                        // The request is handed to the answer screen through a cache file
                        try {
                            // The fixed file name means each publish overwrites the previous cache
                            // file.
                            File dataFile = new File(activity.getCacheDir(), "online_test_data.cache");
                            ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(dataFile));
                            try {
                                oos.writeObject((Object)publishOnlineTestRequestBean);
                            }
                            catch (Throwable throwable) {
                                // On a write failure the stream is closed with the error attached
                                // and the error is rethrown; exceptions then reach the outer
                                // catch.
                                ViewUtilsBase.closeFinally(oos, throwable);
                                throw throwable;
                            }
                            // The stream is closed before navigation so the file is fully written
                            // by the time the route starts.
                            ViewUtilsBase.closeFinally(oos, (Throwable)null);
                            RouterHelper.getInstance().build("/homework/OnlineTestAnswerActivity").withString("online_test_cache_path", dataFile.getAbsolutePath()).navigation();
                        }
                        catch (Exception ex) {
                            // The exception goes to the crash reporter, and a popup message is
                            // shown instead of opening the answer screen.
                            CrashReport.postCatchedException((Throwable)ex);
                            fragment.createPopupOperating("\u6570\u636e\u5904\u7406\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                        }
                    }
                } else {
                    fragment.createTipOperating("\u6570\u636e\u4e3a\u7a7a");
                }
                return;
            }
        }
    }

    public ZujuanCenterClickListener(ZujuanCenterFragment zujuanCenterFragment, int type) {
        this.type = type;
        this.fragment = zujuanCenterFragment;
    }
}
