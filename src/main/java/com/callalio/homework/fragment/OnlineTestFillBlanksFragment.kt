/*
 * Shows one fill-in-the-blank sub question as HTML with its audio controls, collects a typed
 * answer and up to four photos, and submits them when the host calls submitAnswer. initData reads
 * the question and sub question from the fragment arguments, fills the answer box and photo grid,
 * and observes the submit result. The text watcher and the photo picker set the two change flags
 * that submitAnswer checks before sending. On a successful submit, the answer sheet is updated and
 * the arguments are rewritten, so a page made again shows the saved state. photoUrls holds the
 * values that are sent, and photoBeans holds the grid rows, which include a trailing add tile.
 */
package com.callalio.homework.fragment

import android.app.Activity
import android.graphics.Bitmap
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Base64
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.callalio.common.base.BaseFragment
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.kt.FeedbackPhotoBean
import com.callalio.homework.R
import com.callalio.homework.bean.AnswerSheetBean
import com.callalio.homework.bean.QuesItem
import com.callalio.homework.bean.SubQues
import com.callalio.homework.bean.SubmitOnlineTestRequestBean
import java.io.ByteArrayOutputStream
import kotlinx.android.synthetic.main.fragment_online_test_fill_blanks.*
import html.HtmlTemplateCache
import app.loading.LoadingDialogs
import app.ui.adapter.FeedbackPhotoAdapter
import app.ui.click.ClickDispatcher
import app.playback.AudioHelper
import app.homework.listeners.AnswerSheetViewModel
import homework.viewmodel.HomeworkViewModel

/**
 * 在线答题填空题
 */
class OnlineTestFillBlanksFragment : BaseFragment() {
    companion object {
        const val ONLINE_TEST_QUES_ITEM = "ONLINE_TEST_QUES_ITEM"
        const val ONLINE_TEST_SUB_QUES = "ONLINE_TEST_SUB_QUES"
    }
    private var quesItem: QuesItem? = null // 题目
    private var subQues: SubQues? = null
    var hasNewPhoto = false
    private var textChanged = false
    private var visibleToUser = false
    /**
     * Grid rows: saved photos as url beans, new photos as bitmap beans, and an add tile at the end
     * while fewer than four photos exist.
     */
    val photoBeans = arrayListOf<FeedbackPhotoBean>()
    /**
     * The photo values that are sent: saved urls split from the sub question's images, plus base64
     * data URLs for new photos.
     */
    val photoUrls = arrayListOf<String>()
    /**
     * The answer loaded from the sub question, used as the baseline for textChanged.
     */
    private var originalAnswer = ""

    private val answerSheetViewModel: AnswerSheetViewModel by activityViewModels()

    val photoAdapter by lazy {
        FeedbackPhotoAdapter(activity, photoBeans, true)
    }

    /** The photo list, its uploaded urls, its changed flag and its adapter, as the list's row taps name them. */
    val photoList get() = photoBeans
    val uploadedPhotos get() = photoUrls
    var photoChanged by ::hasNewPhoto
    fun photoAdapter() = photoAdapter

    private val submitViewModel: HomeworkViewModel by lazy {
        ViewModelProvider(this).get(HomeworkViewModel::class.java)
    }

    override fun initListener() {

    }

