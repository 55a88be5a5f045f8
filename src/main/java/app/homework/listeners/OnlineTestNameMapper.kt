/*
 * Maps an OnlineTestStatusBean to its name through one stateless shared INSTANCE, exposed to Java
 * as a static field by @JvmField.
 */
package app.homework.listeners

import com.callalio.homework.bean.OnlineTestStatusBean

class OnlineTestNameMapper : (OnlineTestStatusBean) -> String {
    companion object {
        @JvmField
        val INSTANCE: OnlineTestNameMapper = OnlineTestNameMapper()
    }

    override fun invoke(item: OnlineTestStatusBean): String = item.name
}
