/*
 * One click listener serves five fragment types: mode picks the action and fixes which fragment
 * subclass the stored fragment must be. Each branch casts the fragment, logs the click with the
 * tracking helper, then works only on that fragment's state. The actions are switching the camera
 * screen's source, opening an English column, collecting a paper, opening the textbook-chapter
 * filter, toggling the scanner flashlight, or opening and closing the chapter screen's textbook
 * panel.
 */
package app.listeners;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.common.base.BaseFragment;
import com.callalio.common.bean.PaperCollectBean;
import com.callalio.common.fragment.CustomCaptureFragment;
import com.callalio.paper.R;
import com.callalio.paper.bean.ChapterNode;
import com.callalio.paper.bean.TextbookVersionResponse;
import com.callalio.paper.fragment.CameraZujuanFragment;
import com.callalio.paper.fragment.EnglishReadDetailFragment;
import com.callalio.paper.fragment.PaperDetailFragment;
import com.callalio.paper.fragment.PaperListFragment;
import com.callalio.paper.fragment.ScanFragment;
import com.callalio.paper.fragment.SetChapterFragment;

import java.util.ArrayList;
import java.util.List;

import app.fragment.handlers.FilterDismissListener;
import app.paper.ui.TextbookDismissListener;
import app.playback.ExtensionsKt;
import app.popup.ChapterTextbookPopupWindow;
import app.popup.TextbookChapterPopupWindow;
import router.RouterHelper;

public final class FragmentClickListener implements View.OnClickListener {
    /**
     * 0 is camera, 1 English reading detail, 2 paper detail, 3 paper list and 4 scan; any other
     * value is treated as the chapter-setting screen. A mode paired with the wrong fragment type
     * throws ClassCastException at the cast.
     */
    public final int mode;
    public final BaseFragment fragment;

