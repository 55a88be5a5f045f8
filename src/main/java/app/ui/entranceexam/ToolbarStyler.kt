/*
 * Styles a toolbar given its root view, title view and back button. It sets the toolbar background
 * to a fixed colour and replaces the back icon with a drawable resource. The title view is checked
 * for null but left unchanged.
 */
package app.ui.entranceexam

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import core.Unit
import functions.Function3
import jvm.Intrinsics
import jvm.Lambda

object ToolbarStyler : Lambda(3), Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val toolbar = p1 as View
        val titleView = p2 as TextView
        val backView = p3 as ImageView
        Intrinsics.checkNotNullParameter(toolbar, "toolbar")
        Intrinsics.checkNotNullParameter(titleView, "titleView")
        Intrinsics.checkNotNullParameter(backView, "backView")
        toolbar.setBackgroundColor(Color.parseColor("#15AD8F"))
        backView.setImageResource(2131231364)
        return Unit.INSTANCE
    }
}
