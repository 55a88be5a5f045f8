/*
 * Builds a screen with a toolbar, then a Box in which a scrolling white card of question-type rows
 * fills the space and a button sits over its bottom edge. Every row shares one search-text state,
 * the full page list, the hard-type list and the change callback. The button turns each page entry
 * that has statistic data into a PaperInfoGenerateBean and passes the whole list to generateClick
 * in one call. showDivider draws a divider inside a provided grey text style.
 */
package ui.paperinfo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.compose.CommonToolbarView
import com.callalio.common.bean.QuesStatistic
import com.callalio.paper.bean.PaperInfoGenerateBean
import com.callalio.paper.bean.QuesType
import ui.theme.BottomBarBackground
import ui.theme.ButtonBackground

@Composable
fun generatePaperScreen(
    subjectId: String,
    pageList: List<PaperInfoPageBean>,
    hardTypeList: List<HardTypeBean>,
    changeHardTypeClick: (QuesStatistic, HardTypeBean) -> Unit,
    generateClick: (ArrayList<PaperInfoGenerateBean>) -> Unit
) {
    //输入框内容
    val searchText = remember {
        // remember keeps this state across recompositions, and the single instance is handed to
        // every row, so all rows read and write the same text.
        mutableStateOf("")
    }
    Column(
        modifier = Modifier
            .background(color = Color(0xFFF7F8F9))
    ) {
        CommonToolbarView(title = "细目表组卷")
        // The Box lets the button be aligned to BottomCenter over the list, which fills the full
        // size; the list's bottom padding leaves space at the end of its content.
        Box {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 15.dp)
                    .padding(top = 10.dp)
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(dimensionResource(id = 2131165834))
                    )
                    .padding(bottom = dimensionResource(id = 2131166025))
            ) {
                // The header item comes before the page rows, but inside items() the index `it`
                // still counts pageList from 0.
                item {
                    PaperInfoComposables.columnContent()
                }
                // PageListLambda gives null for every index, so all page rows report the same
                // content type.
                items(pageList.size, contentType = PageListLambda(pageList)) {
                    QuestionItemContent(
                        pageList[it],
                        searchText,
                        pageList,
                        hardTypeList,
                        changeHardTypeClick
                    )
                }
            }
            Button(
                onClick = {
                    val beanList = ArrayList<PaperInfoGenerateBean>()
                    pageList.forEach { it1 ->
                        if (it1.data == null) {
                            // Entries with null data add no bean, so the result can be shorter
                            // than pageList; for example, five pages with two null data give three
                            // beans.
                            return@forEach
                        }
                        // Only the knowledge ids are kept, in the order the statistic lists them.
                        val knowledges = ArrayList<String>()
                        it1.data.knowledges.forEach { knowledge ->
                            knowledges.add(knowledge.id)
                        }
                        // A null page title becomes an empty string in QuesType; the type number
                        // and difficulty come straight from the statistic.
                        beanList.add(
                            PaperInfoGenerateBean(
                                subjectId,
                                QuesType(it1.data.typeNo, it1.title ?: ""),
                                it1.data.diff, knowledges
                            )
                        )
                    }
                    generateClick(beanList)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .padding(
                        start = dimensionResource(id = 2131166502),
                        end = dimensionResource(id = 2131166502),
                        top = dimensionResource(id = 2131166169),
                        bottom = dimensionResource(id = 2131166424)
                    )
                    .height(dimensionResource(id = 2131166812))
                    .background(color = BottomBarBackground),
                shape = RoundedCornerShape(dimensionResource(id = 2131166435)),
                colors = ButtonDefaults.buttonColors(backgroundColor = ButtonBackground)
            ) {
                // The button's RowScope receiver is passed on so the shared composable can lay out
                // the label inside the button row.
                PaperInfoComposables.buttonContent(this)
            }
        }
    }
}




@Composable
fun showDivider() {
    // The dimen is converted from dp to sp with the current density, so the font size follows the
    // screen density; the style applies only to composables inside this block.
    CompositionLocalProvider(
        LocalTextStyle provides TextStyle(
            fontSize = with(LocalDensity.current) { dimensionResource(id = R.dimen.s2).toSp() },
            color = Color(0xFF999999)
        )
    ) {
        Divider()
    }
}
