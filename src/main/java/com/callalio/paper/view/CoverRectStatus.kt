package com.callalio.paper.view

/**
 * 描述盖题框所处状态
 */
enum class CoverRectStatus {
    ADD_STATUS,//添加限制框的状态
    DRAG_STATUS,//限制框拖拽状态
    /**
     * Leaving this status clears CoverRect.isChecked; entering it does not.
     */
    REMOVE_STATUS,//删除限制框状态
    ONLY_READ_STATUS,//不能操作限制框状态
}
