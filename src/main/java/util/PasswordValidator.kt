package util

/**
 * Password rule check for the reset/change-password screens: 1 when the password contains the
 * account name (user name, or phone when there is none), 0 when it passes.
 */
object PasswordValidator {
    @JvmStatic
    fun matchesPassword(password: String, accountName: String): Int =
        if (accountName.isNotEmpty() && password.contains(accountName)) 1 else 0
}
