/*
 * Reloads the paper by calling loadPaper with the stored context and the value 2.
 */
package app.ixrerix

import android.content.Context

internal class RefreshPaperAction(
    val vm: PaperSettingViewModel,
    val host: Context,
) : () -> Unit {
    override fun invoke() {
        vm.loadPaper(host, 2)
    }
}
