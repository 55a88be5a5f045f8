/*
 * Builds a view from a context by inflating the default text item, showing the display name and
 * routing clicks to the callback.
 */
package app.ixrerix

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.ui3.ActionClickListener

class TextViewFactory(private val model: PaperSettingViewModel, private val onClick: () -> Unit) : (Context) -> View {
    override fun invoke(p1: Context): View = LayoutInflater.from(p1).inflate(R.layout.v3_layout_default_text_item, null, false).apply {
        // The name is read once here, so later changes to it do not update this view.
        findViewById<AppCompatTextView>(R.id.text_name)?.text = model.state.displayName.value
        setOnClickListener(ActionClickListener(onClick, 1))
    }
}
