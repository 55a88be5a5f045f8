/*
 * Holds a set of integer ids and sends it as a basket-changed event.
 */
package app.bean

import app.model4.BasketChangedEvent
import java.util.HashSet

class BasketSetHolder(val basketSet: HashSet<Int>) : BasketChangedEvent {
    val ids get() = basketSet
}
