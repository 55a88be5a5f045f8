/*
 * Plays or pauses one question's audio on a shared MediaPlayer and records the outcome in the view
 * model's audioStatus. Playing resumes only when this index is already selected and its audio is
 * the last one loaded. Otherwise the player is reset and prepared asynchronously, and progress and
 * duration restart at zero. Every play request marks this index as selected.
 */
package paper.ui.photozujuan

import android.media.MediaPlayer

class QuestionAudioToggle(
    private val viewModel: CameraZujuanResultViewModel,
    private val index: Int,
    private val mediaPlayer: MediaPlayer
) : (Boolean) -> Unit {

    override fun invoke(isPlaying: Boolean) {
        // audioStatus must already hold a value, or these assertions throw; pausing keeps the
        // stored progress and duration.
        var duration = viewModel.audioStatus.value!!.duration
        var progress = viewModel.audioStatus.value!!.progress
        val audio = viewModel.getResultStatus().quesList[index].audio
        if (isPlaying) {
            if (viewModel.selectedIndex.value == index) {
                if (viewModel.keyword == audio) {
                    mediaPlayer.start()
                } else {
                    mediaPlayer.reset()
                    mediaPlayer.setDataSource(audio)
                    mediaPlayer.prepareAsync()
                    viewModel.keyword = audio
                    duration = 0
                    progress = 0
                }
            } else {
                mediaPlayer.reset()
                mediaPlayer.setDataSource(audio)
                mediaPlayer.prepareAsync()
                viewModel.keyword = audio
                duration = 0
                progress = 0
            }
            viewModel.selectedIndex.value = index
        } else {
            mediaPlayer.pause()
        }
        viewModel.audioStatus.value = viewModel.audioStatus.value!!.copy(
            isPlaying, progress, duration
        )
    }
}
