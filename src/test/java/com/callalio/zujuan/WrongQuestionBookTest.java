/*
 * Runs two paths of the wrong-question book. The first test feeds a printed picture to the
 * shadowed camera and crops it, then builds the result screen. It uses that screen's view model
 * class list to know when the classes have loaded, then works the dialog's class and score-rate
 * lists through row() and checks what the backend stored. The second test finds each card's
 * score-rate text in the Compose semantics tree and sends a press and a release at its centre to
 * the Compose root view.
 */
package com.callalio.zujuan;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import app.util8.PrefsHelper;
import com.google.gson.JsonObject;
import com.callalio.paper.R;
import com.callalio.paper.activity.CameraZujuanResultActivity;
import com.callalio.paper.activity.WrongQuestionActivity;
import com.callalio.paper.activity.ZujuanAndScanActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import paper.ui.photozujuan.CameraZujuanResultViewModel;
import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The wrong-question book: a question marked as wrong for a class. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScanPhotoTest.PaperCamera.class)
public class WrongQuestionBookTest extends AppTest {

    /** The row at the position of the dialog's list, once the list has laid it out. */
    private static View row(View window, int list, int position) {
        // findViewHolderForAdapterPosition gives null for a position not yet laid out. Callers
        // therefore await both rows being non-null before clicking them.
        RecyclerView.ViewHolder holder = ((RecyclerView) window.findViewById(list)).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    @Test
    public void aRecognisedQuestionIsMarkedWrongForTheChosenClassAtTheChosenScoreRate() throws Exception {
        // The picture bytes are placed on PaperCamera.picture before any capture takes place.
        ScanPhotoTest.PaperCamera.picture = Files.readAllBytes(new File(ScanTest.qrPicture(ScanPhotoTest.PRINTED).getPath()).toPath());
        ScanTest.grantAll();
        signIn(60, 60 * 24);
        // Subject 11 set here comes back as the marked question's subjectId.
        PrefsHelper.putInt2("SUBJECT_ID", 11);
        PrefsHelper.putInt2("STUDY_LEVEL_ID", 2);
        ZujuanAndScanActivity screen = ScanTest.screen(0);
        ScanPhotoTest.photographAndCrop(screen);
        Intent result = awaitStarted();
        CameraZujuanResultActivity found = Robolectric.buildActivity(CameraZujuanResultActivity.class, result).setup().get();
        CameraZujuanResultViewModel viewModel = new ViewModelProvider(found).get(CameraZujuanResultViewModel.class);
        View window = found.getWindow().getDecorView();
        // The screen counts as ready when a node described 加入错题 exists and the view model holds
        // two classes.
        await("the question and my classes", () -> !SmartPaperTest.described(found, "加入错题").isEmpty() && viewModel.getClassList().size() == 2);
        SmartPaperTest.tap(SmartPaperTest.described(found, "加入错题").get(0));
        await("the dialog's classes", () -> row(window, R.id.classList, 1) != null && row(window, R.id.scoreList, 2) != null);

        // no score rate chosen: refused, the dialog stays
        row(window, R.id.classList, 1).performClick();
        window.findViewById(R.id.confirm).performClick();
        assertEquals("请您选择得分率，并至少选择一个班级~", ShadowToast.getTextOfLatestToast());
        // user is the backend's own object, so reading it after the second confirm shows what that
        // confirm saved.
        JsonObject user = backend.data().getAsJsonArray("users").get(0).getAsJsonObject();
        assertFalse(user.has("wrongQues"));

        // Score row 2 together with class row 1 gives classId 802 and gainRate 50.0 for question
        // 50003.
        row(window, R.id.scoreList, 2).performClick();
        window.findViewById(R.id.confirm).performClick();
        // The confirm button leaving the window is the sign that the dialog has closed.
        await("the dialog closed", () -> window.findViewById(R.id.confirm) == null);
        assertEquals(1, user.getAsJsonArray("wrongQues").size());
        JsonObject marked = user.getAsJsonArray("wrongQues").get(0).getAsJsonObject();
        assertEquals("802", marked.get("classId").getAsString());
        assertEquals("50.0", marked.get("gainRate").getAsString());
        assertEquals("11", marked.get("subjectId").getAsString());
        assertEquals("50003", marked.get("quesId").getAsString());
    }

    /** A card tapped outside its question's text (at its score rate) opens the card's question. */
    @Test
    @Config(qualifiers = "h1600dp")
    public void aCardTappedOpensItsQuestion() throws Exception {
        WrongQuestionActivity book = WrongQuestionListTest.openBook();
        // Each pair holds the score-rate text to tap and the QUESTION_ID its tap should start, and
        // the cards are tapped in this order.
        String[][] cards = {{"得分率80%", "50004"}, {"得分率60%", "50001"}};
        for (String[] card : cards) {
            PersonalBankTest.awaitShown(book, card[0]);
            // The tap aims at the centre of the score-rate node's bounds in the root, which keeps
            // it off the question's text.
            androidx.compose.ui.geometry.Rect at = PersonalBankTest.node(book, card[0]).getBoundsInRoot();
            long now = SystemClock.uptimeMillis();
            // a press and a release on the Compose root, as Compose's test rule injects them
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                // The main looper is idled before each event, so the work queued by the previous
                // step is done first.
                ShadowLooper.idleMainLooper();
                ((View) PersonalBankTest.composeRoot(book.getWindow().getDecorView())).dispatchTouchEvent(MotionEvent.obtain(now, now, action, (at.getLeft() + at.getRight()) / 2, (at.getTop() + at.getBottom()) / 2, 0));
            }
            // Each press and release is expected to start one screen, whose QUESTION_ID is then
            // compared.
            assertEquals(card[1], awaitStarted().getStringExtra("QUESTION_ID"));
        }
    }
}
