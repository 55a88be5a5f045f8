package app.persistent

import app.util.CommonUtils

/** Links of an element to its neighbours; [CommonUtils] stands for no neighbour. */
class SetNode(
    val prev: Any? = CommonUtils,
    val next: Any? = CommonUtils,
)
