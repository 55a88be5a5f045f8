/*
 * Shows one question's details in a dialog pinned to the screen bottom at 80% of screen height:
 * knowledge tags, type, difficulty, usage counts, upload day, body HTML, an optional paper title
 * and audio player, and answer and parse images that depend on the auth value. onCreateView builds
 * every view once and stores rootView, which the audio methods later read; each of them returns
 * early while rootView is null. Audio progress is polled through message 1000 on handler:
 * updateAudioUi starts the 100 ms loop while the player plays, handleMessage keeps it going, and
 * resetAudioControls or a paused updateAudioUi stops it. releasePlayer, updateAudioUi and
 * handleMessage all require a non-null mediaPlayer, and onDismiss releases it.
 */
package com.callalio.main.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import com.zhy.view.flowlayout.TagFlowLayout
import com.callalio.common.bean.KnowledgeBean
import com.callalio.common.bean.QuesDetailResponse
import com.callalio.common.view.SeekBarAndText
import com.callalio.common.view.ZujuanWebView
import com.callalio.main.R
import listener.DialogClickListener
import listener.PaperSourceClickListener
import listener.PlayPauseClickListener
import audio.AudioProgressBinder
import image.ImageLoader
import quesdetail.AudioSeekBarListener
import quesdetail.ClickListeners
import quesdetail.KnowledgeTagAdapter
import quesdetail.KnowledgeTagClickListener
import quesdetail.SongTimeCallback
import util.TimeFormatUtils

class QuesDetailDialog(val quesDetail: QuesDetailResponse) : DialogFragment(), Handler.Callback {
    var rootView: View? = null
    var mediaPlayer: MediaPlayer? = null
    /**
     * Handler(Callback) sends its messages to handleMessage, on the looper of the thread that
     * builds the dialog.
     */
    val handler = Handler(this)

    /**
     * A no-arg constructor for framework recreation; the recreated dialog shows an empty question.
     */
    constructor() : this(QuesDetailResponse())

