/*
 * A no-argument click handler that hands its stored version to onSelected each time it runs.
 */
package app.filter2

import com.callalio.common.bean.kt.TextBookVersionBean

class TextBookVersionClick(
    @JvmField val onSelected: (TextBookVersionBean) -> Unit,
    @JvmField val version: TextBookVersionBean
) :
    () -> Unit {
    override fun invoke() {
        this.onSelected.invoke(this.version)
    }
}
