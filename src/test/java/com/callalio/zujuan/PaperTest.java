package com.callalio.zujuan;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.callalio.common.base.BaseApplication;
import com.callalio.common.view.CommonQuesView;
import com.callalio.main.R;
import com.callalio.main.activity.MainActivity;
import com.callalio.paper.activity.PaperDetailActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.soldatix.autotrack.android.sdk.DataAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import app.util8.PrefsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Part F: paper detail, paper lists and the columns, history and archives. */
@RunWith(RobolectricTestRunner.class)
public class PaperTest extends AppTest {
    static final String PAPER = "2024-2025学年北京市七年级上学期第一次月考数学试卷";

    /** The main screen as the splash leaves it: agreement accepted, autotrack started, the seeded teacher's subject chosen. */
    static MainActivity main() {
        DataAPI.init(BaseApplication.getInstance(), "", "YOUR_DATA_API_APP_KEY");
        PrefsHelper.putBoolean2("SHOW_USER_AGREEMENT", false);
        PrefsHelper.putBoolean2("SHOW_GUIDE_VIEW", false);
        PrefsHelper.putInt2("SUBJECT_ID", 11);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps the row of a list that shows the text, waiting for it, and builds the activity that the tap starts. */
    static <T extends android.app.Activity> T open(android.app.Activity from, String text, Class<T> type) throws Exception {
        View root = from.getWindow().getDecorView();
        await("\"" + text + "\"", () -> withTextOutsideQuestions(root, text) != null);
        View item = withTextOutsideQuestions(root, text);
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        item.performClick();
        Intent intent = awaitStarted();
        assertEquals(type.getName(), started(intent));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The shown view with the text, outside the questions: a question's source line may name the same paper. */
    static View withTextOutsideQuestions(View root, String text) {
        if (root instanceof CommonQuesView) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withTextOutsideQuestions(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The HTML that the web views under root show. */
    static String html(View root) {
        StringBuilder html = new StringBuilder();
        if (root instanceof WebView && Shadows.shadowOf((WebView) root).getLastLoadDataWithBaseURL() != null) {
            html.append(Shadows.shadowOf((WebView) root).getLastLoadDataWithBaseURL().data);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) html.append(html(((ViewGroup) root).getChildAt(i)));
        }
        return html.toString();
    }

    JsonObject paper(String id) {
        for (JsonElement paper : backend.data().getAsJsonArray("papers")) {
            if (paper.getAsJsonObject().get("id").getAsString().equals(id)) return paper.getAsJsonObject();
        }
        throw new AssertionError(id);
    }

    JsonArray userList(String key) {
        JsonObject user = backend.data().getAsJsonArray("users").get(0).getAsJsonObject();
        return user.has(key) ? user.getAsJsonArray(key) : new JsonArray();
    }

    PaperDetailActivity openPaperFromHome() throws Exception {
        PaperDetailActivity detail = open(main(), PAPER, PaperDetailActivity.class);
        await("the paper", () -> withText(detail, PAPER) != null);
        return detail;
    }

    @Test
    public void aPaperOfTheHomeFeedShowsItsQuestionsViewsCountAndSource() throws Exception {
        signIn(60, 60 * 24);
        paper("70001").addProperty("readSum", 41);
        PaperDetailActivity detail = openPaperFromHome();
        await("the questions", () -> html(detail.getWindow().getDecorView()).contains("下列各数中，是无理数的是"));
        // two sections, three questions
        assertEquals(5, ((RecyclerView) detail.findViewById(R.id.rv_ques_list)).getAdapter().getItemCount());
        for (String shown : new String[]{"浏览42", "题量22", "北京", "月考", "七年级", "一、选择题"}) {
            assertTrue(shown, withText(detail, shown) != null || withText(detail, "1" + shown) != null);
        }
        assertEquals("70001", userList("paperHistory").get(0).getAsJsonObject().get("id").getAsString());
    }

    @Test
    public void aPaperIsCollectedIntoTheBankAndTakenOutAgain() throws Exception {
        signIn(60, 60 * 24);
        PaperDetailActivity detail = openPaperFromHome();
        View collect = detail.findViewById(R.id.cl_paper_collect);
        collect.performClick();
        await("the collect", () -> userList("paperCollects").size() == 1);
        assertEquals("70001", userList("paperCollects").get(0).getAsJsonObject().get("paperId").getAsString());
        await("the reply", () -> detail.paperDetailFragment.getCollectResult());
        collect.performClick();
        await("the collect taken out", () -> userList("paperCollects").size() == 0);
    }

    @Test
    public void aPaperTakenDownSinceTheFeedLoadedSaysSo() throws Exception {
        signIn(60, 60 * 24);
        MainActivity main = main();
        await("the feed", () -> withText(main, PAPER) != null);
        settle();
        backend.data().getAsJsonArray("papers").remove(paper("70001"));
        PaperDetailActivity detail = open(main, PAPER, PaperDetailActivity.class);
        await("the message", () -> ShadowDialog.getLatestDialog() != null
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "试卷不存在") != null);
        assertTrue(userList("paperHistory").isEmpty());
    }
}