    override fun onStart() {
        super.onStart()
        // Returns early when the dialog or its window does not exist yet.
        val window = dialog?.window ?: return
        window.setGravity(Gravity.BOTTOM)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // 设置进入退出动画
        window.setWindowAnimations(R.style.QuesDetailDialogAnim)
        // 设置 dialog 宽高
        val dm = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(dm)
        // Width is the full display width and height is 80% of it, for example 2340 pixels high
        // gives 1872.
        window.setLayout(dm.widthPixels, (dm.heightPixels * 0.8f).toInt())
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        transaction.add(this, tag)
        // Committing with state loss allowed means showing after the host has saved its state does
        // not throw, but the added dialog is not part of that saved state.
        return transaction.commitAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is inflated without a parent, so its own root size is replaced by the window
        // layout set in onStart.
        val rootView = inflater.inflate(R.layout.zj_main_dialog_ques_detail, null, false)
        this.rootView = rootView
        rootView.findViewById<ImageView>(R.id.close).setOnClickListener(DialogClickListener(this, 18))
        // 知识点
        val knowledges = quesDetail.getKnowledges()
        val knowledgeTagFlow = rootView.findViewById<TagFlowLayout>(R.id.knowledgeTagFlow)
        // 最小的 knowledge
        val minimumKnowledgeBeans = ArrayList<KnowledgeBean>()
        if (knowledges != null) {
            // knowledges 的最小粒度知识点
            val min = knowledges.filter { knowledge ->
                !knowledges.any { it.pid == knowledge.id }
            }
            // If ids repeat, associateBy keeps the last bean for that id.
            val knowledgeIdToBean = knowledges.associateBy { it.id }
            min.forEach {
                // Sets the path on the same bean object that is then added to the list, so the tag
                // adapter sees the filled path.
                fillKnowledgePath(it, knowledgeIdToBean)
                minimumKnowledgeBeans.add(it)
            }
        }
        knowledgeTagFlow.adapter = KnowledgeTagAdapter(minimumKnowledgeBeans, LayoutInflater.from(context))
        knowledgeTagFlow.setOnTagClickListener(KnowledgeTagClickListener(minimumKnowledgeBeans))
        // 题目类型
        rootView.findViewById<TextView>(R.id.context_type).text = quesDetail.getType()?.getName()
        // 难度类型
        rootView.findViewById<TextView>(R.id.context_diff).text = quesDetail.getDiff()?.getName() + quesDetail.getDiff()?.getValue()
        // 引用次数
        rootView.findViewById<TextView>(R.id.quote_times).text = "引用" + quesDetail.getUseCount()
        // 被组卷次数
        rootView.findViewById<TextView>(R.id.group_times).text = "组卷" + quesDetail.getIndexCount()
        // 上传时间
        val time = quesDetail.getTime()
        // Keeps the text before the first space and turns dashes into slashes. A null time gives
        // an empty label.
        rootView.findViewById<TextView>(R.id.update_time).text = (if (time != null) time.split(" ").toTypedArray()[0] else "").replace("-", "/")
        // 题干内容
        rootView.findViewById<ZujuanWebView>(R.id.webView).loadBody(quesDetail.getBody())
        if (quesDetail.getTitle().isNullOrBlank()) {
            rootView.findViewById<TextView>(R.id.paperTitle).visibility = View.GONE
        } else {
            // A non-blank title assumes at least one paper source, because first() throws on an
            // empty list.
            val paperSource = quesDetail.getPaperSources().first()
            rootView.findViewById<TextView>(R.id.paperTitle).visibility = View.VISIBLE
            rootView.findViewById<TextView>(R.id.paperTitle).text = quesDetail.getTitle()
            rootView.findViewById<TextView>(R.id.paperTitle).setOnClickListener(PaperSourceClickListener(paperSource, 17))
        }
        // 知识点
        rootView.findViewById<TextView>(R.id.context_knowledge).text = quesDetail.getKnowledgeInfo()
        // 试听
        if (quesDetail.getAudio() != null && quesDetail.getAudio().toString().trim() != "") {
            rootView.findViewById<ConstraintLayout>(R.id.audio_container).visibility = View.VISIBLE
        } else {
            rootView.findViewById<ConstraintLayout>(R.id.audio_container).visibility = View.GONE
        }
        // 判断权限
        if (quesDetail.getAuth() == 1) {
            rootView.findViewById<ImageView>(R.id.iv_answer).visibility = View.VISIBLE
            rootView.findViewById<ImageView>(R.id.iv_parse).visibility = View.VISIBLE
            rootView.findViewById<LinearLayout>(R.id.quesSource).visibility = View.GONE
            rootView.findViewById<Button>(R.id.btn_upgrade_immediately).visibility = View.GONE

            // 加载答案和解析图片
            quesDetail.answerImg.let {
                // Empty or null URLs skip loading, but the image view stays visible.
                if (it != null && it.length > 0) {
                    ImageLoader.load(rootView.context, it, rootView.findViewById<ImageView>(R.id.iv_answer))
                }
            }
            quesDetail.parseImg.let {
                if (it != null && it.length > 0) {
                    ImageLoader.load(rootView.context, it, rootView.findViewById<ImageView>(R.id.iv_parse))
                }
            }
        } else {
            rootView.findViewById<ImageView>(R.id.iv_answer).visibility = View.GONE
            rootView.findViewById<ImageView>(R.id.iv_parse).visibility = View.GONE
            rootView.findViewById<LinearLayout>(R.id.quesSource).visibility = View.VISIBLE
            rootView.findViewById<Button>(R.id.btn_upgrade_immediately).visibility = View.VISIBLE
        }
        rootView.findViewById<SeekBarAndText>(R.id.music_seek_bar).setSongTimeCallBack(SongTimeCallback())
        rootView.findViewById<SeekBarAndText>(R.id.music_seek_bar).setOnSeekBarChangeListener(AudioSeekBarListener(this))
        // Called after rootView is stored so it does not return early. It disables the seek bar
        // until updateAudioUi enables it.
        resetAudioControls()
        rootView.findViewById<ImageButton>(R.id.btn_play_pause_audio).setOnClickListener(PlayPauseClickListener(this, 19))
        rootView.findViewById<View>(R.id.btn_upgrade_immediately).setOnClickListener(ClickListeners.INSTANCE)
        return rootView
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This guard is needed because releasePlayer dereferences mediaPlayer with !!.
        if (mediaPlayer != null) {
            releasePlayer()
        }
    }

    /**
     * 释放 MediaPlayer
     */
    fun releasePlayer() {
        // Resetting first removes any pending message 1000, so handleMessage cannot run after
        // mediaPlayer becomes null.
        resetAudioControls()
        // 释放播放器
        mediaPlayer!!.release()
        mediaPlayer = null
    }

