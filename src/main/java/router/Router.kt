package router

/** RouterHelper under the name its callers import. */
typealias Router = router.RouterHelper
