/*
 * Routes many kinds of UI, network and math callbacks through one listener whose behaviour is
 * fixed at construction by a kind number and a target object. Each callback method switches on
 * kind, casts target to the type that branch expects and calls into it: permission results open a
 * camera, a single-source fetches paper detail from the network, evaluate computes a clamped or
 * piecewise curve, and list refresh or load-more resets or advances a page field before reloading.
 * Kind and target must agree, because every branch casts target without checking its type. Any
 * kind not listed in a method falls into that method's default branch and is cast to that branch's
 * type.
 */
package app.callback;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import android.view.View;
import androidx.lifecycle.MutableLiveData;

import com.sobot.chat.utils.ToastUtil;
import com.callalio.common.base.BaseFragment;
import com.callalio.common.bean.DownloadRecordResponse;
import com.callalio.common.bean.PaperDetailResponse;
import com.callalio.common.bean.RetrofitBaseBean;
import com.callalio.common.camera.CameraBaseFragment;
import com.callalio.common.camera.CameraToolActivity;
import com.callalio.homework.activity.OnlineTestAnswerActivity;
import com.callalio.homework.fragment.HomeworkStatisticsFragment;
import com.callalio.main.activity.MainActivity;
import com.callalio.main.fragment.HomeworkFragment;
import com.callalio.main.view.GuideLayout;
import com.callalio.me.activity.MyDownloadActivity;
import com.callalio.me.activity.ScoreCenterActivity;
import com.callalio.me.fragment.OrderFragment;
import com.callalio.me.fragment.ScoreDetailFragment;
import com.callalio.me.fragment.UsedCardFragment;
import com.callalio.paper.activity.AiDoctorHistory;
import com.callalio.paper.activity.DownloadSettingsActivity;
import com.callalio.paper.activity.EliteDetailActivity;
import com.callalio.paper.activity.PoliticsColumnDetailActivity;
import com.callalio.paper.activity.QuesCompilationActivity;
import com.callalio.paper.activity.paperinfozujuan.MyPaperInfoActivity;
import com.callalio.paper.fragment.ChineseEssayTypeFragment;
import com.callalio.paper.fragment.EnglishColumnFragment;
import com.callalio.paper.fragment.HistoryPaperFragment;
import com.callalio.paper.fragment.HistoryQuesFragment;
import com.callalio.paper.fragment.HistorySpecialFragment;
import com.callalio.paper.fragment.PaperDetailFragment;

import java.text.SimpleDateFormat;
import java.util.Objects;

import app.basket.BasketClickCallback;

import app.widget.CaptchaDragListener;
import app.widget.ScanCallbackSource;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import api.ApiClient;

import app.util8.PrefsHelper;

import app.math.CurveUtils;

import app.paper.repository.PaperRepository;

import app.paper.api.PaperApiService;

import app.paper.viewmodel.PaperViewModel;


import kotlin.jvm.internal.Intrinsics;

import app.event.PermissionCallback;
import app.event.RefreshLoadListener;

import app.listeners.PaperDetailAuthCallback;
import app.listeners.PaperDetailCallback2;

import app.paper.ui.PaperDetailCallback;
import kotlin.collections.CollectionsKt;

