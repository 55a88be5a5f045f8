/*
 * Handles taps for several list adapters by switching on kind and casting the three Object fields
 * to the types that branch expects. Each branch reports the click to the auto-track helper, checks
 * its casts for null through Kotlin's Intrinsics, and then acts. The actions are: toggling coupon
 * selection, starting or toggling audio playback on the chat host, opening a dialog, filling the
 * shared ViewState and launching the image viewer, routing to a question detail screen, or
 * forwarding to an adapter callback. Any kind outside 0 to 6 falls through to a single-image
 * viewer.
 */
package adapter;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.king.image.imageviewer.ImageViewerActivity;
import com.king.image.imageviewer.loader.GlideImageLoader;
import com.kongzue.dialogx.dialogs.BottomDialog;
import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.common.bean.ActivityConfigDOS;
import com.callalio.common.bean.CouponBean;
import com.callalio.common.bean.Question;
import com.callalio.common.bean.RuleBean;
import com.callalio.common.bean.UserActivityBean;
import com.callalio.common.fragment.MemberFragment;
import com.callalio.main.bean.HomeworkListDataBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.adapter.AnswerConfirmAdapter;
import app.adapter2.EssaySpecialAdapter;
import app.adapter2.HomeworkListAdapter;
import app.adapter2.EssaySpecialIdMapper;
import app.adapter4.ChatDialogueAdapter;
import app.compat.ActivityOptionsCompat;
import app.playback.ContextDialog;
import app.ui.ViewState;
import app.ui.adapter.AudioPreparedListener;
import app.ui.adapter.CouponAdapter;
import app.ui.adapter.PlayerErrorListener;
import app.ui.adapter.ChatHost;
import app.ui.adapter.CompletionListener;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import kotlin.collections.CollectionsKt;
import util.ToastUtil2;

/**
 * Click listener shared by several adapters; {@code kind} selects the action to run.
 */
