/*
 * Opens a knowledge-point question screen for one entry of a list when clicked. The chosen entry
 * is serialized with Java object streams to a cache file named after its id, and only the file's
 * absolute path is passed to the routed screen. Any failure is reported to the crash service and
 * shown as a toast.
 */
package app.ui3;

import android.view.View;

import com.tencent.bugly.crashreport.CrashReport;
import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.common.bean.KnowledgeBean;
import com.callalio.common.view.CommonAnswerInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.List;

import kotlin.io.CloseableKt;

import app.router.RouterHelper;
import app.util.ToastUtil2;

public final class KnowledgeSelectClickListener implements View.OnClickListener {
    public final CommonAnswerInfo answerInfo;
    public final List knowledgeList;
    public final int index;

	public KnowledgeSelectClickListener(CommonAnswerInfo infoRef, List knowledgeRef, int indexRef) {
        this.answerInfo = infoRef;
        this.knowledgeList = knowledgeRef;
        this.index = indexRef;
    }

    @Override
    public final void onClick(View v) {
        CommonAnswerInfo info = this.answerInfo;
        List knowledge = this.knowledgeList;
        int mIndex = this.index;
        DataAutoTrackHelper.trackViewOnClick(v);

        // Question type 1 ignores the click, but only after the click has been tracked.
        if (info.quesType == 1) return;

        File tempFile = null;
        try {
            // The index must lie within the list and the entry must be a KnowledgeBean, and
            // writeObject needs it to be Serializable. A bad index, cast or write throws, and the
            // catch below handles it.
            tempFile = new File(info.getContext().getCacheDir(), "temp_knowledge_" + ((KnowledgeBean) knowledge.get(mIndex)).getId() + ".dat");
            ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(tempFile));
            try {
                oos.writeObject(knowledge.get(mIndex));
            } catch (Throwable t) {
                // Closes the stream while keeping the original error, then rethrows so the outer
                // catch reports it and navigation is skipped.
                CloseableKt.closeFinally(oos, t);
                throw t;
            }
            CloseableKt.closeFinally(oos, null);
            RouterHelper.getInstance().build("/paper/KpointSelectQuesActivity").withString("kpoint_info_path", tempFile.getAbsolutePath()).navigation();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            ToastUtil2.showToast("数据处理失败，请稍后重试");
        }
    }
}
