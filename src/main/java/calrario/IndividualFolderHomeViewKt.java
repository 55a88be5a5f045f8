/*
 * A static forwarder that passes every argument, including Compose's composer and changed values,
 * unchanged to the app.calrario function of the same name.
 */
package calrario;

import android.media.MediaPlayer;

import androidx.compose.runtime.Composer;

import com.callalio.common.bean.kt.IndividualPaperBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** app.calrario.IndividualFolderHomeViewKt's screen, under the package the folder page's content imports it by. */
public final class IndividualFolderHomeViewKt {
    /**
     * The private constructor means the class is never instantiated; its only entry is the static
     * method.
     */
    private IndividualFolderHomeViewKt() {
    }

    public static void IndividualFolderHomeView(MediaPlayer player, IndividualPaperBean folderBean, Function0<Unit> onSelectComplete, Composer composer, int changed) {
        app.calrario.IndividualFolderHomeViewKt.IndividualFolderHomeView(player, folderBean, onSelectComplete, composer, changed);
    }
}
