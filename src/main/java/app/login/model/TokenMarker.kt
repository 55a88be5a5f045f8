/*
 * Empty class without members; instances matter only through their class.
 */
package app.login.model

class TokenMarker {
}
