/*
 * Adds one row per question to a lazy list, pairing each entry of questions with the entry at the
 * same index in quesList. Playback state is shared through currentAudioIdState and
 * audioStatusState. Only the row whose index equals the current audio id gets the live playing
 * flag, progress and duration; every other row gets false, 0 and 0. In the view model's edit mode
 * each row also shows a clickable selection icon, and CalraRioDetail draws the rest of the row
 * using callbacks wrapped around the given lambdas.
 */
package app.calrario

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import com.callalio.common.bean.kt.AudioControllerStatus
import com.callalio.common.bean.kt.CalraRioBean
import com.callalio.common.bean.kt.QuestionDetail

fun LazyListScope.CalraRioItem(
    questions: List<CalraRioBean>,
    currentAudioIdState: MutableState<Int>,
    audioStatusState: MutableState<AudioControllerStatus>,
    questionDetails: List<QuestionDetail>,
    quesList: List<CalraRioBean>,
    viewModel: CalraRioViewModel,
    selectedIds: Set<Int>,
    itemCallbacks: IndividualChapterViewModel,
    onDeleteClick: Function2<*, *, Unit>,
    isEditing: Boolean,
    onSelectClick: Function4<*, *, *, *, Unit>,
    onPlayClick: Function1<*, Unit>,
    onFavClick: () -> Unit,
    onItemClick: Function3<*, *, *, Unit>
) {
    // quesList is read with the same index, so it must hold at least as many entries as questions
    // or the lookup throws.
    itemsIndexed(questions) { index, question ->
        // only the item whose audio is current shows the player state
        val status = AudioControllerStatus(
            if (currentAudioIdState.value == index) audioStatusState.value.playing else false,
            if (currentAudioIdState.value == index) audioStatusState.value.progress else 0,
            if (currentAudioIdState.value == index) audioStatusState.value.duration else 0
        )
        // Matches on the question's resource id and yields null when no detail has that id.
        val ques = questionDetails.find { it.id == question.resource.id }

        Row {
            // The state is seeded once from the bean's selected flag, but it is overwritten below
            // on every recomposition from the view model's selected list, so that list decides.
            val selected = remember { mutableStateOf(quesList[index].selected) }
            val bean = quesList[index]
            // The first drawable is used only when this item is unselected and select-all is off;
            // either one being true switches to the second.
            val painter = painterResource(
                if (!selected.value && !viewModel.isSelectAll()) 2131231354 else 2131231325
            )
            selected.value = viewModel.paperListLive.selectedQuesList.contains(bean)
            // The icon depends on the view model's edit mode, not on the isEditing parameter,
            // which goes to CalraRioDetail separately.
            if (viewModel.isEditMode()) {
                Image(
                    painter = painter,
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = dimensionResource(2131166169))
                        .size(dimensionResource(2131166191), dimensionResource(2131166191))
                        .align(Alignment.CenterVertically)
                        .clickable(onClick = SelectQuesClick(bean, viewModel, selected))
                )
            }

            val resource = quesList[index].resource
            // Numbers are one-based, so index 0 shows as 1.
            val quesNum = index + 1
            val detail = questionDetails.find { it.id == quesList[index].id }
            val contains = selectedIds.contains(quesList[index].id)
            val playCallback = PlayCallback(onItemClick, index, status)
            // Keyed on onDeleteClick and index, so the callback is rebuilt only when one of them
            // changes, while PlayCallback above is built anew on each composition.
            val deleteCallback = remember(onDeleteClick, index) { DeleteClickCallback(onDeleteClick, index) }

            CalraRioDetail(
                itemCallbacks,
                resource,
                quesNum,
                detail,
                status,
                playCallback,
                deleteCallback,
                false,
                contains,
                isEditing,
                onSelectClick,
                onPlayClick,
                onFavClick,
                QuesActionCallback(viewModel)
            )
        }
    }
}
