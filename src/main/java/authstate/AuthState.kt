package authstate

/** A named state of the one-tap login's lock (UnifyAuthListener's LOCKED, UNLOCK_FAIL, UNLOCKED). */
class AuthState(val name: String)
