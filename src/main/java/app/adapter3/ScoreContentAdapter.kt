/*
 * Renders the score page as three kinds of rows, which convert chooses by the bean's itemType: a
 * calendar row with a sign panel and exchange items, an action bar, and a task list. Each user
 * action goes to actionCallback as an int code (0 cancel, 1 sign panel toggled, 2 navigation, 3
 * item chosen, 4 task chosen), along with the current signEnabled and the chosen bean, if any.
 * Binding the calendar row sets year, month and day and fills the shared calendarAdapter from
 * buildCalendar.
 */
package app.adapter3

import android.content.Context
import android.view.View
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.BaseMultiItemAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.common.bean.kt.CalendarItem
import com.callalio.common.bean.score.ScoreCommodityBean
import com.callalio.common.bean.score.ScoreContentBean
import com.callalio.common.bean.score.ScoreTaskBean
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ScoreContentAdapter(
    context: Context,
    pointList: MutableList<ScoreContentBean>,
    val actionCallback: (Int, Boolean, ScoreCommodityBean?, ScoreTaskBean?) -> Unit
) : BaseMultiItemAdapter<ScoreContentBean, BaseViewHolder>(pointList) {

    init {
        // 1 签到日历, 2 操作栏, 3 任务列表
        addItemType(2, R.layout.kt_item_sign_calendar_dialog)
        addItemType(1, R.layout.kt_item_calendar)
        addItemType(3, R.layout.kt_item_score_task)
    }

    /**
     * This state is shared across rows. The sign panel header toggles it, and every callback
     * passes it on, so the host sees the panel state as it was at each action.
     */
    @JvmField
    var signEnabled = true
    /**
     * year, month and day are set only when a calendar row is bound; until then they stay empty.
     */
    @JvmField
    var year = ""
    @JvmField
    var month = ""
    @JvmField
    var day = ""
    /**
     * The adapter is created once and reused, so rebinding the calendar row only replaces its
     * data.
     */
    val calendarAdapter by lazy {
        CalendarAdapter(context)
    }

    override fun convert(holder: BaseViewHolder, item: ScoreContentBean) {
        holder.run {
            val bean = item
            when(bean.itemType){
                1 -> {
                    val rvCalendar = getView<RecyclerView>(R.id.rv_calendar)
                    val tvCurrentMonth = getView<TextView>(R.id.tv_calendar_month)

                    rvCalendar.layoutManager = GridLayoutManager(context,7)
                    rvCalendar.adapter = calendarAdapter
                    val df = SimpleDateFormat("yyyy-MM-dd")
                    // parse throws ParseException if serverDate is not in yyyy-MM-dd form, and the
                    // !! calls below require serverDate and signMap to be non-null.
                    val date = df.parse(bean.serverDate)
                    val cal = Calendar.getInstance()!!.apply {
                        time = date
                    }
                    year = cal[Calendar.YEAR].toString().removePrefix("0")
                    month = (cal[Calendar.MONTH]+1).toString().removePrefix("0")
                    day = cal[Calendar.DATE].toString().removePrefix("0")
                    tvCurrentMonth.text = "${month}月"
                    calendarAdapter.setData(buildCalendar(bean.serverDate!!,bean.signMap!!))

                    val linearSign = getView<LinearLayout>(R.id.linear_sign)
                    val rlSign = getView<RelativeLayout>(R.id.rl_sign)
                    val tvSign = getView<TextView>(R.id.tv_sign)
                    val tvGif = getView<GridLayout>(R.id.ll_excited)
                    val ivColse = getView<ImageView>(R.id.iv_close)
                    val rvCommodity = getView<RecyclerView>(R.id.rv_commodity)
                    // With no commodity list the adapter is null, and the grid shows nothing.
                    val commodityAdapter = bean.commodityList?.let { pointList ->
                        CommodityAdapter(pointList) {
                            actionCallback(3, signEnabled, it, null)
                        }
                    }
                    rvCommodity.layoutManager = GridLayoutManager(context,2)
                    rvCommodity.adapter = commodityAdapter

                    linearSign.apply {
                        setOnClickListener {
                            //展开或收起签到面板
                            signEnabled = !signEnabled
                            // The sign panel, its gif area and the close icon share one
                            // visibility, and tv_sign is selected exactly when the panel is
                            // hidden.
                            val shown = if (signEnabled) View.VISIBLE else View.GONE
                            rlSign.visibility = shown
                            tvGif.visibility = shown
                            ivColse.visibility = shown
                            tvSign.isSelected = !signEnabled
                            actionCallback(1, signEnabled, null, null)
                        }
                    }
                }
                2 -> {
                    getView<RelativeLayout>(R.id.rl_navigation).setOnClickListener {
                        actionCallback(2, signEnabled, null, null)
                    }
                    getView<ImageView>(R.id.iv_calendar).setOnClickListener { }
                    getView<ImageView>(R.id.iv_cancel).setOnClickListener {
                        actionCallback(0, signEnabled, null, null)
                    }
                }
                3 -> {
                    val rvTask = getView<RecyclerView>(R.id.rv_task)
                    val taskAdapter = bean.taskList?.let { list ->
                        ScoreTaskAdapter(list) {
                            actionCallback(4, signEnabled, null, it)
                        }
                    }
                    rvTask.layoutManager = LinearLayoutManager(context).apply {
                        orientation = RecyclerView.VERTICAL
                    }
                    rvTask.adapter = taskAdapter
                }
                else -> {}
            }
        }
    }

    /**
     * Returns the days from the Sunday of the server date's week through the following Saturday. A
     * day is marked signed when signMap holds true under its yyyy-MM-dd key, and marked today when
     * it equals the server day. Days that fall in a neighbouring month keep their plain day number
     * and are never signed.
     */
    fun buildCalendar(serverDate: String, signMap: Map<String, Boolean?>): MutableList<CalendarItem> {
        val df = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val cal = Calendar.getInstance()
        val date = df.parse(serverDate)
        cal.time = date
        //日期
        val day = cal[Calendar.DATE].toString().removePrefix("0")
        val dayList =  mutableListOf<CalendarItem>()
        //本周起始于上个月
        var flag = false
        //本周延续到下个月
        var flag2 = false

        // Calendar resolves this Sunday using the default locale's first day of week. first and
        // last then hold the day of month of that Sunday and of the day six days later.
        cal[Calendar.DAY_OF_WEEK] = Calendar.SUNDAY //每周从周日开始
        var first = cal[Calendar.DATE]
        cal.add(Calendar.DATE, 6)
        var last = cal[Calendar.DATE]
        val calen = Calendar.getInstance()!!.also {
            it[Calendar.DAY_OF_MONTH] = it.getActualMaximum(Calendar.DATE)
        }
        var curLastDay = calen[Calendar.DATE]
        // last < first means the week crosses a month end. If the server day is below 15, the week
        // is treated as starting in the month before the current one: that month's length is added
        // to last and flag is set. Otherwise the week runs into the next month, and flag2 is set.
        if (last < first) {
            if (day.toInt() < 15) {
                val calender2 = Calendar.getInstance()
                calender2.add(Calendar.MONTH, -1) //上个月
                calender2[Calendar.DAY_OF_MONTH] =
                    calender2.getActualMaximum(Calendar.DAY_OF_MONTH)
                curLastDay = calender2[Calendar.DAY_OF_MONTH]
                last += curLastDay
                flag = true
            } else {
                last += curLastDay
                flag2 = true
            }
        }
        // The key prefix is the first seven characters of serverDate, its year and month, so every
        // signed lookup uses the server date's month.
        val yearMonthKey = serverDate.substring(0, 7)
        // Example: the server day is 2 and falls on a Saturday, and the previous month has 29
        // days. Then first is 25 and last is 2 + 29 = 31. Days 25 to 29 are added unsigned, while
        // 30 and 31 become days 1 and 2 and are looked up under the server month's key.
        while (first<=last) {
            if(flag2){
                // In flag2 mode, numbers above curLastDay belong to the next month and are
                // renumbered from 1, unsigned.
                if (first > curLastDay) {
                    dayList.add(CalendarItem(first - curLastDay, false, false))
                    first++
                    continue
                }
                val kDate = if (first<10) "$yearMonthKey-0${first}" else "$yearMonthKey-${first}"
                val vSigned = signMap[kDate] ?: false
                dayList.add(CalendarItem(first, vSigned, isToday = day == first.toString()))
                first++
                continue
            }
            if(flag){
                if (first > curLastDay) {
                    val tempDay = first - curLastDay
                    val kDate = if (tempDay<10) "$yearMonthKey-0${tempDay}" else "$yearMonthKey-${tempDay}"
                    val vSigned = signMap[kDate] ?: false
                    dayList.add(CalendarItem(tempDay, vSigned, isToday = day == tempDay.toString()))
                    first++
                    continue
                }
                dayList.add(CalendarItem(first, false, false))
                first++
                continue
            }
            // Keys are zero-padded to two digits to match yyyy-MM-dd, so day 5 is looked up with a
            // key ending in -05.
            val kDate = if (first<10) "$yearMonthKey-0${first}" else "$yearMonthKey-${first}"
            val vSigned = signMap[kDate] ?: false
            dayList.add(CalendarItem(first, vSigned, isToday = day == first.toString()))
            first++
        }
        return dayList
    }
}
