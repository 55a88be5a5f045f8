/*
 * Click handler with two unrelated actions sharing four untyped slots that are cast per type. Type
 * 0 reads them as the picker activity, a list of score options, a view and a question, and submits
 * the question with the chosen score rate and classes. Any other type reads them as an audio
 * download dialog and three text views and swaps their left drawables.
 */
package app.paper.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;


import app.playback.ExtensionsKt;
import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.common.bean.ClassBean;
import com.callalio.common.bean.Question;
import com.callalio.common.bean.kt.FilterItemBean;
import com.callalio.paper.activity.PageZujuanPickerActivity;
import com.callalio.paper.dialog.AudioDownloadDialog;
import app.paper.viewmodel.AddQuesToWrongKt;
import app.paper.viewmodel.PaperViewModel;

import java.util.ArrayList;
import java.util.List;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object owner;
    public final Object payload;
    public final View targetView;
    public final Object extra;

    /**
     * Argument order is owner, payload, target view, extra, then type. The objects must match the
     * classes cast in onClick for that type, or a ClassCastException follows.
     */
    public MultiActionClickListener(Object object, Object object2, View view, Object object3, int n) {
        this.type = n;
        this.owner = object;
        this.payload = object2;
        this.targetView = view;
        this.extra = object3;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                PageZujuanPickerActivity activity = (PageZujuanPickerActivity) this.owner;
                List scoreList = (List) this.payload;
                View view1 = this.targetView;
                Question question = (Question) this.extra;
                DataAutoTrackHelper.trackViewOnClick(view);
                ArrayList<ClassBean> selectedClasses = new ArrayList<>();
                // Collects every class flagged selected, in list order.
                for (ClassBean classBean : activity.classList) {
                    if (classBean.isSelected()) {
                        selectedClasses.add(classBean);
                    }
                }
                FilterItemBean selectedScore = null;
                // Only the first selected score option counts; any later selected ones are
                // ignored.
                for (Object item : scoreList) {
                    if (((FilterItemBean) item).getSelected()) {
                        selectedScore = (FilterItemBean) item;
                        break;
                    }
                }
                String name;
                Float score;
                // The option's name is parsed as the rate, so a name of "0.6" yields 0.6. No
                // selected option, or a null name, leaves score null and leads to the toast
                // branch.
                if (selectedScore != null && (name = selectedScore.getName()) != null) {
                    score = Float.parseFloat(name);
                } else {
                    score = null;
                }
                // A score rate and at least one class are required before submitting.
                if (score != null && !selectedClasses.isEmpty()) {
                    // A ViewModelProvider scoped to the activity returns the same PaperViewModel
                    // instance on repeated clicks while the activity lives.
                    PaperViewModel viewModel = new androidx.lifecycle.ViewModelProvider(activity).get(PaperViewModel.class);
                    String subjectId = activity.subjectId;
                    // The unboxing is safe here because this branch runs only when score is
                    // non-null.
                    float scoreRate = score;
                    // Launched in the view model's scope, so the work is cancelled when the view
                    // model is cleared; the result goes to objectLiveData.
                    AddQuesToWrongKt.addQuesToWrong(viewModel, selectedClasses, subjectId, scoreRate, question);
                } else {
                    // The toast uses the context of the view passed at construction, not the
                    // clicked view.
                    Context context = view1.getContext();
                    ExtensionsKt.showToast(context,
                            "\u8bf7\u60a8\u9009\u62e9\u5f97\u5206\u7387\uff0c\u5e76\u81f3\u5c11\u9009\u62e9\u4e00\u4e2a\u73ed\u7ea7~");
                }
                return;
            }
            default: {
                AudioDownloadDialog dialog = (AudioDownloadDialog) this.owner;
                TextView view1 = (TextView) this.payload;
                TextView view2 = (TextView) this.targetView;
                TextView view3 = (TextView) this.extra;
                DataAutoTrackHelper.trackViewOnClick(view);
                // The first view gets one left drawable and the other two another. The zero ids
                // also clear each view's top, right and bottom drawables.
                view1.setCompoundDrawablesWithIntrinsicBounds(2131231297, 0, 0, 0);
                view2.setCompoundDrawablesWithIntrinsicBounds(2131231298, 0, 0, 0);
                view3.setCompoundDrawablesWithIntrinsicBounds(2131231298, 0, 0, 0);
                return;
            }
        }
    }
}
