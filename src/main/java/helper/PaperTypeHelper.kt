package helper

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.callalio.common.bean.ProductSceneBean

/** Paper header tags: the type/level tag row and the product scene cover. */
object PaperTypeHelper {
    private val typeColors = intArrayOf(0xFF00B454.toInt(), 0xFF4A90E2.toInt(), 0xFFFF9800.toInt(), 0xFF7E57C2.toInt())

    /** Shows the tag row; the type tag's colour follows the paper type id. Id 0 (snapshot) keeps the first colour. */
    fun setChannel(typeId: Int, tagLayout: View, typeView: TextView, levelView: TextView) {
        tagLayout.visibility = View.VISIBLE
        typeView.setTextColor(typeColors[Math.floorMod(typeId, typeColors.size)])
        typeView.visibility = if (typeView.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        levelView.visibility = if (levelView.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** Names the product scene over the cover, in the scene's colour when it has one. */
    fun setProductScene(cover: ImageView, title: TextView, sub: TextView, scene: ProductSceneBean?) {
        title.text = scene?.name ?: ""
        val color = runCatching { Color.parseColor(scene?.color) }.getOrNull()
        if (color != null) cover.setBackgroundColor(color)
        sub.visibility = if (scene == null || scene.isShow == 0) View.GONE else View.VISIBLE
    }
}
