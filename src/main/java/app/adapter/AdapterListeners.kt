package app.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener

/** The adapter's item child click listener as a property, as the confirm-answer and class detail screens set it. */
var BaseQuickAdapter<*, *>.onItemChildClickListener: OnItemChildClickListener?
    get() = getOnItemChildClickListener()
    set(value) = setOnItemChildClickListener(value)
