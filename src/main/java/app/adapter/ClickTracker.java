/*
 * Routes view clicks by an integer mode fixed at construction. Every branch first records the
 * click with DataAutoTrackHelper. Mode 0 stops there, mode 1 opens a photo-search route, mode 2
 * toggles collecting on the hosting activity, and any other mode opens the member route. The
 * shared constants cover modes 0 to 3, so callers can reuse one listener per behaviour.
 */
package app.adapter;

import com.callalio.paper.activity.EliteCatalogueActivity;

import android.view.View;

import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;

import app.util8.PrefsHelper;

import router.RouterHelper;

public final class ClickTracker implements View.OnClickListener {

    public static final ClickTracker PLAIN = new ClickTracker(0);

    public static final ClickTracker PHOTO_SEARCH = new ClickTracker(1);

    public static final ClickTracker ELITE_CATALOGUE = new ClickTracker(2);

    public static final ClickTracker MEMBER_ENTRY = new ClickTracker(3);

    public final int mode;

    public ClickTracker(final int m) {
        mode = m;
    }

    @Override
    public void onClick(final View v) {
        switch (mode) {
            case 0:
                DataAutoTrackHelper.trackViewOnClick(v);
                break;
            case 1:
                DataAutoTrackHelper.trackViewOnClick(v);
                RouterHelper.getInstance().build("/paper/PhotoSearchRecordActivity").navigation();
                break;
            // Mode 2 is the album's collect button.
            case 2:
                // The view's context must be an EliteCatalogueActivity, or the cast on the next
                // line throws ClassCastException.
                DataAutoTrackHelper.trackViewOnClick(v);
                ((EliteCatalogueActivity) v.getContext()).toggleCollect();
                break;
            // Reached by MEMBER_ENTRY (3) and by any value outside 0 to 2. For example, new
            // ClickTracker(7) also opens the member route.
            default:
                DataAutoTrackHelper.trackViewOnClick(v);
                // The subject id is read from preferences at click time, so it reflects the latest
                // stored value.
                final int subjectId = PrefsHelper.getInt("SUBJECT_ID");
                RouterHelper.getInstance().build("/common/MemberActivity")
                        .withInt("member_tab_index", 0)
                        .withInt("subject_id", subjectId)
                        .withBoolean("IS_FROM_DOWNLOAD_PAPER", true)
                        .withString("web_default_member_month","1")
                        .navigation();
                break;
        }
    }
}
