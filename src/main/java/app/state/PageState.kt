package app.state

import androidx.navigation.NavHostController

/** The smart paper's pages: the navigation between its home and its paper-structure page. */
class PageState(val navController: NavHostController)
