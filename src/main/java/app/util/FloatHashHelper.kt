package app.util

/** FloatHashHelper under the name the first commit's files import it by. */
typealias FloatHashHelper = router.FloatHashHelper
