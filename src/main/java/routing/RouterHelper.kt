package routing

/** The app's router under the name its callers import. */
typealias RouterHelper = router.RouterHelper
