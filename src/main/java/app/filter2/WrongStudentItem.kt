/*
 * Renders one lazy-list row showing the name of the student at the given index, padded from
 * dimension resources and colored with the primary text color. Change flags for the scope, index
 * and student are merged into dirty bits so the row can be skipped when the composer is skipping.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.filter2

import androidx.activity.PaddingAndDimens
import androidx.compose.ui.platform.LocalDensity
import app.builder.Modifier
import app.lazylist.LazyItemScope
import app.res.DimenUnits
import app.text.Composer
import app.ui.theme.ThemeColors
import app.unit.ScreenDensity
import com.callalio.common.bean.kt.WrongStudent
import pipeline.TextLayoutFactory

class WrongStudentItem(private val items: List<WrongStudent>) :
    Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // Dirty flags for the scope and the index decide whether this item can be skipped
        var dirty = changed
        // When the caller's scope bits are zero, the scope is compared: 4 if it changed, 2 if not.
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Example: changed 128 with unchanged scope and index gives 128|2|16 = 146, which passes
        // the mask, so the row is skipped when the composer is skipping.
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // An index outside the list throws here.
            val student = items[index]
            val scopeDirty = dirty and 0xe
            // scopeDirty holds only the 0xe bits, so this test is always true and the student is
            // compared: 16 if unchanged, 32 if changed.
            val studentDirty = if ((scopeDirty and 0x70) == 0) {
                scopeDirty or (if (!composer.changed(student)) 16 else 32)
            } else {
                scopeDirty
            }
            if ((studentDirty and 0x2d1) == 144 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val modifier = PaddingAndDimens.paddingSides(
                    Modifier.Companion,
                    0f,
                    0f,
                    PaddingAndDimens.dimensionDp(2131165612, composer),
                    PaddingAndDimens.dimensionDp(2131166169, composer)
                )
                val name = student.name
                val color = ThemeColors.primaryText
                composer.startReplaceableGroup(560587479)
                // The text size comes from a dimension resource converted with the density read
                // from LocalDensity.
                TextLayoutFactory.layoutText(
                    name,
                    modifier,
                    color,
                    DimenUnits.textSize(2131167505, composer, composer.consume(LocalDensity)),
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    2,
                    false,
                    1,
                    0,
                    null,
                    null,
                    composer,
                    0,
                    3120,
                    120816
                )
            }
        }
    }
}
