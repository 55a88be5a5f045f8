package util

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import app.playback.ProductSceneStyler

/** The paper types' four groups, as ProductSceneStyler keeps them (papers, channels, scenes, single). */
object PaperTypeGroups {
    val firstGroup: Set<Any?> get() = ProductSceneStyler.paperTypeIds
    val secondGroup: Set<Any?> get() = ProductSceneStyler.channelIds
    val thirdGroup: Set<Any?> get() = ProductSceneStyler.sceneIds
    val fourthGroup: Set<Any?> get() = ProductSceneStyler.singleIds
}

/** A list item's tap. */
fun Modifier.clickableItem(onClick: () -> Unit) = clickable(onClick = onClick)
