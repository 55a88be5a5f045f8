package com.callalio.paper.fragment

/** Content of a two-button prompt: message, button texts and the second button's action. */
class HighLightBean2 {
    var actionType = ""
    var text = ""
    var btnFirst = ""
    var btnSecond = ""
    var sencodClick: (() -> Unit)? = null
}
