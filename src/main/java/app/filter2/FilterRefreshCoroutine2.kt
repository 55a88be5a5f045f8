package app.filter2

import Oooo00o.o0OO0O0_2
import Oooo00o.OooO0Oo

/**
 * This suspends for the controller call, so it must be called from a coroutine.
 */
suspend fun refreshFilter(filterController: o0OO0O0_2) {
    filterController.OooO0Oo()
}
