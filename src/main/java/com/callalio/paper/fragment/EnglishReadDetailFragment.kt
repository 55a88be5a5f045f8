/*
 * Shows one article or paper page fetched by paper id. initListener requests the column page
 * detail into paperViewModel's LiveData, and the observer in initData fills the title, loads the
 * HTML into the web view, binds the audio bar and builds header tags according to columnType. An
 * activity-wide BooleanStateViewModel drives fanyiVisible, which is pushed into the loaded page by
 * JavaScript; when pendingScroll is non-zero, the offset of the first translation block is also
 * measured and handed to EnglishReadValueCallback. Audio progress is stored in lastAudioPosition
 * and in the application-wide audioPositionCache on pause or when the page is hidden, and it is
 * put back on resume or when the page becomes visible again.
 */
package com.callalio.paper.fragment

import org.greenrobot.eventbus.EventBus
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.bean.FlagHolder
import app.ui.click2.ClickActionListener
import com.google.android.material.appbar.AppBarLayout
import com.callalio.common.base.BaseApplication
import com.callalio.common.base.BaseFragment
import com.callalio.common.bean.AudioPositionCache
import com.callalio.common.view.ZujuanWebView
import com.callalio.paper.R
import app.ui.listener.ClickDispatcher
import app.ui.listener.DispatchClickListener
import android.webkit.ValueCallback
import app.listeners.EnglishReadValueCallback
import app.listeners.EnglishReadWebViewClient
import app.listeners.FragmentClickListener
import app.paper.pager.ActionClickListener
import playback.AudioPlaybackHelper
import app.click.LifecycleBinder
import app.paper.ui.BooleanStateViewModel
import app.paper.viewmodel.PaperViewModel

/**
 * One page per paper; the index, paper_id, show_official, column_id and column_type arguments set
 * what it loads and how its header is built.
 */
class EnglishReadDetailFragment : BaseFragment() {

    /**
     * Scoped to this fragment, so each page has its own PaperViewModel and detail LiveData, unlike
     * fanyiViewModel, which is shared.
     */
    private val paperViewModel by lazy {
        ViewModelProviders.of(this).get(PaperViewModel::class.java)
    }

    /**
     * Renamed on the JVM so the generated getter does not clash with the explicit getIndex()
     * declared below.
     */
    @get:JvmName("indexValue")
    val index: Int by lazy {
        // Bundle.getInt also yields 0 for an absent key, so a missing index and missing arguments
        // both give 0.
        arguments?.getInt("index") ?: 0
    }
    private val paperId: String? by lazy {
        // When null or blank, initListener shows a popup instead of requesting, and
        // saveAudioPosition stores nothing.
        arguments?.getString("paper_id")
    }

    private val showOfficial: Boolean by lazy {
        // Read only by the "3"/"4" branch of initData, where it shows or hides tvOfficialLabel.
        arguments?.getBoolean("show_official") ?: false
    }

    val columnId: String by lazy {
        arguments?.getString("column_id") ?: ""
    }
    val columnType: String by lazy {
        // Defaults to "0", the tag-based header; values other than "0" to "4" leave the header as
        // the layout defines it.
        arguments?.getString("column_type") ?: "0"
    }

    /**
     * Shared across the activity, so one translation switch reaches every page whose observer is
     * active.
     */
    private val fanyiViewModel by activityViewModels<BooleanStateViewModel>()
    override fun getLayoutId(): Int = R.layout.fragment_quiz_paper_detail

    /** A view of this page by id (app.task.DeferredTask scrolls scroll_view to the translation). */
    fun getCachedView(id: Int): View = requireView().findViewById(id)
    /** index, under the accessor name the page's last/next taps call. */
    fun getIndex() = index

