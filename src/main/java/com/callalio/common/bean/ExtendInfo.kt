/*
 * Wraps one mutable event type string, empty by default, and implements Serializable.
 */
package com.callalio.common.bean

import java.io.Serializable

data class ExtendInfo(
    var eventType: String = ""
) : Serializable
