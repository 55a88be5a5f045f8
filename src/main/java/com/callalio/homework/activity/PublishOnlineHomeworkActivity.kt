/*
 * Runs the screen that publishes an online homework from a request bean handed over through a
 * cache file. initData deserializes that bean and deletes the file, then fills in the title and
 * today's deadline and registers the observers. Tapping the time view builds a title and asks
 * HomeworkViewModel for classes; its observer keeps "AUTO" classes grouped by grade and opens a
 * picker dialog. Tapping publish copies the title, start time and flags into the bean and sends it
 * through SummerChallengeViewModel, whose result shows a toast, posts home-tab events and opens
 * the main route, or shows an error.
 */
package com.callalio.homework.activity

import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProviders
import challenge.SummerChallengeViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.kongzue.dialogx.dialogs.BottomDialog
import com.callalio.common.base.BaseActivity
import com.callalio.common.bean.ClassBean
import com.callalio.common.bean.PublishOnlineTestRequestBean
import com.callalio.homework.R
import dispatch.EventDispatcher
import event.HomeTabEvent
import event.HomeTabEventWithIndex
import picker.ClassPickerDialogCallback
import prefs.PrefsHelper
import router.RouterHelper
import viewmodel.HomeworkViewModel
import java.io.File
import java.io.FileInputStream
import java.io.InvalidClassException
import java.io.ObjectInputStream
import java.io.ObjectStreamClass
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

@Route(path = "/homework/activity/PublishOnlineHomeworkActivity")
class PublishOnlineHomeworkActivity : BaseActivity() {

    private val homeworkId by lazy { intent.getStringExtra("homework_id") }
    private val sfId by lazy { intent.getStringExtra("SF_ID") }
    private val homeworkName by lazy { intent.getStringExtra("homework_name") }
    /**
     * 0 (also the default when the extra is missing) takes the title from the edit field; any
     * other value uses the homework_name extra.
     */
    private val publishType by lazy { intent.getIntExtra("publish_type", 0) }
    /**
     * Filled only by initData from the cache file; it stays null if the path is empty or reading
     * fails, and then the publish tap does nothing.
     */
    private var request: PublishOnlineTestRequestBean? = null
    val publishViewModel: SummerChallengeViewModel by lazy {
        ViewModelProviders.of(this).get(SummerChallengeViewModel::class.java)
    }
    private val classViewModel: HomeworkViewModel by lazy {
        ViewModelProviders.of(this).get(HomeworkViewModel::class.java)
    }
    private val detailViewModel: DetailViewModel by lazy { DetailViewModel() }
    val publishRepository: PublishRepository by lazy { PublishRepository() }
    private var publishTitle: String = ""
    private var studyLevelId: Int = 0
    /**
     * Radio-style flag: "1" makes isAllowRepeat true on publish, and "0" is the starting choice.
     */
    private var selectedOption = "0"

    override fun getLayoutId(): Int = R.layout.activity_publish_online_homework

    override fun initViews() {
    }

