/*
 * Lets a grader mark one sub-question as wrong, half right or right. The grader can tap one of
 * three buttons or type a score that maps to one of those results. initData reads a SubQues from
 * the arguments and fills in the number, result, answer details and submitted photos. Every mark
 * goes through updateCorrectResult. It writes the result into the host
 * OnlineHomeworkCorrectActivity's answerSheetItems, pushes that list to the activity's
 * correctViewModel, and moves the check icon. Until initData sets ques, marks only change icons.
 */
package com.callalio.homework.fragment

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.callalio.common.base.BaseFragment
import com.callalio.common.bean.kt.FeedbackPhotoBean
import com.callalio.common.view.CommonAnswerInfo
import com.callalio.homework.R
import com.callalio.homework.activity.OnlineHomeworkCorrectActivity
import com.callalio.homework.bean.SubQues
import photo.PhotoAdapter

class OnlineHomeworkCorrectFragment : BaseFragment() {

    companion object {
        
    }

    /**
     * This is null until initData runs. While it is null, updateCorrectResult skips the answer
     * sheet and the score watcher does nothing.
     */
    var ques: SubQues? = null

    /**
     * initData clears and refills this same list instance instead of reassigning it, and
     * photoAdapter was built with it.
     */
    var photos = arrayListOf<FeedbackPhotoBean>()

    /**
     * This is kept only to decide whether the photo grid is shown.
     */
    private var photoUrls = arrayListOf<String>()

    val photoAdapter: PhotoAdapter by lazy { PhotoAdapter(activity, photos, false) }

    /**
     * A missing argument yields an empty string, which hides the type label in initView.
     */
    private val questionType by lazy { arguments?.getString("ONLINE_HOMEWORK_QUES_TYPE") ?: "" }

    override fun getLayoutId(): Int {
        return R.layout.fragment_online_homework_correct
    }

