/*
 * Renders one row of a lazy list of chapters: the row at index is read from chapters and drawn by
 * ChapterNode with the fixed chapter and both callbacks. invoke first builds change flags for
 * scope and index, then for the looked-up chapter, and at either stage skips when the composer
 * reports nothing new.
 */
package app.filter2

import com.callalio.common.bean.kt.WrongQuesChapterBean
import androidx.compose.foundation.lazy.LazyItemScope
import app.text.Composer

class WrongQuesChapterItem(
    @JvmField val chapters: List<WrongQuesChapterBean>,
    @JvmField val chapter: WrongQuesChapterBean,
    @JvmField val onClick: (WrongQuesChapterBean) -> Unit,
    @JvmField val onSelect: (WrongQuesChapterBean) -> Unit,
    @JvmField val element: Int,
    @JvmField val parentChanged: Int,
) :
    (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // Work out which of scope and index changed before deciding to skip
        var flags = if ((changed and 0xe) == 0) {
            (if (composer.changed(scope)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x70) == 0) {
            flags = flags or (if (composer.changed(index)) 32 else 16)
        }
        if ((flags and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // index must lie within chapters, or this read throws.
            val chapterOfLevel = this.chapters[index]
            var itemFlags = (flags and 0x70) or (flags and 0xe)
            if ((itemFlags and 0x380) == 0) {
                itemFlags = itemFlags or (if (composer.changed(chapterOfLevel)) 256 else 128)
            }
            if ((itemFlags and 0x1681) == 1152 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val stable = WrongQuesChapterBean.`$stable`
                // The final flag word merges the chapter's flags with bits shifted out of element
                // and parentChanged and with the bean's stable value.
                ChapterNode(
                    this.chapter,
                    chapterOfLevel,
                    this.onClick,
                    this.onSelect,
                    null,
                    null,
                    composer,
                    ((itemFlags shr 3) and 0x70) or
                        ((stable shl 3) or (((element shr 24) and 0xe) or stable)) or
                        ((parentChanged shr 12) and 0x380) or
                        ((element shr 18) and 0x1c00),
                    48
                )
            }
        }
    }

}