    override fun initListeners() {
        // Calendar.MONTH is zero-based, so January gives 0 and is shown as 1. The class list comes
        // back through the classListLiveData observer registered in initData.
        findViewById<AppCompatTextView>(R.id.tvTimeMachine).setOnClickListener {
            val studyLevel = PrefsHelper.getString("STUDY_LEVEL")
            val subject = PrefsHelper.getString("SUBJECT")
            val calendar: Calendar = Calendar.getInstance()
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH) + 1
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            publishTitle = "${year}年${month.toString()}月${day}日$studyLevel${subject}作业"

            hideSoftKeyboard(this)
            classViewModel.getClassList(publishTitle)
        }
        findViewById<TextView>(R.id.tvPublishOnlineRequired).setOnClickListener {
            val homeworkTitle = if (publishType == 0) {
                findViewById<EditText>(R.id.etPublishTitle).text.toString()
            } else {
                homeworkName
            }
            // Removes every run of whitespace, not only the ends: "a b\tc" becomes "abc". A null
            // homeworkName stays null.
            val regex = Regex("\\s+")
            val trimmedHomeworkTitle = homeworkTitle?.replace(regex, "")
            val startTime = findViewById<AppCompatTextView>(R.id.tvTimeMachine).text.toString()
            val isAllowRepeat = selectedOption == "1"
            // DEFAULT_INDEX is the constant 0, so this is true here.
            val isAllowBuHe = DEFAULT_INDEX == 0
            // True only when the view text is exactly "开".
            val isAllowWan = findViewById<AppCompatTextView>(R.id.tvPublishIsFinish).text.toString() == "开"

            // also runs only on a non-null request, so a missing cache means no loading indicator
            // and no call.
            request?.also { request ->
                request.title = trimmedHomeworkTitle
                request.startTime = startTime
                request.basicInfo.isAllowRepeat = isAllowRepeat
                request.basicInfo.isAllowBuHe = isAllowBuHe
                request.basicInfo.isAllowWan = isAllowWan

                showLoading()
                // When SF_ID was passed, it is written into basicInfo and the request goes through
                // sfPublish instead of publish.
                if (sfId != null) {
                    request.basicInfo.sfId = sfId
                    publishViewModel.sfPublish(request)
                } else {
                    publishViewModel.publish(request)
                }

            }

        }
        findViewById<AppCompatTextView>(R.id.tvPublishIsHighClass).setOnClickListener {
            updateSelectedOption("0")
        }

