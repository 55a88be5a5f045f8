/*
 * Opens the camera result screen for a photo URL, which the screen receives as the "photo_url"
 * extra.
 */
package paper.ui.photozujuan

import android.content.Context
import android.content.Intent
import com.callalio.paper.activity.CameraZujuanResultActivity

class OpenPhotoResultAction(private val context: Context) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        val intent = Intent(context, CameraZujuanResultActivity::class.java)
        // The key must match what the result screen reads.
        intent.putExtra("photo_url", p1)
        context.startActivity(intent)
    }
}
