/*
 * Renders the homework statistics screen as typed sections: each item is a StatsAdapterBean whose
 * itemType, 0 to 6, picks the layout registered in init and decides what its untyped data is cast
 * to. Sections holding lists build a fresh nested RecyclerView adapter on every bind. Types 5 and
 * 6 share one layout. Type 5 ranks students through ScoreRankAdapter with this adapter as parent,
 * and type 6 lists online students through OnlineScoreRankAdapter with the tap callback that only
 * the secondary constructor sets.
 */
package app.adapter

import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.igexin.hwp.R
import com.callalio.homework.bean.HomeworkStatsBean
import com.callalio.homework.bean.StatsAdapterBean
import com.callalio.homework.bean.OnlineStuScoreRankBean
import com.callalio.homework.bean.QuesScoreRate
import com.callalio.homework.bean.StuScoreRankBean

class HomeworkStatsAdapter @JvmOverloads constructor(
    var clickAction: ((StuScoreRankBean, ArrayList<StuScoreRankBean>) -> Unit)? = null
) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {

    /**
     * The online homework's statistics: its students' scores (type 6), a row's tap going to [onRankClick];
     * none of its other sections takes a tap, so [onItemClick] is not called.
     */
    constructor(onItemClick: (Any) -> Unit, onRankClick: (OnlineStuScoreRankBean) -> Unit) : this(null) {
        // The delegated primary constructor runs all property initializers first, including
        // onRankClick = null, so this assignment is the value that stays.
        this.onRankClick = onRankClick
    }

    private var onRankClick: ((OnlineStuScoreRankBean) -> Unit)? = null

    init {
        addItemType(
            0,
            R.layout.comp_homework_statistics_header
        )
        addItemType(
            1,
            R.layout.comp_homework_statistics_message_notify
        )
        addItemType(
            2,
            R.layout.comp_homework_statistics_card
        )
        addItemType(
            3,
            R.layout.comp_homework_statistics_question
        )
        addItemType(
            4,
            R.layout.comp_homework_statistics_bar_chart
        )
        addItemType(
            5,
            R.layout.comp_homework_statistics_collect_rate
        )
        // Type 6 reuses the type 5 layout, so both bind its rank_list.
        addItemType(6, R.layout.comp_homework_statistics_collect_rate)
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        when (item.itemType) {
            // A missing or non-HomeworkStatsBean payload binds nothing. E.g. 28 of 30 submitted
            // shows "28" and "/30人"; the progress bar takes the rate cut to an integer, so 93.3
            // gives 93.
            0 -> {
                (item as StatsAdapterBean<*>).data?.let {
                    val data = it as? HomeworkStatsBean
                    data?.let {
                        holder.setText(R.id.avg_score, data.avgScore.toString())
                        holder.setText(R.id.max_score, data.maxScore.toString())
                        holder.setText(R.id.min_score, data.minScore.toString())
                        holder.setText(R.id.number_submit, data.realCollectNum.toString())
                        holder.setText(R.id.number_total, "/${data.plainCollectNum}人")
                        holder.setText(R.id.collect_rate, "提交率${data.collectRate}%")
                        holder.getView<ProgressBar>(R.id.ratio).progress = data.collectRate.toInt()
                    }
                }
            }
            // The row's root view is itself the TextView; null or non-string data clears it.
            1 -> {
                val data = (item as StatsAdapterBean<*>).data as? String
                (holder.itemView as TextView).text = data
            }

            // Here the root view is the RecyclerView; when data is not a list the old layout
            // manager and adapter stay.
            2 -> {
                val data = (item as StatsAdapterBean<*>).data as? MutableList<*>
                val recyclerView = holder.itemView as RecyclerView
                data?.let {
                    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
                    val adapter = KnowledgeScoreAdapter(data as MutableList<Any>)
                    recyclerView.adapter = adapter // 初始化 adapter
                }
            }
            // The same list is handed over twice under two element types; the casts are unchecked
            // and copy nothing.
            3 -> {
                (item as StatsAdapterBean<*>).data?.let {
                    val data = it as? MutableList<*>
                    if (data !== null) {
                        holder.itemView.findViewById<RecyclerView>(R.id.ques_type_list).layoutManager =
                            LinearLayoutManager(holder.itemView.context)
                        holder.itemView.findViewById<RecyclerView>(R.id.ques_type_list).adapter =
                            QuestionTypeAdapter(data as MutableList<Any>, data as MutableList<QuesScoreRate>)
                    }
                }
            }
            4 -> {
                val data = (item as StatsAdapterBean<*>).data as? String
                holder.itemView.findViewById<TextView>(R.id.rate).text = data
            }
            // A null list still gets a ScoreRankAdapter, which accepts it.
            5 -> {
                val data = (item as StatsAdapterBean<*>).data as? ArrayList<StuScoreRankBean>
                holder.itemView.findViewById<RecyclerView>(R.id.rank_list).layoutManager =
                    LinearLayoutManager(holder.itemView.context)
                holder.itemView.findViewById<RecyclerView>(R.id.rank_list).adapter =
                    ScoreRankAdapter(data, this)
            }
            // onRankClick stays null for instances made with the primary constructor.
            6 -> {
                val data = (item as StatsAdapterBean<*>).data as? MutableList<OnlineStuScoreRankBean>
                holder.itemView.findViewById<RecyclerView>(R.id.rank_list).layoutManager =
                    LinearLayoutManager(holder.itemView.context)
                holder.itemView.findViewById<RecyclerView>(R.id.rank_list).adapter =
                    OnlineScoreRankAdapter(data, onRankClick)
            }
        }

    }
}
