/*
 * Feeds every touch the RecyclerView sees into a GestureDetector, and returns false from the
 * intercept so the list still gets its normal dispatch for scrolling and child clicks.
 */
package app.ui.click2

import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

import android.view.GestureDetector

class RecyclerTouchForwarder(
    private val touchHandler: GestureDetector
) : RecyclerView.SimpleOnItemTouchListener() {

    override fun onInterceptTouchEvent(
        rv: RecyclerView,
        e: MotionEvent
    ): Boolean {
        touchHandler.onTouchEvent(e)
        return false
    }

    override fun onTouchEvent(
        rv: RecyclerView,
        e: MotionEvent
    ) {
        touchHandler.onTouchEvent(e)
    }
}
