package app.compose.runtime

import composables.Composables

/** A node was asked of a composer whose applier is not a layout node's (Compose's invalidApplier). */
fun invalidApplier() = Composables.invalidApplier()
