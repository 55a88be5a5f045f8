/*
 * Lists two display states for an operating scene, each carrying an integer code.
 */
package com.callalio.common.bean

enum class OperatingSceneStatus(val value: Int) {
    SHOW_NEXT_DAY(1),
    DONT_SHOW(2)
}
