/*
 * Binds a sectioned list of questions: headers show the type number and name, and each item shows
 * an HTML question body in a web view, an optional audio row, and answer and parse images that
 * depend on login and auth. One MediaPlayer serves every row. playingPosition and currentHolder
 * mark the row it belongs to, and onBindViewHolder either refreshes that row from the player or
 * resets any recycled row. While the player runs, updatePlayback starts a chain of message 1000
 * every 100 ms, which handleMessage uses to move the seek bar. resetItemView on the current
 * holder, or a paused player, stops the chain.
 */
package app.ui.adapter

import adapter.MultiActionClickListener
import adapter.SectionListAdapter
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.lifecycle.TimeFormatter
import app.playback.GlideImageLoader
import app.util8.PrefsHelper
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper
import com.callalio.common.bean.Question
import com.callalio.common.view.SeekBarAndText
import com.callalio.common.view.ZujuanWebView
import config.HtmlTemplateCache

/**
 * 题目列表：题干、音频播放、答案和解析
 */
class ChatHost(questions: MutableList<Question>?) : SectionListAdapter<Question, BaseViewHolder>(2131493019,2131493017, questions), Handler.Callback {
    /**
     * Adapter position (header row included) of the row the player belongs to; -1 means none, as
     * releasePlayer and resetPlayingState set it.
     */
    @JvmField
    var playingPosition = -1
    /**
     * Holder last bound at playingPosition; updatePlayback, handleMessage and resetDurationText
     * write into its views and need it non-null.
     */
    @JvmField
    var currentHolder: BaseViewHolder? = null
    /**
     * Same list given to the base adapter; onBindViewHolder indexes it after subtracting one for a
     * header view, so it must stay the adapter's data.
     */
    var questions: List<Question>? = null
    // 是否已登录
    var loggedIn: Boolean = false
    /** loggedIn, as the paper preview sets it on a login change. */
    @JvmName("updateLoggedIn")
    fun setLoggedIn(value: Boolean) { loggedIn = value }
    // 是否展示解析,默认展示
    var showParse = true
    var canDownload = true
    /**
     * Shared by every row and assigned from outside the adapter; each use here dereferences it
     * with !!, so it must be non-null whenever a row is enabled or ticking.
     */
    @JvmField
    var player: MediaPlayer? = null

    // 消息1000：每100ms刷新一次播放进度
    var handler:Handler? = Handler(this)

    init {
        // Login state starts from the stored LOGGED_IN flag (false if absent); setLoggedIn
        // overrides it, and bindAnswerImages reads it on every bind.
        loggedIn = PrefsHelper.getBoolean2("LOGGED_IN", false)
        this.questions = questions
        // These ids are the body web view, the login button and the purchase button used in the
        // bind methods, so taps on them reach the listener given to setChildClickListener.
        addChildClickViewIds(2131299187,2131296508,2131296543)
    }


    /**
     * Views are recycled, so every bind first restores defaults: body shown, answer area and
     * number hidden, audio view hidden until bindQuestionBody decides; a businessCode outside 0 to
     * 2 keeps just these defaults.
     */
    override fun convert(helper: BaseViewHolder, item: Question) {
        val answerLayout = helper.getView<LinearLayout>(2131297269)
        val questionLayout = helper.getView<View>(2131297222)
        val textview = helper.getView<TextView>(2131298564)
        helper.setGone(2131296635, true)
        questionLayout.visibility = View.VISIBLE
        answerLayout.visibility = View.GONE
        textview.visibility = View.GONE
        when (item.businessCode) {
            0 -> {      // 单独的题干
                bindQuestionBody(helper, item)
            }
            1 -> {      // 题目和解析
                // 题干，内容可能是文字题干也可能是录音
                bindQuestionBody(helper, item)
                answerLayout.visibility = View.VISIBLE
                // 解析
                bindAnswerImages(helper, item)
            }
            2 -> {      // 答案和解析，不需要填充题干
                questionLayout.visibility = View.GONE
                // 答案和解析
                answerLayout.visibility = View.VISIBLE
                textview.visibility = View.VISIBLE
                // Only this case shows the number here, because the body, whose template carries
                // the number, is hidden.
                textview.text = item.quesNumber.toString()
                bindAnswerImages(helper, item)
            }
        }
    }

