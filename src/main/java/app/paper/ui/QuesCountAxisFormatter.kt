/*
 * Builds pie-slice labels for StudentAnalysisActivity by matching each entry's label against four
 * activity strings. For a match, it appends that branch's count and the character 题 to the
 * corresponding grade label.
 */
package app.paper.ui

import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.callalio.paper.activity.StudentAnalysisActivity
import text.TextAppender

class QuesCountAxisFormatter(
    private val activity: StudentAnalysisActivity,
    private val count2: Int,
    private val count3: Int,
    private val count4: Int,
    private val count5: Int
) : ValueFormatter() {
    /**
     * The slice value is not used; the counts come from the constructor.
     */
    override fun getPieLabel(value: Float, axis: PieEntry?): String {
        val label = axis?.label
        // Branches are tried in order, so the first matching activity string wins; a label
        // matching none of them yields an empty string.
        return when (label) {
            activity.filterKeyword -> TextAppender.appendIntChar(StringBuilder().append(activity.excellentLabel), count2, '题')
            activity.searchText -> TextAppender.appendIntChar(StringBuilder().append(activity.goodLabel), count3, '题')
            activity.searchHint -> TextAppender.appendIntChar(StringBuilder().append(activity.averageLabel), count4, '题')
            activity.sortOrder -> TextAppender.appendIntChar(StringBuilder().append(activity.poorLabel), count5, '题')
            else -> ""
        }
    }
}
