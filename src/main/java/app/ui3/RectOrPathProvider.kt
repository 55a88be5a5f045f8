/*
 * Factory that creates a new empty RectF when kind is 0 and a new Path for any other kind; the two
 * shared instances cover both cases.
 */
package app.ui3

import android.graphics.Path
import android.graphics.RectF

class RectOrPathProvider(private val kind:Int):() -> Any? {
    companion object{
        val RECT_PROVIDER = RectOrPathProvider(0)
        val PATH_PROVIDER = RectOrPathProvider(1)
    }
    override fun invoke(): Any? {
        return if(kind == 0){
            RectF()
        }else{
            Path()
        }
    }
}
