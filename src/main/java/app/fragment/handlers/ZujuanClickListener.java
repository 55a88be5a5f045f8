/*
 * Handles two ZujuanCenterFragment buttons picked by kind. Kind 0 opens a sort dialog whose
 * callback is a CenterSortListener bound to the fragment. Any other kind gathers what the
 * download-check screen needs from the fragment's question list, its subject id and the app-wide
 * stage list. It then routes there with ARouter as a BASKET download. An empty question list shows
 * a tip instead. Both branches report the click to tracking before acting.
 */
package app.fragment.handlers;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.common.base.BaseApplication;
import com.callalio.common.bean.Question;
import com.callalio.common.bean.StageBean;
import com.callalio.common.bean.kt.SubjectBean;
import com.callalio.main.dialog.QuesSortDialog;
import com.callalio.main.fragment.ZujuanCenterFragment;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class ZujuanClickListener implements View.OnClickListener {
    public final int kind;

    public final ZujuanCenterFragment fragment;

    public ZujuanClickListener(ZujuanCenterFragment fragment, int kind) {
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
                // A null context means the fragment is not attached, and the tap is ignored in
                // that case.
                if (owner.getContext() != null) {
                    new QuesSortDialog(new CenterSortListener(owner)).show(owner.getChildFragmentManager(), "sortDialog");
                    return;
                }
                return;
            }
            default: {
                ZujuanCenterFragment owner = fragment;
                ZujuanCenterFragment.Companion companion = ZujuanCenterFragment.COMPANION;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // Stops early with a tip, so the download screen is not opened for an empty list.
                if (owner.questions.isEmpty()) {
                    owner.createTipOperating("数据为空");
                    return;
                }
                boolean containsAudio = false;
                // Scans every question without stopping early. The flag ends true if at least one
                // question has a non-empty audio string; if every audio is null or "", it stays
                // false.
                for (Question question : owner.questions) {
                    if (question.getAudio() != null) {
                        String audio = question.getAudio();
                        Intrinsics.checkNotNullExpressionValue(audio, "it.audio");
                        if (audio.length() > 0) {
                            containsAudio = true;
                        }
                    }
                }
                String subjectName = "";
                String stageName = "";
                // Compares each subject's string id with subjectId as text, so subjectId 3 matches
                // id "3". Every stage is scanned with no break, so if several stages hold the
                // subject, the last one wins. If none hold it, both names stay empty strings.
                for (StageBean stageBean : BaseApplication.Companion.getInstance().getStageList()) {
                    SubjectBean subjectBean = null;
                    Iterable subjects = stageBean.getSubjects();
                    // A stage whose subject list is null is skipped.
                    if (subjects != null) {
                        Iterator subjectIterator = subjects.iterator();
                        while (true) {
                            if (!subjectIterator.hasNext()) {
                                break;
                            }
                            Object next = subjectIterator.next();
                            if (Intrinsics.areEqual(((SubjectBean) next).getId(), String.valueOf(owner.subjectId))) {
                                subjectBean = (SubjectBean) next;
                                break;
                            }
                        }
                    }
                    if (subjectBean != null) {
                        subjectName = subjectBean.getName();
                        stageName = stageBean.getStageName();
                    }
                }
                // The extras use fixed keys. subject_id is sent as the raw int even when no
                // subject name was found.
                ARouter.getInstance().build("/paper/DownloadCheckActivity").withString("DOWNLOAD_TYPE", "BASKET").withBoolean("CONTAIN_AUDIO", containsAudio).withString("subject_name", subjectName).withInt("subject_id", owner.subjectId).withString("stage_name", stageName).withString("PAPER_TITLE", owner.paperName).navigation();
                return;
            }
        }
    }
}
