/*
 * Feeds hand-built check answers straight to a download settings screen through a
 * CallbackDispatcher2 of kind 12. It then asserts the points deduction the screen computes, or,
 * for a failed answer, the toast it shows and its empty question list. settings() signs in and
 * opens the screen for subject 11. priced() builds a successful answer by parsing JSON with Gson,
 * so only the points' min and max change between calls.
 */
package com.callalio.zujuan;

import android.content.Intent;

import com.callalio.common.bean.CheckDownloadResponse;
import com.callalio.common.bean.RetrofitBaseBean;
import com.callalio.paper.activity.DownloadSettingsActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.callback.CallbackDispatcher2;

import static org.junit.Assert.assertEquals;

/** The rules of the download check's answer (CallbackDispatcher2 kind 12) on the download settings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class DownloadRulesTest extends AppTest {

    DownloadSettingsActivity settings() {
        signIn(60, 60 * 24);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadSettingsActivity.class).putExtra("subject_id", 11);
        return Robolectric.buildActivity(DownloadSettingsActivity.class, intent).setup().get();
    }

    /** The check's answer for a price of 1.50 of which points may pay between min and max. */
    static RetrofitBaseBean<CheckDownloadResponse> priced(String min, String max) {
        CheckDownloadResponse check = new Gson().fromJson("{\"canDownload\": true, \"payMode\": \"STORE\", \"payMoney\": \"1.50\", "
                + "\"originalPrice\": \"1.50\", \"quesIds\": [\"1\", \"2\", \"3\"], \"scoreDeduct\": {\"available\": true, \"min\": \""
                + min + "\", \"max\": \"" + max + "\"}}", CheckDownloadResponse.class);
        // The answer is wrapped as successful with code 000000 and no message; the failure test
        // builds the unsuccessful form itself.
        return new RetrofitBaseBean<>(true, check, "000000", null);
    }

    @Test
    public void pointsPayAtMostTheMostAllowedAndNoneBelowTheLeastAndTheMoneyIsRoundedToADime() {
        DownloadSettingsActivity settings = settings();
        // With 1234 points held and a max of 2000, the points held are the limit: 1234 are used
        // and 12.34 becomes 12.3. With a max of 1000 the cap is the limit, giving 10.0. With a min
        // of 2000, above the 1234 held, no points are used.
        settings.userScore = "1234";
        new CallbackDispatcher2(settings, 12).accept(priced("100", "2000"));
        assertEquals(1234, settings.deductScore);
        assertEquals(12.3f, settings.deductMoney, 0f);

        new CallbackDispatcher2(settings, 12).accept(priced("100", "1000"));
        assertEquals(1000, settings.deductScore);
        assertEquals(10.0f, settings.deductMoney, 0f);

        new CallbackDispatcher2(settings, 12).accept(priced("2000", "3000"));
        assertEquals(0, settings.deductScore);
    }

    @Test
    public void aCheckWithoutAnAnswerOnlyTellsOfTheFailure() {
        DownloadSettingsActivity settings = settings();
        new CallbackDispatcher2(settings, 12).accept(new RetrofitBaseBean<>(false, null, "500", "error"));
        // The toast is compared with the text of a string resource looked up by its id, and no
        // question ids are kept from the empty answer.
        assertEquals(settings.getString(2131820689), ShadowToast.getTextOfLatestToast());
        assertEquals(0, settings.quesIdList.size());
    }
}
