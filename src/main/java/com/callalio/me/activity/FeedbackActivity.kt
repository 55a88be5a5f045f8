/*
 * Collects user feedback in one of two modes, chosen by the QUESTION_ID extra: a question-error
 * report with selectable tag chips, or a product suggestion that also needs a title. Photos picked
 * elsewhere come back through onActivityResult, are compressed with Luban and handed to
 * FeedbackUploader, and the upload result in stringListLiveData fills photoItems and photoUrls.
 * Submitting goes through ViewClickDispatcher with code 7, and a successful stringLiveData2 result
 * leads to requestFeedback. When booleanLiveData8 then reports code "0", the success screen opens
 * and the form resets. photoItems is the same list the photo adapter displays, so every change to
 * it must be followed by notifyDataSetChanged, with the add tile kept as its last entry.
 */
package com.callalio.me.activity

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.DirectoryHelper
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.click2.ViewClickDispatcher
import app.ui.click2.ViewClickDispatcher2
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.callalio.common.base.BaseActivity
import com.callalio.common.base.BaseApplication
import com.callalio.common.bean.kt.FeedbackPhotoBean
import com.callalio.common.bean.kt.SubjectBean
import com.callalio.common.bean.kt.TagBean
import com.callalio.me.R
import top.zibin.luban.Luban
import app.ui.click.ItemChildClickHandler
import kotlinx.android.synthetic.main.me_activity_feedback.*
import app.ui.adapter.FeedbackPhotoAdapter
import app.adapter3.TagAdapter
import app.playback.ToastHelper
import app.ui.listener.FeedbackUploader
import app.viewmodel.ApiViewModel
import java.io.File

@Route(path = "/me/FeedbackActivity")
class FeedbackActivity : BaseActivity() {

    /**
     * The list the photo grid displays: uploaded photos followed by one add tile whose url is
     * "PHOTO_ADD_ICON".
     */
    var photoItems = ArrayList<FeedbackPhotoBean>()
    /**
     * Uploaded photo URLs in upload order, kept in step with the photo entries of photoItems.
     */
    var photoUrls = ArrayList<String>()
    /** photoUrls under the name the submit (ViewClickDispatcher) reads. */
    val imageUrls get() = photoUrls
    /**
     * Cleared each time an upload result succeeds.
     */
    var photoFiles = ArrayList<File>()
    /**
     * Comes from the QUESTION_ID extra; a value above 0 selects question-error mode throughout the
     * class.
     */
    var questionId: Int = 0
    /** questionId under the name the error report (ViewClickDispatcher) reads. */
    val quesId get() = questionId
    private var tagList = ArrayList<TagBean>()

    /**
     * 学段
     */
    private var stageName = ""

    /**
     * 学科
     */
    private var subjectName = ""
    /**
     * Comes from the subject_id extra and is compared as a string with each subject's id.
     */
    private var subjectId: Int = 0
    /**
     * Starts at 1, the code of the first tag, which is created selected; the reset after a
     * successful submit restores both values.
     */
    var questionType = 1
    var feedbackType = "QUES_BODY_ERROR"
    /** The chosen tag's code (questionType), under the name the submit maps to a type name. */
    val errorCode get() = questionType
    /** The type name sent for the chosen tag (feedbackType), under the name the submit sets. */
    var errorType
        get() = feedbackType
        set(value) { feedbackType = value }
    /**
     * Built over the same photoItems instance, so edits to that list show after
     * notifyDataSetChanged.
     */
    val photoAdapter by lazy {
        FeedbackPhotoAdapter(this, photoItems, showAdd = true)
    }
    /**
     * Being lazy, the adapter captures whatever tagList holds on first access; initView replaces
     * tagList before rvTag.adapter reads this, so the adapter gets the five built tags rather than
     * the empty initial list.
     */
    private val tagAdapter by lazy {
        TagAdapter(tagList, FeedbackTagSelector(this))
    }
    val viewModel by lazy {
        ViewModelProviders.of(this).get(ApiViewModel::class.java)
    }
    override fun getLayoutId() = R.layout.me_activity_feedback

