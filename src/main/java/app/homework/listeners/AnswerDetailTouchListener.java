/*
 * Controls touches on a page in the students' answer pager. When answers exist and there is more
 * than one page, pressing a page other than the current one opens the save dialog. The return
 * value tells the view system whether the touch was consumed.
 */
package app.homework.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.callalio.common.view.InterceptScrollViewPager;
import com.callalio.homework.activity.HomeworkAnswerDetailActivity;

public final class AnswerDetailTouchListener implements View.OnTouchListener {
    public final HomeworkAnswerDetailActivity activity;
    public final int position;

    public AnswerDetailTouchListener(HomeworkAnswerDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        HomeworkAnswerDetailActivity answerActivity = this.activity;
        int index = this.position;
        // On ACTION_DOWN over a page other than the current one, ask before leaving it
        if (event.getAction() == MotionEvent.ACTION_DOWN && answerActivity.hasAnswers && answerActivity.getFragments().size() > 1 && index != ((InterceptScrollViewPager) answerActivity.findCachedView(com.callalio.homework.R.id.vp_students_answers_sheet)).getCurrentItem()) {
            answerActivity.showSaveDialog(false);
        }

        // Returning true consumes every touch while answers exist, so the view's own touch
        // handling does not run. When there are no answers, touches pass through unchanged.
        return answerActivity.hasAnswers;
    }
}