    override fun initView() {
        if (questionType.isNullOrEmpty()) {
            requireView().findViewById<AppCompatTextView>(R.id.tv_question_type_online_homework_correct).visibility = View.GONE
        } else {
            requireView().findViewById<AppCompatTextView>(R.id.tv_question_type_online_homework_correct).visibility = View.VISIBLE
        }
        requireView().findViewById<AppCompatTextView>(R.id.tv_question_type_online_homework_correct).text = questionType
        requireView().findViewById<RecyclerView>(R.id.rv_feedback_photo_online_homework_correct).apply {
            // The photos are laid out three per row.
            layoutManager = GridLayoutManager(this@OnlineHomeworkCorrectFragment.context, 3)
            adapter = photoAdapter
        }
        requireView().findViewById<AppCompatTextView>(R.id.tv_wrong_online_homework_correct).setOnClickListener {
            updateCorrectResult("WRONG")
        }
        requireView().findViewById<AppCompatTextView>(R.id.tv_half_right_online_homework_correct).setOnClickListener {
            updateCorrectResult("HALF_RIGHT")
        }
        requireView().findViewById<AppCompatTextView>(R.id.tv_right_online_homework_correct).setOnClickListener {
            updateCorrectResult("RIGHT")
        }
        requireView().findViewById<AppCompatEditText>(R.id.et_score_online_homework_correct).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            // An empty field returns early and keeps the current mark. For example, with a full
            // score of 5: typing 8 rewrites the field to 5 and marks RIGHT, 5 marks RIGHT, 0 or -3
            // marks WRONG, and 3 marks HALF_RIGHT.
            override fun afterTextChanged(editable: Editable?) {
                if (editable.isNullOrEmpty()) {
                    return
                }
                try {
                    val score = editable.toString().toInt()
                    ques?.let {
                        // 超过满分时回填为满分
                        if (score > it.score) {
                            requireView().findViewById<AppCompatEditText>(R.id.et_score_online_homework_correct).also { et ->
                                et.setText(it.score.toInt().toString())
                                et.setSelection(et.text?.length ?: 0)
                            }
                            updateCorrectResult("RIGHT")
                        } else if (score.toDouble() == it.score) {
                            updateCorrectResult("RIGHT")
                        } else if (score <= 0) {
                            updateCorrectResult("WRONG")
                        } else {
                            updateCorrectResult("HALF_RIGHT")
                        }
                    }
                } catch (e: NumberFormatException) {
                    requireView().findViewById<AppCompatEditText>(R.id.et_score_online_homework_correct).setText("")
                }
            }
        })
    }

    /**
     * The result is stored on the first sheet item whose replyDetailId matches ques. If none
     * matches, nothing is stored, but the activity's whole list is still pushed to the view model.
     * Exactly one of the three buttons gets the check icon. A string other than the three handled
     * here leaves the icons unchanged.
     */
    private fun updateCorrectResult(correctResult: String) {
        ques?.let {
            (activity as? OnlineHomeworkCorrectActivity)?.let { activity ->
                val answerSheetItem = activity.answerSheetItems.find { item ->
                    item.replyDetailId == it.replyDetailId
                }
                answerSheetItem?.correctResult = correctResult
                activity.correctViewModel.updateAnswerSheetItems(activity.answerSheetItems)
            }
        }
        if (correctResult == "RIGHT") {
            requireView().findViewById<AppCompatTextView>(R.id.tv_wrong_online_homework_correct).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_select_correct_uncheck, 0, 0, 0)
            requireView().findViewById<AppCompatTextView>(R.id.tv_half_right_online_homework_correct).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_select_correct_uncheck, 0, 0, 0)
            requireView().findViewById<AppCompatTextView>(R.id.tv_right_online_homework_correct).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_select_correct_check, 0, 0, 0)
        } else if (correctResult == "WRONG") {
            requireView().findViewById<AppCompatTextView>(R.id.tv_wrong_online_homework_correct).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_select_correct_check, 0, 0, 0)
            requireView().findViewById<AppCompatTextView>(R.id.tv_half_right_online_homework_correct).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_select_correct_uncheck, 0, 0, 0)
            requireView().findViewById<AppCompatTextView>(R.id.tv_right_online_homework_correct).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_select_correct_uncheck, 0, 0, 0)
        } else if (correctResult == "HALF_RIGHT") {
            requireView().findViewById<AppCompatTextView>(R.id.tv_wrong_online_homework_correct).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_select_correct_uncheck, 0, 0, 0)
            requireView().findViewById<AppCompatTextView>(R.id.tv_half_right_online_homework_correct).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_select_correct_check, 0, 0, 0)
            requireView().findViewById<AppCompatTextView>(R.id.tv_right_online_homework_correct).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_select_correct_uncheck, 0, 0, 0)
        }
    }

    override fun initListener() {

    }

    override fun initData() {
        // The arguments must hold a SubQues under this key; if the value is missing, the non-null
        // cast throws.
        ques = arguments?.getSerializable("ONLINE_TEST_SUB_QUES") as SubQues
        // The fields are filled only while a context is attached.
        context?.let {
            ques?.let { subQues ->
                requireView().findViewById<AppCompatTextView>(R.id.tv_question_index_online_homework_correct).text = "${subQues.quesNumber}、"
                requireView().findViewById<AppCompatTextView>(R.id.tv_question_score_online_homework_correct).text = subQues.result
                val quesDetail = subQues.quesDetail
                if (quesDetail != null) {
                    requireView().findViewById<CommonAnswerInfo>(R.id.cai_answer_info_online_homework_correct).setData(quesDetail) {

                    }
                }
                // images holds semicolon-separated URLs. For example, "a.jpg;b.jpg" gives two
                // photos, each FeedbackPhotoBean(url, 0). Null or empty text leaves both lists
                // unchanged.
                subQues.images.apply {
                    if (!TextUtils.isEmpty(this)) {
                        photoUrls.clear()
                        photos.clear()
                        split(";").also {
                            photoUrls.addAll(it)
                            it.forEach { url ->
                                FeedbackPhotoBean(
                                    url, 0
                                ).also { photo ->
                                    photos.add(photo)
                                }
                            }
                        }
                    }
                }
                // A question worth at most 1 point hides the half-right button. For example, a
                // 1-point question offers only wrong or right.
                if (subQues.score <= 1) {
                    requireView().findViewById<AppCompatTextView>(R.id.tv_half_right_online_homework_correct).visibility = View.GONE
                } else {
                    requireView().findViewById<AppCompatTextView>(R.id.tv_half_right_online_homework_correct).visibility = View.VISIBLE
                }
            }
        }
        // This runs even when the context block was skipped, using whatever photoUrls holds.
        if (photoUrls.isNotEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.rv_feedback_photo_online_homework_correct).visibility = View.VISIBLE
        } else {
            requireView().findViewById<RecyclerView>(R.id.rv_feedback_photo_online_homework_correct).visibility = View.GONE
        }
        // A full refresh is needed because photos was changed in place.
        photoAdapter.notifyDataSetChanged()
    }

}
