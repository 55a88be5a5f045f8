/*
 * Lets one object stand in for many kinds of callback: it holds an owner and implements eight
 * listener interfaces, and each callback casts owner to the one type it expects and calls back
 * into it. In onClick, accept and onRefresh the kind value picks which branch runs, and so which
 * owner type is expected. The other callbacks ignore kind. A mismatched owner and kind only fails
 * with a ClassCastException when that callback fires, not at construction.
 */
package app.callback;

import com.aigestudio.wheelpicker.WheelPicker;
import com.king.image.imageviewer.ImageViewerAdapter;
import com.suke.widget.SwitchButton;
import com.callalio.common.bean.Question;
import com.callalio.common.camera.CameraToolActivity;
import com.callalio.common.view.picker.ZujuanAreaPicker;
import com.callalio.homework.activity.HomeworkSelectAnswerSheetActivity;
import com.callalio.homework.activity.OnlineTestAnswerActivity;
import com.callalio.homework.fragment.HomeworkDetailFragment;
import com.callalio.main.fragment.MeNewFragment;
import com.callalio.main.fragment.QuesCartFragment;
import com.callalio.me.activity.SettingsActivity;
import com.callalio.me.fragment.ClassListFragment;
import com.callalio.me.fragment.RectifyQuesListFragment;
import com.callalio.me.fragment.UseSuggestListFragment;
import com.callalio.paper.fragment.EliteDetailFragment;
import com.callalio.paper.fragment.PaperListFragment;

import java.util.ArrayList;
import java.util.Iterator;

import clicks.BasketClickCallback;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import androidx.compose.ui.graphics.colorspace.TransferParameters;
import java.util.function.DoubleUnaryOperator;

import app.util8.PrefsHelper;

import io.reactivex.functions.Consumer;



import kotlin.jvm.internal.Intrinsics;

