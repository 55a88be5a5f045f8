/*
 * Routes callbacks from many screens through one class. Each instance pairs a target object with
 * an integer kind, and the interface method that gets called casts the target to the type its
 * branch expects. onLoadMore, onResult and subscribe switch on kind, and their default branch
 * takes any value not listed. onCommitContent, evaluateCurve, applyAsDouble, onCheckedChanged and
 * onRefresh ignore kind and assume one fixed target type. The creator must therefore pair each
 * target with a kind whose branch expects that target's runtime type, or the cast throws
 * ClassCastException.
 */
package app.callback;

import android.content.ClipData;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.inputmethod.InputContentInfo;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.compose.ui.graphics.colorspace.TransferParameters;
import java.util.function.DoubleUnaryOperator;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import androidx.fragment.app.Fragment;

import com.sobot.chat.utils.ToastUtil;
import com.suke.widget.SwitchButton;
import com.callalio.common.base.BaseActivity;
import com.callalio.common.base.BaseFragment;
import com.callalio.common.bean.RetrofitBaseBean;
import com.callalio.common.bean.UserPermissionResponse;
import com.callalio.common.camera.CameraBaseActivity;
import com.callalio.common.camera.CameraToolActivity;
import com.callalio.common.download.DownloadManager;
import com.callalio.common.tools.CreateEyeCareViewHelper;
import com.callalio.homework.fragment.HomeworkScanFragment;
import com.callalio.homework.fragment.HomeworkStatisticsFragment;
import com.callalio.main.fragment.HomeworkFragment;
import com.callalio.main.fragment.ZujuanFragment;
import com.callalio.me.activity.SettingsActivity;
import com.callalio.me.fragment.OrderFragment;
import com.callalio.me.fragment.ScoreDetailFragment;
import com.callalio.me.fragment.UsedCardFragment;
import com.callalio.paper.activity.DownloadSettingsActivity;
import com.callalio.paper.activity.EliteDetailActivity;
import com.callalio.paper.activity.EssayActivity;
import com.callalio.paper.activity.PoliticsHotQuestionActivity;
import com.callalio.paper.fragment.EliteDetailFragment;
import com.callalio.paper.fragment.HistorySpecialFragment;
import com.callalio.paper.fragment.PaperDetailFragment;
import com.callalio.paper.fragment.SearchPaperFragment;
import com.callalio.paper.fragment.SearchQuesFragment;

import refreshlisteners.CaptchaDragListener;
import refreshlisteners.ScanCallbackSource;

import api.ApiClient;

import app.api.UserApi;

import app.playback.ExtensionsKt;

import app.util8.PrefsHelper;

import app.listeners.UserPermissionObserver;

import callbacks.PermissionCallback;

import permissions.PermissionRequest;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import app.paper.ui.UserPermissionCallback;

/**
 * One callback object for many screens; {@link #kind} selects the branch that handles the call.
 */
