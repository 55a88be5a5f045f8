package ui.paperinfo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.ThemeColors

/**
 * Kotlin lambda 表达式实现
 */
object PaperInfoComposables2 {

    /**
     * 列表中的分隔条（第一处）
     */
    val itemContentFirst: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .background(ThemeColors.ColorWhite)
                .fillMaxWidth()
                .height(dimensionResource(2131166113))
        )
    }

    /**
     * 列表中的分隔条（第二处）
     */
    val itemContentSecond: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .background(ThemeColors.ColorWhite)
                .fillMaxWidth()
                .height(dimensionResource(2131166113))
        )
    }

    /**
     * 列表中的分隔条（第三处）
     */
    val itemContentThird: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .background(ThemeColors.ColorWhite)
                .fillMaxWidth()
                .height(dimensionResource(2131166113))
        )
    }

    /**
     * 列表中的分隔条（第四处）
     */
    val itemContentFourth: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .background(ThemeColors.ColorWhite)
                .fillMaxWidth()
                .height(dimensionResource(2131166113))
        )
    }

    /**
     * 按钮内容
     */
    val buttonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = "一键生成",
            color = ThemeColors.ColorWhite,
            // 字号取自尺寸资源，按当前屏幕密度换算为 sp
            fontSize = with(LocalDensity.current) { dimensionResource(2131167505).toSp() },
            fontWeight = FontWeight(600)
        )
    }
}
