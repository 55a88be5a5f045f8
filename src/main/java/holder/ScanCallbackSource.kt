package holder

/** StageNames.stageName under the name the paper list calls it by. */
object ScanCallbackSource {
    @JvmStatic
    fun stageName(stage: Int): String = exam.stage.StageNames.stageName(stage)
}
