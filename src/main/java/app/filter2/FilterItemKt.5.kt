package app.filter2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.modifier.noRippleClickable
import app.theme.AccentColor
import app.theme.PanelBackgroundColor
import com.callalio.common.bean.kt.FilterBean
import com.callalio.common.bean.kt.SubjectsBean

/**
 * Pill-shaped choice chip. The padding comes before clickable and the background, so both the tap
 * area and the pill sit inside it. Of the 30dp height, 5dp top and 5dp bottom are padding, leaving
 * 20dp for the pill.
 */
@Composable
fun FilterItem(text: String, selected: Boolean, onClick: () -> Unit) {
    val selectedTextColor = Color(0xFFFF5E00) // item_select_textColor
    val unselectedTextColor = Color(0xFF101010) // item_normal_textColor
    val selectedBgColor = Color(0xFFFFE8DA) // item_select_bg
    val unselectedBgColor = Color.White
    // Both border colours reach strokeColor as Int. This one is converted here, the unselected one
    // at the call site.
    val selectedBorderColor = Color(0xFFFFC3A1).toInt() // item_select_border
    val unselectedBorderColor = Color(0xFFCCCCCC) // item_normal_border

    val context = LocalContext.current

    val backgroundModifier = if (selected) {
        selectedBgColor.background(
            cornerRadius = 100.dp,
            strokeColor = selectedBorderColor,
        )
    } else {
        unselectedBgColor.background(
            cornerRadius = 100.dp,
            strokeColor = unselectedBorderColor.toInt()
        )
    }

    Column(
        modifier = Modifier
            .height(30.dp)
            .padding(horizontal = 10.dp, vertical = 5.dp)
            .clickable(onClick = onClick)
            .then(backgroundModifier),
    ) {
        TextNormal(
            text = text,
            fontSize = 13f,
            textColor = if (selected) selectedTextColor else unselectedTextColor,
            textAlign = TextAlign.Center,
            padding = PaddingValues(horizontal = 10.dp),
        )
    }
}

/**
 * Draws the filter panel at the top with a dimmed area filling the space below it. When filter is
 * null, only the dimmed area is shown.
 */
@Composable
fun showFilterPanel(
    filter: FilterBean?,
    subjectsList: List<SubjectsBean>,
    dismissCallback: () -> Unit,
    chooseCallback: (String, String) -> Unit,
    operateCallback: (Boolean) -> Unit,
) {
    Column {
        Column(
            modifier = Modifier
                .background(PanelBackgroundColor)
                .fillMaxWidth()
                .wrapContentHeight(),
        ) {
            filter?.let {
                // Only id "201" gets the grid with subjects, grades, items and the two buttons.
                // Every other id is drawn by FilterPopList.
                if (it.id == "201") {
                    // Header rows span maxLineSpan, which is all 3 columns, so each header takes a
                    // whole row.
                    val spanCount = 3

                    // weight(1f) bounds the grid to the height left by the divider and button row,
                    // so the buttons stay visible while the grid scrolls.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(spanCount),
                        contentPadding = PaddingValues(
                            start = dimensionResource(2131166002),
                            top = dimensionResource(2131166169),
                            end = dimensionResource(2131166002),
                            bottom = dimensionResource(2131166169),
                        ),
                        modifier = Modifier.weight(1f),
                        userScrollEnabled = true,
                    ) {
                        item(span = { GridItemSpan(this.maxLineSpan) }) {
                            TextNormal(
                                text = "学科：",
                                fontSize = 13f,
                                textColor = Color.Black,
                                textAlign = TextAlign.Start,
                            )
                        }
                        // Tapping a subject reports its id and name.
                        items(subjectsList.toMutableList()) { subject ->
                            FilterItem(text = subject.name, selected = subject.selected) {
                                chooseCallback.invoke(subject.id, subject.name)
                            }
                        }
                        item(span = { GridItemSpan(this.maxLineSpan) }) {
                            TextNormal(
                                text = "年级",
                                fontSize = 13f,
                                textColor = Color.Black,
                                textAlign = TextAlign.Start,
                            )
                        }
                        // Sub-items of the currently selected subject group
                        val subjectsBean = subjectsList.find { it.selected }
                        // With no selected subject, the grade section shows only its heading. If
                        // several subjects are selected, the first one's sub-items are used.
                        val subjects = subjectsBean?.subjects ?: emptyList()
                        items(subjects) { subject ->
                            FilterItem(text = subject, selected = false) {
                                // A grade is a plain string, so it is sent as both arguments and
                                // always drawn unselected.
                                chooseCallback.invoke(subject, subject)
                            }
                        }
                        // This empty full-width item pushes the items that follow onto a fresh
                        // row.
                        item(span = { GridItemSpan(this.maxLineSpan) }) {
                        }
                        items(it.items.toMutableList()) { item ->
                            FilterItem(text = item.name, selected = item.selected) {
                                // Here `it` is still the filter from the outer let, so the
                                // callback receives the filter id and the item id.
                                chooseCallback.invoke(it.id, item.id)
                            }
                        }
                    }
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = dimensionResource(2131166502))
                            .background(Color(0xFFF4F4F4)),
                    )
                    // Empty click handler keeps taps on the button bar from reaching the scrim
                    Row(
                        modifier = Modifier
                            .noRippleClickable {}
                            .padding(
                                start = dimensionResource(2131166169),
                                top = dimensionResource(2131166568),
                                end = dimensionResource(2131166169),
                                bottom = dimensionResource(2131165987),
                            ),
                    ) {
                        // The outlined button sends true to operateCallback and the filled one
                        // sends false.
                        Button(
                            shape = RoundedCornerShape(dimensionResource(2131166435)),
                            colors = ButtonDefaults.buttonColors(backgroundColor = PanelBackgroundColor),
                            border = BorderStroke(0.4.dp, AccentColor),
                            modifier = Modifier
                                .height(dimensionResource(2131166812))
                                .weight(1f),
                            onClick = { operateCallback.invoke(true) },
                            elevation = null,
                        ) {
                            Text(text = "取消")
                        }
                        Button(
                            shape = RoundedCornerShape(dimensionResource(2131166435)),
                            colors = ButtonDefaults.buttonColors(backgroundColor = AccentColor),
                            modifier = Modifier
                                .height(dimensionResource(2131166812))
                                .padding(start = dimensionResource(2131166391))
                                .weight(1f),
                            onClick = { operateCallback.invoke(false) },
                            elevation = null,
                        ) {
                            Text(text = "确定")
                        }
                    }
                } else {
                    // Id "204" passes 0.sp, and every other id passes TextUnit.Unspecified.
                    val textUnit = if (it.id == "204") {
                        0.sp
                    } else {
                        TextUnit.Unspecified
                    }
                    FilterPopList(filter = it, textUnit, chooseCallback)
                }
            }
        }
        // Dimmed area below the panel; tapping it dismisses the panel
        Box(
            modifier = Modifier
                .background(Color.Black.copy(alpha = 0.6f))
                .noRippleClickable { dismissCallback.invoke() }
                .fillMaxSize(),
        ) {
        }
    }
}
