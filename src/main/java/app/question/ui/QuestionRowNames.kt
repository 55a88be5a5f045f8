package app.question.ui

import androidx.compose.runtime.Composable
import com.callalio.common.bean.Question

// The smart paper's question rows (app.ixrerix.InteractiveQuestionAudioContent) call the card's pieces under these names.

/** The row's header: the question's use counts. */
@Composable
fun QuestionContent(question: Question) = UseCountLabel(question)

/** The question's body, shown whole once it is picked ([isSelected]); [isIxreRix] shows its source. */
@Composable
fun QuestionItem(question: Question, isSelected: Boolean, onQuestionChange: (Question) -> Unit, isIxreRix: Boolean, onChecked: (Int) -> Unit) =
    QuestionItem(question, null, isSelected, onQuestionChange, isIxreRix, onChecked)
