/*
 * Serves HomeworkScanFragment in two roles. As a refresh listener it reloads the fragment's data
 * from the first page. As an RxJava consumer of a permission result it requests further
 * permissions, or shows a toast when the first request is denied. Both roles work only through the
 * fragment passed to the constructor.
 */
package app.homework.callbacks;

import app.callback.CallbackDispatcher2;

import androidx.fragment.app.FragmentActivity;
import com.callalio.homework.fragment.HomeworkScanFragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;


import app.playback.ExtensionsKt;

import io.reactivex.functions.Consumer;

import com.tbruyelle.rxpermissions2.RxPermissions;

import kotlin.jvm.internal.Intrinsics;

public final class ScanFragmentCallback implements OnRefreshListener, Consumer<Object> {

    public final HomeworkScanFragment fragment;
    public ScanFragmentCallback(final HomeworkScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(final RefreshLayout scanResult) {
        final HomeworkScanFragment companion = this.fragment;
        HomeworkScanFragment.Companion companion2 = HomeworkScanFragment.companion;
        Intrinsics.checkNotNullParameter(companion, "this$0");
        Intrinsics.checkNotNullParameter(scanResult, "it");
        // Reload from the first page
        companion.pageNum = 1;
        // Both the unfiltered list and the list for the fragment's currentFilter are requested
        // after pageNum is reset.
        companion.requestScanList();
        companion.requestScanListByFilter(companion.currentFilter);
        final String homeworkId = companion.getHomeworkId();
        // Homework info is reloaded only when the fragment has a homework id. Without one, the two
        // list requests still go out.
        if (homeworkId != null) {
            companion.getViewModel().loadHomeworkInfo(homeworkId);
        }
    }


    @Override
    public final void accept(final Object o) {
        final HomeworkScanFragment companion = this.fragment;
        final Boolean b = (Boolean)o;
        HomeworkScanFragment.Companion companion2 = HomeworkScanFragment.companion;
        Intrinsics.checkNotNullParameter(companion, "this$0");
        Intrinsics.checkNotNullExpressionValue(b, "granted");
        if (b) {
            final FragmentActivity baseActivity = companion.getActivity();
            if (baseActivity != null) {
                // Requests storage-write and camera together and hands the result to
                // CallbackDispatcher2 with the fragment and type 3. If the fragment has no
                // activity, nothing is requested and no toast is shown.
                new RxPermissions(baseActivity).request("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA").subscribe(new CallbackDispatcher2(companion, 3));
            }
        }
        else {
            // Shown only when the first permission result is false.
            ExtensionsKt.showFragmentToast(companion, "\u5b58\u50a8\u3001\u62cd\u7167\u6743\u9650 \u672a\u5168\u90e8\u6388\u6743");
        }
    }
}
