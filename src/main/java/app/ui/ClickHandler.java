/*
 * Provides one click listener shared by many screens. The int type picks the action, and target
 * and data carry the two captured objects that action needs, cast inside each case. Each branch
 * reports the click to DataAutoTrackHelper before acting: opening a dialog or screen, invoking an
 * adapter callback, or ending the app. A type paired with objects of the wrong classes fails with
 * ClassCastException only when the view is clicked.
 */
package app.ui;

import app.callback.CallbackAdapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.AppCompatEditText;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.king.image.imageviewer.ImageViewerActivity;
import com.king.image.imageviewer.ImageViewerAdapter;
import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.common.R;
import com.callalio.common.base.BaseActivity;
import com.callalio.common.bean.EliteBean;
import com.callalio.common.bean.Question;
import com.callalio.common.bean.ScoreDetailBean;
import com.callalio.common.bean.SubjectsResponse;
import com.callalio.common.bean.UseAccountBean;
import com.callalio.common.bean.score.ScoreTaskBean;
import com.callalio.common.dialog.DepositRechargeDialog;
import com.callalio.common.dialog.ImageViewerDialog;
import com.callalio.homework.activity.HomeworkSelectAnswerSheetActivity;
import com.callalio.homework.activity.OnlineTestAnswerActivity;
import com.callalio.homework.bean.ImageListBean;
import com.callalio.main.bean.LinkInfoBean;
import com.callalio.main.bean.MonthInfoBean;
import com.callalio.paper.activity.EliteCatalogueActivity;
import com.callalio.paper.dialog.AiDoctorRenameDialog;

import java.util.Objects;

import app.ui.adapter.SubjectItemAdapter;

import app.playback.ContextDialog;

import app.adapter2.HomeChildAdapter;
import app.adapter2.UseAccountAdapter;

import app.adapter3.ScoreDetailAdapter;
import app.adapter3.ScoreTaskAdapter;

import app.adapter4.QuesListAdapter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import app.paper.ui.PaperPreviewFilterDialogBinder;

public final class ClickHandler implements View.OnClickListener {
  /**
   * Picks the branch in onClick: values 0 to 14 have their own cases, and any other value falls to
   * the default, which treats target as a Function1 and data as a Question.
   */
  public final int type;
  /**
   * First captured object; its class depends on type, such as an adapter, dialog, view, bean or
   * IntRef.
   */
  public final Object target;
  /**
   * Second captured object, paired with target per branch.
   */
  public final Object data;

  /**
   * All fields are final, so one instance always performs the same action on every click.
   */
  public ClickHandler(Object target, Object data, int type) {
    this.type = type;
    this.target = target;
    this.data = data;
  }

