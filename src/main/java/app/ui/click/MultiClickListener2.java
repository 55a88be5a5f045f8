/*
 * Serves as both an RxJava Consumer and a BasketClickCallback, casting first and second
 * differently for each kind. In accept, kind 0 and the default branch read the emitted value as a
 * permission result. True runs the stored callback; false shows a toast saying storage permission
 * was not granted, on the share helper's activity when it has one or on the feedback activity.
 * Kind 1 ignores the value and passes the stored view to a listener. onClick ignores kind and asks
 * the question-cart fragment to delete the stored question by id.
 */
package app.ui.click;

import android.view.View;

import com.callalio.common.base.BaseActivity;
import com.callalio.common.bean.Question;
import com.callalio.main.fragment.QuesCartFragment;
import com.callalio.me.activity.FeedbackActivity;

import app.callback.BasketClickCallback;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import io.reactivex.functions.Consumer;
import app.playback.ExtensionsKt;
import app.runtime.Intrinsics2;

public final class MultiClickListener2 implements Consumer<Object>, BasketClickCallback {

    /**
     * Read only by accept; onClick always casts first and second to the fragment and the question.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public MultiClickListener2(Object obj, Object obj2, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void accept(Object result) {
        switch (this.kind) {
            case 0:
                Function0 callback = (Function0) this.first;
                ShareHelper shareHelper = (ShareHelper) this.second;
                Boolean grantedResult = (Boolean) result;
                Intrinsics2.checkNotNullParameter(callback, "$callback");
                Intrinsics2.checkNotNullParameter(shareHelper, "this$0");
                Intrinsics2.checkNotNullExpressionValue(grantedResult, "granted");
                if (grantedResult.booleanValue()) {
                    callback.invoke();
                } else {
                    BaseActivity baseActivity = shareHelper.getActivity();
                    // The share helper may have no activity, and in that case a denial shows
                    // nothing.
                    if (baseActivity != null) {
                        ExtensionsKt.showToast(baseActivity, "存储权限未授权");
                    }
                }
                return;
            case 1:
                Function1 listener = (Function1) this.first;
                View view = (View) this.second;
                Intrinsics2.checkNotNullParameter(listener, "$listener");
                Intrinsics2.checkNotNullParameter(view, "$this_setOnSafeClickListener");
                // The emitted item is not used; each emission just forwards the stored view to the
                // listener.
                listener.invoke(view);
                return;
            default:
                Function0 grantedCallback = (Function0) this.first;
                FeedbackActivity this$0 = (FeedbackActivity) this.second;
                Boolean granted = (Boolean) result;
                Intrinsics2.checkNotNullParameter(grantedCallback, "$grantedCallback");
                Intrinsics2.checkNotNullParameter(this$0, "this$0");
                Intrinsics2.checkNotNullExpressionValue(granted, "granted");
                if (granted.booleanValue()) {
                    grantedCallback.invoke();
                    return;
                } else {
                    ExtensionsKt.showToast(this$0, "存储权限未授权");
                    return;
                }
        }
    }

    @Override // app.cart.BasketClickCallback
    public final void onClick() {
        QuesCartFragment quesCartFragment = (QuesCartFragment) this.first;
        Question question = (Question) this.second;
        Intrinsics2.checkNotNullParameter(quesCartFragment, "this$0");
        Intrinsics2.checkNotNullParameter(question, "$quesBean");
        // Deletion takes a list of ids, so the single id is wrapped in a one-element list.
        quesCartFragment.deleteQues(CollectionsKt.listOf(question.getId()));
    }
}
