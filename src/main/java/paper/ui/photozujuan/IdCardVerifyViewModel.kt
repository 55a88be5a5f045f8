/*
 * Holds the form state for real-name verification and judges the ID number kept in
 * RealNameAuthStatus, not the idNumber field here. isIdCardValid checks the 18-character format
 * with a regular expression. isMinor reads the birth date from characters 7 to 14 to decide
 * whether the holder is under 18. isUnderage and authStatus only forward to these.
 */
package paper.ui.photozujuan

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.callalio.util.BaseUtil
import java.util.Calendar
import java.util.regex.Pattern
import app.io.ApiClient
import app.paper.api.PaperService
import app.paper.repository.PaperRepository
import app.util8.PrefsHelper

class IdCardVerifyViewModel : ViewModel() {
    internal val repository = PaperRepository(ApiClient.getInstance().getService(PaperService::class.java))
    private val idCardInfo = mutableStateOf(RealNameAuthStatus())
    val phone = mutableStateOf(BaseUtil.strDecrypt(PrefsHelper.getString("PHONE")))
    // Messages for the screen: the view shows and clears them from name.
    val school get() = name
    val name = mutableStateOf("")
    val idNumber = mutableStateOf("")
    val selectedAge = mutableStateOf(-1)
    val hintMessage = mutableStateOf("")
    val noticeMessage = mutableStateOf("")
    val authStatus: RealNameAuthStatus get() = getIdCardInfo()

    fun isUnderage(): Boolean = isMinor()

    suspend fun submit(onSuccess: () -> Unit) = submitAuth(onSuccess)

    fun getIdCardInfo(): RealNameAuthStatus = idCardInfo.value

    fun isIdCardValid(): Boolean {
        // Checks format only: six digits not starting with 0, a year from 18xx to 20xx, a month
        // from 01 to 12, a day pattern, three digits, then a digit, X or x. The check digit is not
        // computed, so a wrong last character still passes.
        val pattern = Pattern.compile("^[1-9]\\d{5}(18|19|20)\\d{2}((0[1-9])|(1[0-2]))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$")
        return pattern.matcher(getIdCardInfo().idNumber.value).matches()
    }

    fun getAge(): Int {
        return selectedAge.value
    }

    // True when the ID number's holder is not yet 18 years old
    fun isMinor(): Boolean {
        var isMinor = false
        try {
            // Any other length, or digits that fail to parse, leaves the result false.
            if (getIdCardInfo().idNumber.value.length == 18) {
                val year = getIdCardInfo().idNumber.value.substring(6, 10)
                val month = getIdCardInfo().idNumber.value.substring(10, 12)
                val day = getIdCardInfo().idNumber.value.substring(12, 14)
                val yyyyMMdd = getIdCardInfo().idNumber.value.substring(6, 14)

                val dateToday = Calendar.getInstance()
                val datePoint = Calendar.getInstance()
                datePoint.set(Calendar.YEAR, year.toInt())
                datePoint.set(Calendar.MONTH, month.toInt())
                datePoint.set(Calendar.DAY_OF_MONTH, day.toInt())

                // More than 18 years apart means adult and fewer means minor; at exactly 18 the
                // month decides, then the day. Calendar.MONTH counts from 0, hence the +1.
                // Example: birth month 5, day 20, with today in month 5 on day 19, gives minor. On
                // day 20 itself the holder counts as an adult.
                val yearOfToday = dateToday[Calendar.YEAR]
                if (yearOfToday - year.toInt() > 18) {
                    isMinor = false
                } else if (yearOfToday - year.toInt() < 18) {
                    isMinor = true
                } else {
                    val monthOfToday = dateToday[Calendar.MONTH] + 1
                    if (monthOfToday > month.toInt()) {
                        isMinor = false
                    } else if (monthOfToday < month.toInt()) {
                        isMinor = true
                    } else {
                        val dayOfToday = dateToday[Calendar.DAY_OF_MONTH]
                        if (dayOfToday < day.toInt()) {
                            isMinor = true
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
        return isMinor
    }
}