  @Override
  public final void onClick(View view) {
    switch (type) {
      // Closes the image viewer: the item listener is expected to be a CallbackAdapter whose owner
      // is the ImageViewerActivity, and pressing back there leaves the screen. With no listener
      // set, the click is only tracked.
      case 0: {
        ImageViewerAdapter imageViewer = (ImageViewerAdapter) target;
        RecyclerView.ViewHolder holder = (ImageViewerAdapter.ViewHolder) data;
        Objects.requireNonNull(imageViewer);
        DataAutoTrackHelper.trackViewOnClick(view);
        ImageViewerAdapter.OnItemClickListener listener = imageViewer.onItemClickListener;
        if (listener != null) {
          holder.getAdapterPosition();
          ComponentActivity activity = (ImageViewerActivity) ((CallbackAdapter) listener).owner;
          activity.onBackPressed();
        }

        return;
      }

      // Marks the subject selected before handing it to onItemSelected, so the callback sees the
      // updated flag.
      case 1: {
        SubjectsResponse.SubjectsBean bean = (SubjectsResponse.SubjectsBean) target;
        SubjectItemAdapter adapter = (SubjectItemAdapter) data;
        DataAutoTrackHelper.trackViewOnClick(view);
        Intrinsics.checkNotNullParameter(bean, "$item");
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        bean.setSelected(Boolean.TRUE);
        adapter.getOnItemSelected().invoke(bean);
        return;
      }

      // Sets payType to "WX" and restyles the two pay icons so mIvWcPayImg shows the selected
      // background and mIvAliPayImg the unselected one.
      case 2: {
        DepositRechargeDialog dialog = (DepositRechargeDialog) target;
        View view1 = (View) data;
        int modeDefault = DepositRechargeDialog.MODE_DEFAULT;
        DataAutoTrackHelper.trackViewOnClick(view);
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        Intrinsics.checkNotNullParameter(view1, "$this_run");
        dialog.payType = "WX";
        ((ImageView) view1.findViewById(R.id.mIvWcPayImg)).setBackground(androidx.core.content.ContextCompat.getDrawable(view1.getContext(), R.drawable.bg_deposit_recharge_select));
        ((ImageView) view1.findViewById(R.id.mIvAliPayImg)).setBackground(androidx.core.content.ContextCompat.getDrawable(view1.getContext(), R.drawable.bg_deposit_recharge_unselect));
        return;
      }

      // Dismisses the dialog, finishes the hosting activity only when the text view's context is a
      // BaseActivity, then ends the process; the throw after System.exit runs only if exit
      // returns.
      case 3: {
        MessageDialog dialog = (MessageDialog) target;
        TextView textView = (TextView) data;
        DataAutoTrackHelper.trackViewOnClick(view);
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        dialog.dismiss();
        Context context = textView.getContext();
        BaseActivity baseActivity = null;
        if (context instanceof BaseActivity) {
          baseActivity = (BaseActivity) context;
        }

        if (baseActivity != null) {
          baseActivity.finish();
        }

        System.exit(0);
        throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
      }

      // Shows the tapped image in an ImageViewerDialog through the activity's fragment manager,
      // using an empty tag.
      case 4: {
        ImageListBean imageListBean = (ImageListBean) target;
        HomeworkSelectAnswerSheetActivity activity = (HomeworkSelectAnswerSheetActivity) data;
        DataAutoTrackHelper.trackViewOnClick(view);
        Intrinsics.checkNotNullParameter(imageListBean, "$item");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ImageViewerDialog imageViewerDialog = ImageViewerDialog.companion.newInstance(imageListBean.getImgUrl());
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        imageViewerDialog.show(supportFragmentManager.beginTransaction(), "");
        return;
      }

      // The dialog may be null, so only a present one is dismissed before the submit dialog is
      // shown.
      case 5: {
        BottomDialog dialog = (BottomDialog) target;
        OnlineTestAnswerActivity onlineTestAnswerActivity = (OnlineTestAnswerActivity) data;
        DataAutoTrackHelper.trackViewOnClick(view);
        Intrinsics.checkNotNullParameter(onlineTestAnswerActivity, "this$0");
        if (dialog != null) {
          dialog.dismiss();
        }

        OnlineTestAnswerActivity.showSubmitDialog(onlineTestAnswerActivity);
        return;
      }

      // Opens the month entry's first link in a ContextDialog; get(0) throws on an empty link
      // list, and a null URL skips opening.
      case 6: {
        View view2 = (View) target;
        MonthInfoBean monthInfoBean = (MonthInfoBean) data;
        DataAutoTrackHelper.trackViewOnClick(view);
        Intrinsics.checkNotNullParameter(view2, "$this_with");
        Intrinsics.checkNotNullParameter(monthInfoBean, "$this_run");
        Object tag = ContextDialog.Companion;
        Context context = view2.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        ContextDialog contextDialog = new ContextDialog(context, null);
        LinkInfoBean baseLinkBean = monthInfoBean.getLinkInfos().get(0);
        String url = baseLinkBean.getUrl();
        if (url != null) {
          ContextDialog.openUrl(contextDialog, url, false, false, 6);
        }
        return;
      }

      // Records tab 2 in the shared IntRef, then tells the adapter's tab listener, if one is set,
      // that tab 2 was chosen.
      case 7: {
        Ref.IntRef currentTypeHolder = (Ref.IntRef) target;
        HomeChildAdapter childAdapter = (HomeChildAdapter) data;
        DataAutoTrackHelper.trackViewOnClick(view);
        Intrinsics.checkNotNullParameter(currentTypeHolder, "$currentType");
        Intrinsics.checkNotNullParameter(childAdapter, "this$0");
        currentTypeHolder.element = 2;
        Function1 lambdaOne = childAdapter.getOnTabSelected();
        if (lambdaOne != null) {
          lambdaOne.invoke((Integer) (2));
        }

        return;
      }

      // Forwards the account item to the adapter's click listener.
      case 8: {
        UseAccountAdapter accountAdapter = (UseAccountAdapter) target;
        UseAccountBean accountBean = (UseAccountBean) data;
        DataAutoTrackHelper.trackViewOnClick(view);
        Intrinsics.checkNotNullParameter(accountAdapter, "this$0");
        Intrinsics.checkNotNullParameter(accountBean, "$item");
        accountAdapter.getClickListener().invoke(accountBean);
        return;
      }

      // Forwards the score detail item to the adapter's click callback.
      case 9: {
        ScoreDetailAdapter scoreDetailAdapter = (ScoreDetailAdapter) target;
        ScoreDetailBean detailBean = (ScoreDetailBean) data;
        DataAutoTrackHelper.trackViewOnClick(view);
        Intrinsics.checkNotNullParameter(scoreDetailAdapter, "this$0");
        Intrinsics.checkNotNullParameter(detailBean, "$item");
        scoreDetailAdapter.getClickCallback().invoke(detailBean);
        return;
      }

      // A finish status of 2 ignores the click; any other status, 0 or not, invokes the same
      // onItemClick callback.
      case 10: {
        ScoreTaskBean scoreTaskBean = (ScoreTaskBean) target;
        ScoreTaskAdapter scoreTaskAdapter = (ScoreTaskAdapter) data;
        DataAutoTrackHelper.trackViewOnClick(view);
        Intrinsics.checkNotNullParameter(scoreTaskBean, "$item");
        Intrinsics.checkNotNullParameter(scoreTaskAdapter, "this$0");
        if (scoreTaskBean.getFinishStatus() != 2) {
          if (scoreTaskBean.getFinishStatus() == 0) {
            scoreTaskAdapter.getOnItemClick().invoke(scoreTaskBean);
          } else {
            scoreTaskAdapter.getOnItemClick().invoke(scoreTaskBean);
          }
        }

        return;
      }

      // Applies order option 2 to the filter dialog for the captured view.
      case 11: {
        PaperPreviewFilterDialogBinder dialogBinder = (PaperPreviewFilterDialogBinder) target;
        View view3 = (View) data;
        DataAutoTrackHelper.trackViewOnClick(view);
        Intrinsics.checkNotNullParameter(dialogBinder, "this$0");
        Intrinsics.checkNotNullParameter(view3, "$it");
        dialogBinder.setOrderSelection(view3, 2);
        return;
      }

      case 12: {
        QuesListAdapter quesListAdapter = (QuesListAdapter) target;
        RecyclerView.ViewHolder holder = (BaseViewHolder) data;
        DataAutoTrackHelper.trackViewOnClick(view);
        Intrinsics.checkNotNullParameter(quesListAdapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        Function0<Integer> lambdaZero = quesListAdapter.getPositionProvider();
        // The count n of preceding groups comes from the position provider and is 0 when none is
        // set, which leaves the offset at 0.
        int n = lambdaZero != null ? ((Number) lambdaZero.invoke()).intValue() : 0;
        int n2 = 0;
        // Sums the category mapper's value for each of the first n groups, adding 0 per group when
        // no mapper is set.
        for (int i = 0; i < n; ++i) {
          Function1 lambdaOne2 = quesListAdapter.getCategoryMapper();
          n2 += lambdaOne2 != null ? ((Number) lambdaOne2.invoke((Integer) i)).intValue() : 0;
        }

        // Holder position plus the summed offset gives the overall index, e.g. n = 2, mapper
        // values 3 and 4, holder position 1 give 1 + 3 + 4 = 8.
        int n3 = holder.getAbsoluteAdapterPosition() + n2;
        Function1 lambdaOne3 = quesListAdapter.getOnDiffClick();
        if (lambdaOne3 != null) {
          lambdaOne3.invoke((Integer) n3);
        }

        return;
      }

      // Launches the catalogue screen for this elite item, passing its id as a string.
      case 13: {
        View view4 = (View) target;
        EliteBean eliteBean = (EliteBean) data;
        DataAutoTrackHelper.trackViewOnClick(view);
        Intrinsics.checkNotNullParameter(view4, "$this_with");
        Intrinsics.checkNotNullParameter(eliteBean, "$item");
        EliteCatalogueActivity.Companion launcher = EliteCatalogueActivity.Companion;
        Context context2 = view4.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "context");
        launcher.start(context2, String.valueOf(eliteBean.getId()));
        return;
      }

      // Passes the edit text's text to onConfirm, where String.valueOf turns a null Editable into
      // "null", then closes the dialog.
      case 14: {
        AiDoctorRenameDialog dialog = (AiDoctorRenameDialog) target;
        AppCompatEditText appCompatEditText = (AppCompatEditText) data;
        int code = AiDoctorRenameDialog.defaultCode;
        DataAutoTrackHelper.trackViewOnClick(view);
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.getOnConfirm().invoke(String.valueOf(appCompatEditText.getText()));
        dialog.dismiss();
        return;
      }

      // Fallback for any unlisted type: invokes the web view callback with the question.
      default: {
        Function1 lambdaOne4 = (Function1) target;
        Question question = (Question) data;
        DataAutoTrackHelper.trackViewOnClick(view);
        Intrinsics.checkNotNullParameter(lambdaOne4, "$onClickWebView");
        Intrinsics.checkNotNullParameter(question, "$question");
        lambdaOne4.invoke(question);
      }
    }

  }
}
