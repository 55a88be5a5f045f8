/*
 * Navigates the given controller to the fixed paper-structure detail route when invoked.
 */
package ui.paperinfo

import androidx.navigation.NavHostController

class ShowPaperStructAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate("detail_table_PAPER_STRUCT")
    }

}
