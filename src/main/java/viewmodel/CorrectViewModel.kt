package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.callalio.homework.bean.OnlineHomeworkAnswerSheetBean

/**
 * The marking page's answer sheet, shared by the page and its sheet fragment (the activity's
 * scope): the rows with their marks, the question picked on the sheet (its reply detail id) and
 * the sheet's close.
 */
class CorrectViewModel : ViewModel() {
    val itemsLiveData = MutableLiveData<List<OnlineHomeworkAnswerSheetBean>>()
    val selectQuestion = MutableLiveData<Int>()
    val closeAnswerSheet = MutableLiveData<Boolean>()

    fun setAnswerSheetData(items: List<OnlineHomeworkAnswerSheetBean>) {
        itemsLiveData.value = items
    }

    fun updateAnswerSheetItems(items: List<OnlineHomeworkAnswerSheetBean>) = setAnswerSheetData(items)
}

/** The same view model, under the name the sheet fragment gives it. */
typealias AnswerSheetViewModel = CorrectViewModel
