/*
 * Holds one non-null orderId string, fixed at construction, compared by identity.
 */
package app.login.model

class OrderIdHolder(val orderId: String) {
}
