package app.bean

import java.util.HashSet

/**
 * Holds the caller's set itself, so changes to that set stay visible here.
 */
class BasketSetHolder(val basketSet: HashSet<Int>) {
    val ids get() = basketSet
}
