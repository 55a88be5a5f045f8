package com.callalio.zujuan;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callalio.common.view.SeekBarAndText;
import com.callalio.main.R;
import com.callalio.main.activity.MainActivity;
import com.callalio.paper.activity.PaperSelectQuesActivity;
import com.callalio.paper.fragment.PaperBasketFragment;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.playback.AudioProgressController;
import app.util8.PrefsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/** The basket tab lists the server's basket by question type and removes questions from it; the paper basket is cleared. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class BasketTest extends AppTest {

    /** The signed-in teacher's main screen on the basket tab, its questions shown. */
    static MainActivity basketTab() throws Exception {
        // The auth token lasts an hour and the refresh token a day, so neither expires while a
        // test runs.
        signIn(60, 60 * 24);
        // Subject 11 is the key that sections() reads the basket under.
        PrefsHelper.putInt2("SUBJECT_ID", 11);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The start's requests end and their replies run before the tab is tapped, so no late
        // reply lands after the tap.
        settle();
        main.findViewById(R.id.tab_ques_cart).performClick();
        // "(3题)" is the seeded basket's question count; once it shows, the basket's reply has been
        // drawn into the list.
        await("the basket", () -> withText(main, "(3题)") != null);
        return main;
    }

    JsonArray sections() {
        return backend.data().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonObject("baskets")
                .getAsJsonObject("11").getAsJsonArray("structure");
    }

    /** The basket row that shows the text, as the list holds it. */
    static View row(MainActivity main, String text) {
        // withText searches only shown views; a missing text fails with that text as the message.
        View view = withText(main, text);
        assertNotNull(text, view);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** Taps the dialog button with the text (DialogX puts its dialogs in the activity's window). */
    static void confirm(android.app.Activity main, String button) throws InterruptedException {
        // The dialog appears after a post, so the button is waited for rather than looked up at
        // once.
        await("\"" + button + "\"", () -> withText(main, button) != null);
        withText(main, button).performClick();
    }

    @Test
    public void theBasketShowsEachQuestionTypeWithItsQuestionsAndTheCount() throws Exception {
        MainActivity main = basketTab();
        RecyclerView list = main.findViewById(R.id.recycler_view);
        // Five items: two section headers, then the three questions. Rows 1 and 2 belong to the
        // first section, and row 4 to the second, under header row 3.
        assertEquals(5, list.getAdapter().getItemCount());
        assertNotNull(withText(main, "一、选择题"));
        assertNotNull(withText(main, "二、解答题"));
        assertNotNull(withText(main, "解方程组"));
    }

    @Test
    public void aQuestionIsRemovedAfterConfirmingAndTheSelectedOnesAllAtOnce() throws Exception {
        MainActivity main = basketTab();
        row(main, "解方程组").findViewById(R.id.tv_delete_ques).performClick();
        confirm(main, main.getString(R.string.confirm));
        await("two questions left", () -> withText(main, "(2题)") != null);
        // 解方程组 was the second section's only question, so the section goes with it.
        assertEquals(1, sections().size());

        TextView selected = main.findViewById(R.id.tv_selectedCount);
        // The two questions left show as selected; the mark toggles all of them off (0) and back
        // on (2).
        assertEquals("已选2题", selected.getText().toString());
        main.findViewById(R.id.ivSelected).performClick();
        assertEquals("已选0题", selected.getText().toString());
        main.findViewById(R.id.ivSelected).performClick();
        assertEquals("已选2题", selected.getText().toString());
        main.findViewById(R.id.tv_clear).performClick();
        confirm(main, "确定删除");
        await("an empty basket", () -> main.findViewById(R.id.empty_view).isShown());
        assertEquals(0, sections().size());
    }

    /** 50010 (解方程组) is given a minute of audio. */
    @Test
    public void aQuestionsAudioPlaysAndPausesInTheBasketShowingItsLength() throws Exception {
        String audio = "http://127.0.0.1:" + backend.port() + "/static/audio-50010.mp3";
        sections().get(1).getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject().addProperty("audio", audio);
        // The shadow player is told the file lasts 60000 ms, so the length label must read 01:00.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        MainActivity main = basketTab();
        View bar = row(main, "解方程组").findViewById(R.id.voice_view);
        bar.findViewById(R.id.iv_audio_play).performClick();
        // The player is a static, so it is read directly; resetPlayback at the end keeps it from
        // carrying into the next test.
        await("the audio playing", () -> AudioProgressController.mediaPlayer != null && AudioProgressController.mediaPlayer.isPlaying());
        // one length label, at the number the app reads it by; the seek bar's own text the position
        java.util.List<String> labels = new java.util.ArrayList<>();
        for (int i = 0; i < ((ViewGroup) bar).getChildCount(); i++) {
            View label = ((ViewGroup) bar).getChildAt(i);
            if (label instanceof TextView) labels.add(label.getId() + " " + ((TextView) label).getText());
        }
        // Exactly one text view child is expected, so a second length label in the bar would fail
        // here.
        assertEquals(java.util.List.of("2131298573 01:00"), labels);
        assertEquals("00:00", ((SeekBarAndText) bar.findViewById(R.id.music_seek_bar)).text);
        bar.findViewById(R.id.iv_audio_play).performClick();
        assertFalse(AudioProgressController.mediaPlayer.isPlaying());
        AudioProgressController.resetPlayback();
    }

    /**
     * The first section (rows 1 and 2) is cleared and selected again from its header's mark, then the second is cleared and the selected
     * deleted; the sections left, and one added back, read 一、二 by their place.
     */
    @Test
    public void aSectionIsSelectedAndClearedFromItsHeadersMark() throws Exception {
        MainActivity main = basketTab();
        RecyclerView list = main.findViewById(R.id.recycler_view);
        TextView selected = main.findViewById(R.id.tv_selectedCount);
        // Header 0 starts fully selected: the first tap clears its two questions (3 to 1), and the
        // second selects them again (1 to 3).
        QuestionSelectTest.tap(QuestionSelectTest.row(list, 0).findViewById(R.id.iv_collect_question));
        assertEquals("已选1题", selected.getText().toString());
        QuestionSelectTest.tap(QuestionSelectTest.row(list, 0).findViewById(R.id.iv_collect_question));
        assertEquals("已选3题", selected.getText().toString());
        // Header 3 clears the second section's one question (3 to 2), so the delete below removes
        // only the first section.
        QuestionSelectTest.tap(QuestionSelectTest.row(list, 3).findViewById(R.id.iv_collect_question));
        assertEquals("已选2题", selected.getText().toString());
        main.findViewById(R.id.tv_clear).performClick();
        confirm(main, "确定删除");
        await("the second section left", () -> withText(main, "(1题)") != null);
        // The section left is renumbered 一 by its new place.
        assertEquals("一、解答题", sections().get(0).getAsJsonObject().get("name").getAsString());
        assertEquals(1, sections().size());

        // a single choice question put back from a chapter's list: its new section follows, numbered by its place
        QuestionSelectTest.teacherSignedIn();
        RecyclerView questions = QuestionSelectTest.chapter12().findViewById(R.id.rvQuestions);
        // Row 0 of chapter 12's list is a single-choice question, so adding it creates a new
        // section after 解答题.
        QuestionSelectTest.tap(QuestionSelectTest.row(questions, 0).findViewById(R.id.iv_add_to_basket));
        await("the question back in the basket", () -> sections().size() == 2);
        java.util.List<String> headers = new java.util.ArrayList<>();
        for (com.google.gson.JsonElement section : sections()) {
            // Each header is the section's number followed by its name, as the basket shows it.
            headers.add(section.getAsJsonObject().get("quesTypeNo").getAsString() + section.getAsJsonObject().get("name").getAsString());
        }
        assertEquals(java.util.List.of("一、解答题", "二、单选题"), headers);
    }

    @Test
    public void thePaperBasketIsClearedAfterConfirming() throws Exception {
        QuestionSelectTest.teacherSignedIn();
        JsonArray papers = new Gson().fromJson("[\"70001\", \"70002\"]", JsonArray.class);
        JsonObject baskets = new JsonObject();
        baskets.add("11", papers);
        backend.data().getAsJsonArray("users").get(0).getAsJsonObject().add("paperBaskets", baskets);
        PaperSelectQuesActivity select = QuestionSelectTest.open("/paper/PaperSelectQuesActivity");
        settle();
        // Expanding the panel brings the basket fragment into borderView; its list is filled by a
        // reply, hence the wait for two papers.
        select.findViewById(R.id.expansionTv).performClick();
        await("the basket's papers", () -> select.getSupportFragmentManager().findFragmentById(R.id.borderView) != null
                && ((PaperBasketFragment) select.getSupportFragmentManager().findFragmentById(R.id.borderView)).getPaperList().size() == 2);
        PaperBasketFragment basket = (PaperBasketFragment) select.getSupportFragmentManager().findFragmentById(R.id.borderView);
        basket.requireView().findViewById(R.id.tv_basket_compose).performClick();
        confirm(select, "确认");
        await("an empty paper basket", () -> basket.getPaperList().isEmpty() && baskets.getAsJsonArray("11").size() == 0);
    }
}
