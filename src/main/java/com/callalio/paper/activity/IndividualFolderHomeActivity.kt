/*
 * Shows a themed Compose screen for one folder, taken from the serialized IndividualPaperBean in
 * the intent. The folder bean and the MediaPlayer are public Lazy holders. The player is paused on
 * stop and released on destroy only if it was created. An EmptyMarkerN event refreshes the paper
 * list for this folder's id.
 */
package com.callalio.paper.activity

import android.media.MediaPlayer
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProviders
import app.calrario.CalraRioViewModel
import app.login.model.EmptyMarkerN
import app.ui.theme.ThemedContent
import com.callalio.common.base.BaseComposeActivity
import com.callalio.common.bean.kt.IndividualPaperBean
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * File Name:     IndividualFolderHomeActivity
 */
class IndividualFolderHomeActivity : BaseComposeActivity() {

    @JvmField
    val folderBean = lazy {
        // Resolved on first read; a missing or differently typed extra makes this cast throw.
        intent.getSerializableExtra("folder_bean") as IndividualPaperBean
    }
    @JvmField
    val mediaPlayer = lazy {
        MediaPlayer()
    }
    private val viewModel by lazy {
        ViewModelProviders.of(this)[CalraRioViewModel::class.java]
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(@Suppress("UNUSED_PARAMETER") event: EmptyMarkerN) {
        viewModel.refreshPaperList(folderBean.value.id)
    }

    override fun onStop() {
        // Reading value creates the player if needed, and a new player is not playing, so only a
        // live one gets paused.
        if (mediaPlayer.value.isPlaying) mediaPlayer.value.pause()
        super.onStop()
    }

    override fun onDestroy() {
        if (mediaPlayer.isInitialized()) {
            mediaPlayer.value.release()
        }
        super.onDestroy()
    }

    override fun initListener() {}

    override fun createContent(): @Composable () -> Unit = {
        ThemedContent {
            IndividualFolderPaperLauncher(this@IndividualFolderHomeActivity)()
        }
    }

    override fun getContent() = createContent()

    override fun initData() {}

    companion object
}
