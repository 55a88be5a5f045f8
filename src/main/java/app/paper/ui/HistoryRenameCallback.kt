package app.paper.ui

import com.callalio.paper.activity.AiDoctorHistory
import com.callalio.paper.bean.aidoctor.DialogueHistoryItemBean

/** UpdateTopicAction under the name the history's rename tap (HistoryRenameClickListener) hands the dialog. */
class HistoryRenameCallback(bean: DialogueHistoryItemBean, history: AiDoctorHistory, position: Int) :
    (String) -> Unit by UpdateTopicAction(bean, history, position)