public final class DispatchingListener implements PermissionRequest, PermissionCallback, BasketClickCallback,
        GuideLayout.OnGuideButtonClickListener, CaptchaDragListener, ScanCallbackSource, RefreshLoadListener,
        SingleOnSubscribe<PaperDetailResponse> {
    /**
     * Read by every switch in this class, so one value picks both the target type and the
     * behaviour in each callback; for example kind 2 selects the camera branch of onResult, but in
     * onLoadMore it falls to the question-history default.
     */
    public final int kind;
    /**
     * The object each branch casts and acts on; it is set once in the constructor and, being
     * final, is never swapped afterwards.
     */
    public final Object target;

    /**
     * Arguments come as target first, then kind, the reverse of the field order above.
     */
    public DispatchingListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Only checks that target and the response bean are non-null, throwing if either is null; it
     * returns target unchanged, so a stream mapped through this emits the target object in place
     * of the response.
     */
    @Override
    public final Object apply(Object obj) {
        Object ob2 = this.target;
        RetrofitBaseBean bean = (RetrofitBaseBean) obj;
        int i = DownloadSettingsActivity.DEFAULT_COUNT;
        Intrinsics.checkNotNullParameter(ob2, "$ob2");
        Intrinsics.checkNotNullParameter(bean, "it");
        return ob2;
    }

    @Override
    public final void onResult(Object obj) {
        // obj is expected to be a Boolean grant flag; kind 2 handles the camera fragment and every
        // other kind handles the homework statistics fragment.
        switch (this.kind) {
            default: {
                HomeworkStatisticsFragment fragment = (HomeworkStatisticsFragment) this.target;
                Boolean hasPermission = (Boolean) obj;
                HomeworkStatisticsFragment.Companion companion = HomeworkStatisticsFragment.companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(hasPermission, "granted");
                // A denied result does nothing in this branch; only a grant starts the homework
                // camera, using the fragment's homework id and name.
                if (hasPermission) {
                    CameraToolActivity.startForHomework(fragment.getContext(), fragment.getHomeworkId(), fragment.getHomeworkName());
                }
                return;
            }
            case 2: {
                CameraBaseFragment fragment = (CameraBaseFragment) this.target;
                Boolean hasPermission = (Boolean) obj;
                SimpleDateFormat simpleDateFormat = CameraBaseFragment.fileDateFormat;
                Objects.requireNonNull(fragment);
                // The opened camera is stored on the fragment before preview so the fragment holds
                // it either way; preview starts only if a surface holder already exists, otherwise
                // the camera stays open without a preview from here.
                if (hasPermission) {
                    Camera camera = fragment.openCamera();
                    fragment.camera = camera;
                    SurfaceHolder surfaceHolder = fragment.surfaceHolder;
                    if (surfaceHolder != null) {
                        fragment.startPreview(camera, surfaceHolder);
                        return;
                    }
                    return;
                }
                // On denial the user sees a toast saying the storage and camera permissions were
                // not all granted, and no camera is opened.
                ToastUtil.showToast(fragment.getContext(), "存储,相机权限 未全部授权");
                return;
            }
        }
    }

    @Override
    public final void subscribe(SingleEmitter<PaperDetailResponse> emitter) {
        // Kind 14 loads elite detail for an activity; every other kind treats target as the paper
        // detail fragment.
        switch (this.kind) {
            default: {
                PaperDetailFragment fragment = (PaperDetailFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                int resourceType = fragment.getPaperResouceType();
                // Resource types pick the source: 10000 and 10001 load through the view model, 3
                // and 4 use the user-bank endpoint, and any other value, say 7, uses the general
                // paper detail endpoint.
                if (resourceType == 3 || resourceType == 4 || resourceType == 10000 || resourceType == 10001) {
                    if (resourceType == 10000 || resourceType == 10001) {
                        // In this branch the emitter is not passed to anything; the view model
                        // call keyed by paperId does the load.
                        fragment.getPaperViewModel().loadPaperDetail(fragment.paperId);
                        return;
                    }
                    // The auth callback takes the fragment first and the emitter second, the
                    // opposite order from the general callback below, so swapping them breaks the
                    // constructor match.
                    ApiClient.instance.create(PaperApiService.class).getUserBankPaperDetail(fragment.subjectId, fragment.paperId).subscribe(new PaperDetailAuthCallback(fragment, emitter));
                    return;
                }
                // Both endpoints take subjectId then paperId, so those two fields must be set on
                // the fragment before this subscribe runs.
                ApiClient.instance.create(PaperApiService.class).getPaperDetail(fragment.subjectId, fragment.paperId).subscribe(new PaperDetailCallback2(emitter, fragment));
                return;
            }
            case 14: {
                EliteDetailActivity activity = (EliteDetailActivity) this.target;
                EliteDetailActivity.Companion companion = EliteDetailActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Elite detail is keyed by the activity's parentId and treeId rather than a paper
                // id.
                ApiClient.instance.create(PaperApiService.class).getEliteDetail(activity.parentId, activity.treeId).subscribe(new PaperDetailCallback(emitter, activity));
                return;
            }
        }
    }

    @Override
    public final void onButtonClick() {
        // Has no switch on kind, so any instance receiving a guide button click must hold a
        // MainActivity as target.
        MainActivity activity = (MainActivity) this.target;
        int i = MainActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // 2131296952: guide layout container view
        GuideLayout guide_layout_guide_container = (GuideLayout) activity.findCachedView(2131296952);
        // The guide is hidden first, then SHOW_GUIDE_VIEW is stored as false.
        guide_layout_guide_container.setVisibility(View.GONE);
        PrefsHelper.putBoolean("SHOW_GUIDE_VIEW", false);
        BaseFragment baseFragment = activity.zujuanFragment;
        // Throws if the activity's zujuanFragment is still null, so the popup can be shown only
        // after that fragment has been created.
        Intrinsics.checkNotNull(baseFragment);
        baseFragment.showOperatingPopup();
    }

    @Override
    public final double evaluate(double x) {
        // Kind 0 wraps another curve and clamps its output; every other kind treats target as
        // curve parameters for a two-piece function.
        switch (this.kind) {
            case 0: {
                ClampedFunction clamped = (ClampedFunction) this.target;
                Intrinsics.checkNotNullParameter(clamped, "this$0");
                // The inner curve's value is limited to the range from min to max; with min 0, max
                // 1 and an inner result of 1.4, the result is 1.
                return CurveUtils.clamp(clamped.inner.evaluate(x), clamped.min, clamped.max);
            }
            default: {
                CurveParams curve = (CurveParams) this.target;
                Intrinsics.checkNotNullParameter(curve, "$function");
                double d = curve.k1;
                double d2 = curve.b1;
                double d3 = curve.k2;
                double d4 = curve.b2;
                double d5 = curve.a2;
                double d6 = curve.a3;
                double d7 = curve.b;
                // The threshold is field b2: at or above it the power piece is used, below it the
                // linear piece. With k1 2, b1 1, b 2, a2 0 and b2 1, x 2 gives (2·2+1)² + 0 = 25.
                if (x >= d4) {
                    // Math.pow returns NaN when the base k1·x+b1 is negative and the exponent b is
                    // not a whole number, and that NaN is returned as is.
                    return Math.pow((d * x) + d2, d7) + d5;
                }
                // Below the threshold the result is k2·x + a3; with k2 3, a3 1 and x 0.5 that is
                // 2.5.
                return (d3 * x) + d6;
            }
        }
    }

    /** The curve under the method name the other transfer curves implement. */
    @Override
    public final double applyCurve(double x) {
        return evaluate(x);
    }

    @Override
    public final void onClick() {
        // Kind 3 submits the current answer sheet; every other kind treats target as the AI
        // history screen.
        switch (this.kind) {
            case 3: {
                OnlineTestAnswerActivity activity = (OnlineTestAnswerActivity) this.target;
                int i = OnlineTestAnswerActivity.DEFAULT_REPLY_ID;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Submission uses the activity's replyId, so that id must be set before the click
                // reaches here.
                activity.getAnswerViewModel().submit(activity.replyId);
                return;
            }
            default: {
                AiDoctorHistory history = (AiDoctorHistory) this.target;
                int i2 = AiDoctorHistory.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(history, "this$0");
                // The screen reloads first and the clear request follows; when the view model has
                // no repository, only the reload happens.
                history.reload();
                PaperViewModel viewModel = history.getViewModel();
                PaperRepository repository = viewModel.repository;
                if (repository != null) {
                    MutableLiveData<RetrofitBaseBean<Boolean>> liveData = viewModel.toggleLiveData;
                    Intrinsics.checkNotNullParameter(liveData, "liveData");
                    // The clear-history call is subscribed with a result observer that posts into
                    // toggleLiveData, so observers of that live data see the outcome.
                    LiveDataBinder.observe(liveData, repository.api.clearHistory());
                }
                return;
            }
        }
    }

    @Override
    public final void onRefresh(RefreshLayout scanResult) {
        // Every branch here restarts paging at 1 and reloads; the parameter is the refresh layout
        // despite its name and is only null-checked.
        switch (this.kind) {
            case 9: {
                OrderFragment fragment = (OrderFragment) this.target;
                OrderFragment.Companion companion = OrderFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(scanResult, "it");
                // Resetting before loadOrders makes that request fetch the first page for the
                // fragment's current status filter.
                fragment.pageIndex = 1;
                fragment.loadOrders(fragment.status);
                return;
            }
            case 10: {
                ScoreDetailFragment fragment = (ScoreDetailFragment) this.target;
                ScoreDetailFragment.Companion scoreDetailFactory = ScoreDetailFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(scanResult, "it");
                // This fragment keeps its page in pageNum rather than pageIndex, so a shared
                // change to page fields must handle both names.
                fragment.pageNum = 1;
                fragment.loadData();
                return;
            }
            case 11: {
                UsedCardFragment fragment = (UsedCardFragment) this.target;
                UsedCardFragment.Companion companion2 = UsedCardFragment.companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(scanResult, "it");
                fragment.pageIndex = 1;
                fragment.loadData();
                return;
            }
            default: {
                HistorySpecialFragment fragment = (HistorySpecialFragment) this.target;
                HistorySpecialFragment.Companion companion3 = HistorySpecialFragment.companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(scanResult, "it");
                fragment.pageIndex = 1;
                fragment.requestPage();
                return;
            }
        }
    }

    @Override
    public final void onLoadMore(RefreshLayout scanResult) {
        // Most kinds advance a page counter and request the next page; kinds 7, 8 and 18 use a
        // cursor, a full refresh and a reset instead.
        switch (this.kind) {
            case 6: {
                HomeworkFragment fragment = (HomeworkFragment) this.target;
                HomeworkFragment.Companion companion = HomeworkFragment.companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(scanResult, "it");
                // The counter goes up before the load call so that the request reads the next page
                // number.
                fragment.pageNumber++;
                fragment.loadHomeworkList();
                return;
            }
            case 7: {
                MyDownloadActivity activity = (MyDownloadActivity) this.target;
                int i = MyDownloadActivity.DEFAULT_PAGE_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(scanResult, "it");
                // Paging here is by cursor: the id of the last loaded record, or 0 when none are
                // loaded; with records ending in id 57, the next load starts after 57.
                activity.setPageIndex(activity.getRecords().isEmpty() ? 0 : CollectionsKt.last(activity.getRecords()).getId());
                activity.loadDownloadRecords();
                return;
            }
            case 8: {
                ScoreCenterActivity activity = (ScoreCenterActivity) this.target;
                int i2 = ScoreCenterActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(scanResult, "it");
                // The flag is set before refresh so that the score activity can tell this load was
                // triggered here; no page counter is touched in this branch.
                activity.isRefresh = true;
                activity.getScoreViewModel().refresh();
                return;
            }
            case 15: {
                PoliticsColumnDetailActivity activity = (PoliticsColumnDetailActivity) this.target;
                int i3 = PoliticsColumnDetailActivity.START_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(scanResult, "it");
                activity.pageIndex++;
                activity.loadPapers();
                return;
            }
            case 16: {
                QuesCompilationActivity activity = (QuesCompilationActivity) this.target;
                int none = QuesCompilationActivity.NONE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(scanResult, "it");
                activity.pageIndex++;
                activity.loadQuestionList();
                return;
            }
            case 17: {
                MyPaperInfoActivity activity = (MyPaperInfoActivity) this.target;
                int i4 = MyPaperInfoActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(scanResult, "it");
                activity.pageIndex++;
                activity.requestPaperInfo();
                return;
            }
            case 18: {
                ChineseEssayTypeFragment fragment = (ChineseEssayTypeFragment) this.target;
                ChineseEssayTypeFragment.Companion companion2 = ChineseEssayTypeFragment.companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(scanResult, "it");
                // Kind 18 loads again from the first page.
                fragment.pageIndex = 1;
                fragment.loadData();
                return;
            }
            case 19: {
                EnglishColumnFragment fragment = (EnglishColumnFragment) this.target;
                EnglishColumnFragment.FragmentFactory fragmentFactory = EnglishColumnFragment.factory;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(scanResult, "it");
                // Load-more for this fragment advances pageNum and then calls initListener, which
                // is the call that follows the page change here.
                fragment.pageNum++;
                fragment.initListener();
                return;
            }
            case 20: {
                HistoryPaperFragment fragment = (HistoryPaperFragment) this.target;
                HistoryPaperFragment.Companion companion3 = HistoryPaperFragment.COMPANION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(scanResult, "it");
                fragment.pageIndex++;
                fragment.requestPapers();
                return;
            }
            default: {
                HistoryQuesFragment fragment = (HistoryQuesFragment) this.target;
                HistoryQuesFragment.Companion companion4 = HistoryQuesFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(scanResult, "it");
                // Kinds without their own case, such as 5, end up here and must therefore carry a
                // question-history fragment as target.
                fragment.pageIndex++;
                fragment.requestQuestionList();
                return;
            }
        }
    }
}
