/*
 * Shows a page image from a file or a URL, lets the user frame questions on it, and searches for
 * the framed questions so they can be added to a basket. loadData uploads the page for cutting,
 * and the pageCutLiveData observer in initData scales the returned rectangles to the screen width
 * and hands them to CoverRectsView. startSearch sends the framed crops to searchQuestions, and the
 * searchLiveData observer fills a bottom-sheet list of question groups and shows the basket float.
 * Basket state comes from BaseApplication's id list and is refreshed through BasketCountEvent.
 * Back presses close the question detail first, then the sheet, and only then the page.
 */
package com.callalio.paper.activity

import adapter.PaperQuestionAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.util.Consumer
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import basket.BasketCountEvent
import bus.RxBus
import callback.BasketRefresher
import app.paper.api.cutPageImage
import app.homework.listeners.ChildClickDispatcher
import callback.FloatViewCallback
import callback.PaperEventConsumer
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.kongzue.dialogx.dialogs.BottomDialog
import com.lzf.easyfloat.EasyFloat
import com.callalio.common.base.BaseActivity
import com.callalio.common.base.BaseApplication
import com.callalio.common.bean.Question
import com.callalio.common.bean.SubjectsResponse
import com.callalio.paper.R
import com.callalio.paper.view.CoverRectsView
import event.PaperEvent
import loading.LoadingHelper
import net.RequestHelper
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pagezujuan.PageZujuanViewModel
import statusbar.StatusBarUtil
import toast.ToastUtil
import tools.ScreenUtil
import tools.SpUtil
import utils.BasketVersion
import utils.GlideHelper
import utils.onClick
import utils.toast
import app.viewmodel.QuestionBasketViewModel
import viewmodel.SubjectViewModel
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream

class PageZujuanPickerActivity : BaseActivity() {
    /**
     * Dismissed when the add-to-basket request succeeds.
     */
    var bottomDialog: BottomDialog? = null
    private lateinit var ivPage: ImageView
    lateinit var coverRectsLayout: CoverRectsView
    // Rectangles added by the add button (OnClickDispatcher), at most 10.
    var selectedCount = 0
    lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    /**
     * Ids of questions already in the basket, taken from BaseApplication; it is read to set each
     * question's isAddToBasket flag and the badge count, and it is re-read in the QUESTION_LIST
     * branch after the application list is rebuilt.
     */
    private var basketQuesIds = BaseApplication.getInstance().basketQuesIdList

    private val viewModel by lazy { ViewModelProvider(this).get(PageZujuanViewModel::class.java) }
    private val basketViewModel by lazy { ViewModelProvider(this).get(SubjectViewModel::class.java) }
    val basketCenterViewModel by lazy {
        ViewModelProvider(this).get(QuestionBasketViewModel::class.java)
    }
    @JvmField
    var subjectId = "0"
    var fromPage = ""
    private val imageUrl by lazy { intent.getStringExtra(EXTRA_IMAGE_URL) }
    /**
     * Null when the extra is missing or is not a File; loadData then falls back to the URL.
     */
    private val imageFile by lazy {
        intent.getSerializableExtra(EXTRA_IMAGE_FILE) as? File
    }
    /**
     * Filled by the subject observer and read by the subject-picker dialog behind the header's
     * more-papers button.
     */
    val subjectList = ArrayList<Any>()
    /** The paper view model, as the group's collect tap calls it. */
    val collectViewModel get() = ViewModelProvider(this).get(app.paper.viewmodel.PaperViewModel::class.java)
    @JvmField
    val classList = ArrayList<com.callalio.common.bean.ClassBean>()
    var subjectResponses: List<SubjectsResponse> = ArrayList()
    /**
     * Crop files sent to search, kept so onDestroy can delete them.
     */
    private val cutFileList by lazy { ArrayList<File>() }
    private val paperAdapter by lazy {
        PaperQuestionAdapter()
    }
    /**
     * Each inner list is one result group; the search observer marks the first question of each
     * group as selected.
     */
    private val questionGroups = ArrayList<List<Question>>()

