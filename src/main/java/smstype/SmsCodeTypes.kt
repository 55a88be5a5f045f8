package smstype

/**
 * The SMS business types of the code screen, numbered from 1 and passed between screens by name, with
 * the SMS template each one sends.
 */
object SmsCodeTypes {
    private val NAMES = arrayOf("LOGIN", "THIRD_BIND", "FORGET_PWD", "VERIFY_OLD_PHONE", "MODIFY_PHONE", "RISK_CTL", "SCHOOL_LOGIN")
    private val TEMPLATES = arrayOf("LOGIN", "LOGIN", "MODIFY_PWD", "MODIFY_PHONE", "MODIFY_PHONE", "RISK_CTL", "LOGIN")

    @JvmStatic
    fun nameOf(type: Int): String = NAMES[type - 1]

    /** 0 for a name that is not a type. */
    @JvmStatic
    fun codeOf(name: String): Int = NAMES.indexOf(name) + 1

    @JvmStatic
    fun value(type: Int): String = TEMPLATES[type - 1]
}
