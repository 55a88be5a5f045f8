/*
 * Binds one version to a callback so it can run as a no-argument action.
 */
package app.ixrerix

import com.callalio.common.bean.kt.TextBookVersionBean

internal class VersionSelectAction(
    private val onSelect: (TextBookVersionBean) -> Unit,
    private val version: TextBookVersionBean
) : () -> Unit {
    override fun invoke() {
        onSelect(version)
    }
}
