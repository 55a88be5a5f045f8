/*
 * Has no fields, so an instance conveys nothing beyond its type.
 */
package app.login.model;

public final class EmptyHolder {
}
