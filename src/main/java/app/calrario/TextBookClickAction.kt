/*
 * Binds a textbook to a callback so a click handler can run it without arguments.
 */
package app.calrario

import com.callalio.common.bean.kt.TextBookBean

/**
 * 以教材为参数调用回调的闭包
 */
class TextBookClickAction(
    private val callback: (TextBookBean) -> Unit,
    private val textBook: TextBookBean
) : () -> Unit {
    override fun invoke() {
        callback(textBook)
    }
}
