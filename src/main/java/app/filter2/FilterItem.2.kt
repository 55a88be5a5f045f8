package app.filter2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.callalio.common.bean.kt.WrongQuesChapterBean
import modifiers.onTap
import app.ui.theme.ThemeColors

@Composable
fun ChapterNode(
    parent: WrongQuesChapterBean?,
    chapter: WrongQuesChapterBean,
    clickNodeListener: (WrongQuesChapterBean) -> Unit,
    loadChapters: (WrongQuesChapterBean) -> Unit,
    onClicked: (() -> Unit)? = null,
    modifier: Modifier = Modifier.padding(
        start = dimensionResource(2131166280),
        top = dimensionResource(2131166280)
    )
) {

    // Seeded from chapter.expand only on first composition; toggling the arrow changes this state
    // but never writes back to chapter.expand.
    val expandState = remember { mutableStateOf(chapter.expand) }

    Column(modifier) {

        Row(verticalAlignment = Alignment.CenterVertically) {

            // 非叶子节点显示箭头
            val icon =
                if (chapter.leaf.not())
                    if (isActiveState(expandState)) R.mipmap.explore_ic_arrow_down
                    else R.mipmap.explore_ic_arrow
                else -1

            // -1 marks a leaf; the Spacer of the same size keeps leaf names aligned with their
            // siblings' names.
            icon.takeIf { it != -1 }?.let {

                Image(
                    painterResource(icon),
                    "",
                    Modifier
                        .onTap { expandState.value = !isActiveState(expandState) }
                        .size(dimensionResource(2131166146))
                )
            } ?: Spacer(Modifier.size(dimensionResource(2131166146)))

            Box {

                // 名称被截断时在末尾叠加显示省略号与数量
                val ellipsisState = remember { mutableStateOf(false) }

                Text(
                    "${chapter.name}（${chapter.wrongQuesCount}）",

                    Modifier
                        .padding(start = dimensionResource(2131165612))
                        .clickable {
                            // The listener runs before onClicked, so it fires before any ancestor
                            // is marked selected or expanded.
                            clickNodeListener.invoke(chapter)
                            onClicked?.invoke()
                        },

                    color = if (parent?.id == chapter.id) ThemeColors.ColorPink else ThemeColors.ColorSkyBlue,

                    fontSize = with(LocalDensity.current) { dimensionResource(2131167500).toSp() },

                    fontWeight = FontWeight(if (chapter.selected) 500 else 400),

                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    onTextLayout = { ellipsisState.value = it.isLineEllipsized(0) }
                )

                // The background-filled overlay sits at the end and hides the clipped tail, so the
                // count stays visible.
                if (ellipsisState.value) {

                    Text(
                        " ...（${chapter.wrongQuesCount}）",

                        Modifier
                            .align(Alignment.CenterEnd)
                            .background(ThemeColors.ColorBackground),

                        color = if (parent?.id == chapter.id) ThemeColors.ColorPink else ThemeColors.ColorSkyBlue,

                        fontSize = with(LocalDensity.current) { dimensionResource(2131167500).toSp() },

                        fontWeight = FontWeight(if (chapter.selected) 500 else 400)
                    )
                }
            }
        }

        // 叶子节点和没展开的节点全部跳过
        if (!chapter.leaf && isActiveState(expandState)) {

            // With no children yet, loadChapters is called during composition, on every
            // recomposition while this node is expanded and still has no children.
            if (chapter.children.isNullOrEmpty()) loadChapters.invoke(chapter)
            else {
                val size = chapter.children!!.size
                for (index in 0 until size) {

                    // parent is passed down unchanged, so every level compares its own id with the
                    // same node for the pink highlight. A child's click marks this chapter
                    // selected and expanded, then calls this level's onClicked, so the mark climbs
                    // through every ancestor up to the root.
                    ChapterNode(
                        parent,
                        chapter.children!![index],
                        clickNodeListener,
                        loadChapters,
                        onClicked = {
                            chapter.selected = true
                            chapter.expand = true

                            onClicked?.invoke()
                        }
                    )
                }
            }
        }
    }
}
