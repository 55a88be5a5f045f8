/*
 * Shows each search record's keyword in a TextView inflated from item_search_record. The inflater
 * comes first and the list is mutable; every getView call inflates a new view with no parent and
 * no reuse.
 */
package app.paper.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.adapter.BaseItemAdapter
import com.callalio.paper.R
import com.callalio.paper.bean.SearchRecordResponse

class SearchRecordAdapterReversed(private val inflater: LayoutInflater, list: MutableList<SearchRecordResponse>) :
    BaseItemAdapter<SearchRecordResponse>(list) {
    override fun getView(position: Int, `object`: SearchRecordResponse?): View {
        val textView = inflater.inflate(R.layout.item_search_record, null) as TextView
        textView.text = `object`!!.keyword
        return textView
    }

}