public final class MultiActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 6 have their own cases, and every other value
     * runs the code after the switch.
     */
    public final int kind;
    /**
     * The three fields are typed Object and are cast per branch, so a kind paired with arguments
     * of the wrong types fails with a ClassCastException only when the view is clicked.
     */
    public final Object target;
    public final Object holder;
    public final Object data;

    /**
     * Stores its arguments in the fields of the same names: the first in target, the second in
     * holder and the third in data.
     */
    public MultiActionClickListener(Object target, BaseViewHolder holder, Object data, int kind) {
        this.kind = kind;
        this.target = target;
        this.holder = holder;
        this.data = data;
    }

    /**
     * Maps arguments to fields in a different order from the other constructors: the first goes to
     * holder, the second to target and the third to data. Callers must order them to match the
     * casts of their kind.
     */
    public MultiActionClickListener(Object target, Object data, Object holder, int kind) {
        this.kind = kind;
        this.holder = target;
        this.target = data;
        this.data = holder;
    }

    @Override
    public final void onClick(View view) {
        ViewState viewState = ViewState.INSTANCE;
        switch (this.kind) {
            case 0: {
                BaseItemProvider itemProvider;
                ListAdapter listAdapter;
                BaseViewHolder baseViewHolder;
                baseViewHolder = (BaseViewHolder) this.holder;
                listAdapter = (ListAdapter) this.target;
                itemProvider = (BaseItemProvider) this.data;
                // Every branch reports the click to the auto-track helper before its null checks,
                // so the click is recorded even if a check then throws.
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(baseViewHolder, "$viewHolder");
                Intrinsics.checkNotNullParameter(listAdapter, "this$0");
                Intrinsics.checkNotNullParameter(itemProvider, "$provider");
                // The binding position is -1 while the holder is not bound to the adapter, and the
                // click is then ignored. Otherwise a header row is subtracted to get the data
                // index, so with a header a binding position of 3 reads item 2.
                int n = baseViewHolder.getBindingAdapterPosition();
                if (n == -1) {
                    return;
                }
                n -= (listAdapter.hasHeaderLayout() ? 1 : 0);
                Intrinsics.checkNotNullExpressionValue((Object) view, "v");
                listAdapter.getData().get(n);
                return;
            }
            case 1: {
                CouponBean couponBean;
                CouponAdapter couponAdapter;
                couponBean = (CouponBean) this.holder;
                couponAdapter = (CouponAdapter) this.target;
                RuleBean ruleBean = (RuleBean) this.data;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(couponBean, "$item");
                Intrinsics.checkNotNullParameter(couponAdapter, "this$0");
                // XOR with true flips the flag, so tapping a selected coupon deselects it.
                couponBean.setSelected(couponBean.getSelected() ^ true);
                // Deselect the previously chosen coupon of the same member type
                Iterator iterator = couponAdapter.getData().iterator();
                while (iterator.hasNext()) {
                    CouponBean couponBean2 = (CouponBean) iterator.next();
                    RuleBean itemRuleBean = new Gson().fromJson(couponBean2.getRule(), RuleBean.class);
                    // An item is deselected only when its id equals the recorded mode, that mode
                    // is not the tapped coupon's id, and its member type equals the tapped rule's.
                    // With mode 5, tapping coupon 7 clears coupon 5 if both share a member type.
                    // Tapping coupon 5 again touches no other item and only flips its own flag.
                    if (couponAdapter.mode != couponBean2.getId() || couponAdapter.mode == couponBean.getId() || !Intrinsics.areEqual((Object) ruleBean.getMemberType(), (Object) itemRuleBean.getMemberType())) continue;
                    couponBean2.setSelected(false);
                }
                // mode records the id of the last tapped coupon even when that tap deselected it.
                // The callback below receives null instead of the coupon when the coupon ends up
                // unselected.
                couponAdapter.mode = couponBean.getId();
                couponAdapter.notifyDataSetChanged();
                if (!couponBean.getSelected()) {
                    couponAdapter.getOnCouponSelected().invoke(null);
                    return;
                }
                couponAdapter.getOnCouponSelected().invoke(couponBean);
                return;
            }
            case 2: {
                int n;
                ChatHost chatHost;
                Question question;
                // Tapping the item that is already loaded toggles play/pause; any other item starts a new player
                newTrack : {
                    chatHost = (ChatHost) this.target;
                    question = (Question) this.data;
                    BaseViewHolder baseViewHolder = (BaseViewHolder) this.holder;
                    DataAutoTrackHelper.trackViewOnClick(view);
                    Intrinsics.checkNotNullParameter(chatHost, "this$0");
                    Intrinsics.checkNotNullParameter((Object) question, "$item");
                    Intrinsics.checkNotNullParameter(baseViewHolder, "$holder");
                    // The item's index, plus one when a header exists, gives the adapter position
                    // compared with playingPosition; with a header, item 3 maps to 4.
                    n = chatHost.getItemPosition(question);
                    if (chatHost.hasHeaderLayout()) {
                        ++n;
                    }
                    if (n == chatHost.playingPosition) break newTrack;
                    // playingPosition is set before the new player is built, so it keeps the new
                    // item even if setup fails in the catch below.
                    chatHost.playingPosition = n;
                    // The previous holder's view is reset and the old player released before
                    // currentHolder is replaced, so the host holds one MediaPlayer at a time.
                    if (chatHost.player != null) {
                        BaseViewHolder baseViewHolder2 = chatHost.currentHolder;
                        if (baseViewHolder2 != null) {
                            chatHost.resetItemView(baseViewHolder2);
                        }
                        MediaPlayer mediaPlayer = chatHost.player;
                        Intrinsics.checkNotNull((Object) mediaPlayer);
                        mediaPlayer.release();
                    }
                    chatHost.currentHolder = baseViewHolder;
                    try {
                        chatHost.player = new MediaPlayer();
                        MediaPlayer mediaPlayer = chatHost.player;
                        mediaPlayer.setDataSource(question.getAudio());
                        MediaPlayer mediaPlayer2 = chatHost.player;
                        Intrinsics.checkNotNull((Object) mediaPlayer2);
                        // Completion, preparation and error listeners are attached before
                        // prepareAsync. prepareAsync returns at once and reports readiness to the
                        // prepared listener later, so the tap does not block the main thread.
                        mediaPlayer2.setOnCompletionListener((MediaPlayer.OnCompletionListener)new CompletionListener(chatHost, 0));
                        MediaPlayer mediaPlayer3 = chatHost.player;
                        Intrinsics.checkNotNull((Object) mediaPlayer3);
                        mediaPlayer3.setOnPreparedListener((MediaPlayer.OnPreparedListener)new AudioPreparedListener(chatHost, question));
                        MediaPlayer mediaPlayer4 = chatHost.player;
                        Intrinsics.checkNotNull((Object) mediaPlayer4);
                        mediaPlayer4.setOnErrorListener((MediaPlayer.OnErrorListener)new PlayerErrorListener(chatHost, 0));
                        MediaPlayer mediaPlayer5 = chatHost.player;
                        Intrinsics.checkNotNull((Object) mediaPlayer5);
                        mediaPlayer5.prepareAsync();
                        return;
                    }
                    catch (Exception e) {
                        // If no player is held when the exception is caught, nothing is cleaned up
                        // and no message is shown. Otherwise the host releases the player, resets
                        // its duration text and shows an error toast.
                        if (chatHost.player == null) return;
                        chatHost.releasePlayer();
                        chatHost.resetDurationText();
                        ToastUtil2.showError();
                        return;
                    }
                }
                // Reached only when the tapped item is already at playingPosition. checkNotNull
                // requires that a player is still held for it.
                MediaPlayer mediaPlayer = chatHost.player;
                Intrinsics.checkNotNull((Object) mediaPlayer);
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer = chatHost.player;
                    Intrinsics.checkNotNull((Object) mediaPlayer);
                    mediaPlayer.pause();
                } else {
                    mediaPlayer = chatHost.player;
                    Intrinsics.checkNotNull((Object) mediaPlayer);
                    mediaPlayer.start();
                }
                // The host refreshes its playback display for the question after either pause or
                // start.
                chatHost.updatePlayback(question);
                return;
            }
            case 3: {
                UserActivityBean userActivityBean;
                MemberFragment memberFragment;
                BottomDialog bottomDialog;
                bottomDialog = (BottomDialog) this.target;
                userActivityBean = (UserActivityBean) this.holder;
                memberFragment = (MemberFragment) this.data;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(userActivityBean, "$bean");
                Intrinsics.checkNotNullParameter(memberFragment, "this$0");
                Collection activityConfigDOS = userActivityBean.getActivityConfigDOS();
                // A null or empty config list only dismisses the dialog, if one was given.
                // Otherwise the dialog is dismissed and a ContextDialog opens with the first
                // config's value.
                boolean hasConfigs = activityConfigDOS != null && !activityConfigDOS.isEmpty();
                if (!hasConfigs) {
                    if (bottomDialog == null) return;
                    bottomDialog.dismiss();
                    return;
                }
                if (bottomDialog != null) {
                    bottomDialog.dismiss();
                }
                // getActivity returns null when the fragment is not attached to an activity, and
                // in that case no dialog is opened.
                FragmentActivity activity = memberFragment.getActivity();
                if (activity == null) return;
                ContextDialog.open(new ContextDialog(activity, null), userActivityBean.getActivityConfigDOS().get(0).getValue(), false, false, 6);
                return;
            }
            case 4: {
                List list = (List) this.target;
                BaseViewHolder baseViewHolder = (BaseViewHolder) this.holder;
                AnswerConfirmAdapter answerConfirmAdapter = (AnswerConfirmAdapter) this.data;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(list, "$repliedImagesList");
                Intrinsics.checkNotNullParameter(baseViewHolder, "$holder");
                Intrinsics.checkNotNullParameter(answerConfirmAdapter, "this$0");
                // ViewState.INSTANCE is one shared object, so it is reset before being filled to
                // drop settings left from an earlier launch. The branch after the switch uses it
                // the same way.
                viewState.reset();
                viewState.items = list;
                // The tapped holder's layout position is stored as the index into the
                // replied-images list.
                viewState.index = baseViewHolder.getLayoutPosition();
                viewState.visible = true;
                viewState.holder = new GlideImageLoader();
                viewState.resId = 2131886375;
                viewState.columns = 1;
                Activity activity = answerConfirmAdapter.getActivity();
                // Shared-element transition from the tapped view, otherwise a custom animation
                activity.startActivity(new Intent(activity, ImageViewerActivity.class), (view != null
                        ? new ActivityOptionsCompat.WrappedOptions(ActivityOptionsCompat.Api21Impl.makeSceneTransitionAnimation(activity, view, "shared_element"))
                        : new ActivityOptionsCompat.WrappedOptions(ActivityOptionsCompat.Api16Impl.makeCustomAnimation(activity, R.anim.viewer_enter, R.anim.viewer_exit))).toBundle());
                return;
            }
            case 5: {
                List list;
                EssaySpecialAdapter essaySpecialAdapter;
                BaseViewHolder baseViewHolder;
                baseViewHolder = (BaseViewHolder) this.holder;
                list = (List) this.target;
                essaySpecialAdapter = (EssaySpecialAdapter) this.data;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(baseViewHolder, "$holder");
                Intrinsics.checkNotNullParameter(list, "$columnListBean");
                Intrinsics.checkNotNullParameter(essaySpecialAdapter, "this$0");
                // Routes to the question detail screen with the tapped position, a COLUMN download
                // type, and every mapped id of the list joined by commas. The limit -1 means no
                // truncation, so three ids give "id1,id2,id3". The title comes from a string
                // resource of the adapter's context.
                ARouter.getInstance().build("/paper/QuesDetailActivity").withInt("index", baseViewHolder.getLayoutPosition()).withString("DOWNLOAD_TYPE", "COLUMN").withString("QUESTION_ID", CollectionsKt.joinToString(list, ",", "", "", -1, "...", (kotlin.jvm.functions.Function1) EssaySpecialIdMapper.INSTANCE)).withString("QUES_TITLE", essaySpecialAdapter.getContext().getString(2131820704)).navigation();
                return;
            }
            case 6: {
                HomeworkListAdapter homeworkListAdapter;
                BaseViewHolder baseViewHolder;
                homeworkListAdapter = (HomeworkListAdapter) this.target;
                baseViewHolder = (BaseViewHolder) this.holder;
                HomeworkListDataBean homeworkListDataBean = (HomeworkListDataBean) this.data;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(homeworkListAdapter, "this$0");
                Intrinsics.checkNotNullParameter(baseViewHolder, "$holder");
                Intrinsics.checkNotNullParameter(homeworkListDataBean, "$item");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                // Forwards the view, the holder's layout position and the bound item to the
                // adapter's detail callback, which decides what happens next.
                homeworkListAdapter.getOnDetailClick().invoke(view, baseViewHolder.getLayoutPosition(), homeworkListDataBean);
                return;
            }
        }
        // Reached for any kind other than 0 to 6. The string in target becomes the only entry of a
        // one-item image list, shown from index 0.
        String s = (String)this.target;
        BaseViewHolder baseViewHolder = (BaseViewHolder) this.holder;
        ChatDialogueAdapter chatDialogueAdapter = (ChatDialogueAdapter) this.data;

        DataAutoTrackHelper.trackViewOnClick(view);
        Intrinsics.checkNotNullParameter(s, "$it2");
        Intrinsics.checkNotNullParameter(baseViewHolder, "$holder");
        Intrinsics.checkNotNullParameter(chatDialogueAdapter, "this$0");
        viewState.reset();
        ArrayList list = new ArrayList<>();
        list.add(s);
        viewState.items = list;
        viewState.index = 0;
        viewState.visible = true;
        viewState.holder = new GlideImageLoader();
        viewState.resId = 2131886375;
        viewState.columns = 1;
        Activity activity = chatDialogueAdapter.activity;
        // Launches the viewer the same way as kind 4. It uses a shared-element transition from the
        // tapped view when one is given, and otherwise a custom enter and exit animation.
        activity.startActivity(new Intent(activity, ImageViewerActivity.class), (view != null
                ? new ActivityOptionsCompat.WrappedOptions(ActivityOptionsCompat.Api21Impl.makeSceneTransitionAnimation(activity, view, "shared_element"))
                : new ActivityOptionsCompat.WrappedOptions(ActivityOptionsCompat.Api16Impl.makeCustomAnimation(activity, R.anim.viewer_enter, R.anim.viewer_exit))).toBundle());
    }

    /**
     * Fixes kind to 2, the audio branch. The host goes in target, the question in data and the
     * holder in holder, matching the casts in that branch.
     */
    public MultiActionClickListener(ChatHost adapter, Question question, BaseViewHolder holder) {
        this.kind = 2;
        this.target = adapter;
        this.data = question;
        this.holder = holder;
    }
}
