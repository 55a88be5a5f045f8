package span

import android.content.Context
import android.text.SpannableString
import spans.SpanStyler

/** The paper title's styling (its tags, and the read colour), which SpanStyler does as styleText. */
object PaperTitleStyler {
    fun styleTitle(context: Context, title: SpannableString, paperId: String, readList: List<*>, audio: Boolean, assist: Boolean) =
        SpanStyler.INSTANCE.styleText(context, title, paperId, readList, audio, assist)
}
