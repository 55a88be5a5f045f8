/*
 * Has no fields or methods, so only its type carries meaning.
 */
package app.login.model;

public final class EmptyMarker {
}