    public FragmentClickListener(BaseFragment baseFragment, int i) {
        this.mode = i;
        this.fragment = baseFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                CameraZujuanFragment cameraZujuanFragment = (CameraZujuanFragment) this.fragment;
                CameraZujuanFragment.Companion companion = CameraZujuanFragment.Companion;
                DataAutoTrackHelper.trackViewOnClick(view);
                // Acts only on a change: when the source type is already 1 the tab colors are left
                // alone. Otherwise the recognition tab is highlighted and the paper tab goes back
                // to the primary text color.
                if (cameraZujuanFragment.getSourceType() != 1) {
                    cameraZujuanFragment.setSourceType(1);
                    ((TextView) cameraZujuanFragment.getViewById(R.id.camera_zj_recognition)).setTextColor(ExtensionsKt.getAppColor(R.color.home_tab_selected));
                    ((TextView) cameraZujuanFragment.getViewById(R.id.camera_zj_paper)).setTextColor(ExtensionsKt.getAppColor(R.color.text_primary));
                }
                return;
            }
            case 1: {
                EnglishReadDetailFragment englishReadDetailFragment = (EnglishReadDetailFragment) this.fragment;
                EnglishReadDetailFragment.Companion companion6 = EnglishReadDetailFragment.Companion;
                DataAutoTrackHelper.trackViewOnClick(view);
                // The column id and type are read from the fragment at click time and passed as
                // route extras.
                RouterHelper.getInstance().build("/paper/EnglishColumnActivity").withString("column_id", englishReadDetailFragment.getColumnId()).withString("english_column_type", englishReadDetailFragment.getColumnType()).navigation();
                return;
            }
            case 2: {
                PaperDetailFragment paperDetailFragment = (PaperDetailFragment) this.fragment;
                PaperDetailFragment.Companion companion2 = PaperDetailFragment.Companion;
                DataAutoTrackHelper.trackViewOnClick(view);
                if (paperDetailFragment.loggedIn) {
                    // An already collected paper goes to checkPaper with the subject id turned
                    // into a string; otherwise a new collect request is built.
                    if (paperDetailFragment.getCollectResult()) {
                        paperDetailFragment.getPaperViewModel().checkPaper(String.valueOf(paperDetailFragment.getSubjectId()), paperDetailFragment.getPaperId());
                        return;
                    }
                    String paperId = paperDetailFragment.paperId;
                    int i = paperDetailFragment.subjectId;
                    int i9 = paperDetailFragment.getPaperResouceType();
                    // Resource types 10000 and 10001 are tagged "GOOD_LESSON" and any other type
                    // sends null; for example, type 10001 gets the tag and type 3 does not.
                    PaperCollectBean paperCollectBean = new PaperCollectBean(paperId, i, null, null, null, (i9 == 10001 || i9 == 10000) ? "GOOD_LESSON" : null);
                    paperDetailFragment.getPaperViewModel().collectPaper(paperCollectBean);
                    return;
                }
                // A signed-out user gets no request; only the loading dialog is closed.
                app.loading.LoadingDialogs.dismiss();
                return;
            }
            case 3: {
                PaperListFragment paperListFragment = (PaperListFragment) this.fragment;
                PaperListFragment.Companion companion3 = PaperListFragment.Companion;
                DataAutoTrackHelper.trackViewOnClick(view);
                Context requireContext = paperListFragment.requireContext();
                // The popup gets the fragment's current id, selection and filter lists. Its
                // confirm and dismiss handlers are attached before it is shown below the filter
                // line.
                TextbookChapterPopupWindow textbookChapterPopupWindow = new TextbookChapterPopupWindow(requireContext, paperListFragment.unusedIdList, paperListFragment.unusedList, paperListFragment.unusedFilterList, null);
                textbookChapterPopupWindow.listener = new ConfirmClickListener(paperListFragment);
                textbookChapterPopupWindow.setOnDismissListener(new TextbookDismissListener(paperListFragment, 1));
                View findViewCached = paperListFragment.findViewCached(R.id.filter_line);
                textbookChapterPopupWindow.toggleDropdown(findViewCached);
                return;
            }
            case 4: {
                ScanFragment scanFragment = (ScanFragment) this.fragment;
                ScanFragment.Companion companion4 = ScanFragment.Companion;
                DataAutoTrackHelper.trackViewOnClick(view);
                // hasResult works as the flashlight flag here: each click flips it and turns the
                // light off or on to match. If captureFragment is null the flag still flips but
                // the light is untouched.
                if (scanFragment.hasResult) {
                    scanFragment.hasResult = false;
                    CustomCaptureFragment customCaptureFragment = scanFragment.captureFragment;
                    if (customCaptureFragment != null) {
                        customCaptureFragment.turnOffFlashlight();
                    }
                    return;
                }
                scanFragment.hasResult = true;
                CustomCaptureFragment customCaptureFragment2 = scanFragment.captureFragment;
                if (customCaptureFragment2 != null) {
                    customCaptureFragment2.turnOnFlashlight();
                }
                return;
            }
            default: {
                SetChapterFragment setChapterFragment = (SetChapterFragment) this.fragment;
                SetChapterFragment.Companion companion5 = SetChapterFragment.Companion;
                DataAutoTrackHelper.trackViewOnClick(view);
                FragmentActivity activity = setChapterFragment.getActivity();
                if (activity != null) {
                    // The host activity is cast to AppCompatActivity, the type the popup
                    // constructor takes.
                    AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
                    List<ChapterNode> collectSelectedNodes = setChapterFragment.collectSelectedNodes(setChapterFragment.chapterNodes);
                    FrameLayout frameLayout = (FrameLayout) setChapterFragment.getViewById(R.id.fl_tb_container);
                    // A child in the container means the panel is open, so this click closes it.
                    // The view is removed, the arrow points down again, and only the textbook
                    // version with id 0 stays checked.
                    if (frameLayout.getChildCount() > 0) {
                        frameLayout.removeViewAt(0);
                        ((ImageView) setChapterFragment.getViewById(R.id.iv_tb_arrow)).setImageResource(R.drawable.ic_chapter_down);
                        for (TextbookVersionResponse textbookVersionResponse : setChapterFragment.textbookVersions) {
                            textbookVersionResponse.setChecked(textbookVersionResponse.getId() == 0);
                        }
                        return;
                    }
                    // Otherwise the panel is built from the selected chapter nodes and versions,
                    // and its root view is added to the container in place rather than shown as a
                    // separate window.
                    ChapterTextbookPopupWindow popup = new ChapterTextbookPopupWindow(appCompatActivity, collectSelectedNodes, setChapterFragment.textbookVersions);
                    popup.selectionListener = new SetChapterVersionListener(setChapterFragment);
                    popup.dismissListener = new FilterDismissListener(setChapterFragment, 1);
                    FrameLayout fl_tb_container = (FrameLayout) setChapterFragment.getViewById(R.id.fl_tb_container);
                    fl_tb_container.addView(popup.rootView);
                }
                return;
            }
        }
    }
}