    override fun initView() {
        commonToolbar.setRightTextClick("奖励说明", R.color.orange, ViewClickDispatcher2(this, 9))

        // The span sets the hint to 14 dp; the hint colour is set separately.
        val editHint = SpannableString("请输入问题描述…")
        editHint.setSpan(AbsoluteSizeSpan(14, true), 0, editHint.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        etInput.hint = SpannableString(editHint)
        etInput.setHintTextColor(resources.getColor(R.color.gray))

        if (questionId > 0) {
            commonToolbar.setTitleText("试题纠错")
            tagList = ArrayList()
            // Tag codes are 1, 2, 3, 5 and 9; only the first starts selected, matching
            // questionType = 1.
            var tagBean = TagBean("1", "题干", true)
            val tagBeanDa = TagBean("2", "答案", false)
            val tagBeanJx = TagBean("3", "解析", false)
            val tagBeanNd = TagBean("5", "知识点/难度", false)
            val tagBeanQt = TagBean("9", "其他", false)

            tagList.add(tagBean)
            tagList.add(tagBeanDa)
            tagList.add(tagBeanJx)
            tagList.add(tagBeanNd)
            tagList.add(tagBeanQt)

            llQuestionCorrection.visibility = View.VISIBLE
            llStuff.visibility = View.GONE

            // Row direction with wrapping and start alignment lets the chips flow onto extra lines
            // when they don't fit.
            val manager = FlexboxLayoutManager(this@FeedbackActivity)
            manager.flexDirection = FlexDirection.ROW
            manager.flexWrap = FlexWrap.WRAP//设置是否换行
            manager.justifyContent = JustifyContent.FLEX_START

            rvTag.layoutManager = manager
            rvTag.adapter = tagAdapter
            tvQuestionId.text = StringBuilder("试题ID：").append(questionId)
            tvGrade.text = StringBuilder("学科学段：").append(stageName).append(subjectName)

        } else {
            commonToolbar.setTitleText("产品建议")
            llQuestionCorrection.visibility = View.GONE
            llStuff.visibility = View.VISIBLE
        }

        // Three columns; the add tile is marked with itemType 1 to tell it apart from photo
        // entries, which get 0 in the upload observer.
        rvPhotos.layoutManager = GridLayoutManager(this, 3)
        val photoBean = FeedbackPhotoBean()
        photoBean.url = "PHOTO_ADD_ICON"
        photoBean.itemType = 1
        photoItems.add(photoBean)
        rvPhotos.adapter = photoAdapter
    }

    override fun initListener() {

    }

    override fun initData() {
        // The first stage search can leave subjectName and stageName empty when no subject matches
        // subjectId.
        questionId = intent.getIntExtra("QUESTION_ID", 0)
        subjectId = intent.getIntExtra("subject_id", 0)
        // 遍历全部学段，以最后一个匹配的学科为准
        for (bean in BaseApplication.instance.stageList) {
            var subjectBean: SubjectBean? = null
            if (bean.subjects != null) {
                for (one in bean.subjects) {
                    if (one.id == subjectId.toString()) {
                        subjectBean = one
                        break
                    }
                }
            }
            if (subjectBean != null) {
                subjectName = subjectBean.name
                stageName = bean.stageName
            }
        }
        etTitle.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // 描述与标题长度都达标时点亮提交按钮
                val selectedText = etInput.text
                // Both lengths must strictly exceed their limits: a 15-character description with
                // a 9-character title enables the highlighted background, while 14 and 9 do not.
                // This check ignores the mode, unlike the description watcher.
                if (selectedText.length > 14 && etTitle.text.length > 8) {
                    btnSubmit.background = resources.getDrawable(R.drawable.shape_rec_button3)
                } else {
                    btnSubmit.background = resources.getDrawable(R.drawable.shape_rec_button4)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        etInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

                // The counter shows the current length over 200, e.g. "37/200".
                tvNumber.text = StringBuilder("${etInput.text.length}").append("/200")

                // 试题纠错只看描述长度，产品建议还需标题长度达标
                if (questionId > 0) {
                    if (etInput.text.length > 14) {
                        btnSubmit.background = resources.getDrawable(R.drawable.shape_rec_button3)
                    } else {
                        btnSubmit.background = resources.getDrawable(R.drawable.shape_rec_button4)
                    }
                } else {
                    if (etInput.text.length > 14 && etTitle.text.length > 8) {
                        btnSubmit.background = resources.getDrawable(R.drawable.shape_rec_button3)
                    } else {
                        btnSubmit.background = resources.getDrawable(R.drawable.shape_rec_button4)
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        // Child clicks on photo tiles are routed to ItemChildClickHandler with code 1.
        photoAdapter.setOnItemChildClickListener(ItemChildClickHandler(this, 1))

        viewModel.stringLiveData2.observe(this, Observer {
            if (it.isSuccess && it.data?.data != null) {
                // The description is sent trimmed, together with the current tag code and type
                // name.
                viewModel.requestFeedback(this, questionId, questionType, feedbackType,
                        it.data.data!!, etInput.text.toString().trim())
            } else {
                // On failure the loading dialog is closed, and a dialog appears only when the
                // response carries a message.
                dismissLoadingDialog()
                it.data?.msg?.let { msg -> createDialogType3(msg) }
            }
        })

        viewModel.booleanLiveData8.observe(this, Observer {
            // On success the form returns to its starting state: one add tile, an empty
            // description and, in error mode, the first tag selected again.
            if (it.data?.code == "0") {
                FeedbackSuccessActivity.start(this)
                photoUrls?.clear()

                photoItems.clear()
                // The add tile gets index 0 here because photoItems was just cleared.
                val photoBean = FeedbackPhotoBean("PHOTO_ADD_ICON", photoItems.size, true, 1)
                photoItems.add(photoBean)
                photoAdapter.notifyDataSetChanged()
                etInput.text.clear()
                if (questionId > 0) {
                    questionType = 1
                    feedbackType = "QUES_BODY_ERROR"
                    for ((index, one) in tagList.withIndex()) {
                        if (index == 0) {
                            one.isSelected = true
                        } else {
                            one.isSelected = false
                        }
                    }
                    tagAdapter.notifyDataSetChanged()
                }
            } else {
                it.data?.msg?.let { msg ->
                    ToastHelper.show(this, feedback_container_id, msg, R.drawable.common_toast_fail)
                }
            }
        })

        viewModel.stringListLiveData.observe(this, Observer {
            if (it.data?.code == "0") {
                dismissLoadingDialog()
                photoFiles.clear()
                // Assumes the add tile is the last entry; it is removed so new photos go before
                // it. E.g. [u1, u2, add] plus three URLs becomes [u1, u2, u3, u4, u5, add].
                photoItems.removeAt(photoItems.size - 1)
                it.data?.data?.let { picUrls ->
                    for (item in picUrls) {
                        val bean = FeedbackPhotoBean(item, 0)
                        photoItems.add(bean)
                        photoUrls.add(item)
                    }
                }
                // The third argument is true only while fewer than 9 URLs are held: 8 gives true,
                // 9 gives false.
                photoItems.add(FeedbackPhotoBean("PHOTO_ADD_ICON", photoUrls.size, photoUrls.size < 9, 1))

                photoAdapter.notifyDataSetChanged()
            } else {
                dismissLoadingDialog()
                ToastHelper.show(this, feedback_container_id,
                        getString(R.string.common_upload_failed_msg), R.drawable.common_toast_fail)
            }
        })

        btnSubmit.setOnClickListener(ViewClickDispatcher(this, 7))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only results with request code 1 and RESULT_OK are handled; the loading dialog shown
        // here is closed by the upload observer.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            showLoadingDialog()
            val selectedPhotoList = data?.getStringArrayListExtra("selectItems")
            selectedPhotoList?.forEachIndexed { index, it ->
                val file = File(it)
                // Only the final path is flagged, so FeedbackUploader can tell which compression
                // finishes the batch.
                val isLast = index == selectedPhotoList.size - 1
                //图片压缩
                val parent = DirectoryHelper.getCompressDir(this)
                // The folder is created only when absent; if that fails, this photo is skipped
                // without compression.
                if (parent.isDirectory || parent.mkdirs()) {
                    val builder = Luban.with(this)
                    builder.load(file)
                    // Luban leaves files below 128 KB uncompressed.
                    builder.ignoreBy(128)
                    builder.setTargetDir(parent.absolutePath)
                    builder.setCompressListener(FeedbackUploader(this, isLast))
                    builder.launch()
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    companion object {
        private const val DEFAULT_VALUE8: Int = 0
    }
}
