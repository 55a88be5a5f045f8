package app.adapter2

import chartdata.ChartEntry
import formatter.ValueLabelFormatter

class LabelValueFormatter :
    ValueLabelFormatter() {
  /**
   * Shows the entry's label and falls back to the raw value when the entry or its label is null.
   */
  override fun getFormattedValue(value: Float, entry: ChartEntry?): String {
    return entry?.label ?: value.toString()
  }
}
