/*
 * Checks a bottom-dialog choice on click by taking the view model's selected classes and the first
 * selected score item, parsed as a float. When both exist, it launches AddQuesToWrongCoroutine in
 * the view model's scope with the classes, score, question and a dismiss action. Otherwise it
 * shows a toast asking for a score rate and at least one class.
 */
package paper.ui.photozujuan;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.ViewModelKt;

import com.kongzue.dialogx.dialogs.BottomDialog;
import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.common.bean.ClassBean;
import com.callalio.common.bean.Question;
import com.callalio.common.bean.kt.FilterItemBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.playback.ExtensionsKt;

import coroutine.CoroutineBuildersKt;

import runtime.NullChecks;

public final class FilterScoreClickListener implements View.OnClickListener {
    public final CameraZujuanResultViewModel viewModel;

    public final List scoreList;

    public final View anchorView;

    public final Question question;

    public final BottomDialog bottomDialog;

    public FilterScoreClickListener(CameraZujuanResultViewModel cameraZujuanResultViewModel, List list, View view, Question question, BottomDialog bottomDialog) {
        this.viewModel = cameraZujuanResultViewModel;
        this.scoreList = list;
        this.anchorView = view;
        this.question = question;
        this.bottomDialog = bottomDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object t;
        String name;
        // The click goes to the autotrack helper before any validation, so rejected clicks are
        // recorded too.
        DataAutoTrackHelper.trackViewOnClick(view);
        CameraZujuanResultViewModel cameraZujuanResultViewModel = this.viewModel;
        List list = this.scoreList;
        View view2 = this.anchorView;
        Question question = this.question;
        BottomDialog bottomDialog = this.bottomDialog;
        NullChecks.checkParameterNotNull(cameraZujuanResultViewModel, "this$0");
        NullChecks.checkParameterNotNull(list, "$scoreList");
        NullChecks.checkParameterNotNull(view2, "$v");
        NullChecks.checkParameterNotNull(question, "$ques");
        // Selected classes are copied into a new list, and the view model's classList is left as
        // it is.
        ArrayList iterable = cameraZujuanResultViewModel.classList;
        List arrayList = new ArrayList();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (((ClassBean) next).isSelected()) {
                arrayList.add(next);
            }
        }
        // Linear search: t ends as the first FilterItemBean whose getSelected is true, or null
        // when none is selected or the list is empty.
        Iterator it2 = list.iterator();
        while (true) {
            if (!it2.hasNext()) {
                t = null;
                break;
            }
            t = it2.next();
            if (((FilterItemBean) t).getSelected()) {
                break;
            }
        }
        FilterItemBean filterItemBean = (FilterItemBean) t;
        // A name such as "0.8" becomes 0.8f. A missing item or a null name gives null, and a
        // non-numeric name makes parseFloat throw NumberFormatException.
        Float f = (filterItemBean == null || (name = filterItemBean.getName()) == null) ? null : Float.parseFloat(name);
        if (f == null || arrayList.isEmpty()) {
            Context context = view2.getContext();
            NullChecks.checkExpressionNotNull(context, "v.context");
            ExtensionsKt.showToast(context, "请您选择得分率，并至少选择一个班级~");
        } else {
            float floatValue = f;
            // This listener never dismisses the dialog directly. It passes a
            // DismissBottomDialogAction to the coroutine, and the toast path leaves the dialog
            // open.
            DismissBottomDialogAction dismissAction = new DismissBottomDialogAction(bottomDialog);
            CoroutineBuildersKt.launch(ViewModelKt.getViewModelScope(cameraZujuanResultViewModel), null, 0, new AddQuesToWrongCoroutine(arrayList, cameraZujuanResultViewModel, floatValue, question, dismissAction, null), 3);
        }
    }
}
