package paper.ui.photozujuan

/** The result rows' audio seek: their player is only played and paused (QuestionAudioToggle), so a seek does nothing. */
object QuestionItemCallback : (Int) -> Unit {
    override fun invoke(position: Int) {}
}
