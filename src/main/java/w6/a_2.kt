package w6

import com.chad.library.adapter.base.listener.OnItemChildClickListener

/** A tap on a row's child view: the adapter, the view and the row's position. */
fun interface a_2 : OnItemChildClickListener
