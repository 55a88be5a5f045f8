/*
 * Gathers descriptive data about Android views: the visible text of a view tree, a per-view label,
 * a class-and-index path with its MD5, the Activity behind a Context and a resource entry name. It
 * also keeps a clock offset in the app's private "<package>.cache" SharedPreferences.
 * getFormattedTime records when a check last ran and starts a TimeSyncThread when none is recorded
 * or the last is over six hours away. It then formats getCalibratedTime, which adds the offset
 * saveTimeGap stores. Every stored key and value passes through CodecUtils.encode and is read back
 * with CodecUtils.decode.
 */
package app.track;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.compose.support.Logger;
import app.util7.TimeSyncCallback;
import app.util7.TimeSyncThread;
import app.util7.ViewPositionFinder;

import encoding.CodecUtils;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;
import org.json.JSONObject;

public final class ViewUtils {
    public static String lastText = "";

    /**
     * Recursively collects the labels of all visible views, each followed by "-"
     */
    public static String collectViewText(StringBuilder stringBuilder, ViewGroup viewGroup) {
        // Walks the children depth-first in index order. A child that is not VISIBLE is skipped
        // with its whole subtree, and a ViewGroup is recursed into rather than labelled. A
        // TextView "OK" followed by a Button "Cancel" appends "OK-Cancel-". The builder is shared
        // across the recursion, so the result is its full contents, including any text it held
        // before the call.
        try {
            int count = viewGroup.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = viewGroup.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE) {
                    if (child instanceof ViewGroup) {
                        collectViewText(stringBuilder, (ViewGroup) child);
                    } else {
                        String childText = getViewLabel(child);
                        if (!TextUtils.isEmpty(childText)) {
                            stringBuilder.append(childText).append("-");
                        }
                    }
                }
            }
            return stringBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * Builds a path of each view's canonical class name and its position under its parent, e.g.
     * "android.widget.LinearLayout[0]/android.widget.TextView[2]". It puts that path under
     * element_selector and its lowercase hex MD5 under element_selector_md5. A null view writes
     * nothing, and exceptions are swallowed, which can leave one or both keys unset.
     */
    public static void addElementSelector(View view, JSONObject jsonObject) {
        if (view == null) return;
        try {
            List<String> viewPathProperties = new ArrayList<>();
            View child = view;
            ViewParent parent;
            // Each pass records the current child and climbs one level. The loop ends after
            // recording the view whose parent is not a ViewGroup, which is the root of the
            // hierarchy.
            do {
                parent = child.getParent();
                // This child's position under current parent
                int indexInParent = ViewPositionFinder.findChildPosition(parent, child);

                // When an ancestor RecyclerView has a tag under this id, the tag is copied onto
                // the starting view, not onto the intermediate child; otherwise only a log line is
                // written.
                if (parent instanceof RecyclerView) {
                    RecyclerView rv = (RecyclerView) parent;
                    Object cellPath = rv.getTag(2131299193);
                    if (cellPath != null) {
                        view.setTag(2131299193, rv.getTag(2131299193));
                        Logger.log("addViewPathProperties", "1:" + rv.getTag(2131299193) + " child class:" + view.getClass());
                    } else {
                        Logger.log("addViewPathProperties", "2: child class:" + view.getClass());
                    }
                }
                Class childClass = child.getClass();
                String childName = childClass.getCanonicalName();
                viewPathProperties.add(childName + "[" + indexInParent + "]");
                if (parent instanceof ViewGroup) {
                    child = (ViewGroup) parent;
                }

            } while (parent instanceof ViewGroup);

            Collections.reverse(viewPathProperties);
            StringBuilder viewPathString = new StringBuilder();
            // After the reverse, index 0 holds the root view, so starting at 1 leaves it out of
            // the selector; a view with no ViewGroup parent gets an empty selector.
            for (int i = 1; i < viewPathProperties.size(); i++) {
                viewPathString.append(viewPathProperties.get(i));
                if (i != viewPathProperties.size() - 1) {
                    viewPathString.append("/");
                }
            }
            jsonObject.put("element_selector", viewPathString.toString());
            jsonObject.put("element_selector_md5", new String(Hex.encodeHex(DigestUtils.md5(viewPathString.toString()))));
        } catch (Exception e) {
        }
    }

