/*
 * Renders one chapter cell as a themed, padded, full-width row holding a text button labelled with
 * the chapter name; tapping the button asks the view model to open that chapter.
 */
package app.ixrerix

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.ui.theme.ThemeColors
import com.callalio.common.bean.kt.ChapterBean

/**
 * 章节适配
 */
class ChapterGridItem(private val model: PaperSettingViewModel, private val context: Context) {
    @Composable
    operator fun invoke(p1: ColumnScope, p2: Int, p3: ChapterBean) {
        Row(
            modifier = Modifier
                .background(ThemeColors.itemBackground)
                .padding(dimensionResource(2131166002))
                .fillMaxWidth()
        ) {
            TextButtonBottom(
                p3.name
            ) {
                // Passes the held context, the fixed value 1 and the tapped chapter to the view
                // model.
                model.openChapter(context, 1, p3)
            }
        }
    }
}
