package ui.paperinfo

import androidx.compose.runtime.Composer
import com.callalio.paper.bean.GeneratePaperInfoRequestBean
import composables.Composables
import routing.RouteNavigator

/*
 * What the spec-table home's routes in their compiled form (GeneratePaperLambda, QuestionTypesLambda) call: the home
 * page and its taps.
 */

object LoadPaperSuspendLambda {
    /**
     * The home's page ([PaperInfoPageView]) as the compiled route calls it, with the composer: [onCancel] opens the chapter
     * picker, [onConfirm] generates the paper, [onLoadingDialog] is the area setting's tap and [awaitCancellation] the
     * question types' tap.
     */
    @Suppress("UNUSED_PARAMETER")
    fun GeneratePaperContent(
        viewModel: PaperInfoHomeViewModel,
        onCancel: () -> Unit,
        onConfirm: (GeneratePaperInfoRequestBean) -> Unit,
        onLoadingDialog: () -> Unit,
        awaitCancellation: () -> Unit,
        composer: Composer,
        changed: Int
    ) = Composables.call(composer, 0) { PaperInfoPageView(viewModel, onCancel, onConfirm, onLoadingDialog, awaitCancellation) }
}

/** The area setting's tap: the area filter dialog over the home's areas ([ShowFilterDialogLambda]). */
typealias LoadingDialogLambda = ShowFilterDialogLambda

/** The question types' tap: the paper-structure route of the home's nav host. */
class BackNavigationLambda(private val navController: RouteNavigator) : () -> Unit {
    override fun invoke() = navController.navigate("detail_table_PAPER_STRUCT")
}
