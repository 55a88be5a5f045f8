/*
 * Provides shared Compose widgets: a wrapping row layout, a toolbar that bridges to a classic
 * Android view, a selectable filter button and a row that swipes left to reveal a round delete
 * button. FlowRow measures every child once, groups the children into lines, and then places them
 * line by line. The toolbar is built once through ToolbarFactory and then reconfigured from its
 * parameters. The swipe row keeps its position in a swipeable state whose closed and open anchors
 * sit at zero and at minus the delete width in pixels. ThresholdsFactory decides how far a drag
 * must travel before the row settles on the other anchor.
 */
package app.compose

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.callalio.common.R
import com.callalio.common.base.BaseApplication
import com.callalio.common.bean.kt.CommonFilterBean
import kotlin.math.roundToInt
import res.dimenDp
import theme.AppColors

@Composable
fun FlowRow(
    modifier: Modifier = Modifier,
    horizontalSpacing: Dp = 0.dp,
    verticalSpacing: Dp = 0.dp,
    align: Int = Gravity.TOP,
    content: @Composable () -> Unit,
) = Layout(
    content = content,
    modifier = modifier,
    measurePolicy = { measurables, constraints ->
        val containerWidth = constraints.maxWidth

        val lines = mutableListOf<List<Placeable>>()
        val lineHeights = mutableListOf<Int>()

        var currentLine = mutableListOf<Placeable>()
        var currentLineWidth = 0
        var currentLineHeight = 0
        var totalHeight = 0

        measurables.forEachIndexed { index, measurable ->
            val placeable = measurable.measure(constraints)
            // Every child except the very first pays the horizontal gap in front of it. For
            // example, widths 40 and 50 with an 8 px gap need 40 and then 58, so a 100 px
            // container fits both (98) on one line.
            val spaceNeeded = placeable.width + if (index == 0) 0 else horizontalSpacing.toPx().toInt()

            // Wrap when the child and its leading spacing no longer fit on the current line
            if (currentLineWidth + spaceNeeded > containerWidth) {
                // Closes the current line: its height is stored and added to the total together
                // with one vertical gap. The child then starts the next line, and its width is
                // counted without a leading gap.
                lineHeights.add(currentLineHeight)
                lines.add(currentLine)
                currentLine = mutableListOf()
                totalHeight += currentLineHeight + verticalSpacing.toPx().toInt()
                currentLineWidth = placeable.width
                currentLineHeight = placeable.height
            } else {
                currentLineWidth += spaceNeeded
                currentLineHeight = maxOf(currentLineHeight, placeable.height)
            }

            currentLine.add(placeable)

            // The last child also closes the open line, adding that line's height without a
            // trailing gap. With no children the loop never runs, so nothing is placed and the
            // height is zero.
            if (index == measurables.size - 1) {
                totalHeight += currentLineHeight
                lineHeights.add(currentLineHeight)
                lines.add(currentLine)
            }
        }

        layout(containerWidth, totalHeight) {
            // Placement replays the lines in order; lines and lineHeights hold one entry per line
            // at matching indexes.
            var currentY = 0
            lines.forEachIndexed { lineIndex, line ->
                var currentX = 0
                val lineHeight = lineHeights[lineIndex]
                line.forEach { placeable ->
                    val x = currentX
                    // Only an exact Gravity.CENTER or Gravity.BOTTOM shifts a child inside its
                    // line; any other value aligns it to the line's top. For example, a 20 px
                    // child in a 50 px line sits 15 px down when centered and 30 px down at the
                    // bottom.
                    val y = when (align) {
                        Gravity.CENTER -> currentY + (lineHeight - placeable.height) / 2
                        Gravity.BOTTOM -> currentY + lineHeight - placeable.height
                        else -> currentY
                    }
                    placeable.place(x, y)
                    // X advances by the child width plus the same gap used while measuring, so the
                    // positions match the widths computed above.
                    currentX += placeable.width + horizontalSpacing.toPx().toInt()
                }
                // Each line starts below the previous one by its height plus the vertical gap,
                // mirroring the total height built during measuring.
                currentY += lineHeight + verticalSpacing.toPx().toInt()
            }
        }
    }
)

