/*
 * Restores the UI after a popup closes, with caseId choosing the host: 0 resets the scene label
 * and arrow on a GoodLessonActivity, and any other value resyncs the checked flags of a
 * PaperListFragment's textbook version list to its selected id. The owner passed in must match
 * that caseId, because it is cast without a check.
 */
package app.paper.ui;

import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.callalio.paper.R;
import com.callalio.paper.activity.GoodLessonActivity;
import com.callalio.paper.bean.TextbookVersionResponse;
import com.callalio.paper.fragment.PaperListFragment;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;

/**
 * 教材弹窗关闭监听器
 */
public final class TextbookDismissListener implements PopupWindow.OnDismissListener {
    public final int caseId;
    public final Object owner;

    public TextbookDismissListener(Object owner, int caseId) {
        this.caseId = caseId;
        this.owner = owner;
    }

    @Override
    public final void onDismiss() {
        switch (this.caseId) {
            case 0: {
                GoodLessonActivity lessonActivity = (GoodLessonActivity) this.owner;
                int defaultId = GoodLessonActivity.DEFAULT_ID;
                TextView textView = (AppCompatTextView) lessonActivity.findCachedView(R.id.mTvScene);
                // Closing the scene popup restores the scene label to its idle color and turns the
                // arrow back to pointing down.
                textView.setTextColor(ContextCompat.getColor(lessonActivity, R.color.color_34343A));
                ((AppCompatImageView) lessonActivity.findCachedView(R.id.mIvScene)).setImageResource(R.drawable.arrow_down_black);
                return;
            }
            default: {
                PaperListFragment paperFragment = (PaperListFragment) this.owner;
                // 只勾选当前选中的教材版本
                for (TextbookVersionResponse response : paperFragment.unusedIdList) {
                    // Every entry is written, not just the matching one, so a previously checked
                    // version is cleared; e.g. ids 3, 5, 7 with selectedId 5 leave only 5 checked,
                    // and an id that matches none leaves all unchecked.
                    response.setChecked(response.getId() == paperFragment.selectedId);
                }
                return;
            }
        }
    }
}
