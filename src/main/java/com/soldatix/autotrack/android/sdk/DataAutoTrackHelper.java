/*
 * Builds and sends automatic tracking events for Android screens and widgets: fragment
 * view-screen, disappear, open and close events, and click events from tabs, compound buttons,
 * expandable lists, tab hosts, dialogs, popup menus, adapter views and plain views. Every tracking
 * entry point first checks DataAPI.getInstance() and its flags. It then fills a JSONObject with
 * keys such as page_name, forward_page_name and element_content, adds selector data through
 * ViewUtils, and hands the object to DataAPI's track or trackViewScreen. Fragments are recognised
 * by reflection against three Fragment classes, and their hidden, user-visible-hint, resumed and
 * parent state is also read by reflection to decide which event a lifecycle change produces. The
 * static ViewUtils.lastText supplies forward_page_name; in this class only trackFragmentDisappear
 * writes it. Views tagged by tagViewWithFragment let the plain-view click handler report the
 * fragment as the page.
 */
package com.soldatix.autotrack.android.sdk;

import app.compose.support.Logger;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.Keep;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Objects;

import app.track.ViewUtils;
import app.track.ViewInfoSource;

import app.util7.JsonFormatter;

import org.json.JSONObject;

import autotrack.annotation.TrackIgnore;
import autotrack.annotation.TrackEnable;

/**
 * Stateless holder of static hooks; the only shared state it touches is ViewUtils.lastText, the
 * view tags under R.id.track_tag_fragment_name and R.id.track_tag_properties, and the DataAPI
 * singleton.
 */
