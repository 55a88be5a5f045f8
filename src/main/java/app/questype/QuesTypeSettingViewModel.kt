package app.questype

import androidx.lifecycle.ViewModel
import com.callalio.paper.bean.QuesTypeSettingBean

/**
 * A paper's question types and counts, set on the paper-structure page: plus, minus and typed
 * counts, the types with a count saved for the paper, and the counts put back when the page opens.
 */
abstract class QuesTypeSettingViewModel : ViewModel() {
    abstract fun onCountChange(data: QuesTypeSettingBean, count: Int)
    abstract fun saveSelectedQuesTypes()
    abstract fun restoreQuesTypes(): List<QuesTypeSettingBean>
    abstract fun onDecrease(data: QuesTypeSettingBean)
    abstract fun onIncrease(data: QuesTypeSettingBean)

    fun clickPlus(data: QuesTypeSettingBean) = onIncrease(data)
    fun clickMinus(data: QuesTypeSettingBean) = onDecrease(data)
    fun onEditChange(data: QuesTypeSettingBean, value: Int) = onCountChange(data, value)
    fun saveSetting() = saveSelectedQuesTypes()
    fun loadData() {
        restoreQuesTypes()
    }
}
