package entranceexam

import androidx.compose.runtime.Composable

/** The entrance-exam home (app.ui.entranceexam's) under the package EntranceExamContent imports it from. */
@Composable
fun EntranceExamHomeView(columnCount: Int) = app.ui.entranceexam.EntranceExamHomeView(columnCount)
