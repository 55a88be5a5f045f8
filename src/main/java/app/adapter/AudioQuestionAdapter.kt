/*
 * Binds a mixed list of title text, image and question rows, and drives one shared MediaPlayer
 * whose state is mirrored onto a single question row. currentPosition marks the row that owns the
 * player, and currentHolder is the holder last bound to that row. updatePlayback copies the
 * player's duration and position into that holder; while the player is playing, it starts a 100 ms
 * Handler loop in handleMessage that keeps the seek bar moving. resetItem returns a row to its
 * idle look and stops the loop for the current row. releasePlayer frees the player and sets
 * currentPosition to -1 so that no row matches.
 */
package app.adapter

import adapter.BaseMultiItemAdapter
import android.media.MediaPlayer
import android.os.Handler
import android.os.Message
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import app.player.PlayerUtils
import app.click.DispatchClickListener
import app.ui.adapter.ItemClickListener
import app.util8.DensityUtil
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.common.bean.Question
import com.callalio.common.view.SeekBarAndText
import kotlinx.android.synthetic.main.item_audio_question.view.*
import com.callalio.paper.activity.SongTimeCallback

class AudioQuestionAdapter(list:ArrayList<MultiTypeItem>) :BaseMultiItemAdapter<MultiTypeItem, BaseViewHolder>(list),
    Handler.Callback {
    /**
     * Layout position of the row that owns the player; it starts at 0 and becomes -1 after
     * releasePlayer.
     */
    @JvmField
    var currentPosition:Int = 0
    /**
     * updatePlayback, resetTime and handleMessage dereference this with !!, so it must be set
     * before any of them runs.
     */
    @JvmField
    var currentHolder:BaseViewHolder? = null
    /**
     * Each tick with what 1000 schedules the next one, so only removeMessages(1000) in resetItem
     * or updatePlayback ends the loop.
     */
    var progressHandler = Handler(this)
    /**
     * This is null before a player is set and after releasePlayer, yet most methods here
     * dereference it with !!.
     */
    @JvmField
    var mediaPlayer: MediaPlayer? = null

    /** mediaPlayer, as the homework detail page checks it. */
    val player: MediaPlayer? get() = mediaPlayer
    /**
     * These type numbers must match the type passed to each MultiTypeItem, or convert picks the
     * wrong branch and its casts fail.
     */
    init {
        addItemType(0, R.layout.item_audio_title)
        addItemType(1, R.layout.item_audio_image)
        addItemType(2, R.layout.item_audio_question)
    }
    /**
     * For type 0 the row's root view itself must be a TextView and the data must be a String;
     * otherwise the casts throw.
     */
    override fun convert(holder: BaseViewHolder, item: MultiTypeItem) {
        holder.run {
            when(item.itemType){
                0 ->{
                    itemView.apply {
                        this as TextView
                        text = item.data as String
                    }
                }
                1 ->{
                    // For type 1 the data goes straight to Glide, and the root view must be an
                    // ImageView.
                    Glide.with(itemView.context).load(item.data).into(itemView as ImageView)
                }
                2 ->{
                    itemView.run {
                        // From this cast on, item.data is smart-cast to Question, which the lines
                        // below rely on.
                        zujuan_question.setQuestionHtml((item.data as Question).body)
                        // The 540 dp limit is converted to pixels for the current screen density.
                        tv_exchangeDetail.setLimitHeight(DensityUtil.dp2px(context,540F))
                        zujuan_question.setOnClickListener(DispatchClickListener(this, 17))
                        // Setting any listener makes the view clickable, so taps on it are
                        // consumed here instead of reaching the row.
                        tv_exchangeDetail.setOnClickListener {  }
                        // The player area is hidden when the question has a null or blank audio
                        // value.
                        holder.setGone(R.id.rl_player, item.data.audio.isNullOrBlank())
                        var question = item.data
                        if (!question.audio.isNullOrBlank()){
                            // A recycled holder rebound at the owning position while a player
                            // exists becomes currentHolder again, so ticks update the visible
                            // view. Any other row is reset, so it can't show another row's
                            // progress.
                            if(holder.layoutPosition == currentPosition && mediaPlayer != null){
                                currentHolder = holder
                                updatePlayback(question)
                            }else{
                                resetItem(holder)
                            }
                            // ProgressChangeListener seeks the shared player when the user drags
                            // this seek bar.
                            holder.getView<SeekBarAndText>(R.id.seek_bar_text).run {
                                setSongTimeCallBack(SongTimeCallback(this))
                                setOnSeekBarChangeListener(ProgressChangeListener(this@AudioQuestionAdapter))
                            }
                            // maxDuration is written by updatePlayback from the player's duration,
                            // so a row that was played keeps showing its length after a reset.
                            holder.getView<TextView>(R.id.tv_duration).text = PlayerUtils.formatTime(question.maxDuration.toLong())
                            holder.getView<ImageButton>(R.id.ib_play).setOnClickListener {
                                var question = item.data
                                mediaPlayer?.run {
                                    if(holder.layoutPosition != currentPosition){
                                        releasePlayer()
                                        prepareAsync()
                                        setOnPreparedListener{
                                            if (holder.layoutPosition == currentPosition){
                                                currentHolder = holder
                                                updatePlayback(question)
                                                start()
                                            }
                                        }
                                    }else{
                                        if(isPlaying){
                                            pause()
                                            resetItem(holder)
                                        }else{
                                            start()
                                            question.maxDuration = 0
                                            updatePlayback(question)
                                        }
                                    }
                                }
                            }
                            // ItemClickListener's kind 5 is the whole play handler: it also makes the player for a row not yet playing.
                            holder.getView<ImageButton>(R.id.ib_play).setOnClickListener(ItemClickListener(holder, this@AudioQuestionAdapter, question, 5))
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * The current row is reset first, which also cancels pending ticks, and then the player is
     * released. This throws if mediaPlayer is already null, and currentHolder is left unchanged.
     */
    fun releasePlayer(){
        currentHolder?.run { 
            resetItem(this)
        }
        mediaPlayer!!.release()
        mediaPlayer = null
        currentPosition = -1
    }
    
    /**
     * This shows zero in the current row's duration label and needs currentHolder to be set.
     */
    fun resetTime(){
        currentHolder!!.getView<TextView>(R.id.tv_duration).text = PlayerUtils.formatTime(0L)
    }
    
    /**
     * Ticks are cancelled only when holder is the current one, since no other row is driven by
     * them. The seek bar is disabled so an idle row can't seek.
     */
    fun resetItem(holder:BaseViewHolder){
        if(holder == currentHolder){
            progressHandler.removeMessages(1000)
        }
        holder.getView<SeekBarAndText>(R.id.seek_bar_text).run {
            isEnabled = false
            progress = 0
            text = PlayerUtils.formatTime(0L)
        }
        holder.setImageResource(R.id.ib_play,R.drawable.ic_play)
    }

    /**
     * MediaPlayer reports times in milliseconds. For example, with a duration of 180000 and a
     * position of 5000, the bar's max becomes 180000, its progress 5000, and maxDuration 180000.
     * When playing, the first tick comes in 100 ms and a pause icon shows; otherwise ticks are
     * cancelled and a play icon shows.
     */
    fun updatePlayback(question: Question){
        currentHolder!!.getView<SeekBarAndText>(R.id.seek_bar_text).run {
            max = mediaPlayer!!.duration
            progress = mediaPlayer!!.currentPosition
            text = PlayerUtils.formatTime(mediaPlayer!!.currentPosition.toLong())
            isEnabled = true
        }
        currentHolder!!.getView<TextView>(R.id.tv_duration).text = PlayerUtils.formatTime(mediaPlayer!!.duration.toLong())
        question.maxDuration = mediaPlayer!!.duration
        if (mediaPlayer!!.isPlaying){
            progressHandler.sendEmptyMessageDelayed(1000, 100)
            currentHolder!!.setImageResource(R.id.ib_play,R.drawable.ic_pause)
        }else{
            progressHandler.removeMessages(1000)
            currentHolder!!.setImageResource(R.id.ib_play,R.drawable.ic_play)
        }
    }

    /**
     * Each tick copies the player's position into the seek bar and reschedules itself; it never
     * checks isPlaying. Returning false for any other what lets the Handler handle that message
     * itself.
     */
    override fun handleMessage(msg: Message): Boolean {
        when(msg.what){
            1000 ->{
                currentHolder!!.getView<SeekBarAndText>(R.id.seek_bar_text).run {
                    progress = mediaPlayer!!.currentPosition
                    text = PlayerUtils.formatTime(mediaPlayer!!.currentPosition.toLong())
                }
                progressHandler.sendEmptyMessageDelayed(1000,100)
                return true
            }
        }
        return false
    }
}
