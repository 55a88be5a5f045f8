package app.ui.click

import com.callalio.common.bean.kt.CommonFilterBean

// A filter option's flag and id under the names the pickers call them by.
fun CommonFilterBean.isSelected() = selected

fun CommonFilterBean.setSelected(value: Boolean) {
    selected = value
}

fun CommonFilterBean.getFilterId() = id
