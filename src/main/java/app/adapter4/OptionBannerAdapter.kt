/*
 * Supplies the option chips for a FlowLayout, inflating one text view per string, and sends a
 * tapped option's text to the ChatDialogueAdapter's clickBanner.
 */
package app.adapter4

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class OptionBannerAdapter(private val contextView: View, private val listener: ChatDialogueAdapter, strList: List<String>) :
    TagAdapter<String>(strList) {

    override fun getView(parent: FlowLayout, position: Int, item: String?): View {
        val layout = LayoutInflater.from(contextView.context).inflate(R.layout.item_banner_options_layout, null)
        val optionView = layout.findViewById<AppCompatTextView>(R.id.optionView)

        // A null item keeps the layout's default text and gets no click action.
        item?.let {
            optionView.text = it
            optionView.setOnClickListener {
                listener.clickBanner(item)
            }
        }
        return layout
    }
}
