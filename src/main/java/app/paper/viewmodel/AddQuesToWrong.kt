/*
 * Adds one question to the wrong-question book of each selected class from viewModelScope, then
 * pushes the reply to objectLiveData; a failure becomes a RetrofitBaseBean with false and the
 * error message.
 */
package app.paper.viewmodel

import androidx.lifecycle.viewModelScope
import com.callalio.common.bean.ClassBean
import com.callalio.common.bean.Question
import com.callalio.common.bean.RetrofitBaseBean
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * 将题目加入所选班级的错题本，结果或失败信息交给 objectLiveData
 */
fun PaperViewModel.addQuesToWrong(
    classList: List<ClassBean>,
    subjectId: String,
    exerciseRate: Float,
    ques: Question
) {
    viewModelScope.launch {
        // An empty classList still sends the request, with an empty id array.
        val classIds = classList.map { it.classId.toString() }.toTypedArray()
        repository!!.addToWrong(
            subjectId, classIds, exerciseRate.toString(),
            ques.id.toString(), ques.type.id.toString()
        )
            .catch {
                objectLiveData.value = RetrofitBaseBean(false, null, "", it.message)
            }.collect {
                objectLiveData.value = it
            }
    }
}
