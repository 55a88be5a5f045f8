package app.ui.click

import com.callalio.common.bean.kt.CommonFilterBean

/** A filter option's selected flag under the property name the subject grids' taps set. */
var CommonFilterBean.isSelected: Boolean
    get() = selected
    set(value) {
        selected = value
    }
