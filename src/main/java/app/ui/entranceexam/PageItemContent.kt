/*
 * Item content for a lazy list that draws one GaoKaoPageBean with PaperItem, passing
 * PaperDetailNavigator as the handler that opens a paper's detail screen.
 */
package app.ui.entranceexam

import com.callalio.main.bean.GaoKaoPageBean
import core.Unit
import functions.Function3
import jvm.Intrinsics
import jvm.Lambda
import lazy.LazyItemScope
import app.text.Composer
import runtime.ComposerTrace

class PageItemContent(
    val bean: GaoKaoPageBean
) : Lambda(3), Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val itemScope = p1 as LazyItemScope
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        Intrinsics.checkNotNullParameter(itemScope, "\$this\$item")
        // Example: changed = 16 masks to 16, so a skipping composer skips; changed = 17 masks to
        // 17, so PaperItem is drawn.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val trace = ComposerTrace.TRACE
            PaperItem(bean, PaperDetailNavigator, composer, 56)
        }
        return Unit.INSTANCE
    }
}