// 持有一个 owner 对象，kind 决定执行哪一段回调逻辑。
public final class CallbackAdapter implements DoubleUnaryOperator, ImageViewerAdapter.OnItemClickListener,
        WheelPicker.OnItemSelectedListener, Consumer<Object>, BasketClickCallback,
        SwitchButton.OnCheckedChangeListener, OnRefreshListener, OnLoadMoreListener {
    /**
     * The object every callback casts and works on; it must be of the type the chosen branch casts
     * to.
     */
    public final Object owner;
    /**
     * Read only by onClick (4 or any other), accept (3, 5 or any other) and onRefresh (9, 10, 11
     * or any other); any unlisted value falls to the default branch.
     */
    public final int kind;

    public CallbackAdapter(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /**
     * Reads the seven TransferParameters values and inverts the curve piecewise. For example, with
     * gamma 2.4, A 1/1.055, B 0.055/1.055, C 1/12.92, D 0.04045 and E = F = 0, an input of 0.5
     * gives (0.5^(1/2.4) - 0.0521) / 0.9479, about 0.735.
     */
    @Override public double applyAsDouble(double value) {
        TransferParameters fn = (TransferParameters) owner;
        // Throws if owner is null, before any getter runs.
        Intrinsics.checkNotNullParameter(fn, "$function");
        double a = fn.getGamma();
        double x0 = fn.getA();
        double v0 = fn.getB();
        double x1 = fn.getC();
        double v1 = fn.getD();
        double y1 = fn.getE();
        double slope = fn.getF();
        double xValue;
        // The split point is D times C. With the example values that is 0.04045/12.92, about
        // 0.00313; inputs below it use the linear branch.
        if (value >= v1 * x1) {
            xValue = (Math.pow(value - y1, 1.0 / a) - v0) / x0;
        } else {
            xValue = (value - slope) / x1;
        }
        return xValue;
    }

    /**
     * Kind 4 commits the reply; every other kind treats owner as a QuesCartFragment.
     */
    @Override public void onClick() {
        switch (kind) {
            case 4: {
                OnlineTestAnswerActivity activity = (OnlineTestAnswerActivity) owner;
                int i = OnlineTestAnswerActivity.CLASS_INIT;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Reloads the reply using the id the activity already holds in replyId.
                activity.getAnswerViewModel().loadReply(activity.replyId);
                break;
            }
            // 收集选中题目的 id，交给 deleteQues
            default: {
                QuesCartFragment this0 = (QuesCartFragment) owner;
                QuesCartFragment.Companion companion = QuesCartFragment.Companion;
                Intrinsics.checkNotNullParameter(this0, "this$0");
                java.util.List quesList = this0.questions;
                ArrayList selectedQues = new ArrayList();
                // Keeps the selected questions in list order. With none selected, deleteQues still
                // runs, with an empty list.
                for (Object element : quesList) {
                    if (((Question) element).isSelected()) {
                        selectedQues.add(element);
                    }
                }
                // Presized to the selected count; it holds one boxed id per selected question, in
                // the same order.
                ArrayList ids = new ArrayList(selectedQues.size());
                Iterator it = selectedQues.iterator();
                while (it.hasNext()) {
                    ids.add(Integer.valueOf(((Question) it.next()).getId()));
                }
                this0.deleteQues(ids);
                break;
            }
        }
    }

    @Override public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        SettingsActivity this0 = (SettingsActivity) owner;
        int i = SettingsActivity.BASE_CODE;
        Intrinsics.checkNotNullParameter(this0, "this$0");
        // A logged-in user's choice is kept on the activity and sent through the view model under
        // the key "ipRecommend".
        if (this0.isLoggedIn) {
            this0.ipRecommend = isChecked;
            this0.getViewModel().updateSetting("ipRecommend", this0.ipRecommend);
        } else {
            // A logged-out user's choice goes only to local preferences, and the ipRecommend field
            // is left as it was.
            PrefsHelper.putBoolean2("IP_RECOMMEND", isChecked);
        }
    }

    @Override public void accept(Object p) {
        switch (kind) {
            case 3: {
                HomeworkSelectAnswerSheetActivity this0 = (HomeworkSelectAnswerSheetActivity) owner;
                // p must be a Boolean. The following check throws if it is null, so a null result
                // never counts as denied.
                Boolean it = (Boolean) p;
                HomeworkSelectAnswerSheetActivity.Companion companion = HomeworkSelectAnswerSheetActivity.COMPANION;
                Intrinsics.checkNotNullParameter(this0, "this$0");
                Intrinsics.checkNotNullExpressionValue(it, "granted");
                if (it.booleanValue()) {
                    // Starts the camera only when permission was granted. Here the activity itself
                    // serves as the context, while case 5 uses the fragment's getContext().
                    CameraToolActivity.startForHomework(
                            this0, this0.getHomeworkId(),
                            this0.getHomeworkName());
                }
                break;
            }
            case 5: {
                HomeworkDetailFragment this0 = (HomeworkDetailFragment) owner;
                Boolean it = (Boolean) p;
                HomeworkDetailFragment.Companion companion = HomeworkDetailFragment.Companion;
                Intrinsics.checkNotNullParameter(this0, "this$0");
                Intrinsics.checkNotNullExpressionValue(it, "granted");
                if (it.booleanValue()) {
                    CameraToolActivity.startForHomework(this0.getContext(), this0.getHomeworkId(),
                            this0.getHomeworkName());
                }
                break;
            }
            default: {
                MeNewFragment this0 = (MeNewFragment) owner;
                Boolean it = (Boolean) p;
                MeNewFragment.Companion companion = MeNewFragment.Companion;
                Intrinsics.checkNotNullParameter(this0, "this$0");
                Intrinsics.checkNotNullExpressionValue(it, "granted");
                if (it.booleanValue()) {
                    // When permission is granted but the user is not logged in, it records
                    // pendingAction 24 and then switches tab with openMainTab(false). If
                    // permission is denied, nothing happens.
                    if (this0.isLoggedIn) {
                        this0.openZujuanActivity();
                    } else {
                        this0.pendingAction = 24;
                        this0.openMainTab(false);
                    }
                }
                break;
            }
        }
    }

    @Override public void onRefresh(RefreshLayout refreshLayout) {
        switch (kind) {
            case 9: {
                ClassListFragment this0 = (ClassListFragment) owner;
                ClassListFragment.Companion companion = ClassListFragment.Companion;
                Intrinsics.checkNotNullParameter(this0, "this$0");
                Intrinsics.checkNotNullParameter(refreshLayout, "it");
                this0.refreshClassList();
                break;
            }
            case 10: {
                RectifyQuesListFragment this0 = (RectifyQuesListFragment) owner;
                RectifyQuesListFragment.Companion companion = RectifyQuesListFragment.Companion;
                Intrinsics.checkNotNullParameter(this0, "this$0");
                Intrinsics.checkNotNullParameter(refreshLayout, "it");
                // Resets pageIndex to 1 before loading, so a pull to refresh fetches the first
                // page again rather than the next one.
                this0.pageIndex = 1;
                this0.loadQuestions();
                break;
            }
            case 11: {
                UseSuggestListFragment this0 = (UseSuggestListFragment) owner;
                UseSuggestListFragment.Companion companion = UseSuggestListFragment.Companion;
                Intrinsics.checkNotNullParameter(this0, "this$0");
                Intrinsics.checkNotNullParameter(refreshLayout, "it");
                // Resets pageIndex to 1 before loading, in the same way as case 10.
                this0.pageIndex = 1;
                this0.loadQuestions();
                break;
            }
            default: {
                PaperListFragment this0 = (PaperListFragment) owner;
                Intrinsics.checkNotNullParameter(this0, "this$0");
                Intrinsics.checkNotNullParameter(refreshLayout, "it");
                // Unlike the other kinds, this branch also sets isSearching to true before it
                // resets the page and loads.
                this0.isSearching = true;
                this0.pageIndex = 1;
                this0.loadPapers();
                break;
            }
        }
    }

    @Override public void onLoadMore(RefreshLayout refreshLayout) {
        EliteDetailFragment this0 = (EliteDetailFragment) owner;
        EliteDetailFragment.Companion companion = EliteDetailFragment.companion;
        Intrinsics.checkNotNullParameter(this0, "this$0");
        Intrinsics.checkNotNullParameter(refreshLayout, "it");
        // pageIndex is incremented before loadElites runs, so each load-more call asks for the
        // following page.
        this0.pageIndex++;
        this0.loadElites();
    }

    @Override public void onItemSelected(WheelPicker picker, Object data, int position) {
        ZujuanAreaPicker this0 = (ZujuanAreaPicker) owner;
        Intrinsics.checkNotNullParameter(this0, "this$0");
        WheelPicker wheelPicker = this0.areaPicker;
        // If areaPicker has not been set, this throws an uninitialized-property error naming
        // "mWPArea".
        if (wheelPicker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mWPArea");
            throw null;
        }
        // position indexes cityList directly, so the city wheel and cityList must stay the same
        // length and in the same order.
        wheelPicker.setData(this0.cityList.get(position).getArea());
    }
}
