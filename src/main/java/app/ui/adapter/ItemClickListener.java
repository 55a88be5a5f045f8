/*
 * One click listener class serves nine different actions across adapters and dialogs. The integer
 * kind, fixed at construction, selects the branch in onClick, and each branch casts the three
 * Object fields to the types it expects. The branches open a photo viewer, toggle a chapter
 * dialog's panels, start a recharge order, pick a pay button, play audio rows from two different
 * stores of player state, open a question detail page, edit a question's name, and single-select a
 * navigation entry. If a kind is paired with fields of the wrong types, the failure is a
 * ClassCastException when the view is clicked.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.king.image.imageviewer.ImageViewerActivity;
import com.king.image.imageviewer.loader.GlideImageLoader;
import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.common.base.BaseActivity;
import com.callalio.common.bean.Question;
import com.callalio.common.bean.StoreOrderBodyBean;
import com.callalio.common.bean.kt.FeedbackPhotoBean;
import com.callalio.common.dialog.DepositRechargeDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import toast.ToastUtil2;

import app.ui.click.ChapterSelectDialog;
import app.ui.click.PayCallback;
import app.ui.click.PurchaseDialogHolder;

import api.ApiClient;

import app.api.PayApi2;

import app.playback.AudioProgressController;
import app.playback.PlaybackCompletionListener;
import app.playback.PlaybackProgressHandler;
import app.playback.ErrorListener;
import app.playback.PreparedListener;
import app.playback.ToastHelper;

import app.adapter2.PaperIdMapper;
import app.adapter2.PaperListAdapter;
import app.adapter2.QuestionListAdapter;
import app.adapter2.ClearFocusEditorActionListener;
import app.adapter2.TypeNameFocusChangeListener;

import app.adapter4.QuestionNavAdapter;


import kotlin.jvm.functions.Function1;

import checks.NullChecks;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import app.ui.ViewState;
import router.RouterHelper;
import app.adapter.AudioQuestionAdapter;
import app.adapter.CompletionAdapter;
import app.adapter.ErrorAdapter;
import kotlin.collections.CollectionsKt;

public final class ItemClickListener implements View.OnClickListener {
    // selects which click action runs
    public final int kind;
    /**
     * Kinds 0, 4 to 7 and default cast this to a BaseViewHolder, kinds 1 and 2 to the dialog's
     * content or root View, and kind 3 to an ImageView.
     */
    public final Object holder;
    /**
     * This holds the adapter, dialog or holder the branch acts on, except in kind 4, where it is a
     * Function1 duration listener, and in kind 6 and default, where it is the data List.
     */
    public final Object owner;
    /**
     * This holds the clicked data or a view: a photo bean, an ImageView, the dialog view, an audio
     * URL String or a Question. In kind 6 and default it is the adapter itself.
     */
    public final Object item;

    @Override // android.view.View.OnClickListener
    public final void onClick(final View view) {
        switch (this.kind) {
            case 0: {
                FeedbackPhotoAdapter feedbackPhotoAdapter = (FeedbackPhotoAdapter) this.owner;
                FeedbackPhotoBean feedbackPhotoBean = (FeedbackPhotoBean) this.item;
                RecyclerView.ViewHolder photoHolder = (BaseViewHolder) this.holder;
                ViewState viewState = ViewState.INSTANCE;
                DataAutoTrackHelper.trackViewOnClick(view);
                NullChecks.checkParameter(feedbackPhotoAdapter, "this$0");
                NullChecks.checkParameter(feedbackPhotoBean, "$photoBean");
                NullChecks.checkParameter(photoHolder, "$holder");
                // Without an activity there is nothing to start the viewer from, so the click is
                // ignored.
                final Activity activity = feedbackPhotoAdapter.activity;
                if (activity != null) {
                    Iterable collection = feedbackPhotoAdapter.getData();
                    ArrayList arrayList = new ArrayList<>();
                    // collects the photo items as URLs or as bitmaps, following the clicked one
                    if (feedbackPhotoBean.getUrl() != null) {
                        for (FeedbackPhotoBean photo : (Iterable<FeedbackPhotoBean>) collection) {
                            // Only entries of item type 0 that have a URL are collected. For
                            // example, data of [photo A, another type, photo B] gives [A, B].
                            if (photo.getItemType() == 0) {
                                String url = photo.getUrl();
                                if (url != null) {
                                    arrayList.add(url);
                                }
                            }
                        }
                    } else if (feedbackPhotoBean.getBitmap() != null) {
                        for (FeedbackPhotoBean photo : (Iterable<FeedbackPhotoBean>) collection) {
                            if (photo.getItemType() == 0) {
                                Bitmap bitmap = photo.getBitmap();
                                if (bitmap != null) {
                                    arrayList.add(bitmap);
                                }
                            }
                        }
                    }
                    if (!arrayList.isEmpty()) {
                        try {
                            // ViewState.INSTANCE is one shared object, so it is reset and then
                            // refilled on every launch before the viewer activity is started.
                            viewState.reset();
                            viewState.items = arrayList;
                            // The viewer's start index is the clicked row's layout position in the
                            // adapter.
                            viewState.index = photoHolder.getLayoutPosition();
                            viewState.visible = true;
                            viewState.holder = new GlideImageLoader();
                            viewState.resId = 2131886375;
                            viewState.columns = 1;
                            // When a clicked view is present, the viewer opens with a
                            // shared-element transition named "shared_element" from that view;
                            // otherwise the custom enter and exit animations are used.
                            activity.startActivity(new Intent(activity, ImageViewerActivity.class),
                                    (view != null
                                    ? ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, "shared_element")
                                    : ActivityOptionsCompat.makeCustomAnimation(activity, R.anim.viewer_enter, R.anim.viewer_exit)).toBundle());
                        } catch (Exception e) {
                            // A failure while starting the viewer is only printed, so the click
                            // has no visible effect.
                            e.printStackTrace();
                        }
                    }
                }
                return;
            }
            case 1: {
                ChapterSelectDialog chapterSelectDialog = (ChapterSelectDialog) this.owner;
                ImageView imageView = (ImageView) this.item;
                View contentView = (View) this.holder;
                DataAutoTrackHelper.trackViewOnClick(view);
                NullChecks.checkParameter(chapterSelectDialog, "this$0");
                NullChecks.checkParameter(contentView, "$view");
                // An unset versionLayout is passed to NullChecks.throwUninitialized under the name
                // "clTbVersion", followed by throw null, so the branch never continues with a
                // missing view. Each later read of versionLayout and chapterRecyclerView repeats
                // this guard.
                View versionLayout = chapterSelectDialog.versionLayout;
                if (versionLayout == null) {
                    NullChecks.throwUninitialized("clTbVersion");
                    throw null;
                }
                // toggles between the version layout and the chapter list
                if (versionLayout.getVisibility() == View.VISIBLE) {
                    View currentVersionLayout = chapterSelectDialog.versionLayout;
                    if (currentVersionLayout == null) {
                        NullChecks.throwUninitialized("clTbVersion");
                        throw null;
                    }
                    // The two panels are always swapped, so after the click exactly one of the
                    // version layout and the chapter list is visible.
                    currentVersionLayout.setVisibility(View.GONE);
                    View chapterList = chapterSelectDialog.chapterRecyclerView;
                    if (chapterList == null) {
                        NullChecks.throwUninitialized("rvChapter");
                        throw null;
                    }
                    chapterList.setVisibility(View.VISIBLE);
                } else {
                    View currentVersionLayout = chapterSelectDialog.versionLayout;
                    if (currentVersionLayout == null) {
                        NullChecks.throwUninitialized("clTbVersion");
                        throw null;
                    }
                    currentVersionLayout.setVisibility(View.VISIBLE);
                    View chapterList = chapterSelectDialog.chapterRecyclerView;
                    if (chapterList == null) {
                        NullChecks.throwUninitialized("rvChapter");
                        throw null;
                    }
                    chapterList.setVisibility(View.GONE);
                }
                // The ImageView gets the same image in both directions, and initPopupLists then
                // runs with the dialog's content view.
                imageView.setImageResource(2131231348);
                chapterSelectDialog.initPopupLists(contentView);
                return;
            }
            case 2: {
                DepositRechargeDialog depositRechargeDialog = (DepositRechargeDialog) this.owner;
                View dialogView = (View) this.item;
                View rootView = (View) this.holder;
                int modeDefault = DepositRechargeDialog.MODE_DEFAULT;
                DataAutoTrackHelper.trackViewOnClick(view);
                NullChecks.checkParameter(depositRechargeDialog, "this$0");
                NullChecks.checkParameter(dialogView, "$this_run");
                NullChecks.checkParameter(rootView, "$view");
                // the order counts as expired after 300 seconds
                if ((System.currentTimeMillis() - depositRechargeDialog.startTime) / 1000 > 300) {
                    Context context = dialogView.getContext();
                    NullChecks.checkExpression(context, "context");
                    ConstraintLayout constraintLayout = (ConstraintLayout) dialogView.findViewById(2131296813);
                    NullChecks.checkExpression(constraintLayout, "drd_container_id");
                    String string = depositRechargeDialog.getString(2131820734);
                    NullChecks.checkExpression(string, "getString(R.string.common_order_overtime_msg)");
                    // On expiry the message appears as a toast inside the dialog's container and
                    // no order request is sent.
                    ToastHelper.showToast(context, constraintLayout, string, 2131231166);
                    return;
                }
                // The order body carries the fixed value "STORE" plus the dialog's current type
                // and payType. The request goes through PayApi2.payRecharge, and PayCallback,
                // built with the dialog and the root view, is its subscriber.
                StoreOrderBodyBean storeOrderBodyBean = new StoreOrderBodyBean("STORE", depositRechargeDialog.type, depositRechargeDialog.payType);
                ApiClient.instance.create(PayApi2.class).payRecharge(storeOrderBodyBean).subscribe(new PayCallback(depositRechargeDialog, rootView));
                return;
            }
            case 3: {
                PurchaseDialogHolder purchaseDialogHolder = (PurchaseDialogHolder) this.owner;
                ImageView wxButton = (ImageView) this.item;
                ImageView otherButton = (ImageView) this.holder;
                DataAutoTrackHelper.trackViewOnClick(view);
                NullChecks.checkParameter(purchaseDialogHolder, "this$0");
                // Choosing WX stores the pay type on the holder, then swaps the two buttons'
                // backgrounds so the WX button and the other button show different drawables.
                purchaseDialogHolder.payType = "WX";
                Context context = purchaseDialogHolder.context;
                wxButton.setBackground(ContextCompat.getDrawable(context, 2131231810));
                otherButton.setBackground(ContextCompat.getDrawable(purchaseDialogHolder.context, 2131231936));
                return;
            }
            case 4: {
                BaseViewHolder audioHolder = (BaseViewHolder) this.holder;
                Function1 durationLoadListener = (Function1) this.owner;
                String audioUrl = (String) this.item;
                DataAutoTrackHelper.trackViewOnClick(view);
                NullChecks.checkParameter(audioHolder, "$holder");
                NullChecks.checkParameter(durationLoadListener, "$durationLoadListener");
                // The shared progress handler is created on the first click and then kept in
                // AudioProgressController for later clicks.
                if (AudioProgressController.playbackController == null) {
                    AudioProgressController.playbackController = new PlaybackProgressHandler();
                }
                // the item already loaded toggles pause; another item gets a new player
                if (audioHolder.getLayoutPosition() == AudioProgressController.currentPosition) {
                    MediaPlayer currentPlayer = AudioProgressController.mediaPlayer;
                    // A row made current without a player has nothing to pause or resume.
                    if (currentPlayer == null) {
                        return;
                    }
                    NullChecks.checkNotNull(currentPlayer);
                    if (currentPlayer.isPlaying()) {
                        MediaPlayer player = AudioProgressController.mediaPlayer;
                        NullChecks.checkNotNull(player);
                        player.pause();
                    } else {
                        MediaPlayer player = AudioProgressController.mediaPlayer;
                        NullChecks.checkNotNull(player);
                        player.start();
                    }
                    // After either pause or resume, refreshPlayback runs with the same duration
                    // listener.
                    AudioProgressController.refreshPlayback(durationLoadListener);
                    return;
                }
                // The new row's position is stored before the old player is released, so a second
                // click on this row takes the pause and resume path instead of loading the audio
                // again.
                AudioProgressController.currentPosition = audioHolder.getLayoutPosition();
                // A player left from another row has that row's holder reset first, then is
                // released and cleared from the shared field.
                if (AudioProgressController.mediaPlayer != null) {
                    BaseViewHolder previousHolder = AudioProgressController.currentHolder;
                    if (previousHolder != null) {
                        AudioProgressController.resetProgressHolder(previousHolder);
                    }
                    MediaPlayer previousPlayer = AudioProgressController.mediaPlayer;
                    NullChecks.checkNotNull(previousPlayer);
                    previousPlayer.release();
                    AudioProgressController.mediaPlayer = null;
                }
                AudioProgressController.currentHolder = audioHolder;
                // A null URL leaves this row current with no player, which is the case the early
                // return on the current-row path covers.
                if (audioUrl != null) {
                    try {
                        // The new player goes into the shared field first, and each listener and
                        // prepareAsync are set on that field. The completion, prepared and error
                        // listeners are attached before prepareAsync, which returns without
                        // waiting.
                        MediaPlayer newPlayer = new MediaPlayer();
                        AudioProgressController.mediaPlayer = newPlayer;
                        // setDataSource can throw for an unusable URL, which leads to the catch
                        // block below.
                        newPlayer.setDataSource(audioUrl);
                        MediaPlayer completionPlayer = AudioProgressController.mediaPlayer;
                        if (completionPlayer != null) {
                            completionPlayer.setOnCompletionListener(PlaybackCompletionListener.instance);
                        }
                        MediaPlayer preparedPlayer = AudioProgressController.mediaPlayer;
                        if (preparedPlayer != null) {
                            preparedPlayer.setOnPreparedListener(new PreparedListener(durationLoadListener, 0));
                        }
                        MediaPlayer errorPlayer = AudioProgressController.mediaPlayer;
                        if (errorPlayer != null) {
                            errorPlayer.setOnErrorListener(ErrorListener.INSTANCE);
                        }
                        MediaPlayer preparingPlayer = AudioProgressController.mediaPlayer;
                        if (preparingPlayer != null) {
                            preparingPlayer.prepareAsync();
                        }
                    } catch (Exception e) {
                        // On failure the partly set-up player is released, bindCurrentHolder runs
                        // and an error toast is shown. If no player was created, nothing is
                        // reported.
                        if (AudioProgressController.mediaPlayer != null) {
                            AudioProgressController.releasePlayback();
                            AudioProgressController.bindCurrentHolder();
                            ToastUtil2.showError();
                        }
                    }
                }
                return;
            }
            case 5: {
                BaseViewHolder questionHolder = (BaseViewHolder) this.holder;
                AudioQuestionAdapter audioQuestionAdapter = (AudioQuestionAdapter) this.owner;
                Question question = (Question) this.item;
                DataAutoTrackHelper.trackViewOnClick(view);
                NullChecks.checkParameter(questionHolder, "$holder");
                NullChecks.checkParameter(audioQuestionAdapter, "this$0");
                NullChecks.checkParameter(question, "$data");
                // the item already loaded toggles pause; another item gets a new player
                if (questionHolder.getLayoutPosition() == audioQuestionAdapter.currentPosition) {
                    MediaPlayer currentPlayer = audioQuestionAdapter.mediaPlayer;
                    NullChecks.checkNotNull(currentPlayer);
                    if (currentPlayer.isPlaying()) {
                        MediaPlayer player = audioQuestionAdapter.mediaPlayer;
                        NullChecks.checkNotNull(player);
                        player.pause();
                    } else {
                        MediaPlayer player = audioQuestionAdapter.mediaPlayer;
                        NullChecks.checkNotNull(player);
                        player.start();
                    }
                    audioQuestionAdapter.updatePlayback(question);
                    return;
                }
                audioQuestionAdapter.currentPosition = questionHolder.getLayoutPosition();
                // The old player is released here but stays in the field until the new player
                // replaces it just below.
                if (audioQuestionAdapter.mediaPlayer != null) {
                    BaseViewHolder previousHolder = audioQuestionAdapter.currentHolder;
                    if (previousHolder != null) {
                        audioQuestionAdapter.resetItem(previousHolder);
                    }
                    MediaPlayer previousPlayer = audioQuestionAdapter.mediaPlayer;
                    NullChecks.checkNotNull(previousPlayer);
                    previousPlayer.release();
                }
                audioQuestionAdapter.currentHolder = questionHolder;
                try {
                    MediaPlayer newPlayer = new MediaPlayer();
                    audioQuestionAdapter.mediaPlayer = newPlayer;
                    newPlayer.setDataSource(question.getAudio());
                    MediaPlayer completionPlayer = audioQuestionAdapter.mediaPlayer;
                    NullChecks.checkNotNull(completionPlayer);
                    // Each listener is given the adapter, and the prepared listener also gets the
                    // question being played.
                    completionPlayer.setOnCompletionListener(new CompletionAdapter(audioQuestionAdapter, 0));
                    MediaPlayer preparedPlayer = audioQuestionAdapter.mediaPlayer;
                    NullChecks.checkNotNull(preparedPlayer);
                    preparedPlayer.setOnPreparedListener(new app.adapter.PreparedListener(audioQuestionAdapter, question));
                    MediaPlayer errorPlayer = audioQuestionAdapter.mediaPlayer;
                    NullChecks.checkNotNull(errorPlayer);
                    errorPlayer.setOnErrorListener(new ErrorAdapter(audioQuestionAdapter, 0));
                    MediaPlayer preparingPlayer = audioQuestionAdapter.mediaPlayer;
                    NullChecks.checkNotNull(preparingPlayer);
                    preparingPlayer.prepareAsync();
                    return;
                } catch (Exception e) {
                    // On failure the player is released, the adapter's time is reset and an error
                    // toast is shown.
                    if (audioQuestionAdapter.mediaPlayer != null) {
                        audioQuestionAdapter.releasePlayer();
                        audioQuestionAdapter.resetTime();
                        ToastUtil2.showError();
                        return;
                    }
                    return;
                }
            }
            case 6: {
                BaseViewHolder columnHolder = (BaseViewHolder) this.holder;
                List list = (List) this.owner;
                PaperListAdapter paperListAdapter = (PaperListAdapter) this.item;
                DataAutoTrackHelper.trackViewOnClick(view);
                NullChecks.checkParameter(columnHolder, "$holder");
                NullChecks.checkParameter(list, "$columnListBean");
                NullChecks.checkParameter(paperListAdapter, "this$0");
                // Opens the question detail page with the clicked row's position as "index" and
                // "COLUMN" as the download type. "QUESTION_ID" is every entry of the column list,
                // mapped by PaperIdMapper and joined with commas; entries mapping to 11, 12 and 13
                // give "11,12,13". A limit of -1 means the join is never cut short, so "..." is
                // never added.
                RouterHelper.getInstance().build("/paper/QuesDetailActivity").withInt("index", columnHolder.getLayoutPosition()).withString("DOWNLOAD_TYPE", "COLUMN").withString("QUESTION_ID", CollectionsKt.joinToString(list, ",", "", "", -1, "...", PaperIdMapper.INSTANCE)).withString("QUES_TITLE", paperListAdapter.getContext().getString(2131820704)).navigation();
                return;
            }
            case 7: {
                QuestionListAdapter questionListAdapter = (QuestionListAdapter) this.owner;
                BaseViewHolder helper = (BaseViewHolder) this.holder;
                Question question = (Question) this.item;
                DataAutoTrackHelper.trackViewOnClick(view);
                NullChecks.checkParameter(questionListAdapter, "this$0");
                NullChecks.checkParameter(helper, "$helper");
                NullChecks.checkParameter(question, "$item");
                // Shows the answer area, fills the EditText with the question's current name and
                // puts the cursor after its last character.
                questionListAdapter.setAnswerVisible(helper, true);
                helper.setText(2131296863, question.getName());
                EditText editText = (EditText) helper.getView(2131296863);
                // The adapter's context must be a BaseActivity, or the cast fails before the soft
                // keyboard is shown.
                editText.requestFocus();
                editText.setSelection(editText.getText().length());
                ((BaseActivity) questionListAdapter.getContext()).showSoftInput();
                // Both listeners are set again on every click and replace any earlier ones on the
                // same field.
                editText.setOnFocusChangeListener(new TypeNameFocusChangeListener(helper, editText, question, questionListAdapter));
                editText.setOnEditorActionListener(new ClearFocusEditorActionListener(editText));
                return;
            }
            default: {
                List list = (List) this.owner;
                QuestionNavAdapter questionNavAdapter = (QuestionNavAdapter) this.item;
                BaseViewHolder navHolder = (BaseViewHolder) this.holder;
                DataAutoTrackHelper.trackViewOnClick(view);
                NullChecks.checkParameter(list, "$dataList");
                NullChecks.checkParameter(questionNavAdapter, "this$0");
                NullChecks.checkParameter(navHolder, "$holder");
                // Every question is deselected before the clicked one is selected, so only one
                // stays selected. The list must not be empty.
                Iterator iterator = list.iterator();
                // For example, with three questions and a click on row 2, entries 0 and 1 end up
                // false and entry 2 true. The row's layout position must be a valid index into
                // this list.
                while (iterator.hasNext()) {
                    ((Question) iterator.next()).setSelected(false);
                }
                ((Question) list.get(navHolder.getLayoutPosition())).setSelected(true);
                // All rows are redrawn, since other entries may have changed selection.
                questionNavAdapter.notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * This constructor takes the holder first, while the next one takes owner, item and then
     * holder; both only store the values.
     */
    public ItemClickListener(BaseViewHolder holder, Object owner, Object item, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.owner = owner;
        this.item = item;
    }

    public ItemClickListener(Object owner, Object item, Object holder, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
        this.holder = holder;
    }

    /**
     * Fixes kind 7, the question-name editing branch.
     */
    public ItemClickListener(QuestionListAdapter questionListAdapter, BaseViewHolder baseViewHolder, Question question) {
        this.kind = 7;
        this.owner = questionListAdapter;
        this.holder = baseViewHolder;
        this.item = question;
    }
}