public class DataAutoTrackHelper {
    /**
     * Sends a "disappear" event for a fragment-like object and advances ViewUtils.lastText to this
     * page, so that later events report it as their forward_page_name.
     */
    public static void trackFragmentDisappear(Object object) {
        if (DataAPI.getInstance() != null && DataAPI.getInstance().isAutoTrackEnable()) {
            try {
                // The same three filters as trackFragmentViewScreen: the global fragment switch,
                // the ignore list matched by canonical name, and the TrackIgnore annotation. Any
                // of them ends the call without sending and without touching lastText.
                if (!DataAPI.getInstance().getTrackFragmentViewScreen()) {
                    return;
                }
                for (String key : DataAPI.getInstance().getIgnoreFragments()) {
                    if (key.equals(object.getClass().getCanonicalName())) {
                        return;
                    }
                }
                if (object.getClass().getAnnotation(TrackIgnore.class) != null) {
                    return;
                }

                JSONObject properties = new JSONObject();
                properties.put("page_name", object.getClass().getCanonicalName());
                // Order matters here. The old lastText is captured as this event's forward page
                // before it is overwritten. Example: if lastText is "a.Home" and the object is
                // c.Detail, the event carries page_name c.Detail and forward_page_name a.Home, and
                // lastText becomes "c.Detail".
                String forwardPageValue = object.getClass().getCanonicalName();
                String viewPath = ViewUtils.lastText;
                ViewUtils.lastText = forwardPageValue;
                properties.put("forward_page_name", viewPath);
                if (object instanceof ViewInfoSource) {
                    JSONObject viewInfoJson = ((ViewInfoSource) object).toJson();
                    if (viewInfoJson != null) {
                        // A page_name supplied by the object's own toJson replaces the class name
                        // in lastText, but not in this event's page_name key. That key is set only
                        // through the later copyDatesAsStrings call.
                        if (viewInfoJson.has("page_name")) {
                            String pageName = viewInfoJson.getString("page_name");
                            ViewUtils.lastText = pageName;
                        }
                        JsonFormatter.copyDatesAsStrings(viewInfoJson, properties);
                    }
                }

                // When DataAPI reports the app-end state, a "close" event is tracked first through
                // trackFragmentClose, so it is sent before this "disappear" event.
                if (DataAPI.isAppEnd()) {
                    trackFragmentClose(object);
                }
                DataAPI.getInstance().track("disappear", properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Passes the JSON from an Activity that implements ViewInfoSource to copyDatesAsStrings
     * together with the target object. A null activity, an activity without that interface, or a
     * null toJson result leaves the target untouched. The click handlers call this just before
     * track, after all other keys are set.
     */
    public static void mergeActivityProperties(Activity activity, JSONObject jsonObject) {
        try {
            if (activity != null && activity instanceof ViewInfoSource) {
                ViewInfoSource viewInfoSource = (ViewInfoSource) activity;
                JSONObject viewInfoJsonObject = viewInfoSource.toJson();
                if (viewInfoJsonObject != null) {
                    JsonFormatter.copyDatesAsStrings(viewInfoJsonObject, jsonObject);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls the public getUserVisibleHint by reflection. It returns false when the method is
     * missing, the call throws, or the result is null, because unboxing null throws and the
     * exception is swallowed. The WithParent methods therefore treat a non-fragment object as not
     * visible.
     */
    public static boolean isUserVisibleHint(Object object) {
        try {
            Method isVisibleMethod = object.getClass().getMethod("getUserVisibleHint");
            if (isVisibleMethod != null) {
                return (Boolean) isVisibleMethod.invoke(object);
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Reflective isHidden with the same fallback: false whenever the call cannot be made or
     * returns null, so an unreadable object counts as not hidden.
     */
    public static boolean isFragmentHidden(Object object) {
        try {
            Method isHiddenMethod = object.getClass().getMethod("isHidden");
            if (isHiddenMethod != null) {
                return (Boolean) isHiddenMethod.invoke(object);
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Reflective isResumed; false on any failure, so the visibility and hidden handlers emit
     * nothing for an object whose state cannot be read.
     */
    public static boolean isFragmentResumed(Object object) {
        try {
            Method isResumedMethod = object.getClass().getMethod("isResumed");
            if (isResumedMethod != null) {
                return (Boolean) isResumedMethod.invoke(object);
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Stores the fragment's class name as a tag on its root view and, through tagChildViews, on
     * descendants. trackViewOnClick(View) later reads this tag and reports the fragment instead of
     * the activity as page_name. Non-fragment objects are ignored.
     */
    public static void tagViewWithFragment(Object object, View view) {
        try {
            if (!isSupportFragment(object)) {
                return;
            }
            String pageName = object.getClass().getName();
            view.setTag(R.id.track_tag_fragment_name, pageName);
            if (view instanceof ViewGroup) {
                tagChildViews(pageName, (ViewGroup) view);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the platform, support-v4 and AndroidX Fragment classes by name; any class missing from
     * the classpath stays null. Returns true if the object is an instance of any loaded class. A
     * null object fails every isInstance check and yields false.
     */
    public static boolean isSupportFragment(Object object) {
        Class<?> supportV4 = null;
        Class<?> androidx = null;
        Class<?> appper = null;
        try {
            appper = Class.forName("android.app.Fragment");
        } catch (Exception ignored) {
        }
        try {
            supportV4 = Class.forName("android.support.v4.app.Fragment");
        } catch (Exception ignored) {
        }
        try {
            androidx = Class.forName("androidx.fragment.app.Fragment");
        } catch (Exception ignored) {
        }
        // With none of the three classes present, no object can count as a fragment.
        if (supportV4 == null && androidx == null && appper == null) {
            return false;
        }
        try {
            if (supportV4 != null && supportV4.isInstance(object)) {
                return true;
            } else if (androidx != null && androidx.isInstance(object)) {
                return true;
            } else {
                if (appper == null) {
                    return false;
                }
                if (appper.isInstance(object)) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }

        return false;
    }

    /**
     * Sends a "close" event with the current lastText as forward page and without changing
     * lastText. It is reached from trackFragmentDisappear when DataAPI.isAppEnd() holds.
     */
    public static void trackFragmentClose(Object object) {
        if (DataAPI.getInstance() != null && DataAPI.getInstance().isAutoTrackEnable()) {
            try {
                JSONObject properties = new JSONObject();
                properties.put("page_name", object.getClass().getCanonicalName());
                properties.put("forward_page_name", ViewUtils.lastText);
                if (object instanceof ViewInfoSource) {
                    JSONObject viewInfoJson = ((ViewInfoSource) object).toJson();
                    if (viewInfoJson != null) {
                        JsonFormatter.copyDatesAsStrings(viewInfoJson, properties);
                    }
                }
                // The extra argument 1 separates this call from the two-argument track used for
                // ordinary events. After sending, triggerAppEnd(false) is called with false.
                DataAPI.getInstance().track("close", properties, 1);
                DataAPI.triggerAppEnd(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Mirror of trackFragmentClose for the start of a session. It sends "open" and then calls
     * DataAPI.triggerAppOpen(false). It is reached from trackFragmentViewScreen when
     * DataAPI.isAppOpen() holds.
     */
    public static void trackFragmentOpen(Object object) {
        if (DataAPI.getInstance() != null && DataAPI.getInstance().isAutoTrackEnable()) {
            try {
                JSONObject properties = new JSONObject();
                properties.put("page_name", object.getClass().getCanonicalName());
                // The open event always has an empty forward page instead of lastText.
                properties.put("forward_page_name", "");
                if (object instanceof ViewInfoSource) {
                    JSONObject viewInfoJson = ((ViewInfoSource) object).toJson();
                    if (viewInfoJson != null) {
                        JsonFormatter.copyDatesAsStrings(viewInfoJson, properties);
                    }
                }
                DataAPI.getInstance().track("open", properties, 1);
                DataAPI.triggerAppOpen(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the fragment's view-screen event after the same switch, ignore-list and TrackIgnore
     * checks as trackFragmentDisappear. Unlike that method it reads lastText but never updates it.
     */
    public static void trackFragmentViewScreen(Object object) {
        if (DataAPI.getInstance() != null && DataAPI.getInstance().isAutoTrackEnable()) {
            try {
                if (!DataAPI.getInstance().getTrackFragmentViewScreen()) {
                    return;
                }
                for (String key : DataAPI.getInstance().getIgnoreFragments()) {
                    if (key.equals(object.getClass().getCanonicalName())) {
                        return;
                    }
                }
                if (object.getClass().getAnnotation(TrackIgnore.class) != null) {
                    return;
                }
                JSONObject properties = new JSONObject();
                properties.put("page_name", object.getClass().getCanonicalName());
                properties.put("forward_page_name", ViewUtils.lastText);
                if (object instanceof ViewInfoSource) {
                    JSONObject viewInfoJson = ((ViewInfoSource) object).toJson();
                    if (viewInfoJson != null) {
                        JsonFormatter.copyDatesAsStrings(viewInfoJson, properties);
                    }
                }
                // When DataAPI is in the app-open state, the "open" event is sent before the
                // view-screen event below.
                if (DataAPI.isAppOpen()) {
                    trackFragmentOpen(object);
                }
                DataAPI.getInstance().trackViewScreen(properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Entry used when a fragment is paused or stopped. It sends "disappear" only if the fragment
     * was actually on screen: not hidden and with a true user-visible hint, and for a nested
     * fragment the same must hold for its parent. Reflection failures end the call silently, with
     * no stack trace.
     */
    public static void trackFragmentDisappearWithParent(Object object) {
        if (DataAPI.getInstance() == null || !DataAPI.getInstance().getTrackFragmentViewScreen()) {
            return;
        }
        if (!isSupportFragment(object)) {
            return;
        }
        try {
            Method getParentFragmentMethod = object.getClass().getMethod("getParentFragment");
            if (getParentFragmentMethod != null) {
                Object parentFragment = getParentFragmentMethod.invoke(object);
                // getParentFragment returns null for a top-level fragment, so only the fragment's
                // own state is checked.
                if (parentFragment == null) {
                    if (isFragmentHidden(object) || !isUserVisibleHint(object)) {
                        return;
                    }
                    trackFragmentDisappear(object);
                } else {
                    // For a nested fragment, both the child and the parent must be visible. A
                    // hidden parent suppresses the event even when the child itself looks visible.
                    if (isFragmentHidden(object) || !isUserVisibleHint(object)) {
                        return;
                    }
                    if (isFragmentHidden(parentFragment) || !isUserVisibleHint(parentFragment)) {
                        return;
                    }
                    trackFragmentDisappear(object);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Counterpart of trackFragmentDisappearWithParent for resume. It uses the same visibility
     * rules for the fragment and its parent, and then sends the view-screen event.
     */
    public static void trackFragmentViewScreenWithParent(Object object) {
        if (DataAPI.getInstance() == null || !DataAPI.getInstance().getTrackFragmentViewScreen()) {
            return;
        }
        if (!isSupportFragment(object)) {
            return;
        }
        try {
            Method getParentFragmentMethod = object.getClass().getMethod("getParentFragment");
            if (getParentFragmentMethod != null) {
                Object parentFragment = getParentFragmentMethod.invoke(object);
                if (parentFragment == null) {
                    if (isFragmentHidden(object) || !isUserVisibleHint(object)) {
                        return;
                    }
                    trackFragmentViewScreen(object);
                } else {
                    if (isFragmentHidden(object) || !isUserVisibleHint(object)) {
                        return;
                    }
                    if (isFragmentHidden(parentFragment) || !isUserVisibleHint(parentFragment)) {
                        return;
                    }
                    trackFragmentViewScreen(object);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Handles a change of the user-visible hint. The isVisibleToUser argument is compared with the
     * hint read from the object now (isCurVisibleToUser). An argument of false with a current hint
     * of true and a resumed fragment sends a view-screen event. An argument of true under the same
     * current state sends a disappear event.
     */
    public static void trackFragmentVisibilityChange(Object object, boolean isVisibleToUser) {
        if (DataAPI.getInstance() == null || !DataAPI.getInstance().getTrackFragmentViewScreen()) {
            return;
        }
        if (!isSupportFragment(object)) {
            return;
        }
        boolean isResumed;
        boolean isParentResumed;
        boolean isParentVisibleToUser;
        // Read before any branching, so both branches test the hint as the object reports it at
        // call time, not the isVisibleToUser argument.
        boolean isCurVisibleToUser = isUserVisibleHint(object);
        Object parentFragment = null;
        try {
            Method getParentFragmentMethod = object.getClass().getMethod("getParentFragment");
            if (getParentFragmentMethod != null) {
                parentFragment = getParentFragmentMethod.invoke(object);
            }
        } catch (Exception e) {
        }

        // A reflection failure leaves parentFragment null, so the fragment is then handled as
        // top-level.
        if (parentFragment == null) {
            if (!isVisibleToUser) {
                if (isFragmentResumed(object) && isCurVisibleToUser) {
                    trackFragmentViewScreen(object);
                }
            } else {
                if (isFragmentResumed(object) && isCurVisibleToUser) {
                    trackFragmentDisappear(object);
                }
            }
        } else {
            // For a nested fragment, the false-argument path also needs the parent not hidden, the
            // parent resumed and the parent's hint true. The true-argument path checks only that
            // both are resumed and that the child's own hint is true.
            boolean isParentHidden = isFragmentHidden(parentFragment);
            if (!isVisibleToUser && !isParentHidden) {
                isResumed = isFragmentResumed(object);
                isParentResumed = isFragmentResumed(parentFragment);
                isParentVisibleToUser = isUserVisibleHint(parentFragment);
                if (isResumed && isParentResumed && isCurVisibleToUser && isParentVisibleToUser) {
                    trackFragmentViewScreen(object);
                }
            } else if (isVisibleToUser) {
                isResumed = isFragmentResumed(object);
                isParentResumed = isFragmentResumed(parentFragment);
                if (isResumed && isParentResumed && isCurVisibleToUser) {
                    trackFragmentDisappear(object);
                }
            }
        }
    }

    /**
     * Handles a change in the hidden flag. hidden=true with a fragment that is currently resumed
     * and not hidden sends a view-screen event; hidden=false with the same state sends a disappear
     * event. Nested fragments also need the parent resumed and not hidden.
     */
    public static void trackFragmentHiddenChange(Object object, boolean hidden) {
        if (DataAPI.getInstance() == null || !DataAPI.getInstance().getTrackFragmentViewScreen()) {
            return;
        }
        if (!isSupportFragment(object)) {
            return;
        }
        boolean isCurResumed;
        boolean isCurHidden;
        boolean isParentResumed;
        boolean isParentHidden;
        Object parentFragment = null;
        try {
            Method getParentFragmentMethod = object.getClass().getMethod("getParentFragment");
            if (getParentFragmentMethod != null) {
                parentFragment = getParentFragmentMethod.invoke(object);
            }
        } catch (Exception e) {
        }
        if (parentFragment == null) {
            if (hidden) {
                isCurResumed = isFragmentResumed(object);
                isCurHidden = isFragmentHidden(object);
                if (isCurResumed && !isCurHidden) {
                    trackFragmentViewScreen(object);
                }
            } else {
                isCurResumed = isFragmentResumed(object);
                isCurHidden = isFragmentHidden(object);
                if (isCurResumed && !isCurHidden) {
                    trackFragmentDisappear(object);
                }
            }
        } else {
            // When hidden is true, the parent's user-visible hint must also be true. The
            // hidden=false branch does not read the parent's hint.
            if (hidden && isUserVisibleHint(parentFragment)) {
                isCurResumed = isFragmentResumed(object);
                isParentResumed = isFragmentResumed(parentFragment);
                isCurHidden = isFragmentHidden(object);
                isParentHidden = isFragmentHidden(parentFragment);
                if (isCurResumed && isParentResumed && !isCurHidden && !isParentHidden) {
                    trackFragmentViewScreen(object);
                }
            } else if (!hidden) {
                isCurResumed = isFragmentResumed(object);
                isParentResumed = isFragmentResumed(parentFragment);
                isCurHidden = isFragmentHidden(object);
                isParentHidden = isFragmentHidden(parentFragment);
                if (isCurResumed && isParentResumed && !isCurHidden && !isParentHidden) {
                    trackFragmentDisappear(object);
                }
            }
        }
    }

    /** trackTabLayoutClick, as the tab styler's selection calls it. */
    public static void trackTabSelected(Object view, Object tab) {
        trackTabLayoutClick(view, tab);
    }

    /**
     * 跟踪 TabLayout 点击
     *
     * @param view 点击所在的对象（Context，或持有 Activity、Fragment、View 的对象）
     * @param tab  tab
     */
    public static void trackTabLayoutClick(Object view, Object tab) {
        // Sends a "click" event for a TabLayout tab. The page comes from the first argument, the
        // label from the tab's text or custom view, and the selector from the custom view or the
        // tab's own view. A null DataAPI instance throws here and is caught by the outer handler.
        try {
            if (!DataAPI.getInstance().isAutoTrackEnable()) {
                return;
            }
            Class tabLayoutClass = null;
            Class<?> variableTabLayoutClass = null;
            try {
                tabLayoutClass = Class.forName("android.support.design.widget.TabLayout");
            } catch (Exception ignored) {
            }
            try {
                variableTabLayoutClass = Class.forName("com.google.android.material.tabs.TabLayout");
            } catch (Exception ignored) {
            }
            // Everything below runs only if at least one of the two TabLayout classes can be
            // loaded; otherwise no event is sent.
            if (tabLayoutClass != null || variableTabLayoutClass != null) {
                Activity activity = null;
                boolean isSupportFragment = false;
                Class<?> tabClass = null;
                // A Context argument gives the activity directly. Any other object is searched
                // through the fields its own class declares; inherited fields are not searched.
                if (view instanceof Context) {
                    activity = ViewUtils.getActivity((Context) view);
                } else {
                    try {
                        // Fields are visited in declaration order. The first Activity or fragment
                        // field ends the search, and a fragment replaces the view argument. A View
                        // field sets the activity from its context but does not stop the loop, so
                        // a later View, Activity or fragment field overrides it. Null fields match
                        // none of the checks.
                        Field[] fields = view.getClass().getDeclaredFields();
                        for (Field field : fields) {
                            field.setAccessible(true);
                            Object object = field.get(view);
                            if (object instanceof Activity) {
                                activity = (Activity) object;
                                break;
                            }
                            if (isSupportFragment(object)) {
                                isSupportFragment = true;
                                view = object;
                                break;
                            }
                            if (object instanceof View) {
                                activity = ViewUtils.getActivity(((View) object).getContext());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                JSONObject properties = new JSONObject();
                JSONObject viewProperties = new JSONObject();
                // For a fragment, the activity is taken from its reflective getActivity, or set to
                // null if that fails. page_name is the fragment's canonical name, and the activity
                // is used only for the custom-view and merge steps below.
                if (isSupportFragment) {
                    SimpleDateFormat simpleDateFormat = JsonFormatter.dateFormat;
                    try {
                        Method getActivityMethod = view.getClass().getMethod("getActivity");
                        if (getActivityMethod != null) {
                            activity = (Activity) getActivityMethod.invoke(view);
                        } else {
                            activity = null;
                        }
                    } catch (Exception exception) {
                        activity = null;
                    }
                    if (view != null) {
                        viewProperties.put("page_name", view.getClass().getCanonicalName());
                        viewProperties.put("forward_page_name", ViewUtils.lastText);
                        JsonFormatter.copyDatesAsStrings(viewProperties, properties);
                    }
                } else if (activity != null) {
                    viewProperties.put("page_name", activity.getClass().getCanonicalName());
                    viewProperties.put("forward_page_name", ViewUtils.lastText);
                    JsonFormatter.copyDatesAsStrings(viewProperties, properties);
                }


                // The support-library Tab class is preferred when present. Otherwise the Material
                // TabLayout.Tab class, referenced at compile time, is used.
                Class tabClass1 = null;
                Class tabClass2 = null;
                try {
                    tabClass1 = Class.forName("android.support.design.widget.TabLayout$Tab");
                } catch (Exception ignored) {
                }
                try {
                    tabClass2 = TabLayout.Tab.class;
                } catch (Exception ignored) {
                }
                if (tabClass1 != null) {
                    tabClass = tabClass1;
                } else if (tabClass2 != null) {
                    tabClass = tabClass2;
                }

                if (tabClass != null) {
                    Method getTextMethod = null;
                    try {
                        getTextMethod = tabClass.getMethod("getText");
                    } catch (NoSuchMethodException e) {
                    }
                    // The tab's getText result becomes element_content first. Text from a custom
                    // view found below replaces it, because put on the same key overwrites the
                    // value.
                    if (getTextMethod != null) {
                        Object textObject = getTextMethod.invoke(tab);
                        if (textObject != null) {
                            properties.put("element_content", textObject);
                        }
                    }

                    // The custom-view text and selector lookup happen only when an activity was
                    // found; without one the event carries only the getText content.
                    if (activity != null) {
                        try {
                            View tabView = null;
                            Field tabView1Field;
                            // Two field names are tried because the Tab classes may store the
                            // custom view under either one. If neither exists, the custom-view
                            // step is skipped and tabView stays null for the fallback.
                            try {
                                tabView1Field = tabClass.getDeclaredField("mCustomView");
                            } catch (NoSuchFieldException e) {
                                try {
                                    tabView1Field = tabClass.getDeclaredField("customView");
                                } catch (NoSuchFieldException e2) {
                                    tabView1Field = null;
                                }
                            }
                            if (tabView1Field != null) {
                                tabView1Field.setAccessible(true);
                                tabView = (View) tabView1Field.get(tab);
                                if (tabView != null) {
                                    try {
                                        StringBuilder stringBuilder = new StringBuilder();
                                        String tabText;
                                        if (tabView instanceof ViewGroup) {
                                            tabText = ViewUtils.collectViewText(stringBuilder, (ViewGroup) tabView);
                                            if (!TextUtils.isEmpty(tabText)) {
                                                // The last character of the text gathered from the
                                                // view group is dropped before use; a one-character
                                                // result becomes empty and is then not recorded.
                                                tabText = tabText.substring(0, tabText.length() - 1);
                                            }
                                        } else {
                                            tabText = ViewUtils.getViewLabel(tabView);
                                        }

                                        if (!TextUtils.isEmpty(tabText)) {
                                            properties.put("element_content", tabText);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    ViewUtils.addElementSelector(tabView, properties);
                                }
                            }
                            // Falls back to the tab's own view for the selector when there is no
                            // custom view or it has no id. If neither mView nor
                            // view exists, the NoSuchFieldException reaches the catch below, and
                            // the click is still sent with what was gathered.
                            if (tabView == null || tabView.getId() == View.NO_ID) {
                                Field tabView3Field;
                                try {
                                    tabView3Field = tabClass.getDeclaredField("mView");
                                } catch (NoSuchFieldException e) {
                                    tabView3Field = tabClass.getDeclaredField("view");
                                }
                                tabView3Field.setAccessible(true);
                                ViewUtils.addElementSelector((View) tabView3Field.get(tab), properties);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The click is sent even when no activity, tab class or text was found, carrying
                // whatever keys were gathered.
                mergeActivityProperties(activity, properties);
                DataAPI.getInstance().track("click", properties);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据当前点击的 CompoundButton 构建属性信息，通过 track 方法发送
     */
    public static void trackCompoundButtonClick(CompoundButton compoundButton, boolean isChecked) {
        // Builds a click event for a checkable button and always records the isChecked argument.
        // The label depends on the widget type: CheckBox and RadioButton use getText, while
        // SwitchCompat and ToggleButton use their on or off text according to isChecked.
        if (DataAPI.getInstance() != null && DataAPI.getInstance().isAutoTrackEnable()) {
            try {
                String text = null;
                Context context = compoundButton.getContext();
                if (context == null) {
                    return;
                }
                JSONObject data = new JSONObject();
                // page_name, forward_page_name and the selector are added only when the context
                // leads to an Activity; otherwise the event has no page keys.
                Activity activity = ViewUtils.getActivity(context);
                if (activity != null) {
                    data.put("page_name", activity.getClass().getCanonicalName());
                    data.put("forward_page_name", ViewUtils.lastText);
                    ViewUtils.addElementSelector(compoundButton, data);
                }
                if (compoundButton instanceof CheckBox) {
                    CheckBox widget = (CheckBox) compoundButton;
                    if (!TextUtils.isEmpty(widget.getText())) {
                        text = widget.getText().toString();
                    }
                } else if (compoundButton instanceof SwitchCompat) {
                    SwitchCompat widget = (SwitchCompat) compoundButton;
                    if (isChecked) {
                        if (!TextUtils.isEmpty(widget.getTextOn())) {
                            text = widget.getTextOn().toString();
                        }
                    } else {
                        if (!TextUtils.isEmpty(widget.getTextOff())) {
                            text = widget.getTextOff().toString();
                        }
                    }
                } else if (compoundButton instanceof ToggleButton) {
                    ToggleButton widget = (ToggleButton) compoundButton;
                    if (isChecked) {
                        if (!TextUtils.isEmpty(widget.getTextOn())) {
                            text = widget.getTextOn().toString();
                        }
                    } else {
                        if (!TextUtils.isEmpty(widget.getTextOff())) {
                            text = widget.getTextOff().toString();
                        }
                    }
                } else if (compoundButton instanceof RadioButton) {
                    RadioButton widget = (RadioButton) compoundButton;
                    if (!TextUtils.isEmpty(widget.getText())) {
                        text = widget.getText().toString();
                    }
                }
                // A CompoundButton subclass not covered by the four branches, or one with empty
                // text, produces an event without element_content.
                if (!TextUtils.isEmpty(text)) {
                    data.put("element_content", text);
                }
                data.put("isChecked", isChecked);
                mergeActivityProperties(activity, data);
                DataAPI.getInstance().track("click", data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Recursively sets the fragment-name tag on every descendant. An empty name or a null group is
     * a no-op.
     */
    public static void tagChildViews(String fragmentName, ViewGroup viewGroup) {
        try {
            if (TextUtils.isEmpty(fragmentName)) {
                return;
            }
            if (viewGroup == null) {
                return;
            }
            int childCount = viewGroup.getChildCount();
            View childView;
            for (int i = 0; i < childCount; ++i) {
                childView = viewGroup.getChildAt(i);
                childView.setTag(R.id.track_tag_fragment_name, fragmentName);
                if (childView instanceof ViewGroup) {
                    // List, grid, spinner and radio-group containers receive the tag themselves,
                    // but their children are not visited.
                    if (childView instanceof ListView || childView instanceof GridView || childView instanceof Spinner || childView instanceof RadioGroup) {
                        continue;
                    }
                    tagChildViews(fragmentName, (ViewGroup) childView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * ExpandableListView 元素的点击事件
     *
     * @param parent        The AdapterView where the click happened.
     * @param v             The view within the AdapterView that was clicked
     * @param groupPosition The group position that contains the child that was clicked
     * @param childPosition The child position within the group
     */
    @Keep
    public static void trackExpandableListViewChildOnClick(final ExpandableListView parent, final View v, final int groupPosition, final int childPosition) {
        // Builds a click event for an expandable-list row. The selector comes from the clicked
        // view, and text is collected from it when it is a ViewGroup. Properties stored on the
        // view under R.id.track_tag_properties are applied last, before the activity properties.
        if (DataAPI.getInstance() != null && DataAPI.getInstance().isAutoTrackEnable()) {
            try {
                Context context = parent.getContext();
                if (context == null) {
                    return;
                }
                JSONObject pro = new JSONObject();
                Activity activity = ViewUtils.getActivity(context);
                // Unlike trackViewOnClick for adapter views, the selector here is added even when
                // no Activity is found.
                ViewUtils.addElementSelector(v, pro);
                if (activity != null) {
                    pro.put("page_name", activity.getClass().getCanonicalName());
                    pro.put("forward_page_name", ViewUtils.lastText);
                }

                // A clicked view that is not a ViewGroup keeps this empty text, so the event
                // carries no element_content.
                String viewText = "";
                if (v instanceof ViewGroup) {
                    try {
                        StringBuilder stringBuilder = new StringBuilder();
                        viewText = ViewUtils.collectViewTextSafe(stringBuilder, (ViewGroup) v);
                        if (!TextUtils.isEmpty(viewText)) {
                            viewText = viewText.substring(0, viewText.length() - 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(viewText)) {
                    pro.put("element_content", viewText);
                }
                if (v != null) {
                    JSONObject viewPropJson = (JSONObject) v.getTag(R.id.track_tag_properties);
                    if (viewPropJson != null) {
                        // When mergeExtensions returns null, the view's stored properties are
                        // passed on as they are instead of the merged result.
                        JSONObject newObject = JsonFormatter.mergeExtensions(pro, viewPropJson);
                        JsonFormatter.copyDatesAsStrings(newObject != null ? newObject : viewPropJson, pro);
                    }
                }
                mergeActivityProperties(activity, pro);
                DataAPI.getInstance().track("click", pro);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * ExpandableListView 点击事件
     *
     * @param parent        The AdapterView where the click happened.
     * @param v             The view within the AdapterView that was clicked
     * @param groupPosition The group position that contains the child that was clicked
     */
    @Keep
    public static void trackExpandableListViewGroupOnClick(final ExpandableListView parent, final View v, final int groupPosition) {
        // Group clicks reuse the child handler with childPosition -1.
        if (DataAPI.getInstance() != null && DataAPI.getInstance().isAutoTrackEnable()) {
            trackExpandableListViewChildOnClick(parent, v, groupPosition, -1);
        }
    }

    /**
     * TabHost
     *
     * @param tabName tabName
     */
    @Keep
    public static void trackTabHost(String tabName) {
        // Records only the tab name; no page or selector keys are added.
        if (DataAPI.getInstance() != null && DataAPI.getInstance().isAutoTrackEnable()) {
            try {
                JSONObject properties = new JSONObject();
                properties.put("element_content", tabName);
                DataAPI.getInstance().track("click", properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * DialogInterface.OnClickListener 的点击事件
     *
     * @param dialog dialog
     * @param which  which
     */
    @Keep
    public static void trackViewOnClick(DialogInterface dialog, int which) {
        // Handles a dialog button press. Non-Dialog interfaces are ignored. The activity is taken
        // from the dialog's context, or else from its owner activity. The pressed button's text
        // and selector are added when the dialog is a platform or AppCompat AlertDialog.
        if (DataAPI.getInstance() != null && DataAPI.getInstance().isAutoTrackEnable()) {
            try {
                Dialog realDialog = null;
                if (dialog instanceof Dialog) {
                    realDialog = (Dialog) dialog;
                }
                if (realDialog == null) {
                    return;
                }
                Activity activity = ViewUtils.getActivity(realDialog.getContext());
                if (activity == null) {
                    activity = realDialog.getOwnerActivity();
                }
                JSONObject properties = new JSONObject();
                if (activity != null) {
                    properties.put("page_name", activity.getClass().getCanonicalName());
                    properties.put("forward_page_name", ViewUtils.lastText);
                }
                TextView view = null;
                // getButton returns null when which does not name an existing button, for example
                // a list-item index; the event is then sent without button data.
                if (realDialog instanceof AlertDialog) {
                    view = ((AlertDialog) realDialog).getButton(which);

                } else if (realDialog instanceof androidx.appcompat.app.AlertDialog) {
                    androidx.appcompat.app.AlertDialog appCompatDialog = (androidx.appcompat.app.AlertDialog) realDialog;
                    view = appCompatDialog.getButton(which);
                }
                if (view != null) {
                    ViewUtils.addElementSelector(view, properties);
                    properties.put("element_content", view.getText());
                }

                mergeActivityProperties(activity, properties);
                DataAPI.getInstance().track("click", properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * DialogInterface.OnMultiChoiceClickListener 的点击事件
     * Dialog
     *
     * @param dialog      dialog
     * @param which       which
     * @param isCheckView isCheckView
     */
    @Keep
    public static void trackViewOnClick(DialogInterface dialog, int which, boolean isCheckView) {
        // Handles a multi-choice list click in a dialog. The adapter item at which becomes
        // element_content only when it is a String, and the isCheckView argument is recorded as
        // isChecked.
        if (DataAPI.getInstance() != null && DataAPI.getInstance().isAutoTrackEnable()) {
            try {
                Dialog realDialog = null;
                if (dialog instanceof Dialog) {
                    realDialog = (Dialog) dialog;
                }
                if (realDialog == null) {
                    return;
                }
                Activity activity = ViewUtils.getActivity(realDialog.getContext());
                if (activity == null) {
                    activity = realDialog.getOwnerActivity();
                }
                JSONObject properties = new JSONObject();
                if (activity != null) {
                    properties.put("page_name", activity.getClass().getCanonicalName());
                    properties.put("forward_page_name", ViewUtils.lastText);
                }

                ListView listView = null;
                if (realDialog instanceof AlertDialog) {
                    listView = ((AlertDialog) realDialog).getListView();
                } else if (realDialog instanceof androidx.appcompat.app.AlertDialog) {
                    listView = ((androidx.appcompat.app.AlertDialog) realDialog).getListView();
                }
                if (listView != null) {
                    // The selector describes the whole list view, not the row that was clicked.
                    Object text = listView.getAdapter().getItem(which);
                    if (text != null && (text instanceof String)) {
                        properties.put("element_content", text);
                    }
                    ViewUtils.addElementSelector(listView, properties);
                }

                properties.put("isChecked", isCheckView);
                mergeActivityProperties(activity, properties);
                DataAPI.getInstance().track("click", properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * MenuItem
     * PopupMenu
     *
     * @param popupMenu popupMenu
     * @param menuItem  menuItem
     */
    @Keep
    public static void trackViewOnClick(Object popupMenu, MenuItem menuItem) {
        // Handles a popup-menu item click. The menu item's title is always recorded, while page
        // keys and activity properties are added only when the first argument is itself a Context.
        if (DataAPI.getInstance() != null && DataAPI.getInstance().isAutoTrackEnable()) {
            try {
                Context context = null;
                if (popupMenu instanceof Context) {
                    context = (Context) popupMenu;
                }
                JSONObject properties = new JSONObject();
                properties.put("element_content", menuItem.getTitle());
                if (context != null) {
                    Activity activity = ViewUtils.getActivity(context);
                    if (activity != null) {
                        properties.put("page_name", activity.getClass().getCanonicalName());
                        properties.put("forward_page_name", ViewUtils.lastText);
                    }
                    mergeActivityProperties(activity, properties);
                }
                DataAPI.getInstance().track("click", properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Spinner、ListView、GridView 元素的点击事件
     * OnItemSelectedListener == Spinner
     * OnItemClickListener 不具备 Spinner
     *
     * @param parent   父容器
     * @param v        当前视图
     * @param position 位置
     */
    @Keep
    public static void trackViewOnClick(final AdapterView parent, final View v, final int position) {
        // Handles item clicks in adapter views. A Spinner reports the item at position when it is
        // a String. Other adapter views report the clicked view's text, with the last character
        // dropped when that text is collected from a ViewGroup.
        if (DataAPI.getInstance() != null && DataAPI.getInstance().isAutoTrackEnable()) {
            try {
                Context context = parent.getContext();
                if (context == null) {
                    return;
                }
                JSONObject pro = new JSONObject();
                Activity activity = ViewUtils.getActivity(context);
                // As in the compound-button handler, the selector is added only when an Activity
                // is found.
                if (activity != null) {
                    pro.put("page_name", activity.getClass().getCanonicalName());
                    pro.put("forward_page_name", ViewUtils.lastText);
                    ViewUtils.addElementSelector(v, pro);
                }
                if (parent instanceof Spinner) {
                    Object selectedItem = parent.getItemAtPosition(position);
                    if (selectedItem != null && (selectedItem instanceof String)) {
                        pro.put("element_content", selectedItem);
                    }
                } else {
                    String viewText = "";
                    if (v instanceof ViewGroup) {
                        try {
                            StringBuilder stringBuilder = new StringBuilder();
                            viewText = ViewUtils.collectViewTextSafe(stringBuilder, (ViewGroup) v);
                            if (!TextUtils.isEmpty(viewText)) {
                                viewText = viewText.substring(0, viewText.length() - 1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A leaf view's text comes from getViewText without the one-character trim
                        // used for view groups.
                        viewText = ViewUtils.getViewText(v);
                    }
                    if (!TextUtils.isEmpty(viewText)) {
                        pro.put("element_content", viewText);
                    }
                }
                if (v != null) {
                    JSONObject viewPropJson = (JSONObject) v.getTag(R.id.track_tag_properties);
                    if (viewPropJson != null) {
                        JSONObject newObject = JsonFormatter.mergeExtensions(pro, viewPropJson);
                        JsonFormatter.copyDatesAsStrings(newObject != null ? newObject : viewPropJson, pro);
                    }
                }
                mergeActivityProperties(activity, pro);
                DataAPI.getInstance().track("click", pro);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * View 元素的点击事件
     *
     * @param v View 被点击的控件对象
     */
    @Keep
    public static void trackViewOnClick(final View v) {
        // Handles a plain view click. It finds the hosting Activity, adds the selector and view
        // text, then replaces page_name with the fragment tag when present. Tagged properties and
        // activity properties are applied last.
        if (DataAPI.getInstance() != null && DataAPI.getInstance().isAutoTrackEnable()) {
            try {
                JSONObject pro = new JSONObject();
                Activity activity = null;
                //获取到被点击的视图所对应的Activity。
                if (v != null) {
                    try {
                        Context context = v.getContext();
                        if (context != null) {
                            if (context instanceof Activity) {
                                activity = (Activity) context;
                            } else if (context instanceof ContextWrapper) {
                                // Unwraps nested ContextWrapper layers until an Activity appears
                                // or a base context is no longer a wrapper; a null base context
                                // also ends the loop, leaving activity null.
                                while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                                    context = ((ContextWrapper) context).getBaseContext();
                                }
                                if (context instanceof Activity) {
                                    activity = (Activity) context;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Both calls receive the view even when it is null, because only the page and tag
                // steps below check for null.
                ViewUtils.addElementSelector(v, pro);
                pro.put("element_content", ViewUtils.getViewText(v));

                //如果有Activity，记录Activity的页面名
                if (activity != null) {
                    pro.put("page_name", activity.getClass().getCanonicalName());
                    pro.put("forward_page_name", ViewUtils.lastText);
                }
                // The fragment tag set by tagViewWithFragment overrides the activity's page_name,
                // because put replaces the earlier value. Example: a view in fragment x.ListFrag
                // inside activity x.Main reports page_name "x.ListFrag".
                if (v != null) {
                    String fragmentName = (String) v.getTag(R.id.track_tag_fragment_name);
                    if (fragmentName != null) {
                        pro.put("page_name", fragmentName);
                        pro.put("forward_page_name", ViewUtils.lastText);
                    } else {
                        Logger.log("trackViewOnClick", "点击视图没有设置Fragment PageName tag属性");
                    }
                    JSONObject viewPropJson = (JSONObject) v.getTag(R.id.track_tag_properties);
                    if (viewPropJson != null) {
                        JSONObject newObject = JsonFormatter.mergeExtensions(pro, viewPropJson);
                        JsonFormatter.copyDatesAsStrings(newObject != null ? newObject : viewPropJson, pro);
                    }
                } else {
                    Logger.log("trackViewOnClick", "点击的视图为NULL");
                }
                // Activity-provided properties are applied after the fragment and tag values.
                mergeActivityProperties(activity, pro);
                DataAPI.getInstance().track("click", pro);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


}