    /**
     * Receives the index of every non-blank crop path each time startSearch runs.
     */
    private val unselectedIndexes = ArrayList<Int>()
    /**
     * Disposed in onDestroy so PaperEventConsumer stops receiving events once the page is gone.
     */
    private var paperEventSubscription: io.reactivex.disposables.Disposable? = null
    companion object {
        private const val EXTRA_SUBJECT_ID = "subject_id"
        private const val EXTRA_IMAGE_FILE = "image_file"
        private const val EXTRA_IMAGE_URL = "image_URL"

        /** activity.startSearch() as the subject switch's callback calls it. */
        fun startSearch(activity: PageZujuanPickerActivity) = activity.startSearch()

        /**
         * Puts all three extras; initData casts the subject id to String, so that extra must be
         * present, and it always is when the page is opened through this method.
         */
        fun start(context: Context, subjectId: String, imageFile: File?, imageUrl: String?) {
            val intent = Intent(context, PageZujuanPickerActivity::class.java)
            intent.putExtra(EXTRA_SUBJECT_ID, subjectId)
            intent.putExtra(EXTRA_IMAGE_FILE, imageFile)
            intent.putExtra(EXTRA_IMAGE_URL, imageUrl)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_page_zujuan_picker
    }

    override fun setFullScreenUi() {
        StatusBarUtil.setTransparent(this)
    }

    override fun getPageTag(): String {
        return "page_zujuan_float"
    }

    /** The basket float's tag: the page tag. */
    private val floatTag get() = getPageTag()

    /**
     * Shows the loading dialog that the pageCutLiveData observer later dismisses. If the
     * repository is null, no cut request is made.
     */
    override fun loadData() {
        showLoadingDialog()
        paperEventSubscription = RxBus.instance.with(PaperEvent::class.java).toObservable().subscribe(PaperEventConsumer(this))
        val file = imageFile
        val url = imageUrl
        val repository = viewModel.repository
        if (repository != null) {
            val liveData = viewModel.pageCutLiveData
            // A readable local file is uploaded as a multipart part; otherwise a null part is sent
            // with the URL as a text field.
            if (file != null && file.exists()) {
                // 先确认图片文件可以读取
                var bytes: ByteArray?
                try {
                    val input = FileInputStream(file)
                    val output = ByteArrayOutputStream(1024)
                    val buffer = ByteArray(1024)
                    while (true) {
                        val read = input.read(buffer)
                        if (read == -1) {
                            break
                        }
                        output.write(buffer, 0, read)
                    }
                    input.close()
                    // The bytes only prove that the file can be read; the upload streams the file
                    // itself through asRequestBody.
                    bytes = output.toByteArray()
                    output.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                    bytes = null
                }
                if (bytes != null) {
                    val filePart = MultipartBody.Part.createFormData(
                        "file",
                        file.name,
                        file.asRequestBody("image/*".toMediaTypeOrNull())
                    )
                    RequestHelper.request(
                        liveData,
                        repository.api.cutPageImage(
                            filePart,
                            subjectId.toRequestBody("text/plain".toMediaTypeOrNull())
                        )
                    )
                }
            } else {
                RequestHelper.request(
                    liveData,
                    repository.api.cutPageImage(
                        null,
                        subjectId.toRequestBody("text/plain".toMediaTypeOrNull()),
                        imageUrl = url?.toRequestBody("text/plain".toMediaTypeOrNull())
                    )
                )
            }
        }
        // Subjects are loaded for the stored study level; the result only fills subjectList.
        basketViewModel.loadSubjects(SpUtil.getInt("STUDY_LEVEL_ID").toString())
    }

    override fun initData() {
        subjectId = intent.getStringExtra(EXTRA_SUBJECT_ID) as String
        // Runs once the cut result arrives: it dismisses loading, then sizes the image and the
        // overlay and seeds the rectangles.
        viewModel.pageCutLiveData.observe(this, Observer { result ->
            dismissLoadingDialog()

            // Failure, or a missing payload, shows the server message, or a default when there is
            // none.
            if (!result.isSuccess || result.data?.data == null) {
                val errMsg = result.data?.msg ?: "搜题失败，请稍后重试"
                createDialogType3(errMsg)
                return@Observer
            }

            val data = result.data?.data ?: return@Observer
            // A blank code means success; any other code shows data.message.
            if (data.code.isNullOrBlank()) {
                data.data.page_list.firstOrNull()?.let {
                    val pageWidth = it.width
                    val pageHeight = it.height
                    val screenSize = ScreenUtil.getScreenSize(this)
                    // Example: a page 1000 px wide on a 1080 px screen gives a ratio of 1.08, so a
                    // page 1500 px high becomes 1620 px.
                    val scaleRatio = screenSize.x * 1f / pageWidth

                    ivPage.layoutParams = ivPage.layoutParams.apply {
                        width = screenSize.x
                        height = (pageHeight * scaleRatio).toInt()
                    }
                    ivPage.invalidate()

                    // The overlay copies the image's new size so the scaled rectangle points line
                    // up with the pixels.
                    coverRectsLayout.layoutParams = coverRectsLayout.layoutParams.apply {
                        width = ivPage.layoutParams.width
                        height = ivPage.layoutParams.height
                    }
                    coverRectsLayout.invalidate()

                    // Only the first content entry of each subject is used, so each subject needs
                    // at least one entry. Its points are scaled in place, so (100, 200) becomes
                    // (108, 216) at a ratio of 1.08.
                    val processedRects = it.subject_list
                        .map { subject ->
                            subject.content_list_info.first().apply {
                                pos.forEach { point ->
                                    point.x = (point.x * scaleRatio).toInt()
                                    point.y = (point.y * scaleRatio).toInt()
                                }
                            }
                        }
                    coverRectsLayout.initContentList(processedRects)
                }
            } else {
                createDialogType3(data.message ?: "搜题失败，请稍后重试")
            }
        })

        // Search results switch the page into reading mode: the rectangles become read-only, the
        // sheet opens half-expanded, and the search button hides.
        viewModel.searchLiveData.observe(this, Observer { result ->
            dismissLoadingDialog()
            coverRectsLayout.setOnlyReadMode()
            findViewCached(R.id.bottom_sheet)?.visibility = View.VISIBLE
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
            // Lifts the page container by the peek height so the sheet does not cover its lower
            // part; hideDetailOrSheet resets this to 0.
            findViewCached(R.id.container_sheet)?.translationY = -bottomSheetBehavior.peekHeight.toFloat()
            findViewCached(R.id.container_float_view)?.visibility = View.INVISIBLE

            val screenSize = ScreenUtil.getScreenSize(this)
            val sideMargin = resources.getDimension(R.dimen.dim_10).toInt()
            showFloatView(
                this,
                basketQuesIds.size,
                (screenSize.x * 0.85).toInt(), (screenSize.y * 0.85).toInt(),
                0,
                sideMargin,
                screenSize.x, screenSize.y,
                FloatViewCallback(this)
            )

            if (result != null && result.isSuccess && result.data != null) {
                result.data?.let {
                    // Preselects the first question of each group and flags the questions whose id
                    // is already in the basket.
                    it.forEach { paperSingleQuestions ->
                        val needOne = paperSingleQuestions.firstOrNull()
                        needOne?.isSelected = true
                        paperSingleQuestions.forEach { oneQuestion ->
                            oneQuestion.isAddToBasket = basketQuesIds.contains(oneQuestion.id)
                        }
                    }
                    questionGroups.clear()
                    questionGroups.addAll(it)
                    paperAdapter.setList(questionGroups)
                }
            } else {
                val errMsg = result?.msg ?: "搜题失败，请稍后重试"
                createDialogType3(errMsg)
            }
        })

        // The list is only replaced on success, so a failed load keeps the previous subjects.
        basketViewModel.subjectLiveData.observe(this, Observer { result ->
            if (result.isSuccess && result.data != null) {
                subjectList.clear()
                subjectList.addAll(result.data!!)
            }
        })
        viewModel.addBasketLiveData.observe(this, Observer { result ->
            if (result.isSuccess) {
                bottomDialog?.dismiss()
                ToastUtil.showShort("加入成功")
            } else {
                createDialogType3(result.msg)
            }
        })

        // Handles the basket centre response: it stores the server version, then acts by fromPage.
        basketCenterViewModel.basketCenterLiveData.observe(this, Observer { result ->
            LoadingHelper.dismiss()

            if (result.isSuccess && result.data?.data != null) {
                result.data?.data?.let { newQuestionBasketCenterBean ->
                    newQuestionBasketCenterBean.serverVersion?.let { serverVersion ->
                        val longVersion = serverVersion.toLong()
                        // A negative version is stored as 0, and a missing one also gives 0 below;
                        // for example, -3 is stored as 0.
                        BasketVersion.serverVersion = if (longVersion < 0) 0L else longVersion
                    } ?: run {
                        BasketVersion.serverVersion = 0L
                    }

                    // The QUESTION_LIST path posts its own BasketCountEvent instead of the
                    // refresh.
                    if (fromPage != "QUESTION_LIST") {
                        BasketRefresher.postRefresh(EventBus.getDefault())
                    }

                    when (fromPage) {
                        "ADD_QUES" -> {
                            createDialogType2("加入成功")
                        }
                        "QUESTION_LIST" -> {
                            // Rebuilds the application id list from every structure's questions;
                            // for example, structures holding 3 and 2 questions give a total of 5
                            // in the posted event.
                            var quesTotal = 0
                            BaseApplication.getInstance().clearQuesIdList()
                            basketQuesIds.clear()

                            newQuestionBasketCenterBean.structure.forEach { structure ->
                                structure.list?.let { list ->
                                    quesTotal += list.size
                                    list.forEach { question ->
                                        BaseApplication.getInstance().addQuesId(question.id)
                                    }
                                }
                            }

                            basketQuesIds = BaseApplication.getInstance().basketQuesIdList
                            EventBus.getDefault().post(
                                BasketCountEvent(quesTotal, subjectId.toInt())
                            )
                        }
                        else -> {}
                    }
                }
            }
        })
    }

    /**
     * Deletes every crop file sent to search; a failed delete is only printed, so destruction
     * carries on.
     */
    override fun onDestroy() {
        super.onDestroy()
        paperEventSubscription?.dispose()
        try {
            if (cutFileList.isNotEmpty()) {
                cutFileList.forEach { it.delete() }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(changeEvent: BasketCountEvent) {
        // Events for another subject are ignored; matching ones update the badge and re-flag every
        // question from the current basket ids before a full adapter refresh.
        if (changeEvent.subjectId == subjectId.toInt()) {
            updateBasketBadge()
            questionGroups.forEach { item ->
                item.forEach { oneQuestion ->
                    oneQuestion.isAddToBasket = basketQuesIds.contains(oneQuestion.id)
                }
            }
            paperAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Binds the views, sizes the bottom sheet and wires every click; the lateinit view fields are
     * assigned here, so nothing may touch them before this runs.
     */
    override fun initView() {
        val levelText = SpUtil.getString("STUDY_LEVEL")
        val subjectText = SpUtil.getString("SUBJECT")
        (findViewCached(R.id.tv_search_msg) as AppCompatTextView).text = "当前学科：$levelText$subjectText"

        // 顶部留出状态栏高度
        val topSpaceView = findViewCached(R.id.top_space_view) as View
        topSpaceView.visibility = View.VISIBLE
        val topLayoutParams = topSpaceView.layoutParams
        val res = topSpaceView.context.resources
        val identifier = res.getIdentifier("status_bar_height", "dimen", "android")
        // The height of the platform's status_bar_height dimen; 0 when the platform has none.
        topLayoutParams.height = if (identifier > 0) res.getDimensionPixelSize(identifier) else 0
        topSpaceView.layoutParams = topLayoutParams

        ivPage = findViewById(R.id.iv_zujuan_picker)
        coverRectsLayout = findViewById(R.id.cover_rects_layout)
        recyclerPaper = findViewById(R.id.recycler_paper)
        val searchContainer = findViewById<FrameLayout>(R.id.container_float_view)
        // The file wins over the URL. With both caches off, the image is loaded again each time.
        GlideHelper.with(this)
            ?.load(imageFile ?: imageUrl)
            ?.skipMemoryCache(true)
            ?.diskCacheStrategy(DiskCacheStrategy.NONE)
            ?.into(ivPage)
        bottomSheet = findViewById(R.id.bottom_sheet)
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        containerQuesDetail = findViewById(R.id.container_ques_detail)
        val display = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(display)
        // Example: on a 2000 px tall display the sheet is 1720 px at most and peeks 400 px.
        val maxSheetHeight = (display.heightPixels * 0.86f).toInt()
        val basketHeight = (display.heightPixels * 0.20f).toInt()
        bottomSheetBehavior.peekHeight = basketHeight
        bottomSheet.layoutParams = bottomSheet.layoutParams.apply { height = maxSheetHeight }
        bottomSheet.visibility = View.GONE
        recyclerPaper.layoutManager = LinearLayoutManager(this)
        recyclerPaper.adapter = paperAdapter
        // Question child clicks go through ChildClickDispatcher.
        paperAdapter.setOnItemChildClickListener(ChildClickDispatcher(this, 3))
        val headerView = LayoutInflater.from(this).inflate(R.layout.view_header_paper_page, null)
        headerView.findViewById<View>(R.id.get_more_paper).setOnClickListener {
            createDialogType7(
                Consumer { result ->
                    if ("" == result.subject) {
                        ToastUtil.showShort("请选择学科")
                        return@Consumer
                    }
                    // The "QUESTION_LIST|" prefix is stripped from the subject id before it is
                    // passed on.
                    MorePaperLauncher(
                        this@PageZujuanPickerActivity,
                        subjectId.replace("QUESTION_LIST|", ""),
                        result.subject
                    ).start()
                })
        }
        paperAdapter.addHeaderView(headerView)
        //底部搜题部分
        searchContainer.onClick {
            startSearch()
        }
        val hideSheet = findViewCached(R.id.btn_back) as ImageButton
        hideSheet.onClick { hideDetailOrSheet() }
        (findViewCached(R.id.bottom_sheet_header_container) as ConstraintLayout).setOnClickListener {
            FloatViewCallback(this@PageZujuanPickerActivity).invoke()
        }
        // Tapping a question swaps the list for the detail container; hideDetailOrSheet swaps them
        // back.
        paperAdapter.onQuestionClick = {
            recyclerPaper.visibility = View.GONE
            containerQuesDetail.visibility = View.VISIBLE
        }
        var sheetSlideHeight = 0f
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(view: View, newState: Int) {
                val maxHeight = bottomSheet.layoutParams.height.toFloat()
                val fourth = maxHeight / 4f
                val threeForths = maxHeight * 3f / 4
                if (newState == BottomSheetBehavior.STATE_SETTLING) {
                    // Posted rather than set at once, so the new state is applied after the
                    // current settling callback returns.
                    recyclerPaper.post {
                        // 松手后按滑动距离停靠
                        bottomSheetBehavior.state = when {
                            // With a 1720 px sheet, the limits are 430 and 1290; a slide of 500 px
                            // settles half-expanded.
                            sheetSlideHeight < fourth -> BottomSheetBehavior.STATE_COLLAPSED
                            sheetSlideHeight > threeForths -> BottomSheetBehavior.STATE_EXPANDED
                            else -> BottomSheetBehavior.STATE_HALF_EXPANDED
                        }
                    }
                }
            }

            override fun onSlide(view: View, slideOffset: Float) {
                // A positive offset is scaled by the sheet's height and a negative one by the peek
                // height, so any downward drag below the peek gives a negative value, which
                // collapses the sheet.
                val height = if (slideOffset > 0) view.height else bottomSheetBehavior.peekHeight
                sheetSlideHeight = height * slideOffset
            }
        })
        // A tapped rectangle scrolls the results list only while the sheet is showing, and snaps
        // the target item to the top.
        coverRectsLayout.setOnRectClick { position ->
            if (bottomSheet.visibility == View.VISIBLE) {
                val smoothScroller: RecyclerView.SmoothScroller =
                    object : LinearSmoothScroller(this@PageZujuanPickerActivity) {
                        override fun getVerticalSnapPreference(): Int = SNAP_TO_START
                    }
                smoothScroller.targetPosition = position
                (recyclerPaper.layoutManager as LinearLayoutManager).startSmoothScroll(smoothScroller)
            }
        }
        (findViewCached(R.id.tv_search_msg) as AppCompatTextView).setOnClickListener {
            createDialogTypeTip { }
        }
    }

    /**
     * Each non-blank crop path becomes a file to search. The files are also queued for deletion in
     * onDestroy, and the loading dialog is dismissed by the search observer.
     */
    fun startSearch() {
        val rectFilePathList = coverRectsLayout.rectFilePathList
        rectFilePathList.forEachIndexed { index, path ->
            if (!path.isNullOrBlank()) {
                unselectedIndexes.add(index)
            }
        }
        val files = rectFilePathList
            .filter { !it.isNullOrBlank() }
            .map { File(it!!) }
        // If nothing is framed, a toast is shown and no request is sent.
        if (files.isEmpty()) {
            toast("请先框选要搜索的试题~")
        } else {
            showLoadingDialog()
            cutFileList.addAll(files)
            viewModel.searchQuestions(files, subjectId)
        }
    }

    override fun onBackPressed() {
        hideDetailOrSheet()
    }

    private class SubjectChoice(val subject: String)

    /** Lets the user pick one subject of the current stage. */
    private fun createDialogType7(consumer: Consumer<SubjectChoice>) {
        /**
         * Uses a SubjectsBean's name, or the item's toString for any other type; the tapped name
         * is passed on as the choice.
         */
        val names = subjectList.map { (it as? SubjectsResponse.SubjectsBean)?.name ?: it.toString() }
        AlertDialog.Builder(this).setTitle("选择学科")
            .setItems(names.toTypedArray()) { _, which -> consumer.accept(SubjectChoice(names[which])) }
            .show()
    }

    /** The search tip: the hint line's text in a dialog; [onConfirm] runs on its button. */
    private fun createDialogTypeTip(onConfirm: () -> Unit) {
        AlertDialog.Builder(this).setMessage((findViewCached(R.id.tv_search_msg) as AppCompatTextView).text)
            .setPositiveButton("知道了") { _, _ -> onConfirm() }.show()
    }
    /**
     * Only views that are found are cached, so a missing id is looked up again on every call.
     */
    fun findViewCached(id:Int):View? {
        var view = _viewCache[id]
        if (view != null) return view
        view = findViewById<View>(id)
        if (view != null) {
            _viewCache[id] = view
        }
        return view
    }
    /**
     * Each press undoes one layer: the detail view goes back to the list, an open sheet closes and
     * restores the search button, the editable rectangles and the float, and only when neither is
     * open does the page close.
     */
    private fun hideDetailOrSheet(){
        if (containerQuesDetail.visibility == View.VISIBLE) {
            recyclerPaper.visibility = View.VISIBLE
            containerQuesDetail.visibility = View.GONE
        } else if (bottomSheet.visibility == View.VISIBLE) {
            bottomSheet.visibility = View.GONE
            findViewCached(R.id.container_sheet)?.translationY = 0f
            findViewCached(R.id.container_float_view)?.visibility = View.VISIBLE
            coverRectsLayout.exitOnlyReadMode()
            EasyFloat.dismiss(floatTag)
        } else {
            super.onBackPressed()
        }
    }
    fun updateBasketBadge(){
        val size = basketQuesIds.size
        // This tag matches getPageTag. The badge hides at 0 and shows "99+" above 99. The float is
        // BaseActivity's showFloatView (float_view), whose count is tv_badge_count.
        val view1 = EasyFloat.getFloatView("page_zujuan_float")
        // Before a search shows the float, there is no float view, so nothing is updated.
        view1?.let{ view ->
            val quesCount = view.findViewById<TextView>(R.id.tv_badge_count)
            if (size <= 0) {
                quesCount.visibility = View.GONE
            } else {
                quesCount.visibility = View.VISIBLE
                quesCount.text =
                    if (size > 99) "99+" else size.toString()
            }
        }
    }

    private lateinit var containerQuesDetail: View
    private lateinit var recyclerPaper: RecyclerView
    /**
     * Backing store of findViewCached, keyed by view id.
     */
    private val _viewCache = LinkedHashMap<Int, View>()
    private lateinit var bottomSheet:View
}
