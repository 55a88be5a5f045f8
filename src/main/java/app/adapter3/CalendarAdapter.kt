/*
 * Shows a month grid of days in a RecyclerView, each cell holding a day number and an optional
 * check-in mark. setData replaces the adapter's own list and redraws every cell. onBindViewHolder
 * then styles each cell from three flags on CalendarItem: days outside the current month are grey
 * with no background, today sits on a filled circle with white text, and other days use the
 * primary color. Because holders are recycled, each branch sets both the background and the text
 * color.
 */
package app.adapter3

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.callalio.common.bean.kt.CalendarItem

class CalendarAdapter(private val context: Context) : RecyclerView.Adapter<CalendarAdapter.DayViewHolder>() {
    /**
     * Owned copy of the items. setData copies the caller's elements in, so later edits to the
     * caller's list show only after another setData.
     */
    private val days=ArrayList<CalendarItem>()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_calendar_day, parent, false)
        return DayViewHolder(view)
    }

    override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
        val day=days[position]
        holder.dayText.text = day.day.toString()
        // Visibility is set in both branches because a recycled holder still carries the previous
        // day's state.
        if (day.isCheckedIn) {
            holder.checkInImage.visibility = View.VISIBLE
        } else {
            holder.checkInImage.visibility = View.GONE
        }
        // isCurrentMonth is checked before isToday, so a day flagged as today but outside the
        // current month still gets the grey style.
        if(!day.isCurrentMonth) {
            holder.dayText.background = null
            holder.dayText.setTextColor(ContextCompat.getColor(context, R.color.gray_5))
        } else {
            if (day.isToday) {
                holder.dayText.background = ContextCompat.getDrawable(context, R.drawable.circle_primary_50)
                holder.dayText.setTextColor(ContextCompat.getColor(context, R.color.white))
                // The cast needs the check-in image's parent to give it margin layout params, or
                // it throws ClassCastException.
                val layoutParams = holder.checkInImage.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.setMargins(
                    0,
                    context.resources.getDimension(R.dimen.punch_today_checkin_image_margin_top).toInt(),
                    0,
                    context.resources.getDimension(R.dimen.punch_today_checkin_image_margin_bottom).toInt()
                )
            } else {
                holder.dayText.background = null
                holder.dayText.setTextColor(ContextCompat.getColor(context, R.color.base_primary))
            }
        }
    }

    override fun getItemCount(): Int {
        return days.size
    }

    class DayViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val dayText: TextView = view.findViewById(R.id.dayTextView)
        val checkInImage: ImageView = view.findViewById(R.id.checkInImageView)
    }
    fun setData(list: MutableList<CalendarItem>){
        days.clear()
        days.addAll(list)
        // Rebinds every cell with no diffing, so the cost grows with the number of days shown.
        notifyDataSetChanged()
    }


}
