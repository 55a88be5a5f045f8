/*
 * Binds a basket-analysis page from one list of PaperAnalysisPageBean rows, choosing the layout
 * for each row by view type: 0 and 4 are title rows, 1 knowledge-point rows, 2 question-type rows
 * and 3 a difficulty pie chart. The view types and layouts are registered in init. convert runs
 * for each bound row. Before applying a row's isTitle, isLast and isQuesType flags, it resets
 * every colour, visibility, margin and background it may change, because recycled holders keep the
 * previous row's state. Taps on the two registered child views reach itemClickListener as an
 * ItemClick, until onItemChildClickListener replaces that BRVAH listener.
 */
package app.adapter2

import adapter.BaseMultiItemAdapter
import android.graphics.Color
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import java.text.DecimalFormat

class BasketAnalysisAdapter(basketAnalysisList: MutableList<PaperAnalysisPageBean>) :
    BaseMultiItemAdapter<PaperAnalysisPageBean, BaseViewHolder>(basketAnalysisList) {

    // 试题难度name
    private val difficultyLabels: ArrayList<String> = arrayListOf(
        "容易", "较易", "一般", "较难", "困难"
    )

    // 试题难度对应color
    private val difficultyColors: ArrayList<Int> = arrayListOf(
        R.color.red_FF8383,
        R.color.blue_4985EB,
        R.color.green_00BD38,
        R.color.orange_FF984D,
        R.color.green_00BEB6
    )

    /**
     * Each view type branch sets every view property it later changes conditionally, so a holder
     * reused from another row never shows stale colours, dividers or backgrounds.
     */
    override fun convert(holder: BaseViewHolder, item: PaperAnalysisPageBean) {
        // holder.itemViewType is one of the ids registered with addItemType in init; any other
        // value binds nothing.
        when (holder.itemViewType) {
            // Types 0 and 4 bind identically, only text1 into the title, but use different
            // layouts.
            0 ->{
                holder.setText(R.id.tv_title,item.text1)
            }
            4 ->{
                holder.setText(R.id.tv_title,item.text1)
            }
            // Knowledge rows show text1 as the name and text2 as the score rate, both purple by
            // default.
            1 ->{
                //知识点标题
                holder.setTextColor(
                    R.id.tvKnowledgeName,
                    context.getColor(R.color.purple_7B56E0)
                )
                holder.setTextColor(
                    R.id.tvKnowledgeScoreRate,
                    context.getColor(R.color.purple_7B56E0)
                )
                holder.setText(R.id.tvKnowledgeName,item.text1)
                holder.setText(R.id.tvKnowledgeScoreRate,item.text2)
                // The divider is shown by default and hidden only for the title row below.
                holder.setGone(R.id.vLineThreeRight, false)
                // The title row uses the title colour and a bottom-rounded background. The last
                // data row uses another rounded drawable, and every other row gets a flat colour.
                if (item.isTitle) {
                    holder.setGone(R.id.vLineThreeRight, true)
                    holder.setTextColor(
                        R.id.tvKnowledgeName,
                        context.getColor(R.color.titleColor)
                    )
                    holder.setTextColor(
                        R.id.tvKnowledgeScoreRate,
                        context.getColor(R.color.titleColor)
                    )
                    holder.setBackgroundResource(
                        R.id.ll_root,
                        R.drawable.shape_white_radius_16_bottom
                    )
                } else {
                    if (item.isLast) {
                        holder.setBackgroundResource(
                            R.id.ll_root,
                            R.drawable.shape_white_bottom_24_radius_16_bottom
                        )
                    } else {
                        holder.setBackgroundColor(
                            R.id.ll_root,
                            context.getColor(R.color.white_FAFAFA)
                        )
                    }
                }

            }
            // Question-type rows fill four columns: type name (text1), score (text2), score rate
            // (text3) and count (text4).
            2 ->{
                holder.setTextColor(
                    R.id.tvPaperQuesType,
                    context.getColor(R.color.purple_7B56E0)
                )
                holder.setTextColor(
                    R.id.tvQuestionTypeScore,
                    context.getColor(R.color.purple_7B56E0)
                )
                holder.setTextColor(
                    R.id.tvQuestionTypeScoreRate, context.getColor(
                        R.color.purple_7B56E0
                    )
                )
                holder.setTextColor(
                    R.id.tvQuestionTypeCount, context.getColor(
                        R.color.purple_7B56E0
                    )
                )
                // 试题类型名称分析
                holder.setText(R.id.tvPaperQuesType, item.text1)
                holder.setText(R.id.tvQuestionTypeScore, item.text2)
                holder.setText(R.id.tvQuestionTypeScoreRate, item.text3)
                holder.setText(R.id.tvQuestionTypeCount, item.text4)
                // text1 is also copied into tvKnowledgeName, the single view that stays visible
                // when isQuesType collapses the row.
                holder.setText(R.id.tvKnowledgeName, item.text1)
                holder.setGone(R.id.vLineThreeRight, false)
                val llBottom: View = holder.getView(R.id.ll_root)
                val params = llBottom.layoutParams as MarginLayoutParams
                // The last row gets a bottom margin of 60 px; every other row is reset to 0 so a
                // recycled last-row holder loses it.
                params.bottomMargin = if (item.isLast) 60 else 0
                llBottom.layoutParams = params

                // isQuesType hides the four columns and shows only the name view; otherwise the
                // reverse.
                if (item.isQuesType) {
                    holder.setGone(R.id.tvQuestionTypeScore, true)
                    holder.setGone(R.id.tvQuestionTypeScoreRate, true)
                    holder.setGone(R.id.tvPaperQuesType, true)
                    holder.setGone(R.id.tvQuestionTypeCount, true)
                    holder.setGone(R.id.tvKnowledgeName, false)
                } else {
                    holder.setGone(R.id.tvQuestionTypeScore, false)
                    holder.setGone(R.id.tvQuestionTypeScoreRate, false)
                    holder.setGone(R.id.tvPaperQuesType, false)
                    holder.setGone(R.id.tvQuestionTypeCount, false)
                    holder.setGone(R.id.tvKnowledgeName, true)
                }

                // Same title/last/middle background rule as the knowledge rows, with the four
                // columns recoloured for the title.
                if (item.isTitle) {
                    holder.setGone(R.id.vLineThreeRight, true)
                    holder.setTextColor(
                        R.id.tvQuestionTypeScore, context.getColor(
                            R.color.titleColor
                        )
                    )
                    holder.setTextColor(
                        R.id.tvQuestionTypeScoreRate, context.getColor(
                            R.color.titleColor
                        )
                    )
                    holder.setTextColor(
                        R.id.tvPaperQuesType, context.getColor(
                            R.color.titleColor
                        )
                    )
                    holder.setTextColor(
                        R.id.tvQuestionTypeCount, context.getColor(
                            R.color.titleColor
                        )
                    )
                    holder.setBackgroundResource(
                        R.id.ll_root,
                        R.drawable.shape_white_radius_16_bottom
                    )
                } else {
                    if (item.isLast) {
                        holder.setBackgroundResource(
                            R.id.ll_root,
                            R.drawable.shape_white_bottom_24_radius_16_bottom
                        )
                    } else {
                        holder.setBackgroundColor(
                            R.id.ll_root,
                            context.getColor(R.color.white_FAFAFA)
                        )
                    }
                }
            }
            // Draws one slice per difficulty level from item.list, with each slice's size as that
            // level's share of the total quesCount.
            3->{
                val pieChart: PieChart = holder.getView(R.id.pie_chart)
                // 设置无数据时显示内容
                val data = item.list
                // A null or empty list sets the no-data text and clears any earlier chart data.
                if (data == null || data.isEmpty()) {
                    pieChart.setNoDataText("暂无数据~")
                    pieChart.clear()
                } else {
                    // Values are shown as percentages, with the description and legend off and a
                    // large white hole (80% radius).
                    pieChart.setUsePercentValues(true)
                    pieChart.getDescription().setEnabled(false)
                    pieChart.setExtraLeftOffset(5f)
                    pieChart.setExtraTopOffset(10f)
                    pieChart.setExtraRightOffset(5f)
                    pieChart.setExtraBottomOffset(5f)
                    pieChart.setDragDecelerationFrictionCoef(0.95f)
                    pieChart.setHoleColor(Color.WHITE)
                    pieChart.setHoleRadius(80f)
                    pieChart.setDrawCenterText(true)
                    pieChart.setRotationAngle(0f)
                    pieChart.setRotationEnabled(true)
                    pieChart.setHighlightPerTapEnabled(true)
                    // Slice entry labels are made transparent, so only the value text produced by
                    // LabelValueFormatter is visible.
                    pieChart.setEntryLabelColor(Color.TRANSPARENT)
                    val l: Legend = pieChart.getLegend()
                    l.setEnabled(false)
                    val entries = ArrayList<PieEntry>()
                    // First pass: the total question count, used as the percentage base.
                    var sumValue = 0f
                    for (t in data) {
                        val value = t.quesCount
                        sumValue += value.toFloat()
                    }
                    val colors = ArrayList<Int>()
                    var i = 0
                    for (t in data) {
                        // Share in percent, with 0 when the total is 0 to avoid dividing by zero.
                        // For counts 2, 3 and 5 the total is 10, giving 20, 30 and 50.
                        val value = if (sumValue == 0f) 0f else t.quesCount * 100f / sumValue
                        // Rounds to two decimals, e.g. 33.3333 becomes "33.33". A comma decimal
                        // separator from the default locale is turned into a dot so toFloat can
                        // parse it.
                        val decimalFormat = DecimalFormat("0.00")
                        val format: String = decimalFormat.format(value)
                            .replace(",", ".")
                        val format2 = format.toFloat()

                        // 保留两位小数
                        if (value != 0f) {
                            entries.add(
                                PieEntry(
                                    format2,
                                    difficultyLabels[i] + format2 + "%"
                                )
                            )
                            // colors is filled in step with entries, so slice n gets colour n.
                            colors.add(
                                context.getColor(
                                    difficultyColors[i % difficultyColors.size]
                                )
                            )
                        }
                        // i counts list positions, not added slices.
                        i++
                    }
                    // The data set label is empty because the legend is disabled.
                    val dataSet = PieDataSet(entries, "")
                    // 设置饼块之间的间隔
                    dataSet.sliceSpace = 0f
                    dataSet.selectionShift = 5f
                    dataSet.colors = colors
                    // These value-line settings control the lines drawn from slices to their value
                    // text.
                    dataSet.valueLinePart1OffsetPercentage = 80f
                    dataSet.valueLinePart1Length = 0.2f
                    dataSet.valueLinePart2Length = 0.4f
                    dataSet.valueLineWidth = 2f
                    dataSet.isValueLineVariableLength = true
                    val pieData = PieData(dataSet)
                    pieData.setValueFormatter(LabelValueFormatter())
                    pieData.setValueTextSize(11f)
                    pieData.setValueTextColor(Color.BLACK)
                    pieChart.setData(pieData)
                    // 清除高亮
                    pieChart.highlightValues(null)
                    pieChart.invalidate()
                }
            }
            else ->{}
        }
    }

    /**
     * Each view type must be paired with a layout here before convert can bind it. Only child
     * views whose ids are registered below report taps.
     */
    init {
        //一级标题选择篮子试题分析
        addItemType(0, R.layout.item_title_screen_bar)
        //选择篮子更多回显
        addItemType(4, R.layout.item_page_title_more)
        //知识点
        addItemType(1, R.layout.item_knowledge_title_three_column)
        //试题类型
        addItemType(2, R.layout.item_title_two_column)
        //饼状图
        addItemType(3, R.layout.item_pie_chart)
        //篮子试题分析知识点收回点击事件
        addChildClickViewIds(R.id.ivPaperExpand)
        addChildClickViewIds(R.id.showMoreOperation)
        // Forwards the tapped view and row position; when itemClickListener is null the tap is
        // ignored.
        setOnItemChildClickListener { _, view, position -> itemClickListener?.invoke(ItemClick(view, position)) }
    }

    /** The rows, as the page that adds rows under a row reads them. */
    val items: MutableList<PaperAnalysisPageBean> get() = data

    /** A tap on a row's button: the button and the row's position. */
    class ItemClick(val view: View, val position: Int)

    /**
     * Receives taps from the listener installed in init; it stops receiving them once
     * onItemChildClickListener is set.
     */
    var itemClickListener: ((ItemClick) -> Unit)? = null

    /** The rows' button taps as one BRVAH listener, which the basket analysis sets in place of itemClickListener. */
    var onItemChildClickListener: com.chad.library.adapter.base.listener.OnItemChildClickListener?
        @JvmName("getChildClickListener") get() = getOnItemChildClickListener()
        /**
         * The JvmName annotations keep this property's accessors from clashing with the inherited
         * getOnItemChildClickListener and setOnItemChildClickListener on the JVM.
         */
        @JvmName("setChildClickListener") set(value) = setOnItemChildClickListener(value)
}
