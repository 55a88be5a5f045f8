/*
 * Runs one of several click handlers chosen by clickKind, using three captured objects whose types
 * depend on that kind; each branch casts them, passes the view to DataAutoTrackHelper, then acts.
 * Kind 4 copies a picked province, city and area into a ScoreAddressActivity; kind 3 marks one
 * subject chosen in a CdkeyActivity list and reloads user info; kinds 2 and 1 open a paper detail
 * route with the row's position and joined ids; kind 0 hands a chosen filter item to a callback;
 * any other kind checks a student form in CreateStuDialog. All four fields are final, so a
 * listener always runs the same branch.
 */
package app.ui.click;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kongzue.dialogx.dialogs.BottomDialog;
import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.common.bean.PoliticsPaperItemBean;
import com.callalio.common.bean.SubjectsResponse;
import com.callalio.common.bean.kt.FilterItemBean;
import com.callalio.common.view.picker.ZujuanAreaPicker;
import com.callalio.me.R;
import com.callalio.me.activity.CdkeyActivity;
import com.callalio.me.activity.ScoreAddressActivity;
import com.callalio.me.activity.SubjectAdapter;
import com.callalio.me.dialog.CreateStuDialog;

import java.util.List;

import app.adapter2.PaperIdMapper2;
import app.adapter2.PaperItemAdapter;
import app.adapter2.PaperItemKeyMapper;
import collections.PaperSourceUtils;
import kotlin.jvm.functions.Function1;
import router.RouterHelper;
import kotlin.jvm.internal.Ref;
import runtime.Intrinsics2;
import kotlin.text.StringsKt;
import util.ToastUtils;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * What each slot holds depends on clickKind; if the arguments do not match the kind, the casts
     * in onClick throw ClassCastException on click.
     */
    public final Object firstArg;
    public final int clickKind;
    public final Object thirdArg;
    public final Object secondArg;

    @Override
    public final void onClick(final View view) {
        final int clickKind = this.clickKind;
        switch (clickKind) {
            case 4: {
                // Kind 4 reads the picker from thirdArg and the dialog from secondArg, the slots
                // the three-argument constructor fills.
                final ScoreAddressActivity activity = (ScoreAddressActivity) this.firstArg;
                final ZujuanAreaPicker zujuanAreaPicker = (ZujuanAreaPicker) this.thirdArg;
                final BottomDialog bottomDialog = (BottomDialog) this.secondArg;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics2.checkParameter(activity, "this$0");
                Intrinsics2.checkParameter(bottomDialog, "$dialog");
                // Province, city and area go into separate activity fields as named, then the
                // label joins them with two spaces, e.g. P, C and A display as "P  C  A".
                activity.orderId = zujuanAreaPicker.getProvince();
                activity.pendingTitle = zujuanAreaPicker.getCity();
                activity.pendingMessage = zujuanAreaPicker.getArea();
                ((TextView) activity.findViewCached(R.id.tv_area)).setText(zujuanAreaPicker.getProvince() + "  " + zujuanAreaPicker.getCity() + "  " + zujuanAreaPicker.getArea());
                bottomDialog.dismiss();
                return;
            }
            case 3: {
                final CdkeyActivity activity = (CdkeyActivity) this.firstArg;
                final SubjectsResponse.SubjectsBean subjectsBean = (SubjectsResponse.SubjectsBean) this.secondArg;
                final SubjectAdapter adapter = (SubjectAdapter) this.thirdArg;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics2.checkParameter(activity, "this$0");
                Intrinsics2.checkParameter(subjectsBean, "$item");
                Intrinsics2.checkParameter(adapter, "this$1");
                // selectedType picks which of typeOneId, typeTwoId or typeThreeId takes the tapped
                // subject's id; any other value stores no id, but the selection marks below still
                // change.
                final int selectedType = activity.selectedType;
                if (selectedType != 1) {
                    if (selectedType != 2) {
                        if (selectedType == 3) {
                            final Number id = subjectsBean.getId();
                            Intrinsics2.checkExpression(id, "item.id");
                            activity.typeThreeId = id.intValue();
                            activity.loadUserInfo(id.intValue());
                        }
                    }
                    else {
                        final Number id2 = subjectsBean.getId();
                        Intrinsics2.checkExpression(id2, "item.id");
                        activity.typeTwoId = id2.intValue();
                        activity.loadUserInfo(id2.intValue());
                    }
                }
                else {
                    final Number id3 = subjectsBean.getId();
                    Intrinsics2.checkExpression(id3, "item.id");
                    activity.typeOneId = id3.intValue();
                    activity.loadUserInfo(id3.intValue());
                }
                // Every non-null subject is unselected before the tapped one is marked, so this
                // pass leaves only the tapped subject selected; null entries are skipped.
                for (final SubjectsResponse.SubjectsBean list : adapter.subjectList) {
                    if (list == null) {
                        continue;
                    }
                    list.setSelected(Boolean.FALSE);
                }
                subjectsBean.setSelected(Boolean.TRUE);
                // The whole list is redrawn because both the old and the new selected rows change.
                adapter.notifyDataSetChanged();
                // This load uses activity.subjectId and runs after the per-type load above
                // whenever selectedType is 1, 2 or 3.
                activity.loadUserInfo(activity.subjectId);
                return;
            }
            case 2: {
                final BaseViewHolder baseViewHolder = (BaseViewHolder) this.firstArg;
                final PoliticsPaperItemBean politicsPaperItemBean = (PoliticsPaperItemBean) this.secondArg;
                final List columnListBean = (List) this.thirdArg;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics2.checkParameter(baseViewHolder, "$holder");
                Intrinsics2.checkParameter(politicsPaperItemBean, "$item");
                Intrinsics2.checkParameter(columnListBean, "$columnListBean");
                // The row's layout position becomes the start index, and show_official is true
                // only when getOfficial() returns 1; PAPER_IDS joins each item's key with commas,
                // e.g. keys 7, 8 and 9 give "7,8,9".
                RouterHelper.getInstance().build("/paper/EnglishReadDetailActivity")
                        .withInt("index", baseViewHolder.getLayoutPosition())
                        .withBoolean("show_official", politicsPaperItemBean.getOfficial() == 1)
                        .withString("PAPER_IDS", PaperSourceUtils.joinToString(columnListBean, ",", null, null, PaperItemKeyMapper.INSTANCE, 30))
                        .withString("english_column_type", "3").navigation();
                return;
            }
            case 1: {
                final BaseViewHolder baseViewHolder2 = (BaseViewHolder) this.firstArg;
                final List columnListBean2 = (List) this.secondArg;
                final PaperItemAdapter adapter = (PaperItemAdapter) this.thirdArg;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics2.checkParameter(baseViewHolder2, "$holder");
                Intrinsics2.checkParameter(columnListBean2, "$columnListBean");
                Intrinsics2.checkParameter(adapter, "this$0");
                // Same comma join as kind 2 but mapped through PaperIdMapper2 into QUESTION_ID,
                // with the title read from a string resource through the adapter's context.
                RouterHelper.getInstance().build("/paper/QuesDetailActivity")
                        .withInt("index", baseViewHolder2.getLayoutPosition()).withString("DOWNLOAD_TYPE", "COLUMN")
                        .withString("QUESTION_ID", PaperSourceUtils.joinToString(columnListBean2, ",", null, null, PaperIdMapper2.INSTANCE, 30))
                        .withString("QUES_TITLE", adapter.getContext().getString(2131820704)).navigation();
                return;
            }
            case 0: {
                final Ref.ObjectRef identityState = (Ref.ObjectRef) this.firstArg;
                final BottomDialog bottomDialog2 = (BottomDialog) this.secondArg;
                final Function1 chooseCallback = (Function1) this.thirdArg;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics2.checkParameter(identityState, "$selectedItem");
                Intrinsics2.checkParameter(bottomDialog2, "$dialog");
                Intrinsics2.checkParameter(chooseCallback, "$chooseCallback");
                // The choice is read from the shared ref at click time, so the latest selection is
                // used; with none made the callback is skipped, but the dialog still closes.
                final FilterItemBean filterItemBean = (FilterItemBean) identityState.element;
                if (filterItemBean != null) {
                    chooseCallback.invoke(filterItemBean);
                }
                bottomDialog2.dismiss();
                return;
            }
            default: {
                // Any clickKind outside 0 to 4 lands here, with the two form fields and the
                // CreateStuDialog that owns them.
                final TextView nameView = (TextView) this.firstArg;
                final TextView studentNoView = (TextView) this.secondArg;
                final CreateStuDialog dialog = (CreateStuDialog) this.thirdArg;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics2.checkParameter(dialog, "this$0");
                final String name = nameView.getText().toString();
                final String studentNo = studentNoView.getText().toString();
                // Both name and student number need a non-whitespace character; isBlank treats "
                // " as blank, so such input shows the toast and leaves the dialog open.
                if (!StringsKt.isBlank(name) && !StringsKt.isBlank(studentNo)) {
                    // The dialog is dismissed before the listener runs, so the listener already
                    // sees it closed.
                    dialog.dismiss();
                    dialog.createListener.onCreateStudent(name, studentNo);
                } else {
                    ToastUtils.showToast(dialog, "\u59d3\u540d\u6216\u5b66\u53f7\u4e0d\u80fd\u4e3a\u7a7a~");
                }
                return;
            }
        }
    }

    /**
     * Arguments come in slot order first, second, third, then kind; each onClick branch fixes
     * which types it expects in those slots.
     */
    public ActionClickListener(final Object firstArg, final Object secondArg, final Object thirdArg, final int clickKind) {
        this.clickKind = clickKind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    /**
     * Fixes kind 4 and places the picker in thirdArg and the dialog in secondArg, matching how
     * that branch reads them.
     */
    public ActionClickListener(final ScoreAddressActivity activity, final ZujuanAreaPicker picker, final BottomDialog dialog) {
        this.clickKind = 4;
        this.firstArg = activity;
        this.thirdArg = picker;
        this.secondArg = dialog;
    }
}
