/*
 * Holds one Boolean fixed at construction; equality is by object identity.
 */
package app.login.model

class BooleanHolder(val flag: Boolean) {
}
