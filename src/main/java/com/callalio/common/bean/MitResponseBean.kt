/*
 * Pairs a Header with a Payload, each default-constructed when not passed.
 */
package com.callalio.common.bean

data class MitResponseBean(
    val header: Header = Header(),
    val payload: Payload = Payload()
)
