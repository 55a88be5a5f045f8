/*
 * Turns one View click into one of eight behaviors, chosen by the type given at construction. The
 * three untyped data slots are cast inside each branch, so a caller must pass values in exactly
 * the order and types that branch expects, or the cast throws ClassCastException. The behaviors
 * are: toggling a points deduction in a payment dialog, building a shareable image with a cropped
 * QR code, toggling the shared AudioHelper.mediaPlayer, forwarding a rank row, opening an
 * answer-sheet matching screen, confirming a grade and class choice, switching a chat input bar
 * into text editing, and opening an elite or paper page. Every branch except the voice-edit one
 * first reports the click to DataAutoTrackHelper.
 */
package app.ui.click

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.adapter.HomeworkStatsAdapter
import app.adapter4.RankAdapter
import app.homework.callbacks.ClickableEnabler2
import app.playback.AudioHelper
import app.playback.CompletionListener
import app.playback.GlideImageLoader
import app.playback.PlaybackErrorListener
import app.playback.PreparedListener2
import app.playback.formatDecimal
import app.playback.showToast
import app.toast.ToastUtil2
import app.ui.adapter.QuestionAdapter2
import app.ui.listener2.GradeSelectDialog
import app.util8.DisplayUtils
import com.google.zxing.BarcodeFormat
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.kongzue.dialogx.dialogs.BottomDialog
import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper
import com.callalio.common.bean.EliteBean
import com.callalio.common.bean.PaperBean
import com.callalio.common.dialog.MemberPayDialog
import com.callalio.common.view.CleanEditText
import com.callalio.common.view.SeekBarAndText
import com.callalio.homework.activity.HomeworkSelectAnswerSheetToMatchActivity
import com.callalio.homework.bean.SheetDetailBean
import com.callalio.homework.bean.StuScoreRankBean
import com.callalio.homework.fragment.StuAnsDetailSheetFragment
import com.callalio.paper.activity.AIDoctorActivity
import com.callalio.paper.activity.EliteCatalogueActivity
import com.callalio.paper.activity.PaperDetailActivity
import com.callalio.paper.bean.aidoctor.DialogueRecordingBean
import kotlin.jvm.internal.Ref

/**
 * 统一处理多种点击事件的 OnClickListener
 * 
 * @param data1 第一个数据参数
 * @param data2 第二个数据参数
 * @param data3 第三个数据参数
 * @param type 点击类型：
 *   - 0: 会员支付对话框中的抵扣选择框点击
 *   - 1: 分享当前图片按钮点击
 *   - 2: 音频播放按钮点击
 *   - 3: 排名项点击
 *   - 4: 匹配答题卡点击
 *   - 5: 年级班级确认按钮点击
 *   - 6: 语音文本编辑点击
 *   - 其他: 榜单项点击
 */
