package z6

import androidx.recyclerview.widget.RecyclerView
import skeleton.SkeletonScreen

/** A list's loading rows, shown from b() until a() puts the list's adapter back (the app's SkeletonScreen). */
class a_2 private constructor(private val screen: SkeletonScreen) {
    fun a() = screen.hide()

    /** a: the list's adapter, d: the loading row's layout, c: whether the rows shimmer; a() asks for ten rows. */
    class a_3(recyclerView: RecyclerView) {
        private val builder = SkeletonScreen.Builder(recyclerView)
        @JvmField var a: RecyclerView.Adapter<*>? = null
        @JvmField var d: Int = builder.itemLayoutId
        @JvmField var c: Boolean = true

        fun a() {
            builder.prepare()
            c = builder.shimmer
        }

        fun b(): a_2 {
            builder.adapter = a
            builder.itemLayoutId = d
            builder.shimmer = c
            return a_2(builder.show())
        }
    }
}
