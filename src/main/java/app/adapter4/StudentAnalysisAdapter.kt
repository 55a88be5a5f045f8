/*
 * Binds a four-kind analysis list into a RecyclerView, choosing the row layout and binding code
 * from each AnalysisBean's itemType. Kind 0 draws a homework score-rate bar chart. Kind 1 draws
 * the wrong-question pie chart and four percentage captions; it also writes rates and slice labels
 * back onto the hosting StudentAnalysisActivity and reads them again to pick slice colors. Kind 2
 * switches a knowledge section between its content and empty views. Kind 3 fills one
 * knowledge-point row. The adapter must be hosted by StudentAnalysisActivity, because kinds 0 and
 * 1 cast context to it.
 */
package app.adapter4

import adapter.BaseMultiItemAdapter
import app.format.formatDecimal
import app.paper.ui.MultilineLabelDrawer
import app.paper.ui.ScoreAxisFormatter
import app.paper.ui.WrongQuesValueFormatter
import app.util.CommonUtils
import android.graphics.Color
import android.graphics.DashPathEffect
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.callalio.common.view.CustomBarChart
import com.callalio.common.view.CustomPieChart
import com.callalio.paper.R
import com.callalio.paper.activity.StudentAnalysisActivity
import com.callalio.paper.bean.AnalysisBean
import com.callalio.paper.bean.Homework
import com.callalio.paper.bean.StudentStats
import java.util.ArrayList

/**
 * The multi-item adapter keys its layouts by itemType, so every AnalysisBean must carry a type
 * from 0 to 3 registered in the constructor.
 */
class StudentAnalysisAdapter : BaseMultiItemAdapter<AnalysisBean, BaseViewHolder> {

    /**
     * Counts from the last kind-1 binding; they live on the adapter, so each kind-1 bind
     * overwrites the values left by the previous one.
     */
    var quesCount: Int? = 0
    var totalCount: Int? = 0
    var level1Count: Int? = 0
    var level2Count: Int? = 0
    var level3Count: Int? = 0
    var level4Count: Int? = 0
    var level5Count: Int? = 0
    /**
     * Accuracy bands for kind-3 rows, ordered from badLevel (1) up to excellentLevel (4); the
     * color branch compares against these same constants.
     */
    val excellentLevel: Int = 4
    val goodLevel: Int = 3
    val generalLevel: Int = 2
    val badLevel: Int = 1

    /**
     * Item type n uses layout item_student_analysis_0(n+1), so a bean with any other type has no
     * layout registered here.
     */
    constructor(analysisList: List<AnalysisBean>) : super(analysisList as MutableList<AnalysisBean>) {
        // 初始化
        addItemType(0, R.layout.item_student_analysis_01)
        addItemType(1, R.layout.item_student_analysis_02)
        addItemType(2, R.layout.item_student_analysis_03)
        addItemType(3, R.layout.item_student_analysis_04)
        // Taps on these three view ids are reported through the adapter's child-click mechanism,
        // not handled in this class.
        addChildClickViewIds(R.id.knowledge_explain, R.id.iv_error_question_tip, R.id.checkbox_btn)
    }

