/*
 * One listener class serves three click targets, chosen by type. Type 0 opens the subject-switch
 * dialog with the fragment's subject list. Type 1 runs the fragment's permission check. Any other
 * value navigates with ARouter to /paper/EliteSelectQuesActivity. Each branch first reports the
 * click to DataAutoTrackHelper.
 */
package app.fragment.handlers

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper
import com.callalio.common.bean.SubjectsResponse
import com.callalio.common.dialog.SwitchSubjectDialog
import com.callalio.main.R
import com.callalio.main.fragment.ZujuanFragment
import com.alibaba.android.arouter.launcher.ARouter
import java.io.Serializable

class ZujuanClickListener2(private val fragment: ZujuanFragment, private val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                DataAutoTrackHelper.trackViewOnClick(v)
                val stage: ConstraintLayout? = fragment.view?.findViewById(R.id.stage)
                // Block repeated taps for two seconds
                if (stage != null) {
                    // ClickableRestorer is posted on the same view and makes it clickable again
                    // after 2000 ms.
                    synchronized(stage) {
                        stage.isClickable = false
                        stage.postDelayed(ClickableRestorer(stage), 2000L)
                    }
                }
                // With no subjects loaded yet, the dialog is skipped, but the tap lock above still
                // applies.
                if (!fragment.subjects.isNullOrEmpty()) {
                    val subjects: List<SubjectsResponse>? = fragment.subjects
                    val bundle: Bundle = Bundle()
                    val dialog = SwitchSubjectDialog()
                    // The cast works because the list comes from toMutableList, which gives an
                    // ArrayList, and ArrayList is Serializable.
                    bundle.putSerializable("STUDY_LEVEL_LIST", subjects as Serializable)
                    dialog.arguments = bundle
                    // Confirming a different stage posts an EmptyMarker through
                    // SubjectSwitchListener.
                    dialog.listener = SubjectSwitchListener(fragment)
                    dialog.show(fragment.childFragmentManager.beginTransaction(), null)
                }
            }

            1 -> {
                DataAutoTrackHelper.trackViewOnClick(v)
                fragment.checkPermissions()
            }

            else -> {
                DataAutoTrackHelper.trackViewOnClick(v)
                ARouter.getInstance().build("/paper/EliteSelectQuesActivity").navigation()
            }
        }

    }

}
