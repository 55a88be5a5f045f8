package helper

import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.playback.ProductSceneStyler
import com.callalio.common.bean.ProductSceneBean

/** The paper header's tags, styled as the lesson rows and the paper lists style theirs. */
object PaperTypeHelper {
    fun setChannel(typeId: Int, tagLayout: ConstraintLayout, typeView: TextView, levelView: TextView) =
        ProductSceneStyler.instance.applyStyle(typeId, tagLayout, typeView, levelView)

    fun setProductScene(icon: AppCompatImageView, tag: AppCompatTextView, name: AppCompatTextView, scene: ProductSceneBean?) =
        ProductSceneStyler.instance.bindProductScene(icon, tag, name, scene)
}