    /**
     * Interpolated into the script as the JavaScript literal true or false.
     */
    private var fanyiVisible = false
    var clickHandler: ((Int, Boolean, View, View, View, View) -> Unit)? = null
    /** clickHandler under the name the reading detail screen sets. */
    var clickHandler2 by ::clickHandler
    /**
     * Non-zero makes each translation change also measure the first translation block; nothing in
     * this class clears it.
     */
    @JvmField
    var pendingScroll: Int = 0
    /** pendingScroll, under the name the page turn buttons reset. */
    var scrollComplete by ::pendingScroll
    /** Row of the list audio playing in this page; the translation switch resets it to -1. */
    @JvmField
    var playingIndex: Int = -1
    /**
     * Last value given to setUserVisibleHint; it gates the FlagHolder post and the save on hide.
     */
    private var isUserVisible: Boolean = false
    companion object {
        /** The companion under the name the Java page callbacks read it by. */
        @JvmField
        val COMPANION = this

        // Shows or hides the translation blocks of the page according to fanyiVisible.
        fun updateFanyiVisibility(fragment: EnglishReadDetailFragment) {
            // A page that is not added skips the script entirely.
            if (fragment.isAdded) {
                // Example: with fanyiVisible false the loop evaluates (false ? 'block' : 'none'),
                // so every element of class ztdy-fanyi gets display none.
                val js = """javascript:var elements = document.getElementsByClassName('ztdy-fanyi');for (var i = 0; i < elements.length; i++) {    elements[i].style.display = (${fragment.fanyiVisible} ? 'block' : 'none');}"""
                // The null callback discards the script's return value.
                fragment.view?.findViewById<ZujuanWebView>(R.id.wv_detail)?.evaluateJavascript(js, null)
            }
        }
    }

    /** The companion's updateFanyiVisibility for this fragment, as the page's web client calls it. */
    fun updateFanyiVisibility() = updateFanyiVisibility(this)

    override fun initView() {
        // A non-blank columnId shows tvGetAnswer and hides flBottom; a blank one does the reverse.
        view?.findViewById<AppCompatTextView>(R.id.tvGetAnswer)?.isVisible = columnId.isNotBlank()
        view?.findViewById<FrameLayout>(R.id.flBottom)?.isVisible = columnId.isBlank()
        // Each tap goes to a listener that holds this fragment and a numeric code.
        view?.findViewById<TextView>(R.id.tvCheckAnalysis)?.setOnClickListener(ClickActionListener(this, 29))
        view?.findViewById<ImageView>(R.id.ivFavor)?.setOnClickListener(DispatchClickListener(this, 19))
        view?.findViewById<TextView>(R.id.tvPicNum)?.setOnClickListener(ClickDispatcher(this, 22))
        view?.findViewById<ImageView>(R.id.ivCollect)?.setOnClickListener(ActionClickListener(this, 5))
        view?.findViewById<AppCompatTextView>(R.id.tvGetAnswer)?.setOnClickListener(FragmentClickListener(this, 1))
    }

    override fun initListener() {
        // No request is sent in this case, so the page gets no content from this call.
        if (paperId.isNullOrBlank()) {
            createPopupOperating(getString(R.string.null_paper_id))
            return
        }
        val repository = paperViewModel.repository
        // A null repository skips the request without any popup.
        if (repository != null) {
            LifecycleBinder.launch(
                paperViewModel.columnPageDetailLiveData,
                repository.apiService.getColumnPageDetail(paperId!!)
            )
        }
    }

    /**
     * Per-instance copy of the last progress; onResume and the visible hint restore the player bar
     * from it.
     */
    private var lastAudioPosition: AudioPositionCache? = null

