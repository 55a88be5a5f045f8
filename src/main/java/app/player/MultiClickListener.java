/*
 * One click handler is shared by many screens. The kind value picks a branch, and the two Object
 * fields carry that branch's captured state, cast back to the types the branch expects. Every
 * branch first reports the click to DataAutoTrackHelper. It then acts on its captured objects, for
 * example by switching video definition, forwarding list item clicks, toggling payment or coupon
 * selection, dismissing dialogs or invoking callbacks. Passing objects of the wrong type for a
 * kind fails with a ClassCastException at click time, and any kind outside 0 to 12 falls into the
 * default branch.
 */
package app.player;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import androidx.recyclerview.widget.RecyclerView;
import cn.jzvd.JZDataSource;
import cn.jzvd.JzvdStd;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kongzue.dialogx.dialogs.BottomDialog;
import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.common.bean.CouponBean;
import com.callalio.common.bean.StoreResponse;
import com.callalio.common.dialog.DepositRechargeDialog;
import com.callalio.main.bean.MonthInfoBean;
import com.callalio.main.fragment.ZujuanCenterFragment;
import com.callalio.paper.activity.AIDoctorActivity;
import com.callalio.paper.dialog.AiDoctorSpeechDialog;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.ui.click.PurchaseDialogHolder;

import app.playback.ContextDialog;
import app.playback.ClickableViewTask;

import app.adapter2.HomeChildAdapter;

import app.adapter3.StoreAdapter;

import app.adapter4.CouponAdapter;
import app.adapter4.QuesListAdapter;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Ref;

import app.paper.ui.PaperPreviewFilterDialogBinder;