    /**
     * 根据Context获取所在的Activity
     */
    public static Activity getActivity(Context ctx) {
        Activity activity = null;
        try {
            if (ctx != null) {
                // Activity itself extends ContextWrapper, so it is checked before any unwrapping.
                // Wrappers are peeled off through getBaseContext until an Activity or a context
                // that is not a wrapper is reached; if no Activity turns up, the result is null.
                if (ctx instanceof Activity) {
                    return ((Activity) ctx);
                } else if (ctx instanceof ContextWrapper) {
                    while (!(ctx instanceof Activity) && ctx instanceof ContextWrapper) {
                        ctx = ((ContextWrapper) ctx).getBaseContext();
                    }
                    if (ctx instanceof Activity) {
                        activity = (Activity) ctx;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return activity;
    }

    /**
     * 获取格式化之后的时间
     */
    public static String getFormattedTime(Context context) {
        long sysTime = System.currentTimeMillis();
        // The stored value is the local clock at the time the last sync was started. A missing
        // entry or a null context leaves this at -1, which forces a new sync.
        long lastCheckTime = -1;
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName() + ".cache", android.content.Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            String TIME_CACHE_KEY = "LAST_CHECK_TIME";
            String lastCheck = sharedPreferences.getString(CodecUtils.encode(TIME_CACHE_KEY.getBytes(StandardCharsets.UTF_8)), "");
            //保存的上次校准时的本地时间
            if (!lastCheck.equals("")) {
                lastCheckTime = Long.parseLong(new String(CodecUtils.decode(lastCheck)));
            }
        }
        long time = Math.abs(sysTime - lastCheckTime);
        // A sync starts when no check is stored or the last one is more than six hours (21,600,000
        // ms) away in either direction, because Math.abs also counts a clock set backwards. A
        // check made 7 hours ago gives 25,200,000, which is over the limit.
        if (sysTime > 0 && (lastCheckTime == -1 || (time > 1000 * 60 * 60 * 6))) {
            if (context != null) {
                SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName() + ".cache", android.content.Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                String TIME_CACHE_KEY = "LAST_CHECK_TIME";
                // The current time is saved before the thread starts, so whatever the thread's
                // outcome, calls in the next six hours start no new sync.
                editor.putString(CodecUtils.encode(TIME_CACHE_KEY.getBytes(StandardCharsets.UTF_8)), CodecUtils.encode(String.valueOf(sysTime).getBytes(StandardCharsets.UTF_8)));
                editor.apply();
            }
            long now = System.currentTimeMillis();
            TimeSyncCallback timeSyncCallback = new TimeSyncCallback(now, context);
            (new TimeSyncThread(timeSyncCallback)).start();
        }
        // The thread is not awaited, so this call uses whatever gap was already stored; the result
        // is in 24-hour form in the device's default time zone.
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(getCalibratedTime(context));
        Date endData = startCalendar.getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time24 = simpleDateFormat.format(endData);
        return time24;
    }

    /**
     * 获取校准过之后的时间
     */
    public static long getCalibratedTime(Context context) {
        long sysTime = System.currentTimeMillis();
        long timeGap = -1;
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName() + ".cache", android.content.Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            String TIME_GAP_KEY = "TIME_GAP";
            String gapS = sharedPreferences.getString(CodecUtils.encode(TIME_GAP_KEY.getBytes(StandardCharsets.UTF_8)), "");
            // The gap comes from the key saveTimeGap writes and is added to the local clock: local
            // 1,000,000 with a gap of 2,500 gives 1,002,500. A missing entry, a null context or a
            // stored gap of exactly -1 returns the local time unchanged.
            timeGap = !gapS.equals("") ? Long.parseLong(new String(CodecUtils.decode(gapS))) : -1;
        }
        long calibratedTime = timeGap == -1 ? sysTime :
                sysTime + timeGap;

        Logger.log("校准时间", "本地时间:" + sysTime);
        Logger.log("校准时间", "差值:" + timeGap);
        Logger.log("校准时间", "校准时间:" + calibratedTime);
        return calibratedTime;
    }

    /**
     * Return resource entry name of view, or null if it has no id
     */
    public static String getResourceName(View vResId) {
        // getResourceEntryName throws for ids with no resource entry, such as those from
        // View.generateViewId; that case and a null view are caught and return null.
        try {
            if (vResId.getId() != View.NO_ID) {
                return vResId.getContext().getResources().getResourceEntryName(vResId.getId());
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Returns the raw text of common widgets, or null when v is null or of an unlisted type.
     * Checks run from subclass to superclass: CheckBox, RadioButton and ToggleButton extend
     * Button, which extends TextView, so reordering them changes which branch they take. A
     * SwitchCompat always reports its on-text, and SeekBar and RatingBar give their progress or
     * rating as text, e.g. "42" or "3.5".
     */
    public static String getViewText(View v) {
        if (null == v) return null;
        CharSequence text = null;
        if (v instanceof CheckBox) {
            text = ((CheckBox) v).getText();
        } else if (v instanceof SwitchCompat) {
            text = ((SwitchCompat) v).getTextOn();
        } else if (v instanceof RadioButton) {
            text = ((RadioButton) v).getText();
        } else if (v instanceof ToggleButton) {
            ToggleButton toggleButton = (ToggleButton) v;
            boolean isChecked = toggleButton.isChecked();
            if (isChecked) {
                text = toggleButton.getTextOn();
            } else {
                text = toggleButton.getTextOff();
            }
        } else if (v instanceof Button) {
            text = ((Button) v).getText();
        } else if (v instanceof CheckedTextView) {
            text = ((CheckedTextView) v).getText();
        } else if (v instanceof TextView) {
            text = ((TextView) v).getText();
        } else if (v instanceof SeekBar) {
            text = String.valueOf(((SeekBar) v).getProgress());
        } else if (v instanceof RatingBar) {
            text = String.valueOf(((RatingBar) v).getRating());
        }

        return text == null ? null : text.toString();
    }

    /**
     * Like getViewText, but it returns "" instead of null and catches failures. SwitchCompat is
     * looked up by name, support-library class first and AndroidX next, and its on-text or
     * off-text is picked by checked state through reflection. ImageViews and any other view fall
     * back to their content description.
     */
    public static String getViewLabel(View v) {
        CharSequence text = null;
        Class<?> SwitchCompat = null;
        try {
            SwitchCompat = Class.forName("android.support.v7.widget.SwitchCompat");
        } catch (Exception e) {
        }

        // If neither class loads, switches go to the Button branch, since SwitchCompat extends
        // Button.
        if (null == SwitchCompat) {
            try {
                SwitchCompat = Class.forName("androidx.appcompat.widget.SwitchCompat");
            } catch (Exception e) {
            }
        }

        try {
            if (v instanceof CheckBox) {
                text = ((CheckBox) v).getText();
            } else if ((null != SwitchCompat) && (SwitchCompat.isInstance(v))) {
                CompoundButton compoundButton = (CompoundButton) v;
                boolean isChecked = compoundButton.isChecked();
                Method method;
                if (isChecked) {
                    method = v.getClass().getMethod("getTextOn");
                } else {
                    method = v.getClass().getMethod("getTextOff");
                }
                // A non-CharSequence result throws ClassCastException, which is caught and yields "".
                text = (CharSequence) method.invoke(v);
            } else if (v instanceof RadioButton) {
                text = ((RadioButton) v).getText();
            } else if (v instanceof ToggleButton) {
                ToggleButton toggleButton = (ToggleButton) v;
                boolean isChecked = toggleButton.isChecked();
                if (isChecked) {
                    text = toggleButton.getTextOn();
                } else {
                    text = toggleButton.getTextOff();
                }
            } else if (v instanceof Button) {
                text = ((Button) v).getText();
            } else if (v instanceof CheckedTextView) {
                text = ((CheckedTextView) v).getText();
            } else if (v instanceof TextView) {
                text = ((TextView) v).getText();
            } else if (v instanceof ImageView) {
                ImageView imageView = (ImageView) v;
                if (!TextUtils.isEmpty(imageView.getContentDescription())) {
                    text = imageView.getContentDescription().toString();
                }
            } else {
                text = v.getContentDescription();
            }
            if (!TextUtils.isEmpty(text)) {
                return text.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 保存校准过的时间差
     */
    public static void saveTimeGap(Context context, long gap) {
        // Writes the gap under the same encoded "TIME_GAP" key that getCalibratedTime reads.
        // apply() updates the in-memory preferences at once and saves to disk in the background,
        // and a null context stores nothing.
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName() + ".cache", android.content.Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            String TIME_GAP_KEY = "TIME_GAP";
            Logger.log("校准时间", "保存差值:" + gap);
            editor.putString(CodecUtils.encode(TIME_GAP_KEY.getBytes(StandardCharsets.UTF_8)), CodecUtils.encode(String.valueOf(gap).getBytes(StandardCharsets.UTF_8)));
            editor.apply();
        }
    }

    /**
     * Same traversal as collectViewText, but a null viewGroup returns the builder's contents at
     * once, with no stack trace. Labels come from an inline copy of the getViewText checks plus
     * the ImageView content description. So a SwitchCompat always gives its on-text, while
     * SeekBar, RatingBar and other views add nothing.
     */
    public static String collectViewTextSafe(StringBuilder stringBuilder, ViewGroup viewGroup) {
        try {
            if (viewGroup == null) return stringBuilder.toString();
            int count = viewGroup.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = viewGroup.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE) {
                    if (child instanceof ViewGroup) {
                        collectViewTextSafe(stringBuilder, (ViewGroup) child);
                    } else {
                        CharSequence text = null;
                        if (child instanceof CheckBox) {
                            text = ((CheckBox) child).getText();
                        } else if (child instanceof SwitchCompat) {
                            text = ((SwitchCompat) child).getTextOn();
                        } else if (child instanceof RadioButton) {
                            text = ((RadioButton) child).getText();
                        } else if (child instanceof ToggleButton) {
                            ToggleButton toggleButton = (ToggleButton) child;
                            boolean isChecked = toggleButton.isChecked();
                            if (isChecked) {
                                text = toggleButton.getTextOn();
                            } else {
                                text = toggleButton.getTextOff();
                            }
                        } else if (child instanceof Button) {
                            text = ((Button) child).getText();
                        } else if (child instanceof CheckedTextView) {
                            text = ((CheckedTextView) child).getText();
                        } else if (child instanceof TextView) {
                            text = ((TextView) child).getText();
                        } else if (child instanceof ImageView) {
                            ImageView imageView = (ImageView) child;
                            if (!TextUtils.isEmpty(imageView.getContentDescription())) {
                                text = imageView.getContentDescription().toString();
                            }
                        }
                        if (!TextUtils.isEmpty(text)) {
                            stringBuilder.append(text.toString()).append("-");
                        }
                    }
                }
            }
            return stringBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }



}
