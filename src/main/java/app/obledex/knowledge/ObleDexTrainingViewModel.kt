/*
 * Generates a training paper from the request held in pendingValue and flattens its groups into
 * mainStatus.quesList, recording in quesIdMap which group id each question came from. When a
 * question is swapped, the new one inherits that group id, and loadChangeQues sends it with the
 * ids of every current question to page in replacement candidates. generateBean must hold a
 * GenerateTrainingRequestBean before generatePaper or loadChangeQues runs, since both cast it. The
 * remaining methods forward page events to small action objects built per call, while player keeps
 * the MediaPlayer of the last play tap for the prepared callbacks.
 */
package app.obledex.knowledge

import android.content.Context
import android.media.MediaPlayer
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.lifecycle.viewModelScope
import app.question.ui.GenerateQuesBaseViewModel
import app.viewmodel.RiskViewModel
import com.callalio.common.base.BaseActivity
import com.callalio.common.bean.Question
import com.callalio.common.bean.kt.AudioControllerStatus
import com.callalio.paper.bean.GenerateTrainingRequestBean
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class ObleDexTrainingViewModel : GenerateQuesBaseViewModel() {
    /** The training request under the name the training screen hands it in by. */
    var generateBean: Any?
        get() = pendingValue
        set(value) { pendingValue = value }


    /** The player of the last play tap, whose duration the prepared callbacks read. */
    private var player: MediaPlayer? = null

    // The training page (ObleDexTrainingView) and its action pieces call the paper's state and
    // actions under these names.
    fun uiState() = mainStatus
    val state get() = mainStatus
    val iconToast get() = toastMessage
    fun isLogin() = isLoggedIn()
    fun login(activity: BaseActivity) = NavigateBackAction(this, activity).invoke()
    fun onActivityAction(activity: BaseActivity) = ActivityAction(this, activity).invoke()
    fun regenerate() = RefreshTargetLambda(this).invoke()
    fun downloadPaper(context: Context) = WeakTrainingLauncher(this, context).invoke()
    fun toBasket(context: Context) = ShowContextAction(this, context).invoke()
    fun openQuestionWeb(question: Question) = SelectQuestionAction(this).invoke(question)
    /**
     * The player is stored before delegating, so a later onAudioPrepared or onChangeAudioPrepared
     * reads the duration of the player this tap started.
     */
    fun onPlayClick(mediaPlayer: MediaPlayer, index: Int, play: Boolean, status: AudioControllerStatus) {
        player = mediaPlayer
        PlaybackSyncHandler(this, mediaPlayer).invoke(index, play, status)
    }
    fun onChangePlayClick(mediaPlayer: MediaPlayer, index: Int, play: Boolean, status: AudioControllerStatus) {
        player = mediaPlayer
        PlaybackChangeHandler(this, mediaPlayer).invoke(index, play, status)
    }
    fun onSeekChange(mediaPlayer: MediaPlayer, index: Int, progress: Int) = SeekPlayerSuspendAction(mediaPlayer, this).invoke(index, progress)
    fun onChangeSeek(mediaPlayer: MediaPlayer, index: Int, progress: Int) = SeekPlayerAction(mediaPlayer, this).invoke(progress)
    /**
     * Before any play tap player is null, so nothing runs and the call returns null.
     */
    fun onAudioPrepared() = player?.let { MediaDurationListener2(this).invoke(it) }
    fun onAudioCompleted() = ClearCollectAction(this).invoke()
    fun onChangeAudioPrepared() = player?.let { setAudioDuration(changeAudioStatus, it.duration) }
    fun onChangeAudioCompleted() = stopAudio(changeAudioStatus)
    suspend fun syncProgress(mediaPlayer: MediaPlayer) = AudioPositionPoller(this, mediaPlayer).invoke(viewModelScope)
    suspend fun syncChangeProgress(mediaPlayer: MediaPlayer) = PlaybackPollingCoroutine(this, mediaPlayer).invoke()
    fun resetPlayback() {
        // -1 is the value for no question playing.
        playingIndex.value = -1
        stopAudio(audioStatus)
    }

    /** The sheet's candidates from the first page again, for the question being changed. */
    fun refreshChangeQues() {
        val position = mainStatus.changeQuesPosition.value
        // A position outside the list, such as -1, leaves the candidate list untouched instead of
        // clearing it.
        if (position in mainStatus.quesList.indices) {
            mainStatus.changeQuesList.clear()
            refreshChangeQues(mainStatus.quesList[position])
        }
    }

    /** The candidate ticked in the sheet takes the changed question's place. */
    fun replaceQuestion() {
        // Only the first ticked candidate is used; with none ticked nothing changes.
        mainStatus.changeQuesList.firstOrNull { it.isSelected }?.let { onChangeQues(it) }
    }

    /**
     * A question's action: 1 loads its candidates and opens the sheet ([showSheet]); the others go
     * through the page's QuestionActionHandler (0 the risk check and the question, 2 collect, 3
     * detail, 4 basket, 5 video, 6 share), whose own sheet is only for 1.
     */
    @OptIn(ExperimentalMaterialApi::class)
    fun onFooterClick(position: Int, question: Question, riskViewModel: RiskViewModel, context: Context, activity: BaseActivity, showSheet: () -> Unit) {
        if (position == 1) {
            refreshChangeQues(question)
            showSheet()
        } else {
            // A new Hidden sheet state is built on every tap and not kept.
            QuestionActionHandler(this, riskViewModel, viewModelScope, context, activity, ModalBottomSheetState(ModalBottomSheetValue.Hidden))
                .invoke(position, question)
        }
    }

    /**
     * Maps a question id, as a string, to the id of the generated group it belongs to.
     * generatePaper fills it, onChangeQues carries entries over to replacements, and
     * loadChangeQues reads it.
     */
    val quesIdMap: HashMap<String, String> = hashMapOf()
    var subjectId2 = ""

    override fun onChangeQues(question: Question) {
        // Reads the group of the question at changeQuesPosition before the super call receives the
        // new one; the position indexes quesList directly, so it must be in range.
        val sourceId = quesIdMap[mainStatus.quesList[mainStatus.changeQuesPosition.value].id.toString()]
        if (sourceId != null) {
            // For example, swapping question 42 of group "a" for 57 adds "57" → "a"; the entry for
            // 42 stays in the map.
            quesIdMap[question.id.toString()] = sourceId
        }
        super.onChangeQues(question)
    }

    fun generatePaper() {
        // Without a pending value nothing happens and loading is never shown; a value of another
        // type makes the cast throw.
        pendingValue?.let { value ->
            val requestBean = value as GenerateTrainingRequestBean
            mainStatus.isLoading.value = true
            viewModelScope.launch {
                paperRepo.generateTraining(requestBean)
                    .catch {
                        // On failure the loading flag is cleared and the message goes to
                        // dataError, while the previous list and map stay as they were.
                        mainStatus.isLoading.value = false
                        mainStatus.dataError.value = it.message.toString()
                    }
                    .collect {
                        mainStatus.isLoading.value = false
                        // A response without data also leaves the previous list and map in place.
                        if (it.data != null) {
                            quesIdMap.clear()
                            mainStatus.quesList.clear()
                            // Groups are flattened in order, so groups of 3 and 2 questions give a
                            // 5-question list; questions of a group with a null id get no map
                            // entry.
                            it.data!!.list.forEach { childItem ->
                                mainStatus.quesList.addAll(childItem.list)
                                val zkId = childItem.id
                                if (zkId != null) {
                                    childItem.list.forEach { quesItem ->
                                        quesIdMap[quesItem.id.toString()] = zkId
                                    }
                                }
                            }
                        }
                    }
            }
        }
    }

    override fun loadChangeQues(quesId: String) {
        viewModelScope.launch {
            val sourceId = quesIdMap[quesId]
            // Every question now in the paper is excluded, joined like "11,12,13".
            val excludeString = mainStatus.quesList.joinToString(separator = ",") { it.id.toString() }
            val page = mainStatus.changeQuesPageIndex.value
            // Page 1 shows the refresh indicator, later pages the load-more indicator, never both.
            if (page == 1) {
                mainStatus.changeQuesRefreshing.value = true
                mainStatus.changeQuesLoadingMore.value = false
            } else {
                mainStatus.changeQuesRefreshing.value = false
                mainStatus.changeQuesLoadingMore.value = true
            }
            // Pages hold 10 candidates; a question without a group entry is sent with an empty
            // source id, and the cast throws inside the coroutine if the pending value is not a
            // training request.
            paperRepo.changeTrainingQues(
                subjectId.toString(), (pendingValue as GenerateTrainingRequestBean).classId,
                sourceId.orEmpty(),
                excludeString, page, 10
            ).catch {
                mainStatus.changeQuesRefreshing.value = false
                mainStatus.changeQuesLoadingMore.value = false
                // After a failure hasMore is false, so no further page is requested.
                mainStatus.changeQuesHasMore.value = false
                mainStatus.dataError.value = it.message.toString()
            }
                .collect {
                    mainStatus.changeQuesRefreshing.value = false
                    mainStatus.changeQuesLoadingMore.value = false
                    if (it.data != null) {
                        // Candidates are appended, which is why refreshChangeQues clears the list
                        // before asking for the first page again.
                        mainStatus.changeQuesHasMore.value = !it.data!!.finished
                        mainStatus.changeQuesList.addAll(it.data!!.list)
                    } else {
                        mainStatus.changeQuesHasMore.value = false
                    }
                }
        }
    }
}
