package helper

/** router.RouterHelper under the package the search record page imports it from. */
typealias RouterHelper = router.RouterHelper