    private fun saveAudioPosition() {
        val originDuration = AudioPlaybackHelper.mediaPlayer?.duration ?: 0
        val currentDuration = AudioPlaybackHelper.mediaPlayer?.currentPosition ?: 0
        // A zero duration or position skips storing. Example: duration 180000 with position 0
        // keeps whatever was cached before.
        if (originDuration != 0 && currentDuration != 0 && !paperId.isNullOrBlank()) {
            lastAudioPosition =
                AudioPositionCache(paperId!!, originDuration.toLong(), currentDuration.toLong())
            // The application-level cache outlives this fragment, so a later page for the same
            // paper can restore progress from it.
            BaseApplication.instance().audioPositionCache[paperId!!] =
                AudioPositionCache(paperId!!, originDuration.toLong(), currentDuration.toLong())
        }
        val oilPlayerView = view?.findViewById<AppBarLayout>(R.id.container)
        // Runs whether or not a position was stored.
        AudioPlaybackHelper.handleClick(oilPlayerView)
    }
    override fun initData() {
        paperViewModel.columnPageDetailLiveData.observe(this, Observer {
            // A failed result or a null payload goes to the popup in the else branch.
            if (it.isSuccess && it.data?.data != null) {
                val answerData = it.data?.data
                answerData?.apply {
                    view?.findViewById<TextView>(R.id.tvTitle)?.text = paperName
                    view?.findViewById<ZujuanWebView>(R.id.wv_detail)?.loadHtml(paperView)
                    // A plain substring test, so the class name anywhere in the HTML counts.
                    val hasFanyi = paperView.contains("ztdy-fanyi")
                    // Only the page the user sees posts the flag, so preloaded neighbours do not
                    // overwrite it.
                    if(isUserVisible)
                        EventBus.getDefault().post(FlagHolder(hasFanyi))
                    val webSettings = view?.findViewById<ZujuanWebView>(R.id.wv_detail)?.settings
                    // Both scripts this fragment evaluates need JavaScript enabled.
                    webSettings?.javaScriptEnabled = true
                    view?.findViewById<ZujuanWebView>(R.id.wv_detail)?.webViewClient =
                        EnglishReadWebViewClient(this@EnglishReadDetailFragment)
                    view?.findViewById<AppBarLayout>(R.id.container)?.let {view ->
                        AudioPlaybackHelper.bindPlayerControls(audioUrl, view)
                        if (!audioUrl.isNullOrBlank()) {
                            // A cached position is copied to lastAudioPosition as well, so a later
                            // onResume shows the same progress.
                            BaseApplication.instance().audioPositionCache[id]?.apply {
                                lastAudioPosition = AudioPositionCache(id, duration, position)
                                AudioPlaybackHelper.updateAudioProgress(view, duration, position)
                            }
                        }
                    }


                    // Chooses the header: "0" and "2" show typeName plus tags, "1" shows viewsNum
                    // and the date, and "3"/"4" hide the header.
                    when (columnType) {
                        "0" -> {
                            val container = view?.findViewById<LinearLayout>(R.id.llTopContainer)
                            view?.findViewById<TextView>(R.id.tvArticleType)?.text = typeName
                            view?.findViewById<ImageView>(R.id.ivDate)?.isVisible = false
                            if (!labels.isNullOrBlank()) {
                                // Labels are split on commas without trimming, so "a, b" gives the
                                // tags "a" and " b".
                                labels?.split(",")?.forEach { item ->
                                    val tagView = LayoutInflater.from(context)
                                        .inflate(R.layout.item_article_tag, container, true) as ViewGroup
                                    (tagView.getChildAt(tagView.childCount - 1) as TextView).text = item
                                }
                            }
                            // inflate with attachToRoot true returns the container itself, so the
                            // last child is the tag just added. Example: labels "a,b" leave three
                            // tags, with the view-count tag last.
                            val tagView = LayoutInflater.from(context)
                                .inflate(R.layout.item_article_tag, container, true) as ViewGroup
                            (tagView.getChildAt(tagView.childCount - 1) as TextView).text = "浏览$viewsNum"
                        }

                        "1" -> {
                            val container = view?.findViewById<LinearLayout>(R.id.llTopContainer)
                            // This branch puts the view count into tvArticleType instead of a
                            // trailing tag, and shows the date icon.
                            view?.findViewById<TextView>(R.id.tvArticleType)?.text = viewsNum
                            view?.findViewById<ImageView>(R.id.ivDate)?.isVisible = true
                            // The first tag added in this branch carries updateTime, before any
                            // label tags.
                            LayoutInflater.from(context).inflate(R.layout.item_article_tag, container, true)
                                .findViewById<TextView>(R.id.tvTag).text = updateTime
                            if (!labels.isNullOrBlank()) {
                                labels?.split(",")?.forEach { item ->
                                    val tagView = LayoutInflater.from(context)
                                        .inflate(R.layout.item_article_tag, container, true) as ViewGroup
                                    (tagView.getChildAt(tagView.childCount - 1) as TextView).text = item
                                }
                            }
                        }

                        "2" -> {
                            val container = view?.findViewById<LinearLayout>(R.id.llTopContainer)
                            view?.findViewById<TextView>(R.id.tvArticleType)?.text = typeName
                            view?.findViewById<ImageView>(R.id.ivDate)?.isVisible = false
                            if (!labels.isNullOrBlank()) {
                                labels?.split(",")?.forEach { item ->
                                    val tagView = LayoutInflater.from(context)
                                        .inflate(R.layout.item_article_tag, container, true) as ViewGroup
                                    (tagView.getChildAt(tagView.childCount - 1) as TextView).text = item
                                }
                            }

                            val tagView = LayoutInflater.from(context)
                                .inflate(R.layout.item_article_tag, container, true) as ViewGroup
                            (tagView.getChildAt(tagView.childCount - 1) as TextView).text = "浏览$viewsNum"
                        }

                        "3", "4" -> {
                            // No tags are inflated for these types.
                            view?.findViewById<LinearLayout>(R.id.flContainer)?.isVisible = false
                            view?.findViewById<TextView>(R.id.tvOfficialLabel)?.isVisible = showOfficial
                        }
                    }
                }
            } else {
                // Shown for both a failed request and a successful one without data.
                createPopupOperating(getString(R.string.null_paper_detail))
            }
        })
        fanyiViewModel.loadingState.observe(this) {
            // The observed Boolean is taken as translation visibility and applied to the page
            // straight away.
            fanyiVisible = it
            updateFanyiVisibility(this)
            // The script returns null when the page has no translation block.
            if (pendingScroll != 0 && isAdded) {
                // Yields the page offset of the first translation block in physical pixels.
                view?.findViewById<ZujuanWebView>(R.id.wv_detail)?.evaluateJavascript(
                    "(function() {\n" +
                            "    var elements = document.getElementsByClassName('ztdy-fanyi');\n" +
                            "        if (elements.length > 0) {\n" +
                            "            var top = elements[0].getBoundingClientRect().top;\n" +
                            "            var scrollTop = window.pageYOffset || document.documentElement.scrollTop;\n" +
                            "            return (top + scrollTop) * window.devicePixelRatio;\n" +
                            "        }\n" +
                            "    \n" +
                            "    return null;\n" +
                            "})()",
                    // EnglishReadValueCallback is a raw ValueCallback; the script result is a String.
                    EnglishReadValueCallback(this) as ValueCallback<String>
                )
            }
        }
    }

    public override fun onPause() {
        super.onPause()
        // Saves after the superclass pause, when the player still reports its position.
        saveAudioPosition()
    }

    public override fun onResume() {
        super.onResume()
        // Only a stored position is restored; without one the player bar keeps its current state.
        lastAudioPosition?.apply {
            view?.findViewById<AppBarLayout>(R.id.container)?.let {
                AudioPlaybackHelper.updateAudioProgress(it, duration, position)
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Only a change from visible to hidden saves. Example: hints true, false, false save once.
        if (!isVisibleToUser && this.isUserVisible) {
            saveAudioPosition()
        } else if (isVisibleToUser) {
            lastAudioPosition?.apply {
                view?.findViewById<AppBarLayout>(R.id.container)?.let {
                    AudioPlaybackHelper.updateAudioProgress(it, duration, position)
                }
            }
        }
        // Updated last, so the test above compares against the previous hint.
        this.isUserVisible = isVisibleToUser
    }

}
