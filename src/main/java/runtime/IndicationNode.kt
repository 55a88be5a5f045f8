package runtime

/** Compose foundation's IndicationInstance under the name pipeline.IndicationFactory returns it by. */
typealias IndicationNode = androidx.compose.foundation.IndicationInstance
