package authstatus

import authstate.AuthState

/** The one-tap login's status and results, as UnifyAuthListener creates them. */
interface AuthStatus

class AuthStatusImpl(val unlocked: Boolean) : AuthStatus

class AuthResult(val state: AuthState)
