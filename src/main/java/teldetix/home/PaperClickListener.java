/*
 * Handles a click on a paper entry. On the first click it records the paper's id in the caller's
 * readList and restyles the title text, then it opens the paper detail route. Navigation passes
 * the id as an int and, in subject mode, the subject id too.
 */
package teldetix.home;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.common.bean.PaperDetailResponse;

import java.util.List;

import router.RouterHelper;

import runtime.IdentityState;
import runtime.NullChecks;

import spans.SpanStyler;

public final class PaperClickListener implements View.OnClickListener {
    public final List readList;

    public final PaperDetailResponse bean;

    public final boolean withSubject;

    public final Context context;

    public final IdentityState title;

    public final TextView tv;

    public final Integer subjectId;

    public PaperClickListener(List list, PaperDetailResponse paperDetailResponse, Context context, IdentityState identityState, TextView textView, boolean z, Integer num) {
        this.readList = list;
        this.bean = paperDetailResponse;
        this.context = context;
        this.title = identityState;
        this.tv = textView;
        this.withSubject = z;
        this.subjectId = num;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DataAutoTrackHelper.trackViewOnClick(view);
        List list = this.readList;
        PaperDetailResponse paperDetailResponse = this.bean;
        Context context = this.context;
        IdentityState identityState = this.title;
        TextView textView = this.tv;
        boolean z = this.withSubject;
        Number number = this.subjectId;
        NullChecks.checkParameterNotNull(list, "$readList");
        NullChecks.checkParameterNotNull(paperDetailResponse, "$bean");
        NullChecks.checkParameterNotNull(context, "$context");
        NullChecks.checkParameterNotNull(identityState, "$title");
        NullChecks.checkParameterNotNull(textView, "$tv");
        // Membership is checked with the String id, so a paper clicked twice is added and restyled
        // only on the first click.
        boolean contains = list.contains(paperDetailResponse.getId());
        if (!contains) {
            List list2 = list;
            String id = paperDetailResponse.getId();
            NullChecks.checkExpressionNotNull(id, "bean.id");
            list2.add(id);
            // contains is always false in this branch, so applyHighlight receives false. The cast
            // needs identityState.value to hold a SpannableString, otherwise it throws
            // ClassCastException.
            SpanStyler.INSTANCE.applyHighlight(context, (SpannableString) identityState.value, contains);
            textView.setText((CharSequence) identityState.value);
        }
        // When withSubject is set but subjectId is null, the method returns without navigating,
        // even though the read mark above is already applied.
        if (z) {
            if (number != null) {
                int intValue = number.intValue();
                Postcard postcard = RouterHelper.getInstance().build("/paper/PaperDetailActivity");
                String id2 = paperDetailResponse.getId();
                NullChecks.checkExpressionNotNull(id2, "bean.id");
                // Both routes parse the id with Integer.parseInt, so an id of "1024" is sent as
                // 1024. A non-numeric id throws NumberFormatException after the read mark is
                // saved.
                postcard.withInt("PAPER_ID", Integer.parseInt(id2)).withInt("subject_id", intValue).navigation();
                return;
            }
            return;
        }
        Postcard postcard2 = RouterHelper.getInstance().build("/paper/PaperDetailActivity");
        String id3 = paperDetailResponse.getId();
        NullChecks.checkExpressionNotNull(id3, "bean.id");
        postcard2.withInt("PAPER_ID", Integer.parseInt(id3)).navigation();
    }
}
