/*
 * Click handler for the rename entry of a history item's popup. It closes the popup, then shows an
 * AiDoctorRenameDialog built with the record's topic, tagged renameHistory on the activity's
 * fragment manager. The dialog receives a HistoryRenameCallback that carries the same record,
 * activity and position.
 */
package app.paper.ui;

import android.view.View;
import android.widget.PopupWindow;

import com.callalio.paper.activity.AiDoctorHistory;
import com.callalio.paper.bean.aidoctor.DialogueHistoryItemBean;
import com.callalio.paper.dialog.AiDoctorRenameDialog;

import runtime.NullChecks;

public final class HistoryRenameClickListener implements View.OnClickListener {
    public final PopupWindow $popupWindow;
    public final DialogueHistoryItemBean $record;
    public final AiDoctorHistory history;
    public final int position;

    public HistoryRenameClickListener(PopupWindow popupWindow, DialogueHistoryItemBean dialogueHistoryItemBean, AiDoctorHistory aiDoctorHistory, int i) {
        this.$popupWindow = popupWindow;
        this.$record = dialogueHistoryItemBean;
        this.history = aiDoctorHistory;
        this.position = i;
    }

    @Override
    public final void onClick(View it) {
        PopupWindow popupWindow = this.$popupWindow;
        DialogueHistoryItemBean record = this.$record;
        AiDoctorHistory history = this.history;
        int position = this.position;
        int init = AiDoctorHistory.staticInit;
        NullChecks.checkParameter(popupWindow, "$popupWindow");
        NullChecks.checkParameter(record, "$dialogueRecordingItemBean");
        NullChecks.checkParameter(history, "this$0");
        // Dismissed unconditionally; unlike the delete path, there is no bounds check on position.
        popupWindow.dismiss();
        new AiDoctorRenameDialog(record.getTopic(), new HistoryRenameCallback(record, history, position))
                .show(history.getSupportFragmentManager(), "renameHistory");
    }
}
