package app.ui.widget

import android.view.View
import androidx.compose.runtime.Composable

/** The shared toolbar ([app.compose.CommonToolbarView]): a title, a line below it, an image at its end, and the back arrow's [onFinish] where one is given. */
@Composable
fun CommonToolbarView(title: String, bottomText: String = "", endImgRes: Int = 0, isShowEnd: Boolean = false, onFinish: (() -> Unit)? = null) =
    app.compose.CommonToolbarView(
        title,
        smallTitle = bottomText,
        rightImageRes = endImgRes,
        showRightImage = isShowEnd,
        backClickListener = onFinish?.let { finish -> View.OnClickListener { finish() } }
    )
