/*
 * Shows the worked result of one fill-in-the-blank question. initView sets up a three-column photo
 * grid first, and initData then reads a QuesItem and a SubQues from the arguments. From these it
 * loads the question HTML into the web view, attaches any question audio, marks the answer right
 * or wrong, binds the question detail and fills the grid from the sub-question's image string. The
 * audio attached to container is stopped when the fragment pauses or is hidden.
 */
package com.callalio.homework.fragment

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.callalio.common.base.BaseFragment
import com.callalio.common.bean.kt.FeedbackPhotoBean
import com.callalio.homework.R
import com.callalio.homework.bean.QuesItem
import com.callalio.homework.bean.SubQues
import compat.ColorCompat
import app.playback.AudioHelper
import kotlinx.android.synthetic.main.fragment_online_test_fill_blanks_parse.*
import template.HtmlTemplateCache
import app.ui.adapter.FeedbackPhotoAdapter

class OnlineTestFillBlanksParseFragment : BaseFragment() {

    private var quesItem: QuesItem? = null
    private var subQues: SubQues? = null
    private val imageUrls = arrayListOf<String>()

    private val photoList = arrayListOf<FeedbackPhotoBean>()
    /**
     * Built on first use in initView; requireActivity needs the fragment to be attached by then.
     */
    private val photoAdapterLazy : FeedbackPhotoAdapter by lazy {
        FeedbackPhotoAdapter(requireActivity(),photoList,false)
    }


    companion object {

    }

    override fun getLayoutId2(): Int {
        return R.layout.fragment_online_test_fill_blanks_parse
    }

    override fun initListener() {

    }

    override fun initView() {
        commonAnswerInfo.setKnowledgeInfoVisibility(View.GONE)
        rvPhoto.layoutManager = GridLayoutManager(context,3)
        rvPhoto.adapter = photoAdapterLazy
    }

    override fun initData() {
        // Both keys must be present in the arguments, because a null result fails these non-null
        // casts.
        quesItem = arguments?.getSerializable("ONLINE_TEST_QUES_ITEM") as QuesItem
        subQues = arguments?.getSerializable("ONLINE_TEST_SUB_QUES") as SubQues
        quesItem?.let {
            // The literal marker text is removed before wrapping, and the number prefix is built
            // from quesNumber, so quesNumber 3 gives "3.".
            val html = it.quesBodyNew.replace("【题文】", "")
            val indexTxt = "${it.quesNumber}."
            typedAnswerErrorWWV.loadHtml(HtmlTemplateCache.buildHtml(indexTxt, html))

            it.quesAudio?.let { quesAudio ->
                AudioHelper.attachAudio(quesAudio, container)
            }

            subQues?.let { subQuesTemp ->

                context?.let { itContext ->
                    if (subQuesTemp.gainScore == 0) {
                        tvAnswer.text = "错误"
                        tvAnswer.setTextColor(ColorCompat.Impl.getColor(itContext, R.color.color_ed9646))
                    } else {
                        tvAnswer.text = "正确"
                        tvAnswer.setTextColor(ColorCompat.Impl.getColor(itContext, R.color.color_4dbb2b))
                    }
                }

                val quesDetail = it.quesDetail
                if (quesDetail != null) {
                    quesDetail.answerImg?.let {

                    }
                    commonAnswerInfo.bindQuestionDetail(quesDetail) {

                    }
                }
                // images holds semicolon-separated URLs, so "a.jpg;b.jpg" yields two photos; both
                // lists are cleared first so a repeated initData does not add duplicates.
                if (!TextUtils.isEmpty(subQuesTemp.images)) {
                    imageUrls.clear()
                    photoList.clear()
                    val list = subQuesTemp.images.split(";")
                    imageUrls.addAll(list)
                    list.forEach { itList ->
                        val temp = FeedbackPhotoBean(itList, 0)
                        photoList.add(temp)
                    }
                }
                tvBgInfo.text = subQuesTemp.result
            }

            // The grid is shown only when at least one URL was parsed.
            if (imageUrls.isNotEmpty()) {
                rvPhoto.visibility = View.VISIBLE
            } else {
                rvPhoto.visibility = View.GONE
            }
            // Refreshes the grid once photoList has been filled.
            photoAdapterLazy.notifyDataSetChanged()
        }
    }

    override fun onPause() {
        super.onPause()
        // The view can be gone after destruction, so stopping the audio is guarded on container
        // existing.
        if (container != null) {
            AudioHelper.stopAudio(container)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // In a pager the hint can go false while the fragment is still visible, or arrive before
        // the view exists, so both conditions are checked.
        if (!isVisibleToUser && isVisible && container != null) {
            AudioHelper.stopAudio(container)
        }
    }

}
