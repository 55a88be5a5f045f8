package app.ui3

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.R
import com.google.android.material.snackbar.Snackbar

/**
 * Builds a Snackbar on the nearest suitable ancestor of the view, or on the view itself. Throws
 * IllegalArgumentException if no CoordinatorLayout or FrameLayout is found.
 */
class SnackbarHelper(private val context: Context, view: View) {
    @JvmField
    val snackbarView: Snackbar.SnackbarLayout
    val snackbar: Snackbar

    init {
        var current: View? = view
        var coordinatorLayout: ViewGroup? = null

        // Traverse upwards to find a suitable parent for the Snackbar
        while (current != null) {
            // Stops at the first CoordinatorLayout or the content frame. Otherwise each later
            // FrameLayout overwrites the earlier one, so the outermost one wins.
            when (current) {
                is CoordinatorLayout -> {
                    coordinatorLayout = current
                    break
                }

                is FrameLayout -> {
                    if (current.id == android.R.id.content) {
                        // If we've reached the content frame, use it
                        coordinatorLayout = current
                        break
                    } else {
                        // We've found a FrameLayout, but it's not the content frame
                        // Let's continue up the hierarchy to see if we can find something better
                        coordinatorLayout = current
                    }
                }
            }
            // A parent that is not a View ends the walk.
            val parent = current.parent
            current = if (parent is View) parent else null
        }

        // If we haven't found a suitable parent, throw an exception
        val finalCoordinatorLayout =
            coordinatorLayout ?: throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")

        // An empty message with the short duration; the caller fills in text and icon.
        snackbar = Snackbar.make(finalCoordinatorLayout, "", Snackbar.LENGTH_SHORT)
        snackbarView = snackbar.view as Snackbar.SnackbarLayout

    }

    /**
     * Only GradientDrawable or ColorDrawable backgrounds get rounded; other backgrounds stay
     * unchanged. A radius of 0 or less falls back to 12px.
     */
    @SuppressLint("RestrictedApi")
    fun setCornerRadius(radius: Float) {
        // Get the current background of the SnackbarLayout
        val currentBackground = snackbarView.background

        // Get a GradientDrawable whose corners can be rounded
        val roundedBackground = when (currentBackground) {
            is GradientDrawable -> currentBackground
            is ColorDrawable -> {
                // If the background is a solid color, create a new GradientDrawable
                val color = currentBackground.color
                GradientDrawable().apply {
                    setColor(color)
                }
            }

            else -> null // If it's not a color or gradient, we can't easily round the corners
        }

        // Apply the rounded corners if possible
        roundedBackground?.let {
            it.cornerRadius = if (radius <= 0f) 12f else radius
            // Set the new background to the SnackbarLayout
            snackbarView.background = it
        }
    }

    /**
     * A null drawable adds nothing. Each call inserts another 16dp icon at index 0, ahead of the
     * existing children.
     */
    fun addIcon(drawable: Drawable?) {
        drawable?.let {
            val icon = ImageView(context).apply {
                setImageDrawable(it)
                layoutParams =
                    LinearLayout.LayoutParams(
                        context.resources.getDimension(com.callalio.common.R.dimen.dp_16).toInt(),
                        context.resources.getDimension(com.callalio.common.R.dimen.dp_16).toInt(),
                    )
                        .apply {
                            gravity = Gravity.CENTER_VERTICAL
                        }
            }

            val iconContainer = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                addView(icon)
            }

            snackbarView.addView(iconContainer, 0)


        }
    }

    /**
     * Assumes the layout holds snackbar_text. Text is always white with an 8dp left margin; the
     * params are reassigned so the margin takes effect.
     */
    fun setMessage(message: String) {
        val messageView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
        messageView.text = message
        messageView.setTextColor(Color.WHITE)
        val layoutParams = messageView.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.leftMargin =
            context.resources.getDimension(com.callalio.common.R.dimen.dp_8).toInt()
        messageView.layoutParams = layoutParams
    }

    /**
     * Show the SnackBar through the snackbar manager
     */
    fun show() {
        snackbar.show()
    }
}
