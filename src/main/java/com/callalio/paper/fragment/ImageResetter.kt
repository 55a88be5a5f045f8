/*
 * Disables the given view; an ImageView also gets the resource as its image when a resource is
 * given.
 */
package com.callalio.paper.fragment

import android.view.View
import android.widget.ImageView

object ImageResetter : Function2<View, Int?, Unit> {
    override fun invoke(view: View, resource: Int?) {
        view.isEnabled = false
        if(view is ImageView && resource != null) view.setImageResource(resource)
    }
}
