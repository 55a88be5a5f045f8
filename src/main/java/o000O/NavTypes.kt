package o000O

/** Navigation-compose's graph builder and back-stack entry under the names the smart paper's pages use. */
typealias o0Oo0oo_2 = androidx.navigation.NavGraphBuilder
typealias OooOO0_2 = androidx.navigation.NavBackStackEntry
