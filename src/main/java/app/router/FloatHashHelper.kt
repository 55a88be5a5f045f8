package app.router

/** The one-int-extra router, under the package the basket button's branch imports it from. */
typealias FloatHashHelper = router.FloatHashHelper
