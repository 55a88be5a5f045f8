/*
 * Provides shared click listeners that record the click with the auto-track helper and then open a
 * screen through RouterHelper by route path. The type picks the route. Type 1 opens the politics
 * column detail with column type "3". Type 2 opens the member page. Type 3 and any unknown value
 * open the member page with extra tab, subject and download-source arguments.
 */
package app.homework.listeners;

import android.view.View;

import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.homework.activity.HomeworkShowActivity;

import router.RouterHelper;

import app.util8.PrefsHelper;

public final class RouteClickListener implements View.OnClickListener {

    /**
     * These instances hold only an immutable type, so one instance can be set on any number of
     * views.
     */
    public static final RouteClickListener SHOW_TAB = new RouteClickListener(0);
    public static final RouteClickListener POLITICS_COLUMN = new RouteClickListener(1);
    /** POLITICS_COLUMN under the name the home page's politics row sets. */
    public static final RouteClickListener POLITICS = POLITICS_COLUMN;
    public static final RouteClickListener MEMBER = new RouteClickListener(2);
    public static final RouteClickListener DOWNLOAD_MEMBER = new RouteClickListener(3);
    public final int type;
    public RouteClickListener(final int type) {
        this.type = type;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.type) {
            case 0: {
                final int defaultIndex = HomeworkShowActivity.DEFAULT_INDEX;
                DataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            case 1: {
                DataAutoTrackHelper.trackViewOnClick(view);
                RouterHelper.getInstance().build("/paper/PoliticsColumnDetailActivity")
                        .withString("politics_column_type", "3").navigation();
                break;
            }
            case 2: {
                DataAutoTrackHelper.trackViewOnClick(view);
                RouterHelper.getInstance().build("/common/MemberActivity").navigation();
                break;
            }
            default: {
                DataAutoTrackHelper.trackViewOnClick(view);
                // The subject id is read from preferences on each click, so it follows the
                // currently stored subject.
                final int subjectId = PrefsHelper.getInt("SUBJECT_ID");
                // Opens member tab 2 and sets IS_FROM_DOWNLOAD_PAPER to true, passing the subject
                // id read above.
                RouterHelper.getInstance().build("/common/MemberActivity").withInt("member_tab_index", 2).withInt("subject_id", subjectId).withBoolean("IS_FROM_DOWNLOAD_PAPER", true).navigation();
                break;
            }
        }
    }
}
