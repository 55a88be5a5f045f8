/*
 * Umeng verification token listener whose success and failure callbacks are empty. Its companion
 * holds the shared AuthState constants LOCKED, UNLOCK_FAIL and UNLOCKED, AuthResult values for
 * locked and unlocked, and createInitialState, which builds AuthStatusImpl(false).
 */
package app.listener

import com.umeng.umverify.listener.UMTokenResultListener
import authstate.AuthState
import authstatus.AuthResult
import authstatus.AuthStatus
import authstatus.AuthStatusImpl

class UnifyAuthListener : UMTokenResultListener {
    companion object{
        val LOCKED_STATE =AuthState("LOCKED")
        val UNLOCK_FAIL_STATE = AuthState("UNLOCK_FAIL")
        val UNLOCKED_STATE = AuthState("UNLOCKED")
        val unlockedResult = AuthResult(UNLOCKED_STATE)
        val lockedResult = AuthResult(LOCKED_STATE)
        fun createInitialState(): AuthStatus {
            return AuthStatusImpl(false)
        }
    }
    override fun onTokenSuccess(result: String) {
    }

    override fun onTokenFailed(result: String) {
    }
}
