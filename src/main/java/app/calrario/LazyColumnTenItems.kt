/*
 * Adds ten identical chapter items to a lazy list, each with no key.
 */
package app.calrario

import strings.LazyListScope

object LazyColumnTenItems : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        repeat(10) {
            scope.item(null, null, ChapterComposables.itemComposable)
        }
    }
}
