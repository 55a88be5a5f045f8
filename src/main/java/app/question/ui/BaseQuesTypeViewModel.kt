/*
 * Maps the question-type setting hooks onto a second set of abstract count operations that
 * subclasses implement, so the paper-structure page's taps reach them.
 */
package app.question.ui

import app.questype.QuesTypeSettingViewModel
import com.callalio.paper.bean.QuesTypeSettingBean

/** The spec table's home: the question-type counts under its own names. */
abstract class BaseQuesTypeViewModel : QuesTypeSettingViewModel() {
    /**
     * Subclasses supply these five operations, and every inherited hook and alias below only
     * forwards to one of them.
     */
    abstract fun incrementCount(data: QuesTypeSettingBean)
    abstract fun decrementCount(data: QuesTypeSettingBean)
    abstract fun setCount(data: QuesTypeSettingBean, value: Int)
    abstract fun refreshSelectedQuesTypes()
    abstract fun syncCountsFromSelected(): List<QuesTypeSettingBean>

    fun increaseCount(data: QuesTypeSettingBean) = incrementCount(data)
    fun decreaseCount(data: QuesTypeSettingBean) = decrementCount(data)
    /**
     * Through these overrides, the parent's clickPlus and clickMinus end in incrementCount and
     * decrementCount.
     */
    override fun onIncrease(data: QuesTypeSettingBean) = incrementCount(data)
    override fun onDecrease(data: QuesTypeSettingBean) = decrementCount(data)
    override fun onCountChange(data: QuesTypeSettingBean, count: Int) = setCount(data, count)
    override fun saveSelectedQuesTypes() = refreshSelectedQuesTypes()
    override fun restoreQuesTypes() = syncCountsFromSelected()
}

typealias QuesTypeSettingsViewModel = BaseQuesTypeViewModel
