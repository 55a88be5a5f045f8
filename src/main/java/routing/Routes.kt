package routing

/** A route's back-stack entry, as the compiled route bodies (ui.paperinfo's GeneratePaperLambda, QuestionTypesLambda) take it. */
typealias RouteEntry = androidx.navigation.NavBackStackEntry

/** The nav host's controller that those route bodies navigate with. */
typealias RouteNavigator = androidx.navigation.NavHostController
