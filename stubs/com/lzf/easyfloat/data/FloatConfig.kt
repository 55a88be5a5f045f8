// Stand-in for EasyFloat (com.lzf.easyfloat), which no registry serves.
// Settings and state of one floating view.
package com.lzf.easyfloat.data

import android.view.View

class FloatConfig(
    var floatTag: String? = null,
    var layoutId: Int = 0,
    var layoutView: View? = null,
    var isShow: Boolean = false,
    var dragEnable: Boolean = true,
    var offsetX: Int = 0,
    var offsetY: Int = 0,
    var leftBorder: Int = 0,
    var topBorder: Int = 0,
    var rightBorder: Int = 0,
    var bottomBorder: Int = 0,
)