public class CallbackDispatcher implements CurveFunction, DoubleUnaryOperator, InputConnectionCompat.OnCommitContentListener, PermissionCallback,
        CaptchaDragListener, SwitchButton.OnCheckedChangeListener, SingleOnSubscribe, ScanCallbackSource {
    /**
     * Selects the branch in the switching methods; a value with no case of its own falls to that
     * method's default branch, so its target must fit the default cast there.
     */
    public final int kind;
    /**
     * The screen, helper or parameter object a handler acts on; its runtime type must match the
     * cast in the method that is called.
     */
    public final Object target;

    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Turns content committed by an input method into a receive-content call on the target view.
     * It returns true only when the view consumes all of it, because performReceiveContent returns
     * null in that case and returns the unconsumed remainder otherwise.
     */
    @Override
    public final boolean onCommitContent(InputContentInfoCompat inputContentInfo, int n, Bundle bundle) {
        View view = (View) this.target;
        int sdkInt = Build.VERSION.SDK_INT;
        // Bit 1 asks for read permission on the content URI first.
        if (sdkInt >= Build.VERSION_CODES.N_MR1 && (n & 1) != 0) {
            // If the read grant fails, the content URI cannot be opened, so the commit is refused
            // with false instead of being passed on.
            try {
                inputContentInfo.requestPermission();
            }
            catch (Exception exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", exception);
                return false;
            }
            InputContentInfo info = (InputContentInfo) inputContentInfo.unwrap();
            // Copies the incoming extras so that adding the content info does not change the
            // caller's Bundle.
            bundle = bundle == null ? new Bundle() : new Bundle(bundle);
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
        }
        ClipData clipData = new ClipData(inputContentInfo.getDescription(), new ClipData.Item(inputContentInfo.getContentUri()));
        // Source value 2 is ContentInfoCompat's input-method source.
        ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(clipData, 2);
        builder.setLinkUri(inputContentInfo.getLinkUri());
        builder.setExtras(bundle);
        return ViewCompat.performReceiveContent(view, builder.build()) == null;
    }

    /**
     * Piecewise transfer curve built from the target's TransferParameters. Inputs at or above the
     * threshold take (a·x + b)^gamma, and inputs below it are scaled linearly by c. For example,
     * with a = 1, b = 0, c = 2, threshold 0.5 and gamma 2, an input of 0.6 gives 0.36 and an input
     * of 0.25 gives 0.5.
     */
    @Override
    public final double evaluateCurve(double d) {
        TransferParameters curveParams = (TransferParameters) this.target;
        double a = curveParams.getA();
        double b = curveParams.getB();
        double c = curveParams.getC();
        double threshold = curveParams.getD();
        double gamma = curveParams.getGamma();
        return d >= threshold ? Math.pow(a * d + b, gamma) : d * c;
    }

    /** The curve as a colour space's transfer function applies it. */
    @Override
    public final double applyAsDouble(double d) {
        return evaluateCurve(d);
    }

    /**
     * Saves the switch state under EYES_MODE before touching the overlay. It then refreshes the
     * eye-care view when the switch turns on and removes it when the switch turns off. If the
     * helper is null, the overlay step is skipped and only the preference changes.
     */
    @Override
    public final void onCheckedChanged(SwitchButton view, boolean checked) {
        BaseActivity activity = (SettingsActivity) this.target;
        PrefsHelper.putBoolean2("EYES_MODE", checked);
        if (checked) {
            CreateEyeCareViewHelper helper = activity.eyeCareHelper;
            if (helper != null) {
                helper.refreshEyeCareView();
            }
        } else {
            CreateEyeCareViewHelper helper = activity.eyeCareHelper;
            if (helper != null) {
                helper.removeEyeCareView();
            }
        }
    }

    /**
     * Each branch advances the target's page counter before asking it to fetch, so the fetch reads
     * the next page. The RefreshLayout argument is not read.
     */
    @Override
    public final void onLoadMore(RefreshLayout scanResult) {
        switch (this.kind) {
            // Any kind not listed below lands here, and its target must be a SearchQuesFragment.
            default: {
                SearchQuesFragment fragment = (SearchQuesFragment) this.target;
                fragment.pageIndex++;
                fragment.loadQuestions();
                break;
            }
            case 20: {
                SearchPaperFragment fragment = (SearchPaperFragment) this.target;
                fragment.pageIndex++;
                fragment.searchPapers();
                break;
            }
            case 18: {
                HistorySpecialFragment fragment = (HistorySpecialFragment) this.target;
                fragment.pageIndex++;
                fragment.requestPage();
                break;
            }
            case 16: {
                PoliticsHotQuestionActivity activity = (PoliticsHotQuestionActivity) this.target;
                activity.pageIndex++;
                activity.loadQuestions();
                break;
            }
            case 15: {
                EssayActivity activity = (EssayActivity) this.target;
                activity.pageIndex++;
                activity.loadEssays();
                break;
            }
            case 12: {
                UsedCardFragment fragment = (UsedCardFragment) this.target;
                fragment.pageIndex++;
                fragment.loadCards();
                break;
            }
            case 11: {
                ScoreDetailFragment fragment = (ScoreDetailFragment) this.target;
                fragment.pageNum++;
                fragment.loadData();
                break;
            }
            case 10: {
                OrderFragment fragment = (OrderFragment) this.target;
                fragment.pageIndex++;
                fragment.loadOrders(fragment.status);
                break;
            }
            // Besides the next page of scans, this branch also requests the list filtered by the
            // current filter. It reloads the homework through the view model only when an id is
            // available.
            case 5: {
                HomeworkScanFragment fragment = (HomeworkScanFragment) this.target;
                fragment.pageNum++;
                fragment.requestScanList();
                fragment.requestScanListByFilter(fragment.currentFilter);
                String homeworkId = fragment.getHomeworkId();
                if (homeworkId != null) {
                    fragment.getViewModel().loadHomework(homeworkId);
                }
                break;
            }
        }
    }

    /**
     * Pull-to-refresh restarts paging at page 1 and reloads. Kind is not consulted, so the target
     * must be an EliteDetailFragment.
     */
    @Override
    public final void onRefresh(RefreshLayout scanResult) {
        EliteDetailFragment eliteDetailFragment = (EliteDetailFragment) this.target;
        eliteDetailFragment.pageIndex = 1;
        eliteDetailFragment.loadElites();
    }

    /**
     * The result's type depends on kind: a Boolean permission outcome for kinds 3, 6, 7 and 8, a
     * Throwable for kind 4, and a RetrofitBaseBean for the default branch.
     */
    @Override
    public final void onResult(Object object) {
        switch (this.kind) {
            default: {
                DownloadSettingsActivity activity = (DownloadSettingsActivity) this.target;
                RetrofitBaseBean bean = (RetrofitBaseBean) object;
                // A null bean leaves permissionData null.
                activity.permissionData = bean != null ? (UserPermissionResponse) bean.getData() : null;
                break;
            }
            case 8: {
                ZujuanFragment zujuanFragment = (ZujuanFragment) this.target;
                Boolean granted = (Boolean) object;
                // A denied permission ends the branch without any message.
                if (!granted) break;
                if (zujuanFragment.loggedIn) {
                    Router.navigate("/paper/ZujuanAndScanActivity");
                    break;
                }
                // When not logged in, it records 3 as the pending action and opens the login
                // screen instead of navigating.
                zujuanFragment.pendingAction = 3;
                zujuanFragment.openLogin(false);
                break;
            }
            case 7: {
                Fragment fragment = (HomeworkFragment) this.target;
                Boolean granted = (Boolean) object;
                if (!granted) break;
                // Starts the camera tool for homework with the literal id "0" and a fixed title.
                CameraToolActivity.startForHomework(fragment.getContext(), "0", "\u4f5c\u4e1a\u626b\u63cf");
                break;
            }
            case 6: {
                BaseFragment fragment = (HomeworkStatisticsFragment) this.target;
                Boolean granted = (Boolean) object;
                if (!granted) {
                    ExtensionsKt.showFragmentToast(fragment, "\u5b58\u50a8\u3001\u62cd\u7167\u6743\u9650 \u672a\u5168\u90e8\u6388\u6743");
                    break;
                }
                // The follow-up request needs the host activity; when none is attached, the branch
                // stops after the grant.
                BaseActivity activity = fragment.hostActivity;
                if (activity == null) break;
                // A grant triggers a second request for storage-write and camera permissions. Its
                // result goes to a DispatchingListener built on the same fragment with kind 4.
                new PermissionRequest(activity)
                        .request("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")
                        .subscribe(new DispatchingListener(fragment, 4));
                break;
            }
            case 4: {
                // Passes both the manager instance and the error to the manager's static reporter.
                DownloadManager.reportDownloadError((DownloadManager) this.target, (Throwable) object);
                break;
            }
            case 3: {
                CameraBaseActivity activity = (CameraBaseActivity) this.target;
                Boolean granted = (Boolean) object;
                if (granted) {
                    // The opened camera is stored on the activity. Preview starts only when a
                    // surface holder is already set; otherwise the camera stays open without a
                    // preview.
                    Camera camera = activity.camera = activity.openCamera();
                    SurfaceHolder surfaceHolder = activity.surfaceHolder;
                    if (surfaceHolder != null) {
                        activity.startPreview(camera, surfaceHolder);
                    }
                    break;
                }
                // On denial, a toast is shown on the tool activity and the camera is not opened.
                ToastUtil.showToast(activity.toolActivity, "\u5b58\u50a8,\u76f8\u673a\u6743\u9650 \u672a\u5168\u90e8\u6388\u6743");
                break;
            }
        }
    }

    /**
     * Body of a reactive Single. It fetches the user permission for the target's subject id and
     * hands the emitter to an observer, so the response completes the Single.
     */
    @Override
    public final void subscribe(SingleEmitter emitter) {
        switch (this.kind) {
            default: {
                PaperDetailFragment fragment = (PaperDetailFragment) this.target;
                ApiClient.INSTANCE.create(UserApi.class).getUserPermission(fragment.subjectId)
                        .subscribe(new UserPermissionObserver(emitter));
                break;
            }
            // Kind 14 passes the activity as well as the emitter to its callback.
            case 14: {
                EliteDetailActivity activity = (EliteDetailActivity) this.target;
                ApiClient.INSTANCE.create(UserApi.class).getUserPermission(activity.subjectId)
                        .subscribe(new UserPermissionCallback(emitter, activity));
                break;
            }
        }
    }
}