    /**
     * After the base bind, reattaches the player to the holder now showing playingPosition and
     * resets every other item, so a recycled holder never keeps another row's progress.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val type = getItemViewType(position)
        // 跳过特殊布局类型
        if (type != 268435729 && type != 268436275 && type != 268436821)  {
            var pos = position
            // With a header view, adapter position 1 is questions[0], so pos drops by one before
            // indexing, while playingPosition is still compared with the raw position.
            if (hasHeaderView()) pos --
            if (questions!![pos].isHeader) return
            if (position == playingPosition)  {
                // Saved before updatePlayback because that method and the tick loop read
                // currentHolder.
                currentHolder = holder
                updatePlayback(questions!![pos])
                return
            }
            resetItemView(holder)
        }
    }

    override fun convertHeader(helper: BaseViewHolder, item: Question) {
        // Header text is quesTypeNo followed directly by name, with no separator.
        helper.setText(2131298826, item.quesTypeNo + item.name)
    }

    /** The listeners, header and footer checks and player release under the names the paper preview calls. */
    fun setChildClickListener(listener: OnItemChildClickListener?) = setOnItemChildClickListener(listener)

    fun setItemSelectListener(listener: OnItemClickListener?) = setOnItemClickListener(listener)

    fun hasHeader() = hasHeaderLayout()

    /**
     * Same result as hasHeader; onBindViewHolder uses this one for its position offset.
     */
    fun hasHeaderView() = hasHeaderLayout()

    fun hasFooter() = hasFooterLayout()

    fun release() = releasePlayer()

    /** The row index, playback refresh and duration reset under the names the audio row's click (ViewClickListener) calls. */
    fun getQuestionIndex(question: Question) = getItemPosition(question)

    fun updatePlaybackState(question: Question) = updatePlayback(question)

    fun resetTimeText() = resetDurationText()

    /**
     * 结束播放
     */
    fun releasePlayer() {
        // The row is reset first, which also removes pending ticks, so handleMessage cannot reach
        // the player after release; player must be non-null on entry.
        currentHolder?.let {
            resetItemView(it)
        }
        player!!.release()
        player = null
        playingPosition = -1
    }

    /**
     * 播放结束: 当前行回到未播放状态
     */
    fun resetPlayingState() {
        // Same reset as releasePlayer but keeps the player object.
        currentHolder?.let { resetItemView(it) }
        playingPosition = -1
    }

    /**
     *重置item进度信息
     */
    fun resetItemView(holder: BaseViewHolder) {
        // Only the current holder owns the tick loop, so resetting any other recycled holder
        // leaves the playing row's loop running.
        if (holder == currentHolder) {
            handler!!.removeMessages(1000)
        }
        val seekBar = holder.getView<SeekBarAndText>(2131297503)
        // 初始化进度条
        seekBar.isEnabled = false
        seekBar.progress = 0
        seekBar.setText(TimeFormatter.formatDuration(0))
        // Restores the image updatePlayback uses when the player is not playing.
        holder.setImageResource(2131296521, 2131231040)
    }

    /**
     * 将当前播放文件的duration变为0并展示
     */
    fun resetDurationText() {
        // Touches only the playing row's duration text, so currentHolder must be set.
        val textView = currentHolder!!.getView<TextView>(2131298573)
        textView.text = TimeFormatter.formatDuration(0)
    }

    class SongTimeCallback : SeekBarAndText.SongTimeCallBack {

    }

    /**
     * 控制答案和解析图片的加载显示
     */
    fun bindAnswerImages(helper: BaseViewHolder, question: Question) {
        val answerView = helper.getView<ImageView>(2131297054)
        val parseView = helper.getView<ImageView>(2131297134)
        val loginLayout = helper.getView<LinearLayout>(2131297244)
        val loginButton = helper.getView<Button>(2131296508)
        val layoutPurchase = helper.getView<LinearLayout>(2131297343)
        val buttonToPurchase = helper.getView<Button>(2131296543)
        // Three outcomes: logged out shows the login prompt; logged in with auth 1 loads the
        // answer image and, if showParse, the parse image; any other auth shows the purchase
        // prompt. Each branch sets every view's visibility, so a recycled holder keeps nothing
        // from an earlier item.
        if (loggedIn) {
            loginLayout.visibility = View.GONE
            loginButton.visibility = View.GONE
            val auth = question.auth
            if (auth == 1) {
                // 已登录,已购买授权的，加载答案
                layoutPurchase.visibility = View.GONE
                buttonToPurchase.visibility = View.GONE
                answerView.visibility = View.VISIBLE
                val answerUrl = question.answerImg
                // A null or empty URL hides the image rather than leaving an empty view visible.
                if (answerUrl == null || answerUrl.isEmpty()) {
                    answerView.visibility = View.GONE
                } else {
                    answerView.visibility = View.VISIBLE
                    GlideImageLoader.loadImage(context, answerUrl, answerView)
                }
                if (showParse) {
                    parseView.visibility = View.VISIBLE
                    val parseUrl = question.parseImg
                    if (parseUrl == null || parseUrl.isEmpty()) {
                        parseView.visibility = View.GONE
                    } else {
                        parseView.visibility = View.VISIBLE
                        GlideImageLoader.loadImage(context, parseUrl, parseView)
                    }
                } else parseView.visibility = View.GONE
            } else {
                // 已登录未购买授权
                layoutPurchase.visibility = View.VISIBLE
                buttonToPurchase.visibility = View.VISIBLE
                answerView.visibility = View.GONE
                parseView.visibility = View.GONE
            }
        } else {
            // 未登录，加载登录提示和未授权的提示
            loginLayout.visibility = View.VISIBLE
            loginButton.visibility = View.VISIBLE
            layoutPurchase.visibility = View.GONE
            buttonToPurchase.visibility = View.GONE
            answerView.visibility = View.GONE
            parseView.visibility = View.GONE
        }
    }