public final class MultiClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick. Values 0 to 12 each have their own case, and all other values
     * run the default one.
     */
    public final int kind;
    /**
     * Captured state for the branch. Its runtime type must match the cast in the case chosen by
     * kind, for example a JzvdStd for kind 0 or a CouponAdapter for kind 11.
     */
    public final Object first;
    /**
     * Second captured object, cast per branch in the same way as first. Only branches that test it
     * for null, such as kind 9 with its dialog, tolerate a null value here.
     */
    public final Object second;

    public MultiClickListener(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }


    @Override
    public final void onClick(View it) {
        switch (kind) {
            case 0: { // JzvdStd.java
                // Definition switch: first is the player, and second is the layout whose TextView
                // children list the available definitions.
                JzvdStd outerThis = (JzvdStd) first;
                LinearLayout definitionLayout = (LinearLayout) second;
                DataAutoTrackHelper.trackViewOnClick(it);
                JZDataSource source = outerThis.jzDataSource;
                // The clicked view's tag must be an Integer holding the definition index.
                source.currentUrlIndex = (int) it.getTag();
                // The play position is read before changeUrl, which resumes from it.
                long oldTime = outerThis.getCurrentPositionWhenPlaying();
                // changeUrl receives the same data source object, now carrying the new index, plus
                // the saved position. The title and clarity label are then refreshed from that
                // source.
                outerThis.changeUrl(source, oldTime);
                outerThis.titleTextView.setText(source.title);
                outerThis.clarity.setText(source.getCurrentKey().toString());
                // This assumes every child of definitionLayout is a TextView, in the same order as
                // the url keys. Only the child at currentUrlIndex is highlighted.
                for (int j = 0; j < definitionLayout.getChildCount(); j++) {
                    if (j == source.currentUrlIndex) {
                        ((TextView) definitionLayout.getChildAt(j)).setTextColor(Color.parseColor("#fff85959"));
                        continue;
                    }
                    ((TextView) definitionLayout.getChildAt(j)).setTextColor(Color.parseColor("#ffffff"));
                }
                // The popup field may be null, so it is dismissed only when present. The label
                // colours above are updated either way.
                if (outerThis.clarityPopWindow != null)
                    outerThis.clarityPopWindow.dismiss();

            }
            break;
            case 1: {
                BaseViewHolder viewHolder = (BaseViewHolder) first;
                BaseQuickAdapter outerThis = (BaseQuickAdapter) second;
                DataAutoTrackHelper.trackViewOnClick(it);

                // NO_POSITION is returned when the holder is no longer bound; such clicks are
                // ignored.
                int position = viewHolder.getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    // skip the header row when it is shown
                    if (outerThis.hasHeaderLayout()) {
                        position--;
                    }
                    // With a header shown, a holder at binding position 3 is reported as item 2.
                    // Without a listener the click is only tracked.
                    OnItemClickListener listener = outerThis.getOnItemClickListener();
                    if (listener != null) {
                        listener.onItemClick(outerThis, it, position);
                    }
                }


            }
            break;
            case 2: { // DepositRechargeDialog
                DepositRechargeDialog outerThis = (DepositRechargeDialog) first;
                View $this$run = (View) second;
                DataAutoTrackHelper.trackViewOnClick(it);
                // Marks the payment type. The two backgrounds below then show ivAlipaySelect as
                // chosen and ivWeChatSelect as not, using drawables loaded from the captured
                // view's context.
                outerThis.payType = "ALIPAY";
                //重置背景
                $this$run.findViewById(R.id.ivAlipaySelect).setBackground(androidx.core.content.ContextCompat.getDrawable($this$run.getContext(), R.drawable.ic_ff385bff_ring));
                $this$run.findViewById(R.id.ivWeChatSelect).setBackground(androidx.core.content.ContextCompat.getDrawable($this$run.getContext(), R.drawable.ic_ffcccccc_ring));
            }
            break;
            case 3: { // PurchaseDialogHolder
                TextView button = (TextView) first;
                PurchaseDialogHolder outerThis = (PurchaseDialogHolder) second;
                DataAutoTrackHelper.trackViewOnClick(it);
                // Disabling the button and posting ClickableViewTask on it for 2000 ms throttles
                // repeated taps. When the button is null the throttle is skipped, but the confirm
                // callback still runs.
                if (button != null) {
                    synchronized (button) {
                        // 禁用按钮
                        button.setClickable(false);

                        // 使用postDelayed来设置一段时间后启用按钮
                        button.postDelayed(new ClickableViewTask(button), 2000);
                    }
                }
                // The confirm callback receives the holder's payType and the final price converted
                // to a String.
                if (outerThis.getOnConfirm() != null) outerThis.getOnConfirm().invoke(outerThis.payType, String.valueOf(outerThis.getFinalPrice()));
            }
            break;
            case 4: {
                View $this$with = (View) first;
                MonthInfoBean $this$run = (MonthInfoBean) second;
                DataAutoTrackHelper.trackViewOnClick(it);
                Context $this$withnull = $this$with.getContext();
                ContextDialog dialog = new ContextDialog($this$withnull, null);
                // Only the first link is used, so getLinkInfos must hold at least one entry. A
                // null URL leaves the new dialog unused.
                String url = $this$run.getLinkInfos().get(0).getUrl();
                if (url != null) {
                    ContextDialog.openUrl(dialog, url, false, false, 6);
                }
            }
            break;
            case 5: { // HomeChildAdapter
                Ref.IntRef currentType = (Ref.IntRef) first;
                HomeChildAdapter outerThis = (HomeChildAdapter) second;
                DataAutoTrackHelper.trackViewOnClick(it);
                // The shared IntRef is written before the callback fires, so it reads 3 afterwards
                // even when no callback is set.
                currentType.element = 3;
                Function1 onTabSelected = outerThis.getOnTabSelected();
                if (onTabSelected != null) {
                    onTabSelected.invoke(3);
                }

            }
            break;
            case 6: { // ZujuanCenterFragment
                BottomDialog bottomSaveDialog = (BottomDialog) first;
                ZujuanCenterFragment outerThis = (ZujuanCenterFragment) second;
                DataAutoTrackHelper.trackViewOnClick(it);
                // The save dialog may be null. It is closed first, and the paper is then saved
                // under the fragment's current paperName.
                if (bottomSaveDialog != null) {
                    bottomSaveDialog.dismiss();
                }
                ZujuanCenterFragment.savePaper(outerThis, outerThis.paperName, null, 1, false);
            }
            break;
            case 7: { // StoreAdapter
                StoreAdapter outerThis = (StoreAdapter) first;
                StoreResponse.StoreBean item = (StoreResponse.StoreBean) second;
                DataAutoTrackHelper.trackViewOnClick(it);
                List<StoreResponse.StoreBean> data = outerThis.getData();
                // Single selection: every bean is cleared, the clicked one is set, and the whole
                // list is redrawn. Only then is the item callback invoked, so it sees the updated
                // flags.
                for (StoreResponse.StoreBean bean : data) {
                    bean.setSelected(false);
                }
                item.setSelected(true);
                outerThis.notifyDataSetChanged();
                outerThis.getOnItemClick().invoke(item);
            }
            break;
            case 8: { // AIDoctorActivity
                PopupWindow popupWindow = (PopupWindow) first;
                AIDoctorActivity outerThis = (AIDoctorActivity) second;
                DataAutoTrackHelper.trackViewOnClick(it);
                // The popup closes before AIDoctorActivity is started from itself. CLEAR_TOP with
                // NEW_TASK drops any activities above an existing instance in its task. The return
                // ends onClick just as break would.
                popupWindow.dismiss();
                Intent intent2 = new Intent(outerThis, AIDoctorActivity.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                outerThis.startActivity(intent2);
                return;
            }
            case 9: { // PaperPreviewFilterDialogBinder
                PaperPreviewFilterDialogBinder outerThis = (PaperPreviewFilterDialogBinder) first;
                BottomDialog bottomDialog = (BottomDialog) second;
                DataAutoTrackHelper.trackViewOnClick(it);
                if (bottomDialog != null) {
                    bottomDialog.dismiss();
                }
                // The filter choices are handed to onApply after the dialog is closed. A null
                // dialog only skips the dismiss.
                outerThis.onApply.invoke(outerThis.orderSelected, outerThis.yesSelected);
            }
            break;
            case 10: { // PaperPreviewFilterDialogBinder
                PaperPreviewFilterDialogBinder outerThis = (PaperPreviewFilterDialogBinder) first;
                View it2 = (View) second;
                DataAutoTrackHelper.trackViewOnClick(it);
                // Passes the captured view, not the clicked one, together with true as its
                // selection state.
                outerThis.setYesNoSelection(it2, true);
            }
            break;
            case 11: { // CouponAdapter
                CouponAdapter outerThis = (CouponAdapter) first;
                CouponBean item = (CouponBean) second;
                DataAutoTrackHelper.trackViewOnClick(it);
                // oldPosition must be read before selectedCoupon changes, so that the previously
                // selected row can be redrawn.
                int oldPosition = CollectionsKt.indexOf(outerThis.getData(), outerThis.selectedCoupon);
                // Coupons match by id, not identity: clicking the selected coupon clears the
                // choice, and clicking any other coupon selects it. Example: with index 2
                // selected, tapping index 5 gives oldPosition 2 and rows 2 and 5 refresh. Tapping
                // index 5 again gives oldPosition 5, and the selection becomes null.
                outerThis.selectedCoupon = (outerThis.selectedCoupon != null && outerThis.selectedCoupon.getId() == item.getId()) ? null : item;
                outerThis.notifyItemChanged(oldPosition);
                outerThis.notifyItemChanged(outerThis.getData().indexOf(item));

            }
            break;
            case 12: { // QuesListAdapter
                QuesListAdapter outerThis = (QuesListAdapter) first;
                BaseViewHolder holder = (BaseViewHolder) second;
                DataAutoTrackHelper.trackViewOnClick(it);
                Function1 onCategoryClick = outerThis.onCategoryClick;
                if (onCategoryClick != null) {
                    // Unlike kind 1, this passes the absolute adapter position with no header
                    // adjustment.
                    onCategoryClick.invoke(holder.getAbsoluteAdapterPosition());
                }
            }
            break;
            default: {
                // Any unmatched kind lands here: the input text and recognizedText are both
                // emptied before the dialog is dismissed.
                AppCompatEditText editText = (AppCompatEditText) first;
                AiDoctorSpeechDialog outerThis = (AiDoctorSpeechDialog) second;
                DataAutoTrackHelper.trackViewOnClick(it);
                Editable text = editText.getText();
                if (text != null) {
                    text.clear();
                }
                outerThis.recognizedText = "";
                outerThis.dismiss();
            }
            break;
        }

    }
}
