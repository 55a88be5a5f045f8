/*
 * Shared item-click listener for two lists, picked by the constructor's int. Type 0 records the
 * tapped stage's id in a GradeSelectDialog, redraws the stage list and refreshes the grades. Any
 * other type toggles the selection of the tapped class in a CameraZujuanResultViewModel and
 * redraws only that row. The owner is cast per branch, so it must match the type.
 */
package app.ui.listener2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.callalio.common.bean.ClassBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.ui.adapter.TextChoiceAdapter;

import paper.ui.photozujuan.CameraZujuanResultViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class StageClassItemClickListener implements OnItemClickListener {
    public final int type;
    /**
     * The adapter to redraw after a tap; both branches only call notify methods on it.
     */
    public final TextChoiceAdapter adapter;
    public final Object owner;

    public StageClassItemClickListener(Object obj, TextChoiceAdapter textChoiceAdapter, int i) {
        this.type = i;
        this.owner = obj;
        this.adapter = textChoiceAdapter;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        int i2 = this.type;
        Object obj = this.owner;
        switch (i2) {
            case 0:
                // The position i indexes stageGrades directly, so the dialog's list and the tapped
                // adapter must share the same order.
                GradeSelectDialog gradeSelectDialog = (GradeSelectDialog) obj;
                RecyclerView.Adapter stageAdapter = this.adapter;
                Intrinsics.checkNotNullParameter(gradeSelectDialog, "this$0");
                Intrinsics.checkNotNullParameter(stageAdapter, "$stageAdapter");
                Intrinsics.checkNotNullParameter(view, "view");
                gradeSelectDialog.stageId = gradeSelectDialog.stageGrades.get(i).getEduId();
                // Every row is redrawn, so rows can restyle against the new stageId, before the
                // grade list is refreshed.
                stageAdapter.notifyDataSetChanged();
                gradeSelectDialog.updateGrades();
                return;
            default:
                // Tapping the same class again flips its selection back, so each tap toggles.
                CameraZujuanResultViewModel cameraZujuanResultViewModel = (CameraZujuanResultViewModel) obj;
                RecyclerView.Adapter classAdapter = this.adapter;
                Intrinsics.checkNotNullParameter(cameraZujuanResultViewModel, "this$0");
                Intrinsics.checkNotNullParameter(classAdapter, "$classAdapter");
                Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
                cameraZujuanResultViewModel.classList.get(i).setSelected(!cameraZujuanResultViewModel.classList.get(i).isSelected());
                // Only the tapped row changes, so only position i is redrawn.
                classAdapter.notifyItemChanged(i);
                return;
        }
    }
}
