/*
 * Drives the message screens under Robolectric against the backend's stored JSON, signed in as a
 * teacher. The Me tab opens the message center, a type's row opens its list, and rows there are
 * opened, deleted or marked read. Each effect is checked twice: once on the activities' fields and
 * once on the backend's data through message(id). openType chains a row tap, the captured start
 * intent and the activity built from it, because Robolectric records a start but never launches
 * the next activity itself.
 */
package com.callalio.zujuan;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.callalio.common.activity.WebActivity;
import com.callalio.main.R;
import com.callalio.main.activity.MainActivity;
import com.callalio.main.activity.MessageCenterActivity;
import com.callalio.main.activity.MessageListActivity;
import com.callalio.common.bean.message.MessageDetailBean;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Messages by type, read, deleted and marked read, one by one or all at once. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest extends AppTest {

    /**
     * Scans the first user's messages array in the backend's data for the id and returns null when
     * no entry has it, which is how a deletion is proved.
     */
    private JsonObject message(int id) {
        for (JsonElement element : backend.data().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("messages")) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) return element.getAsJsonObject();
        }
        return null;
    }

    /**
     * Each title is followed by ';', so order and membership can be tested with startsWith,
     * endsWith and contains; an empty list gives "".
     */
    private static String titles(MessageListActivity list) {
        StringBuilder titles = new StringBuilder();
        for (MessageDetailBean message : list.messages) titles.append(message.getTitle()).append(';');
        return titles.toString();
    }

    /** The messages of the type as the message center opens them. */
    private static MessageListActivity openType(MessageCenterActivity center, String type) throws InterruptedException {
        FeedbackTest.tapRow(center.getWindow().getDecorView(), type);
        Intent open = awaitStarted();
        assertEquals(MessageListActivity.class.getName(), started(open));
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class, open).setup().get();
        // The list fills asynchronously after setup, so callers only get it once at least one
        // message has arrived.
        await("the messages", () -> !list.messages.isEmpty());
        return list;
    }

    @Test
    public void theMeTabOpensTheTypesWhoseMessagesComeAPageAtATimeAndOpenTheirLinks() throws Exception {
        MeTest.signInAsTeacher();
        MainActivity main = MeTest.meTab();
        main.findViewById(R.id.miv_my_message).performClick();
        Intent open = awaitStarted();
        assertEquals(MessageCenterActivity.class.getName(), started(open));
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class, open).setup().get();
        View root = center.getWindow().getDecorView();
        // Three types are expected: the third is the feedback replies, and the first reports 1
        // through getUnknownCount.
        await("the types", () -> center.getMessages().size() == 3 && withText(root, "系统通知") != null);
        assertEquals("反馈回复", center.getMessages().get(2).getCatName());
        assertEquals(1, center.getMessages().get(0).getUnknownCount());
        assertTrue(withText(root, "您的尊享会员将于2030-12-31到期") != null);

        MessageListActivity system = openType(center, "系统通知");
        assertEquals("系统通知", ((TextView) system.findViewById(R.id.tv_title)).getText().toString());
        // The first page holds 10 messages, with the numbered maintenance notices counting down
        // from 10.
        assertEquals(10, system.messages.size());
        assertTrue(titles(system).startsWith("会员到期提醒;版本更新;系统维护通知10;"));
        ((SmartRefreshLayout) system.findViewById(R.id.refresh_layout)).autoLoadMore();
        // Loading more adds the last 2 notices, so 10 + 2 = 12 and the titles end with 2 then 1.
        await("the second page", () -> system.messages.size() == 12);
        assertTrue(titles(system).endsWith("系统维护通知2;系统维护通知1;"));
        // The adapter carries a footer layout once the short second page has arrived.
        assertTrue(system.messageAdapter().hasFooterLayout());

        MessageListActivity activities = openType(center, "活动消息");
        FeedbackTest.tapRow(activities.getWindow().getDecorView(), "开学季活动");
        Intent page = awaitStarted();
        assertEquals(WebActivity.class.getName(), started(page));
        assertEquals("https://h5.example/app-h5/html/activity/20240801kxj.html", page.getStringExtra("URL"));
        // Opening the link also changes the backend: message 2, the row just tapped, turns read.
        await("the message read", () -> message(2).get("read").getAsBoolean());
    }

    @Test
    public void aMessageIsDeletedAndATypeOrAllTypesAreMarkedReadOnceThereIsNothingLeftToRead() throws Exception {
        MeTest.signInAsTeacher();
        // Built with no intent, the center is reached directly rather than through the Me tab.
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        await("the types", () -> withText(center.getWindow().getDecorView(), "系统通知") != null);
        MessageListActivity system = openType(center, "系统通知");

        // The delete button is not inside the row's text. The walk climbs from the title to
        // ll_content and then looks up tv_delete in that view's parent.
        View row = withText(system.getWindow().getDecorView(), "版本更新");
        while (row.getId() != R.id.ll_content) row = (View) row.getParent();
        ((View) row.getParent()).findViewById(R.id.tv_delete).performClick();
        await("the list without it", () -> !titles(system).contains("版本更新"));
        // After deletion, message 3 is gone from the backend, so the lookup returns null.
        assertEquals(null, message(3));

        system.findViewById(R.id.tv_all_read).performClick();
        // Marking the type read updates message 1 on the backend and sets isAllRead; a second tap
        // then finds nothing unread and only shows the toast.
        await("the type read", () -> message(1).get("read").getAsBoolean() && system.isAllRead);
        system.findViewById(R.id.tv_all_read).performClick();
        await("the refusal", () -> ShadowToast.showedToast("暂无未读消息哦～"));

        // Message 2 lies outside this type, so it stays unread until the center's all-read button
        // marks every type.
        assertFalse(message(2).get("read").getAsBoolean());
        center.findViewById(R.id.iv_allRead).performClick();
        await("every message read", () -> message(2).get("read").getAsBoolean());
    }
}
