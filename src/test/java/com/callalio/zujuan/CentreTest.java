/*
 * Robolectric tests that drive the composition centre with real clicks, then check the result on
 * screen and in the backend's JSON data. The centre is reached through centre(): it opens the
 * basket tab, taps continue in the dialog that appears, takes the intent that was started and
 * builds ZuJuanCenterActivity from that intent. shown() and page() find the dialogs and the centre
 * fragment that later steps click into. basket(), sectionNames(), ids() and note() read basket
 * "11" of the first user straight from backend.data(), so assertions see what the server stored.
 * The audio tests call listening() before centre(), so the clips are seeded before the centre
 * loads its questions.
 */
package com.callalio.zujuan;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callalio.common.bean.QuesDetailResponse;
import com.callalio.common.bean.Question;
import com.callalio.common.dialog.ChangeQuesDialog;
import com.callalio.common.view.SeekBarAndText;
import com.callalio.main.R;
import com.callalio.main.activity.MainActivity;
import com.callalio.main.activity.ZuJuanCenterActivity;
import com.callalio.main.dialog.EditQuesTypeDialog;
import com.callalio.main.dialog.QuesDetailDialog;
import com.callalio.main.dialog.QuesMoreFunctionDialog;
import com.callalio.main.dialog.QuesScoreSettingDialog;
import com.callalio.main.dialog.QuesSortDialog;
import com.callalio.main.dialog.SaveBasketDialog;
import com.callalio.main.dialog.ZuJuanCenterDialog;
import com.callalio.main.fragment.ZujuanCenterFragment;
import com.callalio.paper.activity.ChapterSelectQuesActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.playback.AudioHelper;
import app.playback.AudioProgressController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The composition centre that the basket tab opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CentreTest extends AppTest {

    /** The dialog of the type once the manager shows it. */
    static <T extends DialogFragment> T shown(FragmentManager manager, Class<T> type) throws InterruptedException {
        // Inserting at index 0 makes found.get(0) the last matching fragment in getFragments()
        // order.
        List<T> found = new ArrayList<>();
        await(type.getSimpleName(), () -> {
            for (Fragment f : manager.getFragments()) {
                // A dialog that is being removed, or whose view is not yet created, is skipped, so
                // callers can use getView() right away.
                if (type.isInstance(f) && f.isAdded() && !f.isRemoving() && f.getView() != null) found.add(0, type.cast(f));
            }
            return !found.isEmpty();
        });
        return found.get(0);
    }

    /**
     * Returns null if no fragment has this tag, and throws ClassCastException if the tagged
     * fragment is another type.
     */
    static ZujuanCenterFragment page(ZuJuanCenterActivity centre) {
        return (ZujuanCenterFragment) centre.getSupportFragmentManager().findFragmentByTag("ZujuanCenterFragment");
    }

    /**
     * The centre as the basket tab opens it: the paper in progress is taken up again ("继续"), with
     * the selected questions added to it.
     */
    static ZuJuanCenterActivity centre() throws Exception {
        return centre(BasketTest.basketTab());
    }

    static ZuJuanCenterActivity centre(MainActivity main) throws Exception {
        // Taken before the click because the continue dialog is shown in the basket fragment's
        // child manager, not the activity's.
        Fragment basket = main.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
        main.findViewById(R.id.tv_zujuan).performClick();
        shown(basket.getChildFragmentManager(), ZuJuanCenterDialog.class).getView().findViewById(R.id.tvContinue).performClick();
        // Robolectric does not launch the started activity, so the intent is captured and the
        // centre is built from it below; that carries its ZUJUAN_TYPE extra into the activity.
        Intent intent = awaitStarted();
        assertEquals(ZuJuanCenterActivity.class.getName(), started(intent));
        assertEquals("continue_zujuan", intent.getStringExtra("ZUJUAN_TYPE"));
        ZuJuanCenterActivity centre = Robolectric.buildActivity(ZuJuanCenterActivity.class, intent).setup().get();
        // The paper's title and one of its questions must both be on screen before the paper
        // counts as loaded.
        await("the paper in progress", () -> withText(centre, "初二数学期中测试") != null && withText(centre, "解方程组") != null);
        settle();
        return centre;
    }

    JsonObject basket() {
        // Reads the stored JSON live on each call, so every assertion sees the server's current
        // state. The path is users[0].baskets["11"].
        return backend.data().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonObject("baskets").getAsJsonObject("11");
    }

    List<String> sectionNames() {
        List<String> names = new ArrayList<>();
        // Names come back in stored order, so comparing lists also checks the section order.
        for (JsonElement section : basket().getAsJsonArray("structure")) names.add(section.getAsJsonObject().get("name").getAsString());
        return names;
    }

    List<Integer> ids(int section) {
        List<Integer> ids = new ArrayList<>();
        // Ids keep the section's stored order; an index past the last section throws.
        for (JsonElement q : basket().getAsJsonArray("structure").get(section).getAsJsonObject().getAsJsonArray("list")) ids.add(q.getAsJsonObject().get("id").getAsInt());
        return ids;
    }

    /** The first row of the list that shows the text. */
    static View row(RecyclerView list, String text) {
        // Only attached children are scanned, so a row scrolled out of view is not found. The
        // class's h1600dp screen keeps more rows laid out.
        for (int i = 0; i < list.getChildCount(); i++) if (withText(list.getChildAt(i), text) != null) return list.getChildAt(i);
        throw new AssertionError(text);
    }

    /** A question's detail dialog, shown when the centre turns, shows on the turned centre (with an empty question). */
    @Test
    public void theQuestionDetailDialogOutlivesATurn() throws Exception {
        // The centre is opened directly here, without the basket tab, so the teacher must be
        // signed in first.
        MeTest.signInAsTeacher();
        ActivityController<ZuJuanCenterActivity> centre = Robolectric.buildActivity(ZuJuanCenterActivity.class).setup();
        // The dialog gets an empty response, so nothing depends on question data.
        new QuesDetailDialog(new QuesDetailResponse()).show(centre.get().getSupportFragmentManager(), "detail");
        settle();
        // recreate() destroys the activity and builds a new one; the dialog is then looked up in
        // the new activity's manager.
        centre.recreate();
        shown(centre.get().getSupportFragmentManager(), QuesDetailDialog.class);
    }

    @Test
    public void sectionsAreAddedRenamedAndReordered() throws Exception {
        ZuJuanCenterActivity centre = centre();
        EditQuesTypeDialog types = types(centre);
        View view = types.getView();
        // The button is tapped both before and after the name is filled in; the test expects the
        // second tap to add the section.
        view.findViewById(R.id.btn_client).performClick();
        ((EditText) view.findViewById(R.id.et_ques_type)).setText("三、填空题");
        view.findViewById(R.id.btn_client).performClick();

        View first = row(view.findViewById(R.id.rv_ques_type), "一、选择题");
        // Tapping the name is what exposes the editable et_ques_type_name field in the same row.
        first.findViewById(R.id.tv_type_name).performClick();
        EditText name = first.findViewById(R.id.et_ques_type_name);
        name.setText("一、单选题");
        // No button confirms a rename here; the test counts on focus loss to commit it.
        name.clearFocus();
        // The drag callback is called directly. Moving 0 to 1 turns [一、单选题, 二、解答题, 三、填空题] into
        // [二、解答题, 一、单选题, 三、填空题].
        types.getOnDragListener().invoke(0, 1);
        view.findViewById(R.id.btn_close).performClick();

        await("the new order on the server", () -> sectionNames().equals(List.of("二、解答题", "一、单选题", "三、填空题")));
        await("the new order shown", () -> withText(centre, "三、填空题") != null);
        // After the swap, section 0 is 二、解答题, which holds only question 50010.
        assertEquals(List.of(50010), ids(0));
    }

    /** The centre's 编辑题型, from its 更多. */
    static EditQuesTypeDialog types(ZuJuanCenterActivity centre) throws InterruptedException {
        // 更多 opens its dialog in the centre fragment's child manager, but tv_helper's dialog shows
        // in the activity's manager, so two different managers are searched.
        centre.findViewById(R.id.tv_more_function).performClick();
        shown(page(centre).getChildFragmentManager(), QuesMoreFunctionDialog.class).getView().findViewById(R.id.tv_helper).performClick();
        return shown(centre.getSupportFragmentManager(), EditQuesTypeDialog.class);
    }

    @Test
    public void anAddedEmptySectionStaysWhenTheBasketTakesOutAnotherSectionsQuestion() throws Exception {
        View types = types(centre()).getView();
        types.findViewById(R.id.btn_client).performClick();
        ((EditText) types.findViewById(R.id.et_ques_type)).setText("三、填空题");
        types.findViewById(R.id.btn_client).performClick();
        types.findViewById(R.id.btn_close).performClick();
        // Three sections on the server means the empty one was stored before the basket is
        // touched.
        await("the empty section on the server", () -> sectionNames().size() == 3);

        // A new main activity is opened to change the basket from outside the centre.
        MainActivity main = BasketTest.basketTab();
        BasketTest.row(main, "下列各数中，是无理数的是").findViewById(R.id.tv_delete_ques).performClick();
        BasketTest.confirm(main, main.getString(R.string.confirm));
        // The basket had three questions, so "(2题)" confirms the deletion went through.
        await("two questions left", () -> withText(main, "(2题)") != null);
        assertEquals(List.of("一、选择题", "二、解答题", "三、填空题"), sectionNames());
        // The centre is reopened from the same main activity, so it reloads the stored structure.
        ZuJuanCenterActivity centre = centre(main);
        await("the empty section in the centre", () -> withText(centre, "三、填空题") != null);
    }

    @Test
    public void aSectionScoreAndAQuestionScoreMakeTheSectionTotal() throws Exception {
        ZuJuanCenterActivity centre = centre();
        centre.findViewById(R.id.tv_more_function).performClick();
        shown(page(centre).getChildFragmentManager(), QuesMoreFunctionDialog.class).getView().findViewById(R.id.tv_download).performClick();
        QuesScoreSettingDialog scores = shown(page(centre).getChildFragmentManager(), QuesScoreSettingDialog.class);
        RecyclerView structures = scores.getView().findViewById(R.id.recycle_view);
        // Both sections must be in the adapter and at least one row laid out before getChildAt(0)
        // can be used.
        await("the sections", () -> structures.getAdapter().getItemCount() == 2 && structures.getChildCount() > 0);
        ((EditText) structures.getChildAt(0).findViewById(R.id.et_note)).setText("5");
        RecyclerView questions = structures.getChildAt(0).findViewById(R.id.recyclerQuestion);
        await("its questions", () -> questions.getChildCount() == 2);
        ((EditText) questions.getChildAt(1).findViewById(R.id.et_score)).setText("8");
        scores.getView().findViewById(R.id.tv_save).performClick();

        await("the section's total", () -> withText(centre, "（共2题，共13分）") != null);
        // The second question's own score of 8 is the one stored on the server.
        assertEquals(8, basket().getAsJsonArray("structure").get(0).getAsJsonObject().getAsJsonArray("list").get(1).getAsJsonObject().get("score").getAsInt());

        // the line follows the section's questions: 50001's 5 points go with it, its unscored replacement 50003 counts 0
        RecyclerView list = centre.findViewById(R.id.recycler_view);
        // Swapping 50001 for unscored 50003 gives 0 + 8 = 8; deleting 50003 then leaves one
        // question with 8 points.
        row(list, "下列各数中，是无理数的是").findViewById(R.id.tv_change_ques).performClick();
        RecyclerView offered = shown(page(centre).getChildFragmentManager(), ChangeQuesDialog.class).getView().findViewById(R.id.rv);
        await("the recommendations", () -> withText(offered, "正数和负数的意义") != null);
        row(offered, "正数和负数的意义").findViewById(R.id.cl_ques).performClick();
        await("the total after the replacement", () -> withText(centre, "（共2题，共8分）") != null);
        delete(centre, "正数和负数的意义");
        await("the total after the deletion", () -> withText(centre, "（共1题，共8分）") != null);

        // and a list's 加入试题篮 of 50007 puts it into the scored 二、解答题 and takes it out again
        ChapterSelectQuesActivity chapter = QuestionSelectTest.chapter12();
        RecyclerView chapterList = chapter.findViewById(R.id.rvQuestions);
        // The row is found by the question's position in the chapter's list, not by its text.
        int position = QuestionSelectTest.ids(chapter.getQuestions()).indexOf(50007);
        QuestionSelectTest.tap(QuestionSelectTest.row(chapterList, position).findViewById(R.id.iv_add_to_basket));
        // note(1) is the stored note of the second section. One tap adds 50007 (1 + 1 = 2
        // questions, still 0 points), and a second tap on the same row removes it again.
        await("the count after 50007 is put in", () -> note(1).equals("（共2题，共0分）"));
        QuestionSelectTest.tap(QuestionSelectTest.row(chapterList, position).findViewById(R.id.iv_add_to_basket));
        await("the count after it is taken out", () -> note(1).equals("（共1题，共0分）"));
    }

    String note(int section) {
        // The note is the stored summary string, with the same form as the "（共2题，共13分）" line shown
        // in the centre.
        return basket().getAsJsonArray("structure").get(section).getAsJsonObject().get("note").getAsString();
    }

    @Test
    public void questionsAreSortedByKnowledgePointOrByHand() throws Exception {
        ZuJuanCenterActivity centre = centre();
        // Stored order before any sort: 50001, then 50002.
        assertEquals(List.of(50001, 50002), ids(0));
        centre.findViewById(R.id.tv_sort).performClick();
        shown(page(centre).getChildFragmentManager(), QuesSortDialog.class).getView().findViewById(R.id.tv_school_year).performClick();
        // Waits on the fragment's own questions list; the server order is then checked to confirm
        // the sort was saved.
        await("the knowledge order", () -> page(centre).questions.get(1).getId() == 50002);
        assertEquals(List.of(50002, 50001), ids(0));

        centre.findViewById(R.id.tv_sort).performClick();
        // tv_difficulty does not reorder; it switches the centre into hand-sort edit mode, shown
        // by multi_sel_save.
        shown(page(centre).getChildFragmentManager(), QuesSortDialog.class).getView().findViewById(R.id.tv_difficulty).performClick();
        assertTrue(page(centre).getEditMode());
        assertTrue(centre.findViewById(R.id.multi_sel_save).isShown());
    }

    @Test
    public void aQuestionIsReplacedByARecommendedOne() throws Exception {
        ZuJuanCenterActivity centre = centre();
        RecyclerView list = centre.findViewById(R.id.recycler_view);
        row(list, "下列各数中，是无理数的是").findViewById(R.id.tv_change_ques).performClick();
        ChangeQuesDialog change = shown(page(centre).getChildFragmentManager(), ChangeQuesDialog.class);
        RecyclerView offered = change.getView().findViewById(R.id.rv);
        await("the recommendations", () -> withText(offered, "正数和负数的意义") != null);
        // None of these five actions may show on a recommended row, since no row offers them.
        for (int i = 0; i < offered.getChildCount(); i++) assertFalse("重点, 查看, 收藏, 答案, 上传 act on nothing",
                QuestionSelectTest.showsAny(offered.getChildAt(i), R.id.tv_important, R.id.tv_check, R.id.tv_save, R.id.tv_answer_look, R.id.tv_up_answer));
        row(offered, "正数和负数的意义").findViewById(R.id.cl_ques).performClick();

        // The replacement takes the old question's position: [50001, 50002] becomes [50003,
        // 50002].
        await("the replacement on the server", () -> ids(0).equals(List.of(50003, 50002)));
        await("the replacement shown", () -> withText(centre, "正数和负数的意义") != null);
        // The fragment's list must drop 50001, not just the visible rows.
        for (Question q : page(centre).questions) assertTrue(q.getId() != 50001);
    }

    /** A minute's clip for each of the two questions of the first section (50001, 50002), in the basket (the rows) and in the pool (the sheet). */
    List<String> listening() {
        // Mutates the stored basket and the question pool in place, so it must run before centre()
        // loads the questions.
        List<String> audio = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // For i = 0 the clip is audio-0001's neighbour by id, that is /static/audio-50001.mp3
            // on the backend's port.
            String url = "http://127.0.0.1:" + backend.port() + "/static/audio-" + (50001 + i) + ".mp3";
            basket().getAsJsonArray("structure").get(0).getAsJsonObject().getAsJsonArray("list").get(i).getAsJsonObject().addProperty("audio", url);
            QuestionSelectTest.seed(this, 50001 + i, "audio", new JsonPrimitive(url));
            // The shadow player only accepts a data source that has registered media info; this
            // one reports a 60 000 ms clip with no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60_000, 0));
            audio.add(url);
        }
        return audio;
    }

    /** Play the first row, pause, play the second: the second plays its own clip from its start, the first is back at 0; so is the second at its end. */
    @Test
    public void twoListeningRowsEachPlayTheirOwnClip() throws Exception {
        List<String> audio = listening();
        RecyclerView list = centre().findViewById(R.id.recycler_view);
        View first = row(list, "下列各数中，是无理数的是"), second = row(list, "一次函数的图像经过第几象限");
        first.findViewById(R.id.iv_audio_play).performClick();
        // The rows share the static AudioProgressController.mediaPlayer, so every check reads that
        // one player.
        await("the first playing", () -> AudioProgressController.mediaPlayer != null && AudioProgressController.mediaPlayer.isPlaying());
        // Moves the main looper's clock forward 2 s so the first clip makes progress before it is
        // paused.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // A second tap on the same row pauses it, and the next tap starts the other row.
        first.findViewById(R.id.iv_audio_play).performClick();
        second.findViewById(R.id.iv_audio_play).performClick();
        await("the second playing", () -> AudioProgressController.mediaPlayer.isPlaying());
        // The shared player must now hold the second clip, audio-50002.
        assertEquals(DataSource.toDataSource(audio.get(1)), Shadows.shadowOf(AudioProgressController.mediaPlayer).getDataSource());
        SeekBarAndText left = first.findViewById(R.id.music_seek_bar), playing = second.findViewById(R.id.music_seek_bar);
        assertEquals("the row left is back at its start", 0, left.getProgress());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // After 2 s the bar should read about 2000 ms (±100) out of a 60 000 ms maximum.
        assertTrue(playing.getProgress() + " of " + playing.getMax(), Math.abs(playing.getProgress() - 2000) <= 100 && playing.getMax() == 60_000);
        // 2 s + 58 s reaches the clip's 60 s end.
        ShadowLooper.idleMainLooper(58, TimeUnit.SECONDS);
        assertEquals("played to its end, the bar is back at its start", 0, playing.getProgress());
    }

    /** In edit mode a row's 查看解析 opens its question's sheet, whose bar plays that question's clip, not a paused row's. */
    @Test
    public void theDetailSheetPlaysItsOwnQuestionsClip() throws Exception {
        List<String> audio = listening();
        ZuJuanCenterActivity centre = centre();
        centre.findViewById(R.id.tv_sort).performClick();
        // The sheet is opened through 查看解析, which is only in edit mode, so hand-sort edit mode is
        // entered first.
        shown(page(centre).getChildFragmentManager(), QuesSortDialog.class).getView().findViewById(R.id.tv_difficulty).performClick();
        settle();
        RecyclerView list = centre.findViewById(R.id.recycler_view);
        View first = row(list, "下列各数中，是无理数的是");
        first.findViewById(R.id.iv_audio_play).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The first row's clip is left paused so the test can tell which clip the sheet plays.
        first.findViewById(R.id.iv_audio_play).performClick();
        row(list, "一次函数的图像经过第几象限").findViewById(R.id.bt_show_detail).performClick();
        await("the sheet", () -> page(centre).getPickerHelper() != null && page(centre).getPickerHelper().getCustomView() != null);
        page(centre).getPickerHelper().getCustomView().findViewById(R.id.iv_audio_play).performClick();
        // The sheet plays through AudioHelper's own static player, separate from the rows'
        // controller.
        await("the sheet playing", () -> AudioHelper.mediaPlayer != null && AudioHelper.mediaPlayer.isPlaying());
        assertEquals(DataSource.toDataSource(audio.get(1)), Shadows.shadowOf(AudioHelper.mediaPlayer).getDataSource());
        // Both players are static, so the sheet's player is stopped and the rows' playback is
        // reset before the test ends.
        AudioHelper.stopAudio(null);
        AudioProgressController.resetPlayback();
    }

    /** A member sees 50001's answer; without the membership, 50002 shows the member hint. */
    @Test
    public void theAnswerShowsToAMemberNotToAPayer() throws Exception {
        RecyclerView list = centre().findViewById(R.id.recycler_view);
        View member = row(list, "下列各数中，是无理数的是");
        member.findViewById(R.id.bt_show_detail).performClick();
        // The first detail is opened while the user's group "11" still exists.
        await("the member's answer", () -> member.findViewById(R.id.answer_info_iv_answer).isShown());
        assertFalse(member.findViewById(R.id.answer_info_ll_need_member_hint).isShown());
        // Removing the user's group "11" from the stored data takes the membership away before the
        // second detail is requested.
        backend.data().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonObject("groups").remove("11");
        View payer = row(list, "一次函数的图像经过第几象限");
        payer.findViewById(R.id.bt_show_detail).performClick();
        await("the member hint", () -> withText(payer, "开通会员即可查看答案与解析") != null);
        // Without membership the hint is shown in place of the answer image.
        assertFalse(payer.findViewById(R.id.answer_info_iv_answer).isShown());
    }

    @Test
    public void aQuestionIsDeletedAfterConfirming() throws Exception {
        ZuJuanCenterActivity centre = centre();
        delete(centre, "下列各数中，是无理数的是");

        // The server list shrinks from [50001, 50002] to [50002].
        await("the deletion on the server", () -> ids(0).equals(List.of(50002)));
        await("the question gone", () -> withText(centre, "下列各数中，是无理数的是") == null);
    }

    /** The row's 删除, confirmed in the dialog. */
    static void delete(ZuJuanCenterActivity centre, String title) throws InterruptedException {
        // iv_delete only asks for confirmation; the deletion waits on the dialog's button.
        row(centre.findViewById(R.id.recycler_view), title).findViewById(R.id.iv_delete).performClick();
        await("the confirmation", () -> withText(centre, "确定要删除选中的试题吗？") != null);
        View dialog = withText(centre, "确定要删除选中的试题吗？");
        while (withText(dialog, "删除") == null) dialog = (View) dialog.getParent(); // the dialog's own button, not the rows'
        withText(dialog, "删除").performClick();
    }

    @Test
    public void theBasketIsSavedAsAPaperOfTheUser() throws Exception {
        ZuJuanCenterActivity centre = centre();
        centre.findViewById(R.id.save_ques_bt).performClick();
        SaveBasketDialog save = shown(page(centre).getChildFragmentManager(), SaveBasketDialog.class);
        ((EditText) save.getView().findViewById(R.id.etName)).setText("期中测试A");
        save.getView().findViewById(R.id.btnSave).performClick();

        // Both the toast and the new name in the centre are needed before the stored papers are
        // read.
        await("the saved paper", () -> ShadowToast.showedToast("存档成功") && withText(centre, "期中测试A") != null);
        JsonArray papers = backend.data().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("papers");
        assertEquals("期中测试A", papers.get(0).getAsJsonObject().get("paperName").getAsString());
        // Section 0 holds 50001 and 50002 and section 1 holds 50010, so 2 + 1 = 3 means the whole
        // basket was saved.
        assertEquals(3, papers.get(0).getAsJsonObject().getAsJsonArray("structure").get(0).getAsJsonObject().getAsJsonArray("list").size()
                + papers.get(0).getAsJsonObject().getAsJsonArray("structure").get(1).getAsJsonObject().getAsJsonArray("list").size());
    }
}
