/*
 * One click listener that serves two screens, chosen by the constructor's int. Type 0 expands or
 * collapses a sign-in calendar for a ScoreContentAdapter. When expanding it builds the whole month
 * grid, padded with days from the neighbouring months to full weeks. When collapsing it uses the
 * adapter's buildCalendar. Any other type marks option 1 as selected in a
 * ClassFilterDialog.FilterDialogContent and restyles its views. The six object fields are untyped
 * and are cast differently in each branch, so the constructor arguments must match the chosen
 * type.
 */
package app.adapter3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.common.bean.kt.CalendarItem;
import com.callalio.common.bean.score.ScoreContentBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

import androidx.core.content.ContextCompat;

import app.dialog2.ClassFilterDialog;

import kotlin.jvm.internal.Intrinsics;

public final class SignCalendarClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 for the calendar toggle, any other value for the filter
     * dialog option.
     */
    public final int type;
    public final View arrow;
    /**
     * The object acted on: a ScoreContentAdapter for type 0, a
     * ClassFilterDialog.FilterDialogContent otherwise.
     */
    public final Object owner;
    public final Object subject;
    public final ViewGroup container;
    public final TextView label;
    public final View header;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        Object obj = this.arrow;
        Object obj2 = this.header;
        Object obj3 = this.label;
        Object obj4 = this.container;
        Object obj5 = this.subject;
        Object obj6 = this.owner;
        switch (i) {
            case 0:
                DataAutoTrackHelper.trackViewOnClick(view);
                ScoreContentAdapter scoreContentAdapter = (ScoreContentAdapter) obj6;
                // Each check throws at once if a captured value is null, before any view is
                // changed.
                Intrinsics.checkNotNullParameter(scoreContentAdapter, "this$0");
                ScoreContentBean scoreContentBean = (ScoreContentBean) obj5;
                Intrinsics.checkNotNullParameter(scoreContentBean, "$item");
                ViewGroup viewGroup = (RelativeLayout) obj4;
                Intrinsics.checkNotNullParameter(viewGroup, "$signRL");
                TextView textView = (TextView) obj3;
                Intrinsics.checkNotNullParameter(textView, "$signFootTV");
                GridLayout gridLayout = (GridLayout) obj2;
                Intrinsics.checkNotNullParameter(gridLayout, "$weekHeaderGL");
                ImageView imageView = (ImageView) obj;
                Intrinsics.checkNotNullParameter(imageView, "$arrow");
                // signEnabled is read before it is flipped at the end, so true here means this
                // click expands the calendar to the full month.
                if (scoreContentAdapter.signEnabled) {
                    CalendarAdapter calendarAdapter = scoreContentAdapter.getCalendarAdapter();
                    // The stored year, month and day are strings; a non-numeric value makes
                    // parseInt throw NumberFormatException.
                    int parseInt = Integer.parseInt(scoreContentAdapter.year);
                    int parseInt2 = Integer.parseInt(scoreContentAdapter.month);
                    int parseInt3 = Integer.parseInt(scoreContentAdapter.day);
                    Map<String, Boolean> signMap = scoreContentBean.getSignMap();
                    String serverDate = scoreContentBean.getServerDate();
                    ArrayList arrayList = new ArrayList();
                    Calendar instance = Calendar.getInstance();
                    // Calendar months are zero-based, so the parsed month is reduced by one and
                    // the date is moved to the first of that month.
                    instance.set(parseInt, parseInt2 - 1, 1);
                    int i2 = instance.get(7);
                    int i3 = 1;
                    // get(7) is DAY_OF_WEEK with Sunday as 1, so this counts the leading cells
                    // before day 1. A month starting on Wednesday (4) gets 3 leading cells.
                    int i4 = i2 - 1;
                    int actualMaximum = instance.getActualMaximum(5);
                    instance.add(2, -1);
                    // After moving back one month, this is the length of the previous month, used
                    // to number the leading cells.
                    int actualMaximum2 = instance.getActualMaximum(5);
                    // Days of the previous month that fill the first week
                    ArrayList arrayList2 = new ArrayList();
                    int i5 = 0;
                    // Collects the last i4 days of the previous month in descending order. With i4
                    // = 3 and a 30-day previous month this gives 30, 29, 28.
                    while (i5 < i4) {
                        arrayList2.add(Integer.valueOf(actualMaximum2 - i5));
                        i5++;
                    }
                    // Reads that list backwards so the cells run upward, 28, 29, 30, and are all
                    // marked as outside the current month.
                    for (int i6 = 0; i6 < i4; i6++) {
                        arrayList.add(new CalendarItem(((Number) arrayList2.get(i4 - 1 - i6)).intValue(), false, false, false));
                    }
                    // The first seven characters of serverDate form the prefix of every sign-map
                    // key. A shorter string makes substring throw.
                    String substring = serverDate.substring(0, 7);
                    Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
                    if (1 <= actualMaximum) {
                        while (true) {
                            // Day numbers below 10 get a leading zero so the key ends in two
                            // digits, e.g. "-05" or "-17".
                            Boolean bool = signMap.get(i3 < 10 ? substring + "-0" + i3 : substring + "-" + i3);
                            // A day with no map entry counts as false. The third argument is true
                            // for every day of this month, and the fourth is true only for the
                            // parsed current day.
                            arrayList.add(new CalendarItem(i3, bool != null ? bool.booleanValue() : false, true, i3 == parseInt3));
                            if (i3 == actualMaximum) {
                                break;
                            }
                            i3++;
                        }
                    }
                    // Days of the next month that fill the last week
                    if (arrayList.size() % 7 != 0) {
                        Calendar instance2 = Calendar.getInstance();
                        // Calendar months are zero-based, so the one-based month number selects
                        // the following month for the trailing cells.
                        instance2.set(1, parseInt);
                        instance2.set(2, parseInt2);
                        int i7 = 1;
                        // Adds cells numbered from 1 until the grid fills whole weeks. For 3
                        // leading cells plus a 31-day month, 34 cells need one more, day 1.
                        while (arrayList.size() % 7 != 0) {
                            // Restarts numbering at 1 if the count ever passes that month's
                            // length.
                            if (i7 > instance2.getActualMaximum(5)) {
                                instance2.add(2, 1);
                                i7 = 1;
                                instance2.set(5, 1);
                            }
                            arrayList.add(new CalendarItem(i7, false, false, false));
                            instance2.add(5, 1);
                            i7++;
                        }
                    }
                    // The grid replaces the calendar adapter's current data, and the row, header
                    // and arrow are switched to the expanded look.
                    calendarAdapter.setData(arrayList);
                    viewGroup.setBackground(ContextCompat.getDrawable(scoreContentAdapter.getContext(), 2131232104));
                    textView.setText("收起");
                    gridLayout.setBackground(ContextCompat.getDrawable(scoreContentAdapter.getContext(), 2131231078));
                    imageView.setBackground(ContextCompat.getDrawable(scoreContentAdapter.getContext(), 2131231348));
                } else {
                    // Collapsing takes its data from buildCalendar with the same server date and
                    // sign map, then restores the collapsed backgrounds and label.
                    scoreContentAdapter.getCalendarAdapter().setData(scoreContentAdapter.buildCalendar(scoreContentBean.getServerDate(), scoreContentBean.getSignMap()));
                    viewGroup.setBackground(ContextCompat.getDrawable(scoreContentAdapter.getContext(), 2131232103));
                    gridLayout.setBackground(null);
                    textView.setText("展开");
                    imageView.setBackground(ContextCompat.getDrawable(scoreContentAdapter.getContext(), 2131231347));
                }
                // Flipping after the branch makes the next click take the other path, so repeated
                // taps alternate expand and collapse.
                scoreContentAdapter.signEnabled = !scoreContentAdapter.signEnabled;
                return;
            default:
                DataAutoTrackHelper.trackViewOnClick(view);
                ClassFilterDialog.FilterDialogContent filterDialogContent = (ClassFilterDialog.FilterDialogContent) obj6;
                Intrinsics.checkNotNullParameter(filterDialogContent, "this$0");
                // Marks option 1 as chosen. The two layouts and the two text views then get
                // matching backgrounds, and the label gets the offer text.
                filterDialogContent.selectedIndex = 1;
                LinearLayout linearLayout = (LinearLayout) obj5;
                Context context = view.getContext();
                linearLayout.setBackground(ContextCompat.getDrawable(context, 2131231905));
                LinearLayout linearLayout2 = (LinearLayout) obj4;
                linearLayout2.setBackground(ContextCompat.getDrawable(view.getContext(), 2131231904));
                ((TextView) obj3).setText("立即开通（下载享8折特惠）");
                ((TextView) obj2).setBackground(ContextCompat.getDrawable(view.getContext(), 2131231332));
                ((TextView) obj).setBackground(ContextCompat.getDrawable(view.getContext(), 2131231333));
                return;
        }
    }

    /**
     * The arguments land in the fields in a fixed order (owner, subject, container, label, header,
     * arrow), with the type last. Callers must pass views in the order the chosen branch casts
     * them.
     */
    public SignCalendarClickListener(Object obj, Object obj2, ViewGroup obj3, TextView obj4, View obj5, View obj6, int i) {
        this.type = i;
        this.owner = obj;
        this.subject = obj2;
        this.container = obj3;
        this.label = obj4;
        this.header = obj5;
        this.arrow = obj6;
    }
}