    override fun initView() {
        rvFillBlanksPhoto.layoutManager = GridLayoutManager(context, 3)
        rvFillBlanksPhoto.adapter = photoAdapter
        photoAdapter.itemClickListener = ClickDispatcher(this, 1)
        etAnswer.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // This compares content, so typing and then restoring the loaded answer sets
                // textChanged back to false.
                textChanged = !TextUtils.equals(editable, originalAnswer)
            }
        })
    }

    override fun initData() {
        // Both arguments must be present; a missing one makes the cast throw, because null is cast
        // to a non-null type.
        quesItem = arguments?.getSerializable(ONLINE_TEST_QUES_ITEM) as QuesItem
        subQues = arguments?.getSerializable(ONLINE_TEST_SUB_QUES) as SubQues
        quesItem?.let {
            tvFillBlanksTitle.text = "${subQues?.subQuesId}题请作答："
            val htmlBody = it.quesBodyNew.replace("【题文】", "")
            val htmlContent = HtmlTemplateCache.buildHtml(
                "${it.quesNumber}.", htmlBody
            )
            zjWebView.loadHtml(htmlContent)
            val quesAudio = it.quesAudio
            val audioLayout = ll_ques_body
            AudioHelper.bindPlayerControls(quesAudio, audioLayout)
            val imageAnswers = subQues!!.images
            // A page made again (the pager drops it two pages away) starts its photos anew.
            photoBeans.clear()
            if (!TextUtils.isEmpty(imageAnswers)) {
                photoUrls.clear()
                // For example, "a.png;b.png" gives two urls and two beans of type 0.
                val urlList = imageAnswers.split(";")
                photoUrls.addAll(urlList)
                for (url in urlList) {
                    photoBeans.add(FeedbackPhotoBean(url, 0))
                }
            }
            originalAnswer = subQues!!.result
            etAnswer.setText(originalAnswer)
        }
        // With four saved photos no add tile is appended, so the grid holds only photos.
        if (photoBeans.size < 4) {
            val itemBean = FeedbackPhotoBean()
            itemBean.url = "PHOTO_ADD_ICON"
            itemBean.photoSize = photoUrls.size
            itemBean.itemType = 1
            itemBean.maxPhotoSize = 4
            photoBeans.add(itemBean)
        }
        submitViewModel.submitOnlineTestLiveData.observe(viewLifecycleOwner, { bean: RetrofitBaseBean<RetrofitBaseBean<Boolean>> ->
            if (bean.isSuccess && bean.data != null && bean.data.data != null && bean.data.data) {
                quesItem?.let {
                    subQues?.let { subQuesIn ->
                        val answerSheetBean = AnswerSheetBean(it.quesNumber, true, subQuesIn.replyDetailId)
                        answerSheetViewModel.currentAnswerSheet.value = answerSheetBean
                        // The saved answer and photos go into the arguments initData loads when the page is made again.
                        arguments?.putSerializable(ONLINE_TEST_SUB_QUES, subQuesIn.copy(result = etAnswer.text.toString(), images = photoUrls.joinToString(";")))
                    }
                    // Only the page the user is looking at moves the sheet's selection, using the
                    // visibility passed to submitAnswer.
                    if (visibleToUser) {
                        answerSheetViewModel.setSelectedQuestion(it.quesNumber)
                    }
                }
            }
        })
    }

    /**
     * Called by the host with whether this page is the one shown; visibleToUser is stored so the
     * asynchronous success path can read it.
     */
    fun submitAnswer(visibleToUser: Boolean) {
        this.visibleToUser = visibleToUser
        val answerInput = etAnswer?.text.toString()
        // 下面合并条件（只要答案变了或者有新的图片，原来已有的图片保持不变则只要调用接口即可）
        if (textChanged || hasNewPhoto) {
            if (quesItem != null && subQues != null) {
                // All of photoUrls is sent, so saved urls and new data URLs go together in one
                // request.
                val submit = SubmitOnlineTestRequestBean(subQues!!.replyDetailId, answerInput, photoUrls)
                submitViewModel.submitOnlineTest(submit)
            }
        } else {
            // With nothing changed no request is made, and only the selection is moved for the
            // visible page.
            if (visibleToUser) {
                quesItem?.let {
                    answerSheetViewModel.setSelectedQuestion(it.quesNumber)
                }
            }
        }
    }

    override fun getLayoutId2(): Int {
        return R.layout.fragment_online_test_fill_blanks
    }

    val photoPickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                if (data != null) {
                    val extras = data.extras
                    if (extras != null) {
                        // The bitmap comes from the result extras under the "data" key.
                        val photo = extras["data"] as Bitmap
                        showLoadingError()
                        hasNewPhoto = true
                        var base64: String? = null
                        try {
                            val stream = ByteArrayOutputStream()
                            // PNG is lossless, so the 80 quality value has no effect on the
                            // output.
                            photo.compress(Bitmap.CompressFormat.PNG, 80, stream)
                            base64 = Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP)
                            stream.close()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // If encoding threw, base64 is still null and the string ends in "null";
                        // the name is never empty, so it is always added.
                        val fileName = "data:image/png;base64,$base64"
                        if (!fileName.isNullOrEmpty()) {
                            photoUrls.add(fileName)
                        }
                        // This drops the trailing add tile so that the new photo goes before a
                        // fresh one.
                        photoBeans.removeAt(photoBeans.size - 1)
                        // For example, with two photos the list is [p1, p2, add]; after a pick
                        // photoUrls has three, the list becomes [p1, p2, p3, add], and the tile is
                        // shown; at four the tile is added but hidden.
                        val isShowIcon = photoUrls.size < 4
                        val aiBean = FeedbackPhotoBean(null, 0, bitmap = photo)
                        photoBeans.add(aiBean)
                        photoBeans.add(
                            FeedbackPhotoBean(
                                "PHOTO_ADD_ICON",
                                photoUrls.size,
                                isShowIcon,
                                1,
                                4
                            )
                        )
                        LoadingDialogs.dismiss()
                        photoAdapter.notifyDataSetChanged()
                    }
                }
            }
        }

    override fun onPause() {
        super.onPause()
        // Passes the audio controls to AudioHelper.handleClick when the page pauses, if the layout
        // still exists.
        ll_ques_body?.let { AudioHelper.handleClick(it) }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        val audioLayout: LinearLayoutCompat? = ll_ques_body
        // This reacts only when the page stops being the visible one while its view is shown and
        // the audio layout exists.
        if (!isVisibleToUser && isVisible && audioLayout != null) {
            AudioHelper.handleClick(audioLayout)
        }
    }
}
