/*
 * Builds the rows of a lazy list of knowledge points as a Function1 that can stand in for a
 * LazyListScope content lambda. Each row looks selected when its id appears in
 * selectedKnowledgeList. Tapping a row hands a KnowledgeToggleAction to clickable, which asks
 * onToggle to flip that point. Both lists are only read here, so onToggle's caller must update the
 * selection and recompose before a row changes.
 */
package app.obledex.knowledge

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.ThemeColors
import com.callalio.paper.R
import com.callalio.paper.bean.Knowledge

class KnowledgeLazyList(
    private val knowledgeList: List<Knowledge>,
    private val onToggle: (Knowledge, Boolean) -> Unit,
    private val selectedKnowledgeList: List<Knowledge>
): Function1<LazyListScope, Unit> {
    override fun invoke(p1: LazyListScope) {
        // There is one item per entry, counted when invoke runs, and each item looks up its entry
        // by index.
        p1.items(
            knowledgeList.size,
        ) { index ->
            val knowledge = knowledgeList[index]
            // Rows are matched by id, not by equality, so another Knowledge object with the same
            // id also counts as selected.
            val isSelected = selectedKnowledgeList.find { it.id == knowledge.id } != null
            // The toggle action gets the same selectedKnowledgeList, so its add or remove choice
            // agrees with the look drawn here.
            Row(
                modifier = Modifier
                    .padding(start = 15.dp, top = 15.dp, end = 15.dp)
                    .clickable(
                        onClick =
                            KnowledgeToggleAction(
                                onToggle = onToggle,
                                knowledge = knowledge,
                                selectedKnowledgeList = selectedKnowledgeList
                            )
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1f gives the name the width left beside the 21dp marker, and a long name
                // is cut to one ellipsized line.
                Text(
                    text = knowledge.name,
                    color = if (isSelected) ThemeColors.ColorNavy else ThemeColors.ColorBlue,
                    fontSize = 14.sp,
                    fontWeight = FontWeight(if (isSelected) 500 else 400),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    modifier = Modifier
                        .padding(start = 5.dp)
                        .weight(1f)
                )
                // Selected rows show the drawable marker and others an empty outlined circle of
                // the same 21dp size, so both kinds line up.
                if (isSelected) {
                    Image(
                        painterResource(R.drawable.selected),
                        "",
                        modifier = Modifier.size(21.dp)
                    )
                } else {
                    Surface(
                        modifier = Modifier.size(21.dp),
                        shape = CircleShape,
                        color = ThemeColors.ColorSurface,
                        border = BorderStroke(0.5.dp, Color(0xFF90949A))
                    ) {}
                }
            }
        }
    }
}
