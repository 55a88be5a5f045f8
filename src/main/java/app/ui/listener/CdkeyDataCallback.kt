/*
 * Handles the subject-list response for the cdkey screen. It appends the returned stages to the
 * activity's containerItems and rebuilds the selection so that the stage matching studyLevelId,
 * and its subject matching subjectId, are marked. It then copies the selected subject ids into
 * typeOneId, typeTwoId or typeThreeId by stage. Finally it binds the activity's adapter to the
 * recycler view in a three-column grid. All state lives on the activity; this callback only
 * changes it.
 */
package app.ui.listener

import androidx.recyclerview.widget.RecyclerView
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.SubjectsResponse
import com.callalio.common.view.WrapGridLayoutManager
import com.callalio.me.R
import com.callalio.me.activity.CdkeyActivity
import app.loading.LoadingDialogs
import app.network2.BaseApiCallback

class CdkeyDataCallback(val activity: CdkeyActivity) : BaseApiCallback() {

    override fun onSuccess(t: Any?) {
        // A payload of any other type throws ClassCastException here, and the list inside is cast
        // without checking its element type.
        t as RetrofitBaseBean<*>
        if (t.data != null) {
            (t.data as ArrayList<SubjectsResponse>).let {
                // Items are appended rather than replaced, so a second success adds the stages
                // again.
                activity.containerItems?.addAll(it)
            }
            // Only the stage-level flags are cleared here; subjects in stages other than
            // studyLevelId keep whatever selected flag they arrived with.
            activity.containerItems?.let {
                it.forEach {
                    it?.let {
                        it.selected = false
                    }
                }
            }
            activity.containerItems?.let {
                it.forEach {
                    it?.let {
                        if (it.stageId == activity.studyLevelId) {
                            it.selected = true
                            it.subjects?.forEach {
                                if (it.id != activity.subjectId) {
                                    it.selected = false
                                } else {
                                    it.selected = true
                                }
                            }
                        }
                    }
                }
            }

            // Stage 3 feeds typeThreeId, stage 2 typeTwoId, and any other stage typeOneId; if
            // several subjects in one stage are selected, the last one wins. Example: studyLevelId
            // 2 with subjectId 7 gives typeTwoId 7.
            activity.containerItems?.forEach { subjectsResponse ->
                subjectsResponse?.let {
                    if (it.stageId == 3) {
                        it.subjects?.forEach { subject ->
                            if (subject.selected) {
                                activity.typeThreeId = subject.id
                            }
                        }
                    } else if (it.stageId == 2) {
                        it.subjects?.forEach { subject ->
                            if (subject.selected) {
                                activity.typeTwoId = subject.id
                            }
                        }
                    } else {
                        it.subjects?.forEach { subject ->
                            if (subject.selected) {
                                activity.typeOneId = subject.id
                            }
                        }
                    }
                }
            }

            // The initial selectedType is the first stage's id; an empty list leaves it unchanged.
            activity.containerItems?.let { items ->
                items.firstOrNull()?.stageId?.let { activity.selectedType = it }
            }
            activity.findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
                WrapGridLayoutManager(activity, 3)
            activity.findViewById<RecyclerView>(R.id.recyclerView).adapter =
                activity.containerAdapter
            activity.containerAdapter.notifyDataSetChanged()
        } else {
            activity.getString(R.string.common_data_error)
        }
    }

    /**
     * The message is ignored; only the loading dialog is closed.
     */
    override fun showToast(msg: String?) {
        LoadingDialogs.dismiss()
    }

}
