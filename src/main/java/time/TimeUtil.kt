package time

import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtil {
    /** The current time to the hour, e.g. "2024-05-01 09". */
    @JvmStatic
    fun nowFormatted(): String = SimpleDateFormat("yyyy-MM-dd HH", Locale.getDefault()).format(Date())

    /** Milliseconds of a "yyyy-MM-dd HH:mm:ss" time; -1 when it does not parse. */
    @JvmStatic
    fun toMillis(time: String): Long =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time, ParsePosition(0))?.time ?: -1L
}
