package com.callalio.zujuan;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.callalio.me.R;
import com.callalio.me.activity.MyClassActivity;
import com.callalio.me.fragment.ClassListFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.util8.PrefsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Part J2, jobs 5 and 6: a teacher's classes and their students, from the me tab. */
@RunWith(RobolectricTestRunner.class)
public class ClassTest extends AppTest {

    /** My classes, opened from the me tab, on the junior-school tab with the two seeded school classes. */
    static MyClassActivity myClasses() throws InterruptedException {
        MeTest.signInAsTeacher();
        MeTest.meTab().findViewById(com.callalio.main.R.id.miv_my_teacher).performClick();
        Intent intent = awaitStarted();
        PrefsHelper.putBoolean("SHOW_CLASS_GUIDE_VIEW", false);
        MyClassActivity page = Robolectric.buildActivity(MyClassActivity.class, intent).setup().get();
        await("the stages", () -> ((ViewPager) page.findViewById(R.id.viewPager)).getAdapter().getCount() == 3);
        ((ViewPager) page.findViewById(R.id.viewPager)).setCurrentItem(1);
        await("the school classes", () -> withText(page, "八年级初二(3)班") != null);
        return page;
    }

    /** The list row (or dialog row) that shows the text. */
    static View row(MyClassActivity page, String text) {
        View view = withText(page, text);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** Fills the class dialog's name and taps its confirm button. */
    private static void confirmClass(MyClassActivity page, String name) throws InterruptedException {
        await("the class dialog", () -> page.getWindow().getDecorView().findViewById(R.id.claaName) != null);
        ((EditText) page.getWindow().getDecorView().findViewById(R.id.claaName)).setText(name);
        page.getWindow().getDecorView().findViewById(R.id.add_end).performClick();
    }

    private JsonObject storedClass(String name) {
        for (JsonElement element : backend.data().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("classes")) {
            if (element.getAsJsonObject().get("className").getAsString().equals(name)) return element.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void aClassIsCreatedRenamedAndDissolvedAndAnEmptyNameIsRefused() throws Exception {
        MyClassActivity page = myClasses();
        ClassListFragment junior = null;
        for (Object fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ClassListFragment && "2".equals(((ClassListFragment) fragment).getEduId())) junior = (ClassListFragment) fragment;
        }
        junior.requireView().findViewById(R.id.classCreateButton2).performClick();
        await("the grades", () -> withText(page, "八年级") != null);
        row(page, "八年级").performClick();
        confirmClass(page, " ");
        assertEquals("请输入班级名称", ShadowToast.getTextOfLatestToast());
        confirmClass(page, "兴趣小组");
        await("the new class", () -> withText(page, "八年级兴趣小组") != null);
        assertEquals("MANUAL", storedClass("兴趣小组").get("classType").getAsString());

        row(page, "八年级兴趣小组").findViewById(R.id.layout_modify).performClick();
        await("the rename dialog", () -> withText(page, "修改班级信息") != null);
        assertEquals("兴趣小组", ((EditText) page.getWindow().getDecorView().findViewById(R.id.claaName)).getText().toString());
        confirmClass(page, "数学兴趣小组");
        await("the renamed class", () -> withText(page, "八年级数学兴趣小组") != null);

        row(page, "八年级数学兴趣小组").findViewById(R.id.layout_delete).performClick();
        await("the confirmation", () -> withText(page, "确定") != null);
        withText(page, "确定").performClick();
        await("the dissolved class gone", () -> withText(page, "八年级数学兴趣小组") == null);
        assertNull(storedClass("数学兴趣小组"));
    }
}
