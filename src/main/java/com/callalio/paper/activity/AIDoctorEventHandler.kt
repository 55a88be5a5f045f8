/*
 * Routes numeric event codes from the AI doctor screen to actions on AIDoctorActivity. Code 100
 * sends the tag text as a message when canSend allows it. Code 102 starts the page again with
 * NEW_TASK and CLEAR_TOP. Codes 103 and 104 swap the preview for the editable field, use the tag
 * as its hint and raise the keyboard. Code 105 opens a paper detail page for a knowledge result,
 * and any other code does nothing.
 */
package com.callalio.paper.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.callalio.paper.R
import com.callalio.paper.bean.aidoctor.KnowledgeData

internal class AIDoctorEventHandler(private val activity: AIDoctorActivity) : (Int, String, KnowledgeData?) -> Unit {
    override fun invoke(code: Int, tag: String, knowledgeData: KnowledgeData?) {
        when (code) {
            100 -> {
                // When canSend is false the tag is dropped, not kept for later.
                if (activity.canSend) {
                    activity.sendMessage(tag)
                }
            }
            102 -> {
                // Reopen the AI doctor page on top of the back stack
                val intent = Intent(activity, AIDoctorActivity::class.java)
                // With CLEAR_TOP, activities above an existing AIDoctorActivity in the task are
                // cleared.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                activity.startActivity(intent)
            }
            103, 104 -> {
                activity.findViewById<AppCompatImageView>(R.id.ivClear).visibility = View.VISIBLE
                activity.findViewById<AppCompatImageView>(R.id.delete).visibility = View.GONE
                activity.findViewById<AppCompatTextView>(R.id.tvPreview).visibility = View.GONE
                activity.findViewById<AppCompatEditText>(R.id.etContent).visibility = View.VISIBLE
                // The tag text passed with code 103 or 104 becomes the hint of the input field.
                activity.findViewById<AppCompatEditText>(R.id.etContent).hint = tag
                activity.findViewById<AppCompatEditText>(R.id.etContent).requestFocus()
                val mInputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The keyboard is only shown when the manager reports the field as active;
                // otherwise the field just gets focus.
                if (mInputMethodManager.isActive(activity.findViewById<AppCompatEditText>(R.id.etContent))) mInputMethodManager.showSoftInput(activity.findViewById<AppCompatEditText>(R.id.etContent), InputMethodManager.SHOW_IMPLICIT)
            }
            105 -> {
                if (knowledgeData != null) {
                    val info = knowledgeData.data
                    if (info != null) {
                        // Collect every question id of every template, missing ids as 0
                        val quesIds = ArrayList<Int>()
                        info.ques_template?.forEach { template ->
                            template.ques_infos?.forEach { quesInfo ->
                                quesIds.add(quesInfo.ques_id ?: 0)
                            }
                        }
                        val intent = Intent(activity, IxreRixPaperDetailActivity::class.java)
                        // The ids are sent as one comma-joined string; templates with ids 12, null
                        // and 7 give "12,0,7".
                        intent.putExtra("ques_ids", quesIds.joinToString(","))
                        // A missing bankId is sent as 0.
                        intent.putExtra("ai_doctor_subject_id", info.bankId ?: 0)
                        intent.putExtra("GROUP_DETAIL_SOURCE", 2)
                        activity.startActivity(intent)
                    }
                }
            }
        }
    }
}
