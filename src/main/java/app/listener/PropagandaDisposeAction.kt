/*
 * Disposes the activity's subscription, if any, then clears it so a second call does nothing.
 */
package app.listener

import com.callalio.main.activity.PropagandaActivity

/**
 * 释放 PropagandaActivity 持有的 subscription 并将其置空。
 */
class PropagandaDisposeAction(
    val activity: PropagandaActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.subscription?.dispose()
        activity.subscription = null
    }
}
