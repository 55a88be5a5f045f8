/*
 * Builds two dynamic app shortcuts, photo search and scan. Each one holds a VIEW intent for a
 * custom-scheme URI, limited to this app's package, and returns null instead of throwing if
 * building fails.
 */
package app.util8

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.graphics.drawable.IconCompat

class ShortcutHelper {

    companion object ShortcutFactory {

        /**
         * 创建拍照搜题动态快捷方式
         */
        fun createPhotoSearchShortcut(context: Context): ShortcutInfoCompat? {
            // Any exception during building is caught, so callers must handle a null result.
            return try {
                // 使用自定义Scheme
                val photoSearchIntent = Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://photo_search")).apply {
                    // Limiting the intent to this package means only this app's activities can
                    // resolve the URI.
                    setPackage(context.packageName)
                    // NEW_TASK lets the shortcut start an activity from outside the app's task.
                    // CLEAR_TOP reuses an existing instance and removes the activities above it.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                }

                // The id identifies this shortcut, so publishing another dynamic shortcut with the
                // same id replaces it.
                ShortcutInfoCompat.Builder(context, "photo_search_shortcut")
                    .setShortLabel("拍照搜题")
                    .setIcon(IconCompat.createWithResource(context, R.drawable.ic_dynamic_photo_search))
                    .setIntents(arrayOf(photoSearchIntent))
                    .build()
            } catch (e: Exception) {
                // 出错时不影响主流程，返回 null
                val errorMsg = "创建拍照搜题快捷方式失败: ${e.message}"
                null
            }
        }

        /**
         * 创建扫一扫动态快捷方式
         */
        fun createScanShortcut(context: Context): ShortcutInfoCompat? {
            return try {
                // 使用自定义Scheme
                val scanIntent = Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://scan")).apply {
                    setPackage(context.packageName)
                    // Only the scan intent carries this extra, so the receiving activity can tell
                    // the two entries apart.
                    putExtra("index", 1)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                }

                ShortcutInfoCompat.Builder(context, "scan_shortcut")
                    .setShortLabel("扫一扫")
                    .setIcon(IconCompat.createWithResource(context, R.drawable.ic_dynamic_scan))
                    .setIntents(arrayOf(scanIntent))
                    .build()
            } catch (e: Exception) {
                // 出错时不影响主流程，返回 null
                val errorMsg = "创建扫一扫快捷方式失败: ${e.message}"
                null
            }
        }
    }
}
