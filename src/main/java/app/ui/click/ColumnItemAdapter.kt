package app.ui.click

import com.callalio.common.bean.kt.CommonFilterBean

/**
 * The column picker's list as ItemClickListener type 0 reads it: its filters, and the callback the
 * picked filter is handed to.
 */
class ColumnItemAdapter(val filters: List<Any>, val callback: Callback) {
    fun interface Callback {
        fun onFilterSelected(filter: CommonFilterBean)
    }
}