    /**
     * Called for each bound row; the views come from a recycled holder, so every branch resets
     * what it shows rather than assuming a fresh layout.
     */
    override fun convert(holder: BaseViewHolder, item: AnalysisBean) {
        val analysisBean = item
        when (analysisBean.itemType) {
            0 -> {
                // 各作业得分率-柱状图
                val itemViewType = analysisBean.itemType
                val homeworks = analysisBean.homeworks
                val barChart = holder.getView<CustomBarChart>(R.id.chart)
                barChart.setNoDataText("暂无数据~")
                barChart.invalidate()//重置控件
                // With no homework list the chart is left showing only the no-data text set just
                // above.
                if (homeworks == null) {
                    return
                }
                val studentAnalysisActivity = context as StudentAnalysisActivity
                val list = homeworks as ArrayList<Homework>
                barChart.setTouchEnabled(true)
                barChart.setDragEnabled(true)
                val entries = ArrayList<BarEntry>()
                // Bar width grows with the homework count and stops growing at 10 bars, e.g. 4
                // homeworks give 4 × 0.06 = 0.24 and 15 homeworks give 10 × 0.06 = 0.6.
                val barWidth = (if (list.size < 10) list.size.toFloat() else 10f) * 0.06f
                list.forEachIndexed { index, homework ->
                    entries.add(BarEntry(index.toFloat(), homework.gainRate.toFloat()))
                }
                barChart.fitScreen()
                // fitScreen resets any earlier zoom so this zoom starts from scale 1; 25 homeworks
                // give an x-scale of 2.5, leaving about ten bars in view with dragging enabled for
                // the rest.
                barChart.zoom(list.size / 10f, 1f, 0f, 0f)
                val barDataSet = BarDataSet(entries, "")
                barDataSet.color = Color.parseColor("#6AAEF2")
                barDataSet.setDrawValues(false)
                val barData = BarData(barDataSet)
                barChart.legend.isEnabled = false
                barChart.setScaleEnabled(false)
                barChart.isClickable = false
                barChart.setHighlightPerDragEnabled(false)
                barChart.setHighlightPerTapEnabled(false)
                val description = barChart.description
                description.text = ""
                description.setPosition(60f, 20f)
                description.yOffset = 20f
                barChart.description = description
                // The extra bottom space holds the vertical x-axis labels, which run up to five
                // lines each.
                barChart.setExtraBottomOffset(60f)
                val viewPortHandler = barChart.viewPortHandler
                val xAxis = barChart.xAxis
                val transformer = barChart.getTransformer(YAxis.AxisDependency.LEFT)
                // The renderer is swapped in before the labels are set; the labels built below
                // contain newline characters.
                barChart.setXAxisRenderer(MultilineLabelDrawer(viewPortHandler, xAxis, transformer))
                val labelAxis = barChart.xAxis
                labelAxis.position = XAxis.XAxisPosition.BOTTOM
                labelAxis.textSize = 12f
                labelAxis.granularity = 1f
                // Granularity 1 keeps one label per bar index, and IndexAxisValueFormatter maps
                // index i to labels[i], so labels must stay in the same order as entries.
                labelAxis.labelCount = 11
                val labels = ArrayList<String>()
                // Each name becomes one character per line, e.g. "ABC" gives "A\nB\nC\n" and
                // "ABCDE" gives "A\nB\nC\nD\n..."; an empty name yields an empty label.
                for (homework in list) {
                    val chars = homework.name.toCharArray()
                    var label = ""
                    // 作业名称竖排显示，最多四个字，超出部分以省略号结尾
                    for ((index, c) in chars.withIndex()) {
                        // The first index outside 0..3 is index 4, so only names longer than four
                        // characters get the ellipsis.
                        if (index !in 0..3) {
                            label += "..."
                            break
                        }
                        label = label + c + "\n"
                    }
                    labels.add(label)
                }
                labelAxis.valueFormatter = IndexAxisValueFormatter(labels)
                labelAxis.setDrawGridLines(false)
                labelAxis.axisLineColor = Color.TRANSPARENT
                val axisLeft = barChart.axisLeft
                axisLeft.isEnabled = true
                axisLeft.setDrawGridLines(true)
                axisLeft.setDrawLabels(true)
                axisLeft.setGridDashedLine(DashPathEffect(floatArrayOf(5f, 5f), 0f))
                axisLeft.axisLineColor = Color.parseColor("#DCDCDC")
                axisLeft.gridColor = Color.parseColor("#DCDCDC")
                axisLeft.setDrawAxisLine(false)
                axisLeft.yOffset = 0f
                axisLeft.labelCount = 6
                axisLeft.axisMinimum = 0f
                // The fixed 0–100 range with six labels puts gridlines at 0, 20, 40, 60, 80 and
                // 100, which match the six formatter strings; gainRate is plotted as is on that
                // scale.
                axisLeft.axisMaximum = 100f
                axisLeft.valueFormatter =
                    ScoreAxisFormatter(arrayOf("0%", "20%", "40%", "60%", "80%", "100%"))
                barChart.axisRight.isEnabled = false
                // Bar width is set on the data before setData, and setFitBars pads the x range so
                // the first and last bars are not cut in half.
                barData.barWidth = barWidth
                barChart.setFitBars(true)
                barChart.setData(barData)
                barChart.invalidate()
            }
            1 -> {
                //错题情况统计
                val analysisBean = item.itemType
                val wrongQuestionStat = item.wrongQuesStat
                // The five level counts are copied into the adapter fields and then read with !!,
                // so the stat and each of its levels must be present.
                level1Count = wrongQuestionStat?.level1
                level2Count = wrongQuestionStat?.level2
                level3Count = wrongQuestionStat?.level3
                level4Count = wrongQuestionStat?.level4!!
                level5Count = wrongQuestionStat?.level5
                // Levels 1 to 4 are counted as wrong questions and level 5 is added only to the
                // total, e.g. levels 2, 3, 4, 1, 10 give totalCount 10 and quesCount 20.
                totalCount = level4Count!! + level3Count!! + level2Count!! + level1Count!!
                quesCount = totalCount!! + level5Count!!

                //加载错题情况分析
                val pieChart = holder.getView<CustomPieChart>(R.id.pieChart)
                val errorQuestionAnalysis = holder.getView<RelativeLayout>(R.id.error_question_analysis)
                val errorEmpty = holder.getView<LinearLayout>(R.id.error_empty)
                val excellentBarCategory = holder.getView<TextView>(R.id.tv_bar_result1)
                val averageBarCategory = holder.getView<TextView>(R.id.tv_bar_result2)
                val goodBarCategory = holder.getView<TextView>(R.id.tv_bar_result3)
                val poorBarCategory = holder.getView<TextView>(R.id.tv_bar_result4)
                pieChart.setNoDataText("暂无数据~")
                pieChart.invalidate()//重置控件
                val studentAnalysisActivity = context as StudentAnalysisActivity
                val totalQues = quesCount!!
                val errorCount = totalCount!!
                // The excellent slice merges levels 4 and 5; with the numbers above it counts 1 +
                // 10 = 11 of the 20 questions.
                val excellentCount = level4Count!! + level5Count!!
                val goodCount = level3Count!!
                val generallyCount = level2Count!!
                val badCount = level1Count!!
                pieChart.setUsePercentValues(true)
                pieChart.description.isEnabled = false
                pieChart.setDragDecelerationFrictionCoef(0.95f)
                val errorCountText = errorCount.toString()
                // Only the number is enlarged: for 10 wrong questions the text is "10\n错题" and the
                // span covers its first two characters at twice the size.
                val centerText = SpannableString(errorCountText + "\n错题")
                centerText.setSpan(RelativeSizeSpan(2.0f), 0, errorCountText.length, 0)
                pieChart.setCenterText(SpannableString(centerText))
                pieChart.setExtraLeftOffset(0f)
                pieChart.setExtraTopOffset(5f)
                pieChart.setExtraRightOffset(0f)
                pieChart.setExtraBottomOffset(5f)
                pieChart.setDrawHoleEnabled(true)
                pieChart.setHoleColor(Color.WHITE)
                pieChart.setHoleRadius(80f)
                pieChart.setTransparentCircleRadius(61f)
                pieChart.setDrawCenterText(true)
                pieChart.setRotationAngle(0f)
                pieChart.setRotationEnabled(true)
                pieChart.setHighlightPerTapEnabled(true)
                // Slice labels are made invisible, but they are still set on each entry because
                // the color loop below matches on them.
                pieChart.setEntryLabelColor(Color.TRANSPARENT)
                val legend = pieChart.legend
                legend.isEnabled = false
                legend.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
                val pieEntries = ArrayList<PieEntry>()
                // Each category adds a slice only when its count is positive, so the pie holds
                // between zero and four slices in the fixed order excellent, good, general, bad.
                if (excellentCount > 0) {
                    if (totalQues > 0) {
                        // The rate is refreshed only when the total is positive; otherwise the
                        // label reuses whatever rate the activity already holds.
                        studentAnalysisActivity.excellentRate = CommonUtils.calculatePercentage(
                            excellentCount.toFloat(),
                            totalQues.toFloat()
                        ).toFloat()
                    }
                    val label = studentAnalysisActivity.excellentTitle +
                            formatDecimal(studentAnalysisActivity.excellentRate) + "%"
                    // The excellent label is stored in filterKeyword, and the good label below is
                    // stored in searchText; the color loop depends on these exact fields.
                    studentAnalysisActivity.filterKeyword = label
                    pieEntries.add(PieEntry(excellentCount.toFloat(), label))
                }
                if (goodCount > 0) {
                    if (totalQues > 0) {
                        studentAnalysisActivity.goodRate = CommonUtils.calculatePercentage(
                            goodCount.toFloat(),
                            totalQues.toFloat()
                        ).toFloat()
                    }
                    val label = studentAnalysisActivity.goodTitle +
                            formatDecimal(studentAnalysisActivity.goodRate) + "%"
                    studentAnalysisActivity.searchText = label
                    pieEntries.add(PieEntry(goodCount.toFloat(), label))
                }
                if (generallyCount > 0) {
                    if (totalQues > 0) {
                        studentAnalysisActivity.generallyRate = CommonUtils.calculatePercentage(
                            generallyCount.toFloat(),
                            totalQues.toFloat()
                        ).toFloat()
                    }
                    val label = studentAnalysisActivity.generallyTitle +
                            formatDecimal(studentAnalysisActivity.generallyRate) + "%"
                    // The general and bad labels go into generallyLabel and badLabel, which the
                    // color loop checks first.
                    studentAnalysisActivity.generallyLabel = label
                    pieEntries.add(PieEntry(generallyCount.toFloat(), label))
                }
                if (badCount > 0) {
                    if (totalQues > 0) {
                        studentAnalysisActivity.badRate = CommonUtils.calculatePercentage(
                            badCount.toFloat(),
                            totalQues.toFloat()
                        ).toFloat()
                    }
                    val label = studentAnalysisActivity.badTitle +
                            formatDecimal(studentAnalysisActivity.badRate) + "%"
                    studentAnalysisActivity.badLabel = label
                    pieEntries.add(PieEntry(badCount.toFloat(), label))
                }
                val pieDataSet = PieDataSet(pieEntries, "")
                pieDataSet.sliceSpace = 0f
                pieDataSet.selectionShift = 5f
                // 按扇区标签选择颜色
                val colors = ArrayList<Int>()
                // Colors are paired with entries by position, so this loop must run over
                // pieEntries in the same order the slices were added; a label that matches none of
                // the three stored labels falls to the blue color used for excellent.
                for (entry in pieEntries) {
                    if (entry.label == studentAnalysisActivity.badLabel) {
                        colors.add(Color.parseColor("#FF9A9D"))
                    } else if (entry.label == studentAnalysisActivity.generallyLabel) {
                        colors.add(Color.parseColor("#FFD17A"))
                    } else if (entry.label == studentAnalysisActivity.searchText) {
                        colors.add(Color.parseColor("#9DD27E"))
                    } else {
                        colors.add(Color.parseColor("#80AAF1"))
                    }
                }
                pieDataSet.colors = colors
                pieDataSet.valueLinePart1OffsetPercentage = 10f
                pieDataSet.valueLinePart1Length = 0.2f
                pieDataSet.valueLinePart2Length = 0.8f
                pieDataSet.yValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
                pieDataSet.isUsingSliceColorAsValueLineColor = true
                val pieData = PieData(pieDataSet)
                // The formatter receives the four raw counts alongside the activity, so what it
                // prints for each slice can come from counts rather than only the percent values.
                pieData.setValueFormatter(
                    WrongQuesValueFormatter(
                        studentAnalysisActivity,
                        excellentCount,
                        goodCount,
                        generallyCount,
                        badCount
                    )
                )
                pieData.setValueTextSize(11f)
                pieData.setValueTextColor(Color.BLACK)
                pieChart.setData(pieData)
                pieChart.invalidate()
                // Clears any slice highlighted by a tap during an earlier binding of this recycled
                // chart.
                pieChart.highlightValues(null)
                // The captions divide by quesCount, and inside this branch it is at least 1; with
                // no questions the analysis view is replaced by the empty view.
                if (quesCount!! > 0) {
                    errorQuestionAnalysis.visibility = View.VISIBLE
                    errorEmpty.visibility = View.GONE
                    //优秀占比
                    if (level4Count!! + level5Count!! >= 0) {
                        val excellentNumber =
                            (level4Count!! + level5Count!!).toFloat()
                        val excellentPercent =
                            CommonUtils.calculatePercentage(
                                excellentNumber,
                                quesCount!!.toFloat()
                            ).toFloat()
                        // With 11 of 20 questions at levels 4 and 5 this caption shows the
                        // excellent share of all questions, wrong or not.
                        excellentBarCategory.text =
                            "优秀${formatDecimal(excellentPercent)}%"
                    }
                    //良好占比
                    if (level3Count!! >= 0) {
                        val goodNumber = level3Count!!.toFloat()
                        val goodPercent =
                            CommonUtils.calculatePercentage(
                                goodNumber,
                                quesCount!!.toFloat()
                            ).toFloat()
                        goodBarCategory.text =
                            "良好${formatDecimal(goodPercent)}%"
                    }
                    //一般占比
                    if (level2Count!! >= 0) {
                        val averageNumber = level2Count!!.toFloat()
                        val averagePercent =
                            CommonUtils.calculatePercentage(
                                averageNumber,
                                quesCount!!.toFloat()
                            ).toFloat()
                        averageBarCategory.text =
                            "一般${formatDecimal(averagePercent)}%"
                    }
                    //较差占比
                    if (level1Count!! >= 0) {
                        val poorNumber = level1Count!!.toFloat()
                        val poorPercent =
                            CommonUtils.calculatePercentage(
                                poorNumber,
                                quesCount!!.toFloat()
                            ).toFloat()
                        poorBarCategory.text = "较差${formatDecimal(poorPercent)}%"
                    }
                } else {
                    errorQuestionAnalysis.visibility = View.GONE
                    errorEmpty.visibility = View.VISIBLE
                }
            }
            2 -> {
                //获取判断返回的知识点集合是否为空的boolean值
                val analysisBean2 = item.itemType
                val knowledgeCollectionIsEmpty = item.knowledgeIsEmpty
                val knowledgeInformationAnalysis =
                    holder.getView<LinearLayout>(R.id.knowledge_information_analysis)
                val knowledgeEmpty = holder.getView<LinearLayout>(R.id.knowledge_empty)
                // Comparing with true treats a null flag like false, so a missing flag shows the
                // knowledge content.
                if (knowledgeCollectionIsEmpty == true) {
                    knowledgeEmpty.visibility = View.VISIBLE
                    knowledgeInformationAnalysis.visibility = View.GONE
                } else {
                    knowledgeEmpty.visibility = View.GONE
                    knowledgeInformationAnalysis.visibility = View.VISIBLE
                }
            }
            3 -> {
                //一个一个的知识点信息
                val analysisBean3 = item.itemType
                val knowledge = item.knowledge
                val tvKnowledgePoint: TextView = holder.getView(R.id.tv_knowledge_point)
                val tvQuesCount = holder.getView<View>(R.id.tv_ques_count)
                val tvAccuracy: TextView = holder.getView(R.id.tv_accuracy)
                val knowledgePointLine: View = holder.getView(R.id.knowledge_point_line)//点底部的线
                // Only the row at adapter position 3 hides its bottom line; every other row shows
                // it, which matters because holders are reused.
                if (holder.layoutPosition == 3) {
                    knowledgePointLine.visibility = View.GONE
                } else {
                    knowledgePointLine.visibility = View.VISIBLE
                }
                var knowledgeName = ""
                if (knowledge?.name != null) {
                    knowledgeName = knowledge.name//知识点名称
                    // Names longer than eight characters keep their first eight and gain "...",
                    // e.g. a ten-character name shows eight characters plus the ellipsis; a null
                    // knowledge or name shows an empty text.
                    if (knowledgeName.length > 8) {
                        knowledgeName = knowledgeName.substring(0, 8) + "..."
                    }
                }
                tvKnowledgePoint.text = knowledgeName
                // 得分率低于60的学生人数
                val list = arrayListOf<StudentStats>()
                val students = knowledge?.students
                if (students != null) {
                    for (studentStats in students) {
                        if (studentStats.gainRate.toFloat() < 60) {
                            list.add(studentStats)
                        }
                    }
                    (tvQuesCount as TextView).text = list.size.toString()
                }
                var accuracy: Float
                tvAccuracy.text = "${knowledge!!.gainRate}%"
                accuracy = knowledge.gainRate.toFloat()
                // Bands by gainRate: below 60 is bad, 60 up to 70 is general, 70 up to 85 is good,
                // and anything else lands in excellent; e.g. 59.9 is bad, 60 is general, 84 is
                // good and 85 is excellent.
                val tvAccuracyLevel =
                    if (accuracy >= 0 && accuracy < 60) {//较差
                        badLevel
                    } else if (accuracy >= 60 && accuracy < 70) {//一般
                        generalLevel
                    } else if (accuracy >= 70 && accuracy < 85) {//良好
                        goodLevel
                    } else {
                        excellentLevel
                    }
                // Each of the four bands sets its own text color, so a recycled row never keeps
                // the color from its previous binding.
                if (tvAccuracyLevel == excellentLevel) {//优秀
                    tvAccuracy.setTextColor(context.resources.getColor(R.color.ksdk_color_2DC482))
                } else if (tvAccuracyLevel == goodLevel) {//良好
                    tvAccuracy.setTextColor(context.resources.getColor(R.color.ksdk_color_3AA1EE))
                } else if (tvAccuracyLevel == generalLevel) {//一般
                    tvAccuracy.setTextColor(context.resources.getColor(R.color.ksdk_color_FE8D12))
                } else if (tvAccuracyLevel == badLevel) {//较差
                    tvAccuracy.setTextColor(context.resources.getColor(R.color.ksdk_color_F05656))
                }
            }
        }
    }
}
