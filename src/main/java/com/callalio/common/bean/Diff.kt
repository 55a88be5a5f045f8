/*
 * A Serializable pair of a string id and a name, both mutable.
 */
package com.callalio.common.bean

import java.io.Serializable

data class Diff(
    var id: String = "",
    var name: String = ""
):Serializable
