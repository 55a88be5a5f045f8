package app.listeners

import com.callalio.paper.fragment.CameraZujuanFragment

// Lambda: () -> Unit — finishes the fragment's parent activity
class FinishActivityAction(
    private val fragment: CameraZujuanFragment
) : () -> Unit {

    override fun invoke() {
        // Does nothing when the fragment has no attached activity.
        fragment.activity?.finish()
    }
}
