/*
 * Adapts a callback that takes a bean into a no-argument action bound to one fixed bean.
 */
package app.calrario

import com.callalio.common.bean.kt.TextBookVersionBean

class BeanClickAction(
    private val onClick: (TextBookVersionBean) -> Unit,
    private val bean: TextBookVersionBean
) : () -> Unit {

    override fun invoke() {
        onClick(bean)
    }
}
