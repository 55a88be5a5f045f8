/*
 * Binds one homework row per item: it reformats the publish time, fills the text views and routes
 * taps on the detail icon, the three child areas, the row and a long press to the callbacks given
 * to the constructor. The row's touch listener runs before the view's own click and long-click
 * handling and keeps the press point in downX/downY. The long-press callback then receives that
 * point. The same listener decides from the drag direction whether the parent may take over the
 * gesture.
 */
package app.adapter2

import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.main.bean.HomeworkListDataBean
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.abs

class HomeworkListAdapter(
  private val list: MutableList<HomeworkListDataBean>,
  val onDetailClick: ((View, Int, HomeworkListDataBean) -> Unit)?,
  private val onChildClick: ((HomeworkListDataBean) -> Unit)?,
  private val onItemClickListener: (HomeworkListDataBean, Int) -> Unit,
  @JvmField val onProgressChange: HomeworkItemLongClick?,
) : ItemAdapter<HomeworkListDataBean, BaseViewHolder>(R.layout.item_homework_list, list) {
  /** The row tap, as the homework rows' Java and the card list call it. */
  @JvmField val onItemClick = onItemClickListener
  @JvmField var downX = 0f
  @JvmField var downY = 0f
  private var mDownX by ::downX
  private var mDownY by ::downY
  /**
   * Both formatters are created on first use and reused for every row, with the default locale.
   */
  private val simpleDateFormat by lazy { SimpleDateFormat("yyyy-MM-dd HH:mm:ss") }
  // 目标时间格式
  private val normalTimeFormat by lazy { SimpleDateFormat("MM/dd HH:mm") }

  override fun convert(helper: BaseViewHolder, item: HomeworkListDataBean) {
    // 提前转换日期
    var parseTime = item.publishTime
    try {
      val date: Date? = simpleDateFormat.parse(item.publishTime)
      date?.let {
        parseTime = normalTimeFormat.format(it)
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }

    with(helper.itemView) {
      findViewById<AppCompatTextView>(R.id.tv_name).text = item.name
      findViewById<AppCompatTextView>(R.id.tv_clazz).text = item.className
      findViewById<AppCompatTextView>(R.id.tv_publish_time).text =
        String.format(resources.getString(R.string.main_publish_p), parseTime)
      findViewById<AppCompatTextView>(R.id.tv_quesNum).text =
        String.format(resources.getString(R.string.main_question_count_p), item.quesNum)
      findViewById<AppCompatTextView>(R.id.tv_plainCollect).text =
        String.format(resources.getString(R.string.main_coll_p), item.realCollectNum, item.plainCollectNum)
      // 详情
      findViewById<AppCompatImageView>(R.id.iv_detail).setOnClickListener {
        onDetailClick?.invoke(it, helper.layoutPosition, item)
      }
      (findViewById<LinearLayout>(R.id.iv_zhongkao).parent as View).setOnClickListener {
        onChildClick?.invoke(item)
      }
      (findViewById<AppCompatTextView>(R.id.iv_shuxing).parent as View).setOnClickListener {
        onChildClick?.invoke(item)
      }
      (findViewById<AppCompatTextView>(R.id.iv_yoyo).parent as View).setOnClickListener {
        onChildClick?.invoke(item)
      }
      // item
      setOnClickListener {
        // The position is the index of the first list element equal to item, not the holder's
        // layout position.
        onItemClickListener.invoke(item, list.indexOf(item))
      }
      // 记录按下位置，并按滑动方向决定父布局是否拦截事件
      setOnTouchListener { v, event ->
        with(event) {
          when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
              mDownX = event.x
              mDownY = event.y
              // On the first finger down, the parent is barred from intercepting, so the row gets
              // the gesture until a move says otherwise.
              v.parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                v.parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                // The parent stays barred while horizontal travel is at least vertical travel. For
                // dx 20 and dy 5 it stays barred; for dx 3 and dy 15 the parent may intercept and
                // scroll.
                v.parent.requestDisallowInterceptTouchEvent(abs(mDownX - x) >= abs(mDownY - y))
            }
          }
        }
        // Returning false leaves the event unconsumed, so the view's click and long-click
        // detection still run.
        return@setOnTouchListener false
      }
      // item长按
      setOnLongClickListener {
        // The coordinates come from the last ACTION_DOWN, relative to this row's view.
        onProgressChange?.invoke(helper.layoutPosition, mDownX, mDownY, item)
        return@setOnLongClickListener true
      }
    }
  }
}

/**
 * A row's long press with the point where the press began (the fragment's row menu); Java callers
 * call it as onItemLongClick.
 */
interface HomeworkItemLongClick : (Int, Float, Float, HomeworkListDataBean) -> Unit {
  fun onItemLongClick(position: Int, x: Float, y: Float, item: HomeworkListDataBean) = invoke(position, x, y, item)
}
