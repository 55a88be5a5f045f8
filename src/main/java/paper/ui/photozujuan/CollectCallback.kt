package paper.ui.photozujuan

/** CollectQuesCallback under the name the question actions call. */
typealias CollectCallback = CollectQuesCallback
