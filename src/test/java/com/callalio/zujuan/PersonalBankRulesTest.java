package com.callalio.zujuan;

import com.callalio.paper.activity.CalraRioActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.callalio.zujuan.PersonalBankTest.awaitShown;
import static com.callalio.zujuan.PersonalBankTest.node;
import static com.callalio.zujuan.PersonalBankTest.openBank;
import static com.callalio.zujuan.PersonalBankTest.signInAsTeacher;
import static com.callalio.zujuan.PersonalBankTest.tap;
import static org.junit.Assert.assertNull;

/** Part H: the rules under the personal bank's lists (a tall screen shows a whole page). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class PersonalBankRulesTest extends AppTest {

    @Test
    public void aLongCollectionComesTenAtATimeAndTheNextPageIsAddedBelow() throws Exception {
        signInAsTeacher();
        JsonObject model = null;
        for (JsonElement element : backend.data().getAsJsonArray("questions")) {
            if (element.getAsJsonObject().get("subjectId").getAsInt() == 11) model = element.getAsJsonObject();
        }
        JsonArray collected = new JsonArray();
        for (int i = 1; i <= 11; i++) {
            JsonObject question = model.deepCopy();
            question.addProperty("id", 59000 + i);
            question.addProperty("body", "<p>第" + i + "题</p>");
            backend.data().getAsJsonArray("questions").add(question);
            collected.add(String.valueOf(59000 + i));
        }
        backend.data().getAsJsonArray("users").get(0).getAsJsonObject().add("collectedQues", collected);
        CalraRioActivity bank = openBank(0);
        // newest first: 11 down to 2 on the first page
        awaitShown(bank, "第11题");
        assertNull(node(bank, "第1题"));
        tap(bank, "加载更多");
        awaitShown(bank, "第1题");
    }
}
