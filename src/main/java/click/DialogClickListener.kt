package click

import android.view.View
import app.ui.click.BlockPuzzleDialog

/** The dialogs' taps by kind: 2 is the block puzzle's refresh, which asks for a new captcha. */
class DialogClickListener(private val owner: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            2 -> (owner as BlockPuzzleDialog).loadCaptcha()
        }
    }
}