@Composable
fun CommonToolbarView(
    title: String,
    smallTitle: String = "",
    rightImageRes: Int = 0,
    showRightImage: Boolean = false,
    rightTextRes: Int = 0,
    showRightText: Boolean = false,
    rightText: String = "",
    showRightTextPadding: Boolean = false,
    backgroundRes: Int = 2131099786,
    customRightContent: (@Composable () -> Unit)? = null,
    backClickListener: View.OnClickListener? = null,
    rightImgClickListener: View.OnClickListener? = null,
    leftImgClickListener: View.OnClickListener? = null,
    updateCustomRightContent: ((View, TextView, ImageView) -> Unit)? = null,
) {
    // The factory builds the toolbar once. The update block runs when the view is created and
    // again whenever the parameters it reads change, so every call below is applied again on each
    // such update.
    AndroidView(
        factory = ToolbarFactory, update = { toolbar ->
            toolbar.setTitleText(title)
            (toolbar.findViewCached(R.id.tv_small_title) as TextView).let {
                // The small title is hidden when blank, so the default empty string removes it
                // from the layout.
                val smallTitle = smallTitle
                it.text = smallTitle
                it.setTextColor(toolbar.context.getColor(R.color.common_toolbar_searchview))
                it.visibility = if (!smallTitle.isBlank()) View.VISIBLE else View.GONE
            }
            toolbar.setRightImage(rightImageRes, showRightImage)
            backClickListener?.let { listener ->
                toolbar.setOnBackClickListener { listener.onClick(it) }
            }
            rightImgClickListener?.let { listener ->
                toolbar.setOnRightImgClickListener { listener.onClick(it) }
            }

            if (showRightTextPadding) {
                // When this flag is set, the bar switches to a white background, dark title text
                // and a different back-button drawable.
                val borderView: View = toolbar.findViewCached(R.id.ll_common_toolbar) as LinearLayout
                borderView.setBackgroundColor(
                    ContextCompat.getColor(
                        toolbar.context,
                        R.color.common_white
                    ))
                (toolbar.findViewCached(R.id.tv_title) as TextView)
                    .setTextColor(ContextCompat.getColor(toolbar.context, R.color.common_text_color_black_222))
                (toolbar.findViewCached(R.id.btn_back) as ImageView).setImageResource(R.drawable.common_more_normal)
            }
            updateCustomRightContent?.let {
                // The caller receives the bar container, title and back button after the built-in
                // styling above, so its changes override that styling.
                val borderView = toolbar.findViewCached(R.id.ll_common_toolbar) as LinearLayout
                val textView = toolbar.findViewCached(R.id.tv_title) as TextView
                val imageView = toolbar.findViewCached(R.id.btn_back) as ImageView
                it.invoke(borderView, textView, imageView)
            }
            toolbar.setRightText(rightText, backgroundRes) {}
            toolbar.setColorStyle(rightTextRes, showRightText)
            leftImgClickListener?.let { listener ->
                (toolbar).setOnLeftImgClickListener { listener.onClick(it) }
            }

            customRightContent?.let { rightContent ->
                val composeView = ComposeView(toolbar.context).apply {
                    setContent { rightContent() }
                }
                // A new ComposeView is built on every update run and handed to the toolbar to show
                // the custom right content.
                toolbar.setCustomRightView(composeView)
            }
        })
}