    /**
     * 控制题干的加载和显示
     */
    fun bindQuestionBody(helper: BaseViewHolder, question: Question) {
        val wvBody = helper.getView<ZujuanWebView>(2131299187)
        // Example: quesNumber 3 gives "3." and 0 or below gives no prefix.
        val quesNo = if (question.quesNumber <= 0) "" else question.quesNumber.toString() + "."
        val html = question.body
        // 模板为空时从本地配置读取并缓存
        val htmlTemplate = if (HtmlTemplateCache.template.isNullOrBlank()) {
            val template = PrefsHelper.getString2("HTML_TEMPLATE")
            HtmlTemplateCache.template = template
            template
        } else HtmlTemplateCache.template
        // Without a template the raw body is loaded; otherwise {QUES_NO} and {QUES_BODY} are
        // replaced, so number 3 fills "3." into the template's number slot.
        val text: String? = if (htmlTemplate == null) html else
            htmlTemplate.replace("{QUES_NO}", quesNo).replace("{QUES_BODY}", html)
        wvBody.loadContent(text)
        wvBody.setBackgroundColor(Color.TRANSPARENT)
        val audio = question.audio
        // hasAudio is true when audio is null or holds only characters up to space, so setGone
        // hides the audio view for questions without audio.
        val hasAudio: Boolean = audio == null || audio.trim { it <= ' ' }.isEmpty()
        helper.setGone(2131296635, hasAudio)
        val playback = helper.getView<SeekBarAndText>(2131297503)
        playback.setSongTimeCallBack(SongTimeCallback())
        playback.setOnSeekBarChangeListener(object :SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags seek; the bar is enabled only by updatePlayback and disabled by
                // resetItemView, so dragging works only on the row attached to the player.
                if (fromUser) player!!.seekTo(progress)
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // The end of a drag is reported to the tracking helper as a click on the bar.
                DataAutoTrackHelper.trackViewOnClick(seekBar)
            }
        })

        val duration = helper.getView<TextView>(2131298573)
        // updatePlayback writes maxDuration from the player, so a row that has played shows its
        // real length on later binds.
        duration.text = TimeFormatter.formatDuration(question.maxDuration.toLong())

        // The play button's click gets this adapter, the question and the holder.
        helper.getView<ImageButton>(2131296521).setOnClickListener(
                                                MultiActionClickListener(this, question, helper))
    }

    /**
     * 更新当前播放
     */
    fun updatePlayback(question: Question) {
        // Copies the player's duration and position into the current row and enables its bar; if
        // playing it schedules the first tick in 100 ms, otherwise it cancels pending ticks,
        // switching the button image accordingly.
        val playback = currentHolder!!.getView<SeekBarAndText>(2131297503)
        playback.max = player!!.duration
        playback.progress = player!!.currentPosition
        // 设置当前时间
        playback.setText(TimeFormatter.formatDuration(player!!.currentPosition.toLong()))
        playback.isEnabled = true
        val textView = currentHolder!!.getView<TextView>(2131298573)
        textView.text =TimeFormatter.formatDuration(player!!.duration.toLong())
        question.maxDuration = player!!.duration
        if (player!!.isPlaying) {
            handler!!.sendEmptyMessageDelayed(1000, 100L)
            currentHolder!!.setImageResource(2131296521,2131231039)
        } else {
            handler!!.removeMessages(1000)
            currentHolder!!.setImageResource(2131296521,2131231040)
        }
    }

    /**
     * 更新进度
     */
    override fun handleMessage(msg: Message): Boolean {
        // Each tick moves the bar and time text to the player's position and schedules the next
        // one 100 ms later, so the chain runs until removeMessages(1000); other codes return
        // false, leaving them unhandled.
        if (msg.what == 1000) {
            val playback = currentHolder!!.getView<SeekBarAndText>(2131297503)
            playback.progress = player!!.currentPosition
            // 设置当前时间
            playback.setText(TimeFormatter.formatDuration(player!!.currentPosition.toLong()))
            handler!!.sendEmptyMessageDelayed(1000, 100L)
            return true
        }
        return false
    }

}
