/*
 * Opens PaperInfoZujuanActivity for the given list. The list goes under "generate_bean" and the
 * page activity's subjectId goes under "subject_id", and both are read from the new activity's
 * Intent.
 */
package com.callalio.paper.activity

import android.content.Intent
import java.util.ArrayList

/**
 * 跳转组卷页
 */
internal class PaperInfoZujuanLauncher(private val activity: PaperInfoPageActivity) :
    (ArrayList<*>) -> Unit {
    override fun invoke(list: ArrayList<*>) {
        val subjectId = activity.subjectId
        val zujuanIntent = Intent(activity, PaperInfoZujuanActivity::class.java)
        zujuanIntent.putExtra("generate_bean", list)
        zujuanIntent.putExtra("subject_id", subjectId)
        activity.startActivity(zujuanIntent)
    }
}
