package utils

import android.content.Context
import android.content.res.Configuration
import android.view.View
import app.playback.JsonUtils
import app.playback.ToastHelper
import java.lang.reflect.Type
import java.math.BigDecimal

/** Prices and the device's form, as the member screen shows them. */
object CommonUtil {
    /** A price without trailing zeros: 86.70 shows as 86.7, 99.0 as 99. */
    fun formatPrice(price: Float): String = BigDecimal(price.toString()).stripTrailingZeros().toPlainString()

    fun isPad(context: Context): Boolean =
        context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE
}

object JsonUtil {
    fun toJson(value: Any?, type: Type): String = JsonUtils.toJson(value, type)
}

/** The app's icon toast over the given view. */
object TipUtil {
    fun show(context: Context, view: View, message: String, iconId: Int) = ToastHelper.showToast(context, view, message, iconId)
}
