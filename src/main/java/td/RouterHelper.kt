package td

/** The app's router under the name the profile tab opens its pages by. */
typealias RouterHelper = router.RouterHelper
