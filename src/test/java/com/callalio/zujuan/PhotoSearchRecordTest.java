/*
 * Runs one photo search through the camera screen with a printed picture, then opens the search
 * records from the camera's record button, reopens the kept search and deletes it. The backend's
 * JSON data is read directly, so the kept record's image URL and the record count are checked
 * against the server side. The delete control is a Compose node, so clickDescribed walks the
 * semantics tree to find and click it where a view click cannot reach.
 */
package com.callalio.zujuan;

import android.content.Intent;
import android.view.View;

import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;

import app.util8.PrefsHelper;

import com.callalio.paper.R;
import com.callalio.paper.activity.CameraZujuanResultActivity;
import com.callalio.paper.activity.PhotoSearchRecordActivity;
import com.callalio.paper.activity.ZujuanAndScanActivity;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import kotlin.jvm.functions.Function0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The photo searches made are listed from the camera's record button, reopened and deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScanPhotoTest.PaperCamera.class)
public class PhotoSearchRecordTest extends AppTest {

    /** Clicks the Compose node under node whose content description is the given one. */
    private static boolean clickDescribed(SemanticsNode node, String description) {
        // getOrNull yields null when the node lacks the property, so nodes with no description are
        // skipped.
        List<String> described = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getContentDescription());
        AccessibilityAction<Function0<Boolean>> click = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick());
        // A node counts only if it has both a description list holding the text and an onClick
        // action; the result is what the action's lambda returns, so a handler returning false
        // reads as no click.
        if (described != null && click != null && described.contains(description)) return click.getAction().invoke();
        // Depth-first over the children, stopping at the first match; the caller passes the
        // unmerged root so that inner nodes are searched on their own.
        for (SemanticsNode child : node.getChildren()) if (clickDescribed(child, description)) return true;
        return false;
    }

    @Test
    public void aPastPhotoSearchIsListedReopenedAndDeleted() throws Exception {
        // The fake camera hands back these bytes, so they must be set before the photo is taken.
        ScanPhotoTest.PaperCamera.picture = Files.readAllBytes(new File(ScanTest.qrPicture(ScanPhotoTest.PRINTED).getPath()).toPath());
        ScanTest.grantAll();
        ZujuanAndScanActivity screen = ScanTest.screen(0);
        PrefsHelper.putInt2("SUBJECT_ID", 11);
        ScanPhotoTest.photographAndCrop(screen);
        // The crop starts the result screen; its intent is taken and the activity built from it
        // here.
        CameraZujuanResultActivity searched = Robolectric.buildActivity(CameraZujuanResultActivity.class, awaitStarted()).setup().get();
        // An addToBasket description appears only once the search result has arrived.
        await("the search", () -> !SmartPaperTest.described(searched, "addToBasket").isEmpty());
        // Gson's getAsJsonArray returns the member itself, so kept follows later changes on the
        // server side.
        JsonArray kept = backend.data().getAsJsonArray("photoSearchRecords");
        // The first record's imgUrl is what the reopened search must carry.
        String photo = kept.get(0).getAsJsonObject().get("imgUrl").getAsString();

        // verified on the server, not yet on the phone: the record button asks, then opens the records
        backend.data().getAsJsonArray("users").get(0).getAsJsonObject().addProperty("realNameAuth", "ADULTS");
        ScanTest.shown(screen).requireView().findViewById(R.id.camera_zj_record).performClick();
        Intent opened = awaitStarted();
        assertEquals(PhotoSearchRecordActivity.class.getName(), started(opened));
        ActivityController<PhotoSearchRecordActivity> records = Robolectric.buildActivity(PhotoSearchRecordActivity.class, opened).setup();
        PhotoSearchRecordActivity page = records.get();
        View root = page.getWindow().getDecorView();
        PersonalBankTest.awaitShown(page, "查看");

        PersonalBankTest.tap(page, "查看");
        Intent reopened = awaitStarted();
        assertEquals(CameraZujuanResultActivity.class.getName(), started(reopened));
        // Reopening passes the stored image URL as photo_url rather than taking a new photo.
        assertEquals(photo, reopened.getStringExtra("photo_url"));
        ActivityController<CameraZujuanResultActivity> again = Robolectric.buildActivity(CameraZujuanResultActivity.class, reopened).setup();
        await("the search again", () -> !SmartPaperTest.described(again.get(), "addToBasket").isEmpty());
        // Running the search again from the record adds no second record.
        assertEquals(1, kept.size());
        // The result screen is closed and the records page paused and resumed, as returning to it
        // would.
        again.pause().stop().destroy();
        records.pause().resume();

        // assertTrue fails both when no node has the "remove" description and when its action
        // returns false.
        assertTrue(clickDescribed(PersonalBankTest.composeRoot(root).getSemanticsOwner().getUnmergedRootSemanticsNode(), "remove"));
        await("the confirmation", () -> withText(page, "确定") != null);
        withText(page, "确定").performClick();
        // kept is the server's own array, so size 0 shows the record was removed there.
        await("the record deleted", () -> kept.size() == 0);
        PersonalBankTest.awaitShown(page, "暂无数据");
    }
}
