/*
 * Holds the current answer sheet and the selected question as LiveData. setSelectedQuestion
 * assigns the value directly, so it must be called on the main thread.
 */
package app.homework.listeners

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.callalio.homework.bean.AnswerSheetBean

class AnswerSheetViewModel : ViewModel() {
    val currentAnswerSheet = MutableLiveData<AnswerSheetBean>()
    val selectedQuestion = MutableLiveData<Int>()
    fun setSelectedQuestion(i: Int) {
        this.selectedQuestion.value = i
    }
}