@Composable
fun FilterItemView(
    item: CommonFilterBean,
    onClick: () -> Unit,
    checkStatusValue: TextUnit = TextUnit.Unspecified,
    checkStatus: ((CommonFilterBean) -> Boolean)? = null,
    titleProvider: (() -> String)? = null
) {
    // When the checkStatus callback is given, it decides selection instead of item.selected. The
    // result drives the background, the border and the text color together.
    val status = checkStatus?.invoke(item) ?: item.selected
    val shape = RoundedCornerShape(dimensionResource(2131166202))
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = Color(if (status) 0xFFF1FAFF else 0xFFF5F6FB)
    )
    // checkStatusValue is passed below as letter spacing; its default, Unspecified, keeps the text
    // style's normal spacing.
    val contentPadding = PaddingValues(horizontal = dimensionResource(2131165612))
    // Only selected items get a border; null draws none.
    val border = if (status) BorderStroke(0.4.dp, AppColors.Selected) else null

    Button(
        onClick = onClick,
        modifier = Modifier
            .height(dimensionResource(2131166568))
            .fillMaxWidth(),
        elevation = null,
        shape = shape,
        border = border,
        colors = colors,
        contentPadding = contentPadding
    ) {
        // titleProvider overrides the item name. The text stays on one line and is cut with an
        // ellipsis when it is too wide for the full-width button.
        val text = titleProvider?.invoke() ?: item.name
        val titleColor = (if (status) AppColors.Selected else AppColors.Normal)
        Text(
            text = text,
            color = titleColor,
            fontSize = with(LocalDensity.current) { dimensionResource(2131167498).toSp() },
            fontWeight = FontWeight.Normal,
            letterSpacing = checkStatusValue,
            overflow = TextOverflow.Ellipsis,
            softWrap = false
        )
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SwipeDeleteView(
    modifier: Modifier = Modifier,
    title: String? = null,
    subTitle: String? = null,
    onClick: () -> Unit,
    handleClickAlert: (() -> Unit)? = null,
    content: @Composable BoxScope.() -> Unit
) {
    // Pixel density, used to turn the delete width from dp into pixels for the anchors.
    val density = BaseApplication.createDensity().resources.displayMetrics.density
    val swipeAbleState = rememberSwipeableState(DrawerState.CLOSE)

    // Close the item again when both values are set and differ
    if (!subTitle.isNullOrBlank() && !title.isNullOrBlank() && subTitle != title) {
        // Keyed on a constant, this effect runs once while the condition stays true. It starts
        // again only after the condition has been false for a recomposition.
        LaunchedEffect(null) {
            swipeAbleState.animateTo(DrawerState.CLOSE)
        }
    }

    var offset by remember { mutableStateOf(0f) }
    val deleteWidth = dimensionResource(2131165946)

    // Closed sits at 0 px and open at minus the delete width in pixels, truncated after adding
    // 0.5. For example, a 70 dp width at density 3 gives -(210 + 0.5), which truncates to -210.
    val anchors = mapOf(
        0F to DrawerState.CLOSE,
        -(density * deleteWidth.value + 0.5f).toInt().toFloat() to DrawerState.OPEN
    )

    // Notify when the item was swiped further open than before
    LaunchedEffect(swipeAbleState.offset.value) {
        // The offset goes negative as the row slides left, so a smaller value than last time means
        // the row opened further. On the first run, 0 is compared with 0, so nothing is called.
        // The effect restarts on every offset change during dragging and animation.
        if (offset > swipeAbleState.offset.value) {
            handleClickAlert?.invoke()
        }
        offset = swipeAbleState.offset.value
    }

    Box(
        modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clipToBounds()
    ) {
        // The inner box moves by the swipe offset and carries both the content and the delete
        // button. The outer clipToBounds hides whatever slides outside the row.
        Box(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .offset { IntOffset(swipeAbleState.offset.value.roundToInt(), 0) }
                .swipeable(
                    state = swipeAbleState,
                    anchors = anchors,
                    orientation = Orientation.Horizontal,
                    thresholds = ThresholdsFactory
                )
        ) {
            Box(Modifier.fillMaxSize()) {
                content()
            }
            // Delete button placed just outside the right edge, revealed by the swipe
            Box(
                Modifier
                    .align(Alignment.CenterEnd)
                    .offset(x = deleteWidth)
                    .width(deleteWidth)
                    .wrapContentWidth()
            ) {
                // The round button sits centered in the revealed strip. Tapping it only calls
                // onClick; the row stays open.
                Box(
                    Modifier
                        .size(dimenDp(2131166568))
                        .background(Color(0xFFFF4C3B), CircleShape)
                        .clickable { onClick() }
                ) {
                    Icon(
                        painterResource(2131231195),
                        "",
                        Modifier
                            .size(dimenDp(2131166224))
                            .align(Alignment.Center),
                        tint = Color.White
                    )
                }
            }
        }
    }
}
