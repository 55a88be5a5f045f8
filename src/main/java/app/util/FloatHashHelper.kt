package app.util

/** FloatHashHelper under the name its callers import it by. */
typealias FloatHashHelper = router.FloatHashHelper
