/*
 * Declares a primary and a fallback way to build an IndicationNode.
 */
package pipeline

import app.text.Composer
import runtime.IndicationNode

interface IndicationFactory {
    fun createIndication(id: Boolean, size: Composer): IndicationNode
    fun createIndicationFallback(id: Boolean, size: Composer): IndicationNode
}
