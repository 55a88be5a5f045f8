package app.calrario

import com.callalio.common.bean.kt.CalraRioBean

/**
 * Every valid index yields null, so rows get no per-item key.
 */
class QuesItemKey(private val items: List<CalraRioBean>) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        // No distinct content type; the lookup still checks the index.
        items[index]
        return null
    }
}
