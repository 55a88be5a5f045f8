/*
 * Asks the slider's parent not to intercept the touch gesture, then returns false so the touched
 * view still handles the event.
 */
package app.question.ui

import android.view.MotionEvent
import android.view.View
import com.callalio.common.view.SeekBarAndText

class CardSubjectOption(private val seekBarAndText: SeekBarAndText) : android.view.View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        seekBarAndText.parent.requestDisallowInterceptTouchEvent(true)
        return false
    }
}