        findViewById<AppCompatTextView>(R.id.tvNotPublishIsHighClass).setOnClickListener {
            updateSelectedOption("1")
        }
    }

    /**
     * Keeps the two options visually exclusive. For "0" the first view gets ic_red_gou and the
     * second iv_white_circle, and "1" does the reverse. Any other value leaves both showing the
     * circle.
     */
    fun updateSelectedOption(selectedOption: String) {
        this.selectedOption = selectedOption
        if (this.selectedOption == "0") {
            findViewById<AppCompatTextView>(R.id.tvPublishIsHighClass)
                .setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_red_gou, 0, 0, 0
                )
        } else {
            findViewById<AppCompatTextView>(R.id.tvPublishIsHighClass)
                .setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.iv_white_circle, 0, 0, 0
                )
        }

        if (this.selectedOption == "1") {
            findViewById<AppCompatTextView>(R.id.tvNotPublishIsHighClass)
                .setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_red_gou, 0, 0, 0
                )
        } else {
            findViewById<AppCompatTextView>(R.id.tvNotPublishIsHighClass)
                .setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.iv_white_circle, 0, 0, 0
                )
        }
    }

    override fun initData() {
        //初始化
        val onlineTestCachePath = intent.getStringExtra("online_test_cache_path")
        if (!onlineTestCachePath.isNullOrEmpty()) {
            var fileInput: FileInputStream? = null
            try {
                fileInput = FileInputStream(File(onlineTestCachePath))
                // resolveClass runs for each class descriptor in the stream before that class is
                // loaded. A name rejected by isAllowedCacheClass throws InvalidClassException,
                // which the catch below swallows, leaving request null.
                val objectInputStream = object : ObjectInputStream(fileInput) {
                    override fun resolveClass(desc: ObjectStreamClass): Class<*> {
                        if (!isAllowedCacheClass(desc.name)) {
                            throw InvalidClassException(desc.name, "Unexpected class in cache")
                        }
                        return super.resolveClass(desc)
                    }
                }
                // use closes the object stream once the object is read. If the top-level object is
                // another type, the cast throws ClassCastException, which is caught the same way.
                request = objectInputStream.use {
                    it.readObject() as PublishOnlineTestRequestBean
                }
                // Reached only after a successful read, so on any failure the cache file is left
                // on disk.
                File(onlineTestCachePath).delete()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                fileInput?.close()
            }
        }
        // Same title pattern as the time click, built here so the field is prefilled.
        val title = if (publishType == 0) {
            val studyLevel = PrefsHelper.getString("STUDY_LEVEL")
            val subject = PrefsHelper.getString("SUBJECT")
            val calendar: Calendar = Calendar.getInstance()
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH) + 1
            val day = calendar.get(Calendar.DAY_OF_MONTH)

            "${year}年${month.toString()}月${day}日$studyLevel${subject}作业"
        } else {
            homeworkName
        }
        findViewById<EditText>(R.id.etPublishTitle).setText(title)
        // Puts the caret after the prefilled text.
        findViewById<EditText>(R.id.etPublishTitle).setSelection(
            findViewById<EditText>(R.id.etPublishTitle).text.length
        )
        studyLevelId = PrefsHelper.getInt("STUDY_LEVEL_ID", 0)
        // The deadline is today at 23:59:59, but the "yyyy-MM-dd HH:mm" pattern drops the seconds.
        // The shown text is read back verbatim as startTime on publish.
        val end = Calendar.getInstance()
        end.set(Calendar.HOUR_OF_DAY, 23)
        end.set(Calendar.MINUTE, 59)
        end.set(Calendar.SECOND, 59)
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        val time = simpleDateFormat.format(end.time)

        findViewById<AppCompatTextView>(R.id.tvTimeMachine).text = time

        // Failed results are ignored here. An empty or all-non-AUTO list still opens the dialog
        // with empty lists.
        classViewModel.classListLiveData.observe(this) {
            if (it.isSuccess) {
                val data = it.data
                val classList = data?.data
                classList?.let { c ->
                    val tempClassList: MutableList<ClassBean> = ArrayList()
                    c.forEach { classInfo ->
                        if (classInfo.classType == "AUTO") {
                            tempClassList.add(classInfo)
                        }
                    }
                    val groupMap = tempClassList
                        .groupBy { classBean -> classBean.gradeName }
                    // distinct keeps the first-seen order of grade names, matching the keys of
                    // groupMap.
                    val gradeNameList = tempClassList
                        .map { classBean -> classBean.gradeName }
                        .distinct().toList()

                    BottomDialog.show(
                        ClassPickerDialogCallback(
                            gradeNameList, this, groupMap
                        )
                    )
                }
            }
        }

        // Success with result=true shows a toast, posts HomeTabEvent and a sticky
        // HomeTabEventWithIndex(2), then routes to /main/MainActivity. result=false shows the
        // bean's remark instead.
        publishViewModel.publishLiveData.observe(this) {
            if (it.isSuccess) {
                val data = it.data
                val res = data?.data
                res?.let { bean ->
                    if (bean.result) {
                        showToast("发布成功")
                        EventDispatcher.get().post(HomeTabEvent())
                        EventDispatcher.get().postSticky(HomeTabEventWithIndex(2))
                        RouterHelper.get().build("/main/MainActivity").navigation()
                    } else {
                        showError(bean.remark)
                    }
                }
            } else {
                // Falls back to the common data-error string when the response carries no msg.
                val msg = it.data?.msg ?: getString(R.string.common_data_error)
                showError(msg)
            }
        }
    }

    private fun isAllowedCacheClass(name: String): Boolean {
        // Array descriptors are unwrapped first. "[I" and "[[B" trim to one letter and count as
        // primitive arrays, so they are accepted. "[Ljava.lang.String;" becomes
        // "java.lang.String".
        val className = if (name.startsWith("[")) {
            val element = name.trimStart('[')
            if (element.length == 1) return true
            element.removePrefix("L").removeSuffix(";")
        } else {
            name
        }
        // The bean's package plus a trailing dot, so classes in that package and its subpackages
        // pass along with java.lang, java.util and kotlin classes.
        val beanPackage = PublishOnlineTestRequestBean::class.java.name.substringBeforeLast('.') + "."
        return className.startsWith(beanPackage) ||
                className.startsWith("java.lang.") ||
                className.startsWith("java.util.") ||
                className.startsWith("kotlin.")
    }

    companion object {
        /**
         * Compared with 0 when computing isAllowBuHe on publish.
         */
        const val DEFAULT_INDEX = 0
    }
}
