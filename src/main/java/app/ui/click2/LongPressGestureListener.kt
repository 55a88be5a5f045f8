/*
 * Starts an ItemTouchHelper drag when a long press lands on a row of ques_recycle_view within 200
 * px of its right edge. A press elsewhere, or one that lands between rows, does nothing.
 */
package app.ui.click2

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.callalio.main.R

class LongPressGestureListener(
    private val view: View,
    private val touchHelper: ItemTouchHelper
) : GestureDetector.SimpleOnGestureListener() {

    override fun onLongPress(e: MotionEvent) {

        super.onLongPress(e)

        val childViewUnder: View? =
            view.findViewById<RecyclerView>(R.id.ques_recycle_view).findChildViewUnder(
                e.x,
                e.y
            )

        // On a 1080 px wide list the threshold is 880, so x = 900 starts a drag and x = 880 does
        // not.
        if (childViewUnder != null && e.x > view.findViewById<RecyclerView>(R.id.ques_recycle_view).width - 200
        ) {

            touchHelper.startDrag(
                view.findViewById<RecyclerView>(R.id.ques_recycle_view).getChildViewHolder(
                    childViewUnder
                )
            )
        }
    }
}
