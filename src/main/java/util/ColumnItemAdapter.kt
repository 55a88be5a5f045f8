package util

import smstype.SmsCodeTypes

/** The SMS template of a code type (SmsCodeTypes.value), under the name the risk check's code request calls. */
object ColumnItemAdapter {
    @JvmStatic
    fun toGradeCode(type: Int): String = SmsCodeTypes.value(type)
}
