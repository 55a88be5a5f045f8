/*
 * Labels each pie slice with its entry's label, or with the value's string when the entry is null.
 */
package app.adapter2

import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.ValueFormatter

class LabelValueFormatter :
    ValueFormatter() {
  override fun getPieLabel(value: Float, entry: PieEntry?): String {
    return entry?.label ?: value.toString()
  }
}