    /**
     * 复位 progress, currentPositionTextView 和 playPauseView
     */
    fun resetAudioControls() {
        val rootView = this.rootView ?: return
        // Removing message 1000 ends the progress polling loop.
        handler.removeMessages(1000)
        val seekBarAndText = rootView.findViewById<SeekBarAndText>(R.id.music_seek_bar)
        seekBarAndText.isEnabled = false
        seekBarAndText.progress = 0
        seekBarAndText.setText(TimeFormatUtils.formatTime(0L))
        val playPause = rootView.findViewById<ImageButton>(R.id.btn_play_pause_audio)
        playPause.setImageResource(R.drawable.zj_main_ic_volume_on)
    }

    /**
     * 重置 durationTextView（显示总值的 TextView）
     */
    fun resetAudioDuration() {
        val rootView = this.rootView ?: return
        val durationTextView = rootView.findViewById<TextView>(R.id.tv_audio_duration)
        durationTextView.text = TimeFormatUtils.formatTime(0L)
    }

    /**
     * 按播放器状态更新进度和播放按钮
     */
    fun updateAudioUi() {
        val rootView = this.rootView ?: return
        val seekBar = rootView.findViewById<SeekBarAndText>(R.id.music_seek_bar)
        // MediaPlayer reports duration and position in milliseconds, so progress and max share
        // that unit.
        seekBar.max = mediaPlayer!!.duration
        AudioProgressBinder.bind(mediaPlayer, seekBar)
        seekBar.setText(TimeFormatUtils.formatTime(mediaPlayer!!.currentPosition.toLong()))
        seekBar.isEnabled = true
        val durationTextView = rootView.findViewById<TextView>(R.id.tv_audio_duration)
        durationTextView.text = TimeFormatUtils.formatTime(mediaPlayer!!.duration.toLong())
        // While playing, the first poll is sent after 100 ms and the pause icon is shown.
        // Otherwise any pending poll is removed and the play icon is shown.
        if (mediaPlayer!!.isPlaying) {
            handler.sendEmptyMessageDelayed(1000, 100)
            val playPause = rootView.findViewById<ImageButton>(R.id.btn_play_pause_audio)
            playPause.setImageResource(R.drawable.zj_main_ic_volume_off)
        } else {
            handler.removeMessages(1000)
            val playPause = rootView.findViewById<ImageButton>(R.id.btn_play_pause_audio)
            playPause.setImageResource(R.drawable.zj_main_ic_volume_on)
        }
    }

    override fun handleMessage(msg: Message): Boolean {
        // Only message 1000 is handled here. Returning false lets the handler process other
        // messages itself.
        if (msg.what == 1000) {
            val rootView = this.rootView
            if (rootView != null) {
                val seekBarAndText = rootView.findViewById<SeekBarAndText>(R.id.music_seek_bar)
                AudioProgressBinder.bind(mediaPlayer, seekBarAndText)
                seekBarAndText.setText(TimeFormatUtils.formatTime(mediaPlayer!!.currentPosition.toLong()))
                // Re-sending the message gives about ten updates per second. The loop stops when
                // the message is removed, or when rootView is null on a tick.
                handler.sendEmptyMessageDelayed(1000, 100)
            }
            return true
        }
        return false
    }

    /**
     * 获取知识点全路径
     *
     * @param knowledgeBean  末端的知识点
     * @param knowledgeIdToBean  知识点map
     */
    fun fillKnowledgePath(knowledgeBean: KnowledgeBean, knowledgeIdToBean: Map<Int, KnowledgeBean>) {
        // A pid of 0 marks a root knowledge, and its path is left unchanged.
        if (knowledgeBean.pid == 0) {
            return
        }
        // If the parent is not in the map, the chain stops and this bean keeps its current path.
        val parent = knowledgeIdToBean[knowledgeBean.pid] ?: return
        // The parent is filled first, so its path is complete before the child's path is built.
        // With null starting paths, 1 (pid 0), 2 (pid 1) and 3 (pid 2) give 2 the path [1] and 3
        // the path [1, 2]: ancestor ids from the root down, without the bean's own id.
        fillKnowledgePath(parent, knowledgeIdToBean)
        knowledgeBean.path = (parent.path?.plus(knowledgeBean.pid)
                ?: listOf(knowledgeBean.pid))
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
