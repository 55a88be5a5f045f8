/*
 * Route content that draws the paper-generation screen for a RouteEntry. It passes on the view
 * model and callbacks, a loading-dialog lambda, and a back-navigation lambda built on the
 * navigator.
 */
package ui.paperinfo

import androidx.compose.runtime.Composer
import com.callalio.paper.bean.GeneratePaperInfoRequestBean
import routing.RouteEntry
import routing.RouteNavigator

internal class GeneratePaperLambda(
    private val viewModel: PaperInfoHomeViewModel,
    private val onCancel: () -> Unit,
    private val onConfirm: (GeneratePaperInfoRequestBean) -> Unit,
    private val flags: Int,
    private val scope: RouteNavigator
) : Function3<RouteEntry, Composer, Int, Unit> {
    override operator fun invoke(it: RouteEntry, composer: Composer, _unused: Int) {
        // changed keeps two bit fields of flags shifted right by 3 and always sets 8. For flags
        // 0x1C80 the shift gives 0x390, the masks give 0x10 and 0x380, so changed is 0x398.
        LoadPaperSuspendLambda.GeneratePaperContent(
            viewModel = viewModel,
            onCancel = onCancel,
            onConfirm = onConfirm,
            onLoadingDialog = LoadingDialogLambda(viewModel),
            awaitCancellation = BackNavigationLambda(scope),
            composer = composer,
            changed = (flags shr 3 and 0x70) or 8 or (flags shr 3 and 0x380)
        )
    }
}
