/*
 * Click handler for the delete entry of a history item's popup. When the stored index is still
 * inside the adapter's data, it closes the popup. If the record also has an id, it shows loading
 * and stores the index in the activity's deletePosition. It then binds the repository's delete
 * call for that id to the view model's deleteHistoryLiveData.
 */
package app.paper.ui;

import android.view.View;
import android.widget.PopupWindow;

import androidx.lifecycle.MutableLiveData;

import app.callback.LiveDataBinder;
import app.paper.repository.PaperRepository;
import app.paper.viewmodel.PaperViewModel;

import com.callalio.common.bean.RetrofitBaseBean;
import com.callalio.paper.activity.AiDoctorHistory;
import com.callalio.paper.bean.aidoctor.DialogueHistoryItemBean;

import java.util.Objects;

import com.chad.library.adapter.base.BaseQuickAdapter;

import runtime.NullChecks;

public final class HistoryDeleteClickListener implements View.OnClickListener {
    /**
     * Position in the adapter's data; onClick acts only while it is below the current size, so
     * index 4 with 4 items does nothing.
     */
    public final int index;
    public final BaseQuickAdapter adapter;
    public final PopupWindow $popupWindow;
    public final DialogueHistoryItemBean $record;
    public final AiDoctorHistory history;

    public HistoryDeleteClickListener(int i, BaseQuickAdapter itemAdapter, PopupWindow popupWindow, DialogueHistoryItemBean dialogueHistoryItemBean, AiDoctorHistory aiDoctorHistory) {
        this.index = i;
        this.adapter = itemAdapter;
        this.$popupWindow = popupWindow;
        this.$record = dialogueHistoryItemBean;
        this.history = aiDoctorHistory;
    }

    @Override
    public final void onClick(View it) {
        int index = this.index;
        BaseQuickAdapter adapter = this.adapter;
        PopupWindow popupWindow = this.$popupWindow;
        DialogueHistoryItemBean record = this.$record;
        AiDoctorHistory history = this.history;
        int init = AiDoctorHistory.staticInit;
        NullChecks.checkParameter(adapter, "$adapter");
        NullChecks.checkParameter(popupWindow, "$popupWindow");
        NullChecks.checkParameter(record, "$dialogueRecordingItemBean");
        NullChecks.checkParameter(history, "this$0");
        // An out-of-range index leaves the popup open and sends no request.
        if (index < adapter.getData().size()) {
            popupWindow.dismiss();
            String id = record.getId();
            // A null id skips everything below, including the loading indicator.
            if (id != null) {
                history.showLoading();
                // Set before the request is bound, so the activity holds the row index while the
                // delete is pending.
                history.deletePosition = index;
                PaperViewModel viewModel = history.getViewModel();
                Objects.requireNonNull(viewModel);
                PaperRepository repository = viewModel.repository;
                if (repository != null) {
                    MutableLiveData<RetrofitBaseBean<Boolean>> liveData = viewModel.deleteHistoryLiveData;
                    NullChecks.checkParameter(liveData, "liveData");
                    LiveDataBinder.bind(liveData, repository.api.deleteDialogueHistory(id));
                }
            }
        }
    }
}