class MultiClickListener(
    private val data1: Any?,
    private val data2: Any?,
    private val data3: Any?,
    private val type: Int
) : View.OnClickListener {
    
    /**
     * The type is fixed per instance, so one listener object always runs the same branch; another
     * behavior needs another instance.
     */
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // 会员支付对话框中的抵扣选择框点击
                val dialog = data1 as MemberPayDialog
                // finalPay is a Ref.FloatRef shared with the code that built this listener, so
                // writing element here changes the amount that code reads later; nothing is
                // returned from the click itself.
                val finalPay = data2 as Ref.FloatRef
                val vipOriginalPrice = data3 as TextView
                DataAutoTrackHelper.trackViewOnClick(v)
                // The flag is flipped first and its new value picks the amount: with price 30 and
                // useScorePrice 5, the result is 25 when checked becomes true and 30 when it
                // becomes false.
                dialog.checked = !dialog.checked
                if (dialog.checked) {
                    // 需要抵扣
                    finalPay.element = dialog.price.toFloat() - dialog.useScorePrice.toFloat()
                } else {
                    // 不抵扣
                    finalPay.element = dialog.price.toFloat()
                }
                // The label always shows originalPrice through formatDecimal, whatever the toggle
                // state.
                vipOriginalPrice.text = "¥" + dialog.originalPrice.toFloat().formatDecimal()
            }
            
            1 -> {
                // 分享当前图片按钮点击
                val shareHelper = data1 as ShareHelper
                val view = data2 as View
                val ivStatusText = data3 as TextView
                DataAutoTrackHelper.trackViewOnClick(v)
                // Without questions there is nothing to render, so the click ends here, before the
                // share-data check and the parameter request below.
                if (shareHelper.questions == null) {
                    return
                }
                val shareBean = shareHelper.shareData
                // With share data present, the share dialog is turned into an image preview; with
                // it absent, the block at the end requests it instead.
                if (shareBean != null) {
                    ivStatusText.visibility = View.VISIBLE
                    // Inline red color and bold styles are stripped from each non-blank body. This
                    // edits the question objects in place, so the change remains for any other
                    // holder of the same list.
                    shareHelper.questions!!.forEach { b ->
                        if (!b.body.isNullOrBlank()) {
                            b.body = b.body
                                ?.replace("color:red;","")
                                ?.replace("font-weight:bold;","")
                        }
                    }
                    // The preview is built only if the dialog view is a ViewGroup whose first
                    // child is a RelativeLayout. If the root exists but that child is not a
                    // RelativeLayout, the preview is skipped and the action-row changes below
                    // still run.
                    val dialogLayout = shareHelper.dialog?.dialogView as ViewGroup?
                    dialogLayout?.also { rl ->
                        val rlContent = rl.getChildAt(0) as? RelativeLayout
                        rlContent?.also {
                            // The preview fills the width and spans from the top of the container
                            // down to the view with id tvCancel.
                            val lp =
                                RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                            lp.addRule(RelativeLayout.ABOVE, R.id.tvCancel)
                            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                            shareHelper.shareImageView = LayoutInflater.from(rl.context).inflate(R.layout.layout_share_image, null, false)
                            shareHelper.shareImageView?.also {
                                val ivLogo = it.findViewById<ImageView>(R.id.ivLogo)
                                val ivQR = it.findViewById<ImageView>(R.id.ivQR)
                                val recyclerView = it.findViewById<RecyclerView>(R.id.recyclerView)
                                val tvTitle = it.findViewById<TextView>(R.id.tvTitle)
                                val tvCode = it.findViewById<TextView>(R.id.tvCode)

                                // The title is hidden only for the QUES share type.
                                tvTitle.visibility = if (shareHelper.shareParams?.shareType == "QUES") View.GONE else View.VISIBLE

                                GlideImageLoader.loadImage(rl.context, shareBean.logo, ivLogo)
                                //渲染二维码
                                val sizeW = ivQR.layoutParams.width
                                val sizeH = ivQR.layoutParams.height
                                val qrCodeBitmap: Bitmap? = try {
                                    val bitMatrix = QRCodeWriter().encode(shareBean.shareLink, BarcodeFormat.QR_CODE, sizeW, sizeH)
                                    // 去掉二维码四周的白边
                                    val rect = bitMatrix.enclosingRectangle
                                    val resWidth = rect[2] + 1
                                    val resHeight = rect[3] + 1
                                    val matrix = BitMatrix(resWidth, resHeight)
                                    matrix.clear()
                                    for (i in 0 until resWidth) {
                                        for (j in 0 until resHeight) {
                                            if (bitMatrix.get(i + rect[0], j + rect[1])) {
                                                matrix.set(i, j)
                                            }
                                        }
                                    }
                                    // Pixels are written row by row at index y * resWidth + x,
                                    // matching the stride resWidth passed to setPixels.
                                    val pixels = IntArray(resWidth * resHeight)
                                    for (y in 0 until resHeight) {
                                        val offset = y * resWidth
                                        for (x in 0 until resWidth) {
                                            pixels[offset + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
                                        }
                                    }
                                    val bitmap = Bitmap.createBitmap(resWidth, resHeight, Bitmap.Config.ARGB_8888)
                                    bitmap.setPixels(pixels, 0, resWidth, 0, 0, resWidth, resHeight)
                                    bitmap
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    null
                                }
                                qrCodeBitmap?.also { bitmap ->
                                    ivQR.setImageBitmap(bitmap)
                                }

                                // The preview is laid out at full screen width and then scaled
                                // down to leave a dp_20 margin. For example, a 1080 px screen with
                                // dp_20 at 60 px gives a scale of 1020 / 1080, about 0.944.
                                val suitableWidth = DisplayUtils.getScreenSize(shareHelper.activity).x
                                val suitableWidthF = suitableWidth.toFloat()
                                val scale = (suitableWidthF - rl.resources.getDimension(R.dimen.dp_20)) * 1f / suitableWidthF

                                //记录原始的高度
                                val recyclerInit = recyclerView.layoutParams.height
                                //调整RecyclerView 的大小
                                val height = (recyclerView.layoutParams.height / scale).toInt()

                                // The list's layout height was divided by the scale just above, so
                                // after scaling it shows at about its original height: 900 / (1020
                                // / 1080) is 952.9, which toInt truncates to 952.
                                val layoutParams = recyclerView.layoutParams
                                layoutParams.width = suitableWidth
                                layoutParams.height = height

                                // A pivot at the top-left corner keeps the scaled list anchored at
                                // its parent's origin instead of shrinking toward its center.
                                recyclerView.pivotX = 0f
                                recyclerView.pivotY = 0f
                                recyclerView.scaleX = scale
                                recyclerView.scaleY = scale
                                //禁止滑动
                                recyclerView.setOnTouchListener(ConsumeTouchListener.INSTANCE)
                                recyclerView.layoutParams = layoutParams
                                // Scaling changes only drawing, not measured size, so the parent
                                // is pinned back to the original list height; this keeps the
                                // enlarged layout size from growing the card.
                                val parent = recyclerView.parent as View
                                val p2 = (recyclerView.parent as View).layoutParams
                                p2.height = recyclerInit
                                parent.layoutParams = p2

                                recyclerView.layoutManager = LinearLayoutManager(rl.context)
                                // The adapter receives the same question list whose bodies were
                                // cleaned above.
                                recyclerView.adapter = QuestionAdapter2(shareHelper.questions!!)
                                tvTitle.text = shareBean.title
                                tvCode.text = shareBean.codeText
                            }
                            // The inflated preview is stored in shareHelper.shareImageView before
                            // it is added, so it can be reached through the helper afterwards.
                            rlContent.addView(shareHelper.shareImageView, lp)
                        }
                        val tvAction = rl.findViewById<TextView>(R.id.tvAction)
                        val flFriendCircle = rl.findViewById<View>(R.id.flFriendCircle)
                        val llCollection = rl.findViewById<View>(R.id.llCollection)
                        val llQFCard = rl.findViewById<View>(R.id.llQFCard)
                        // The action row switches to image sharing: the friend-circle and
                        // collection entries are hidden and the card entry is shown. The
                        // findViewById results are used without null checks, so the dialog layout
                        // must contain all four ids.
                        flFriendCircle.visibility = View.GONE
                        llCollection.visibility = View.GONE
                        llQFCard.visibility = View.VISIBLE
                        tvAction.text = "分享当前图片到"

                    }
                }
                // Missing share data gives a toast and starts a new parameter request; this click
                // does not retry, so the user must tap again.
                if (shareBean == null) {
                    showToast(view.context, "正在获取参数，请稍后重试")
                    shareHelper.requestShareParams()
                }
            }
            
            2 -> {
                // 音频播放按钮点击
                val audioUrl = data1 as String?
                val icAudioView = data2 as View
                val seekProgress = data3 as SeekBarAndText
                DataAutoTrackHelper.trackViewOnClick(v)
                // One MediaPlayer is held in AudioHelper and shared by every listener of this
                // type, so the player's state, not the clicked view, decides what happens.
                val mp = AudioHelper.mediaPlayer
                if (mp == null) {
                    audioUrl!!
                    // The seek bar's current progress goes to PreparedListener2 together with the
                    // icon view. prepareAsync returns at once, so nothing plays inside this click.
                    val progress = seekProgress.progress
                    // 如果 MediaPlayer 为空 则创建新 mediaPlayer
                    try {
                        // The new player is stored in AudioHelper before it is configured, so a
                        // failure in setDataSource still leaves a non-null player for the catch
                        // block to stop and reset.
                        AudioHelper.mediaPlayer = MediaPlayer()
                        AudioHelper.mediaPlayer!!.setDataSource(audioUrl)
                        AudioHelper.mediaPlayer!!.setOnCompletionListener(CompletionListener(icAudioView))
                        AudioHelper.mediaPlayer!!.setOnPreparedListener(PreparedListener2(progress, icAudioView))
                        AudioHelper.mediaPlayer!!.setOnErrorListener(PlaybackErrorListener(icAudioView))
                        AudioHelper.mediaPlayer!!.prepareAsync()
                    } catch (e: Exception) {
                        if (AudioHelper.mediaPlayer != null) {
                            AudioHelper.stopAudio(icAudioView)
                            AudioHelper.resetDurationText(icAudioView)
                            ToastUtil2.show()
                        }
                    }
                } else {
                    // An existing player is toggled between paused and playing, and setupAudioView
                    // is then called with this click's icon view.
                    if (mp.isPlaying) {
                        // 如果音频正在播放 则暂停
                        AudioHelper.mediaPlayer!!.pause()
                        AudioHelper.setupAudioView(icAudioView)
                    } else {
                        // 如果音频没有播放 则播放
                        AudioHelper.mediaPlayer!!.start()
                        AudioHelper.setupAudioView(icAudioView)
                    }
                }
            }
            
            3 -> {
                // 排名项点击
                val adapter = data1 as HomeworkStatsAdapter
                val scoreRankInfo = data2 as StuScoreRankBean
                val data = data3 as ArrayList<StuScoreRankBean>?
                DataAutoTrackHelper.trackViewOnClick(v)
                // clickAction is called with the tapped rank bean and the whole list; when it is
                // null, the click is only tracked.
                adapter.clickAction?.onRankItemClick(scoreRankInfo, data!!)
            }
            
            4 -> {
                // 匹配答题卡点击
                val v1 = data1 as View
                val fragment = data2 as StuAnsDetailSheetFragment
                val sheetBean = data3 as SheetDetailBean
                DataAutoTrackHelper.trackViewOnClick(v)
                // The time bar inside v1, not the clicked view, is made unclickable, and
                // ClickableEnabler2 is posted on it with a 2000 ms delay. If v1 has no such child
                // this step is skipped and the screen still opens.
                var v2 = v1.findViewById<View>(R.id.llTimeBar)
                v2?.apply {
                    synchronized(this) {
                        this.isClickable = false
                        postDelayed(ClickableEnabler2(this),2000)
                    }
                }
                val context = fragment.requireContext()
                val homeworkId = fragment.homeworkId
                val classId = fragment.classId
                // The extra keys sheetBean, homework_id and class_id are plain strings, so they
                // must stay identical to the keys the target screen reads.
                val intent = Intent(context, HomeworkSelectAnswerSheetToMatchActivity::class.java)
                intent.putExtra("sheetBean", sheetBean)
                intent.putExtra("homework_id", homeworkId)
                intent.putExtra("class_id", classId)
                context.startActivity(intent)
            }
            
            5 -> {
                // 年级班级确认按钮点击
                val dialogView = data1 as View
                val selectDialog= data2 as GradeSelectDialog
                val dialog = data3 as BottomDialog
                DataAutoTrackHelper.trackViewOnClick(v)
                // 获取班级名称
                val className = dialogView.findViewById<CleanEditText>(R.id.claaName).text?.toString()

                // 验证输入
                if (className.isNullOrBlank()) {
                    showToast(v.context, "请输入班级名称")
                    return
                }

                val selectedGrade = selectDialog.selectedGrade

                // A blank name or a missing grade each shows a toast and leaves the dialog open,
                // and the name is checked first, so at most one toast appears per tap. Only when
                // both are present is the dialog dismissed and onConfirm called; the name is read
                // again from the field and passed untrimmed.
                if (selectedGrade == null) {
                    showToast(v.context, "请选择年级")
                    return
                }

                //关闭dialog
                dialog.dismiss()
                // 回调
                selectDialog.listener.onConfirm(selectDialog.stageId, selectedGrade.name,selectedGrade.id,dialogView.findViewById<CleanEditText>(R.id.claaName).text.toString())
            }
            
            6 -> {
                // 语音文本编辑点击
                val popupWindowVoiceEdit = data1 as PopupWindow
                val activity = data2 as AIDoctorActivity
                val item = data3 as DialogueRecordingBean
                // The popup closes and the input bar changes from voice to text: the voice button,
                // send button and tip are hidden, and the edit field is shown holding the recorded
                // dialogue.
                popupWindowVoiceEdit.dismiss()
                activity.findViewById<AppCompatImageView>(R.id.btn_input_voice).visibility = View.GONE
                activity.findViewById<AppCompatImageView>(R.id.btn_send).visibility = View.GONE
                activity.findViewById<AppCompatTextView>(R.id.tv_input_bar_tips).visibility = View.GONE
                activity.findViewById<AppCompatEditText>(R.id.et_input_message).visibility = View.VISIBLE
                activity.findViewById<AppCompatEditText>(R.id.et_input_message).setText(item.dialogue)
                // The cursor goes to the dialogue's length, just after its last character; this
                // index is in range because the same string was set just above.
                activity.findViewById<AppCompatEditText>(R.id.et_input_message).setSelection(item.dialogue.length)
            }
            
            else -> {
                // 榜单项点击
                val adapter = data1 as RankAdapter<*>
                // A null item leaves the click tracked but opens nothing.
                val itemData = data2
                val rankingRow = data3 as View
                DataAutoTrackHelper.trackViewOnClick(v)
                itemData?.also {
                    // With a HOT_ELITE adapter, the item must be an EliteBean and its id is passed
                    // as text to the catalogue screen. Any other type casts the item to PaperBean
                    // and opens the paper detail with a null third argument.
                    if (adapter.type == "HOT_ELITE") {
                        val companion = EliteCatalogueActivity.Companion
                        companion.start(rankingRow.context, (itemData as EliteBean).id.toString())
                    } else {
                        val companion = PaperDetailActivity.Companion
                        companion.start(rankingRow.context, (itemData as PaperBean).id,null)
                    }
                }
            }
        }
    }
    
}

/** Hands a rank row to the adapter's click action, under the name the rank tap calls it by. */
private fun <A, B> ((A, B) -> Unit).onRankItemClick(a: A, b: B) = invoke(a, b)
