package calrario

import android.media.MediaPlayer
import androidx.compose.runtime.Composer

/** app.calrario's home view in its compiled form, under the package the individual-question screen's content lambda imports it from. */
fun CalraRioHomeView(mediaPlayer: MediaPlayer, collectType: Int, onBack: () -> Unit, composer: Composer, changed: Int) =
    app.calrario.CalraRioHomeView(mediaPlayer, collectType, onBack, composer, changed)
