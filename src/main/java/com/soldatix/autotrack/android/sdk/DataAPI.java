/*
 * Holds the tracking SDK's settings and builds each event payload before handing it to
 * EventTracker. init stores the Application, device id and product in statics and registers
 * lifecycle and content observers; the first getInstance call after that builds the singleton.
 * Construction takes a one-time snapshot of device, network and screen facts into an unmodifiable
 * map and starts a QueueDrainer on the shared thread pool. Each track variant copies that snapshot
 * into a fresh JSON body, merges caller data and the shared business properties, stamps
 * client_time and dispatches the result. It also keeps the event string in a bounded newest-first
 * debug list that DebugActivity reads. Most other members are plain setters and getters over
 * static or instance fields.
 */
package com.soldatix.autotrack.android.sdk;

import app.compose.support.Logger;

import app.util.CommonUtils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import autotrack.lifecycle.ActivityLifecycleTracker;
import autotrack.lifecycle.PausedTimeObserver;

import autotrack.storage.TrackDataStore;

import app.util7.JsonFormatter;

import app.threads.ThreadPoolHolder;

import app.queue.EventTracker;

import app.threads.QueueDrainer;

import org.json.JSONException;
import org.json.JSONObject;



import app.track.RemoteConfig;

import app.track.ViewUtils;

import autotrack.storage.TrackUris;

/**
 * 埋点 SDK 核心类，使用单例模式，通过 {@link #getInstance()} 获取
 */
@Keep

public class DataAPI {
    
    /**
     * Written into every event as lib_version through the device map built in the constructor.
     */
    public static final String VERSION_2 = "2.0.2.1";
    public static final String MIN_PLUGIN_VERSION = "1.0.0";
    /**
     * Guards creation and reset of INSTANCE in getInstance.
     */
    private final static Object mLock = new Object();
    private final String TAG = this.getClass().getSimpleName();
    private static DataAPI INSTANCE = null;
    private TrackDataStore dbAdapter;//数据库处理类
    private EventTracker mEventDataDispatcher;//事件上报类
    private QueueDrainer mEventDbThread;//上报队列
    private RemoteConfig mAutoTrackRemoteConfig;
    private ThreadPoolHolder mDataTrackThreadPool;//线程池
    /**
     * mIsDebug starts true and no method in this class changes it, so addDebugData records every
     * event that gets as far as dispatch.
     */
    private Boolean mTrackFragmentViewScreen = true, mIsDebug = true;
    /**
     * Filled with defaults by initFragmentIgnoreList during construction; addIgnoreFragment and
     * removeIgnoreFragment edit it in place, and getIgnoreFragments returns this same list, not a
     * copy.
     */
    private ArrayList<String> ignoreFragments;
    /**
     * Default 32 * 1024 * 1024 = 33,554,432; this class only stores it and returns it through
     * setDbFileMaxSize and getDbFileMaxSize.
     */
    private int mDbFileMaxSize = 32 * 1024 * 1024;//数据库存储大小
    /**
     * mUploadThresholdSize (default 20) is the second argument to EventTracker.track in the
     * two-argument track, trackViewScreen and trackExitScreen; mUploadThresholdInterval defaults
     * to 10 * 1000 = 10,000.
     */
    private int mUploadThresholdSize = 20, mUploadThresholdInterval = 10 * 1000;//上传计算阈值
    private int mEventCacheSize = 1;//事件缓存大小

    private static String appId = "";
    private static String secret = "";
    private static String mProduct = "";
    /**
     * Set by init; when it is null or empty at construction, the constructor falls back to
     * ANDROID_ID. It is read on every event, so a later init call changes device_id in the events
     * that follow.
     */
    private static String mDeviceId;
    private static JSONObject businessProperty = new JSONObject();//属性
    /**
     * Built once by the constructor and wrapped as unmodifiable; each event copies it into its own
     * JSONObject, so per-event data never touches this map.
     */
    private static Map<String, Object> mDeviceInfo;//设备报文
    /**
     * Only the two trackCustomEvent methods check this flag; the other track methods send whatever
     * its value.
     */
    private static Boolean mAutoTrackEnable = true;//是否开启事件
    /**
     * Newest event is at index 0; addDebugData caps the size, and DebugActivity gets this list by
     * reference.
     */
    private static LinkedList<String> mDebugTrackList = new LinkedList<>();//调试模式数据
    /**
     * Off by default; while it is off, trackExitScreen and the two-argument track with type
     * disappear drop the event, but the three-argument track does not check it.
     */
    private static boolean isTrackDisappearEvent = false;//是否上报 disappear 事件
    private static long mSessionInterval = 30 * 1000;; // session 间隔，默认 30 s，单位毫秒

    private static Application mApplication = null;
    /**
     * Set once initCall has registered its callbacks, so later init calls don't register them a
     * second time.
     */
    private static boolean isAppCallbackInit = false;    //是否已注册 registerActivityLifecycleCallbacks 回调
    private static boolean isAppEnd = false, isAppOpen = false;//应用是否结束，是否打开
    /**
     * Holds canonical class names; ignoreAutoTrackActivity appends without checking for
     * duplicates, so a class added twice needs two removeIgnoredActivity calls before
     * isActivityIgnoreTrack turns false.
     */
    private static List<String> mIgnoredActivities = new ArrayList<>();//忽略的 Activity
    private DataAPI(Application instance) {

        // Runs on every construction, so Logger.enabled is false from the moment the singleton
        // exists.
        Logger.enabled = false;

        dbAdapter = new TrackDataStore(instance.getApplicationContext());

        // A device id passed to init takes precedence; ANDROID_ID is read only when that id is
        // null or empty, and a failed read leaves the id as the empty string.
        if (mDeviceId == null || mDeviceId.isEmpty()) {
            Context context = instance.getApplicationContext();

            String androidID = "";
            try {
                androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mDeviceId = androidID;

        }

        //设备报文
        Context context = instance.getApplicationContext();
        // Every value below is computed once here and never refreshed, so networking_way, for
        // example, reflects the connection at construction time, not at event time.
        Map<String, Object> deviceInfo = new HashMap<>();
        deviceInfo.put("application", "androidapp");
        deviceInfo.put("platform", "Android");
        deviceInfo.put("lib_version", VERSION_2);
        deviceInfo.put("os", "Android");
        deviceInfo.put("os_version", Build.VERSION.RELEASE == null ? "UNKNOWN" : Build.VERSION.RELEASE);
        deviceInfo.put("manufacturer", Build.MANUFACTURER == null ? "UNKNOWN" : Build.MANUFACTURER);
        deviceInfo.put("model", TextUtils.isEmpty(Build.MODEL) ? "UNKNOWN" : Build.MODEL.trim());

        //运营商
        String operator = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperator();
        String service_provider;
        if ("46001".equals(operator) || "46006".equals(operator) || "46009".equals(operator) || "46010".equals(operator)) {
            //中国联通
            service_provider = "中国联通";
        } else if ("46000".equals(operator) || "46002".equals(operator) || "46004".equals(operator) || "46007".equals(operator) || "46008".equals(operator) || "46013".equals(operator)) {
            //中国移动
            service_provider = "中国移动";
        } else if ("46003".equals(operator) || "46005".equals(operator) || "46011".equals(operator) || "46012".equals(operator)) {
            //中国电信
            service_provider = "中国电信";
        } else if ("46020".equals(operator)) {
            //中国铁通
            service_provider = "中国铁通";
        } else {
            //其它
            service_provider = "其它";
        }
        deviceInfo.put("service_provider", service_provider);

        //网络类型
        boolean network2G = false, network3G = false, network4G = false, networkWiFi = false;
        // Only a connected active network is classified by subtype; for example, NETWORK_TYPE_LTE
        // sets network4G and yields 4G.
        NetworkInfo active2Network = CommonUtils.getActiveNetworkInfo2(context);
        if (active2Network != null && active2Network.isConnected()) {
            int subtype = active2Network.getSubtype();
            switch (subtype) {
                case TelephonyManager.NETWORK_TYPE_GPRS://GPRS网络
                case TelephonyManager.NETWORK_TYPE_EDGE://EDGE网络
                case TelephonyManager.NETWORK_TYPE_CDMA://CDMA网络
                case TelephonyManager.NETWORK_TYPE_1xRTT://CDMA2000的1xRTT网络
                case TelephonyManager.NETWORK_TYPE_IDEN://iDen 网络
                case TelephonyManager.NETWORK_TYPE_GSM://GSM网络
                    network2G = true;
                    break;

                case TelephonyManager.NETWORK_TYPE_UMTS://UMTS网络
                case TelephonyManager.NETWORK_TYPE_EVDO_0://EVDO网络
                case TelephonyManager.NETWORK_TYPE_EVDO_A://EVDO网络
                case TelephonyManager.NETWORK_TYPE_HSDPA://HSDPA网络
                case TelephonyManager.NETWORK_TYPE_HSUPA://HSUPA网络
                case TelephonyManager.NETWORK_TYPE_HSPA://HSPA网络
                case TelephonyManager.NETWORK_TYPE_EVDO_B://EVDO网络
                case TelephonyManager.NETWORK_TYPE_EHRPD://eHRPD网络
                case TelephonyManager.NETWORK_TYPE_HSPAP://HSPA+网络
                case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                    network3G = true;
                    break;

                case TelephonyManager.NETWORK_TYPE_LTE:// LTE网络
                case TelephonyManager.NETWORK_TYPE_IWLAN:
                    network4G = true;
                    break;

                // An unlisted subtype, such as the zero subtype of a non-cellular connection,
                // leaves every flag false, so the Wi-Fi check below decides.
                default:
                    break;
            }
        }
        if (network2G) {
            deviceInfo.put("networking_way", "2G");
        } else if (network3G) {
            deviceInfo.put("networking_way", "3G");
        } else if (network4G) {
            deviceInfo.put("networking_way", "4G");
        } else {
            // Queries the active network again; only a connected TYPE_WIFI network gives WiFi, and
            // anything else, including no connection, gives 其他.
            NetworkInfo wifiNetwork = CommonUtils.getActiveNetworkInfo2(context);
            if (wifiNetwork != null && wifiNetwork.isConnected() && wifiNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                networkWiFi = true;
            }
            if (networkWiFi) {
                deviceInfo.put("networking_way", "WiFi");
            } else {
                deviceInfo.put("networking_way", "其他");
            }
        }

        //产品信息
        try {
            // Both keys share one try, so if getPackageInfo throws, product is skipped too.
            // product is read from mProduct at this point, so init must set it before the first
            // getInstance call, and later init calls don't change it.
            deviceInfo.put("app_version", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
            deviceInfo.put("product", getProduct());
        } catch (Exception e) {
            e.printStackTrace();
        }

        //屏幕信息
        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        deviceInfo.put("screen_height", metrics.heightPixels);
        deviceInfo.put("screen_width", metrics.widthPixels);
        mDeviceInfo = Collections.unmodifiableMap(deviceInfo);



        //上报数据线程
        Context applicationContext = instance.getApplicationContext();
        EventTracker eventTracker;
        // EventTracker.instance is created lazily under the class lock and shared, so every
        // DataAPI construction reuses the same dispatcher.
        synchronized (EventTracker.class) {
            if (EventTracker.instance == null) {
                EventTracker.instance = new EventTracker(applicationContext);
            }
            eventTracker = EventTracker.instance;
        }
        mEventDataDispatcher = eventTracker;

        //初始化线程池，上报数据线程
        mDataTrackThreadPool = ThreadPoolHolder.INSTANCE;
        mEventDbThread = new QueueDrainer();
        ExecutorService executor = mDataTrackThreadPool.executor;
        // Replaces the shared executor with a new three-thread pool when it is missing, shut down
        // or terminated, so the drainer below has a live pool to run on.
        if (executor == null || executor.isShutdown() || mDataTrackThreadPool.executor.isTerminated()) {
            mDataTrackThreadPool.executor = Executors.newFixedThreadPool(3);
        }
        // Each construction submits its own QueueDrainer to that pool.
        mDataTrackThreadPool.executor.execute(mEventDbThread);

        initRemoteConfig();
        initFragmentIgnoreList();
    }

    /**
     * 添加调试数据
     */
    private void addDebugData(String eventJson) {
        if (mIsDebug) {
            if (mDebugTrackList.size() > 100) {
                mDebugTrackList.removeLast();
            }
            mDebugTrackList.add(0, eventJson);
        }
    }

    /**
     * 追加事件属性
     */
    public static void appendBusinessProperty(JSONObject property) {
        if (property != null) {
            try {
                JsonFormatter.copyDatesAsStrings(property, businessProperty);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取单例，未调用 init 时返回 null
     */
    @Keep

    public static DataAPI getInstance() {
        // The singleton is created lazily inside the lock, and only after init has stored an
        // Application. Before that the method clears INSTANCE and returns null, so callers must
        // call init first.
        synchronized (mLock) {
            if (mApplication != null) {
                if (INSTANCE == null) {
                    INSTANCE = new DataAPI(mApplication);
                }
            } else {
                INSTANCE = null;
            }
            return INSTANCE;
        }
    }

    /**
     * 初始化
     *
     * @param deviceId 设备id
     * @param product  产品名称
     */
    @Keep

    public static void init(Application context, String deviceId, String product) {
        // These statics are only stored here; the singleton isn't built until getInstance, which
        // reads mDeviceId and mProduct while building the device map.
        mApplication = context;
        mDeviceId = deviceId;
        mProduct = product;
        initCall(context);
    }

    /** init with a context, as the splash screen calls it: the context's application is the one tracked. */
    public static void init(Context context, String deviceId, String product) {
        init((Application) context.getApplicationContext(), deviceId, product);
    }

    /**
     * 注册生命周期回调和内容观察者，只注册一次
     */
    public static void initCall(Application context) {
        // The flag is static, so only the first Application passed in gets the callbacks and the
        // observer.
        if (isAppCallbackInit) {
            return;
        }
        context.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(context));
        String packageName = context.getPackageName();
        if (TrackUris.current == null) {
            TrackUris.current = new TrackUris(packageName);
        }
        TrackUris trackUris = TrackUris.current;
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the main thread.
        context.getContentResolver().registerContentObserver(trackUris.appStartedUri, false, new PausedTimeObserver(new Handler(), trackUris));
        isAppCallbackInit = true;
    }

    /**
     * Called at the end of the constructor; it replaces any existing list with these defaults.
     */
    private void initFragmentIgnoreList() {
        ignoreFragments = new ArrayList<>();
        ignoreFragments.add("androidx.lifecycle.ReportFragment");
        ignoreFragments.add("com.bumptech.glide.manager.RequestManagerFragment");
        ignoreFragments.add("com.bumptech.glide.manager.SupportRequestManagerFragment");
    }

    /**
     * Needs the instance to have been built through getInstance, since the constructor creates the
     * list; duplicates are kept.
     */
    public void addIgnoreFragment(String fragment) {
        ignoreFragments.add(fragment);
    }

    public String getAppId() {
        return appId;
    }

    public JSONObject getBusinessProperty() {
        return businessProperty;
    }

    public int getDbFileMaxSize() {
        return mDbFileMaxSize;
    }

    /**
     * 获取调试数据
     */
    public LinkedList<String> getDebugData() {
        // Returns the live list, so readers see later inserts and trims.
        return mDebugTrackList;
    }

    public static String getProduct() {
        return mProduct;
    }

    /**
     * 获取事件缓存大小，默认 1
     */
    public int getEventCacheSize() {
        return mEventCacheSize;
    }

    public ArrayList<String> getIgnoreFragments() {
        return ignoreFragments;
    }

    public String getSecret() {
        return secret;
    }

    public static long getSessionInterval() {
        return mSessionInterval;
    }


    public Boolean getTrackFragmentViewScreen() {
        return mTrackFragmentViewScreen;
    }

    /**
     * 获取数据上传最大间隔
     */
    public int getUploadThresholdInterval() {
        return mUploadThresholdInterval;
    }

    public int getUploadThresholdSize() {
        return mUploadThresholdSize;
    }

    /**
     * Matching is by getCanonicalName, which is null for anonymous and local classes, so all such
     * classes share a single null entry.
     */
    public static void ignoreAutoTrackActivity(Class<?> activity) {
        if (activity == null) {
            return;
        }
        mIgnoredActivities.add(activity.getCanonicalName());
    }

    private void initRemoteConfig() {
    }

    public static boolean isActivityIgnoreTrack(Class<?> activity) {
        if (activity == null) {
            return false;
        }
        return mIgnoredActivities != null && mIgnoredActivities.contains(activity.getCanonicalName());
    }

    public static boolean isAppEnd() {
        return isAppEnd;
    }

    public static boolean isAppOpen() {
        return isAppOpen;
    }

    public Boolean isAutoTrackEnable() {
        return mAutoTrackEnable;
    }

    public static void removeIgnoredActivity(Class<?> activity) {
        if (activity == null) {
            return;
        }
        // Removes only the first matching entry.
        mIgnoredActivities.remove(activity.getCanonicalName());
    }

    public void removeIgnoreFragment(String fragment) {
        ignoreFragments.remove(fragment);
    }

    public static void setEnable(Boolean enable) {
        mAutoTrackEnable = enable;
    }

    public void setDbFileMaxSize(int mDbFileMaxSize) {
        this.mDbFileMaxSize = mDbFileMaxSize;
    }

    /**
     * 设置事件上报缓存大小
     */
    public void setEventCacheSize(int eventCacheSize) {
        this.mEventCacheSize = eventCacheSize;
    }

    /**
     * 设置 disappear 事件是否开启。默认不开启。
     */
    public static void setIsTrackDisappearEvent(boolean isTrackDisappearEvent) {
        DataAPI.isTrackDisappearEvent = isTrackDisappearEvent;
    }

    /**
     * 设置应用 id 和密钥
     */
    public static void setup(String appId, String secret) {
        // Both values are static, so values set before init survive and are returned by the
        // instance getters getAppId and getSecret.
        DataAPI.appId = appId;
        DataAPI.secret = secret;
    }

    /**
     * 设置是否跟踪 Fragment 页面浏览
     */
    public void setTrackFragmentViewScreen(Boolean trackFragmentViewScreen) {
        mTrackFragmentViewScreen = trackFragmentViewScreen;
    }

    /**
     * 设置埋点最长间隔
     */
    public void setUploadThresholdInterval(int uploadThresholdInterval) {
        mUploadThresholdInterval = uploadThresholdInterval;
    }

    /**
     * 设置上传阈值
     */
    public void setUploadThresholdSize(int uploadThresholdSize) {
        mUploadThresholdSize = uploadThresholdSize;
    }

    public static void setSessionInterval(long sessionInterval) {
        mSessionInterval = sessionInterval;
    }

    /**
     * 设置应用结束触发
     */
    public static void triggerAppEnd(boolean isAppEnd) {
        // Only stores the flag that isAppEnd returns; no event is sent here.
        DataAPI.isAppEnd = isAppEnd;
    }

    /**
     * 设置应用打开触发
     */
    public static void triggerAppOpen(boolean isAppOpen) {
        // Only stores the flag that isAppOpen returns; no event is sent here.
        DataAPI.isAppOpen = isAppOpen;
    }

    /**
     * 把扩展属性包在 extension 字段里，存到 view 的 tag 上
     *
     * @param view  view
     * @param props 追加属性
     */
    public void appendExtPropToView(final View view, JSONObject props) {
        // A null props leaves the view's tag untouched. Otherwise the tag under R.id.ext_property
        // holds props inside extension, and setViewCustomProperties writes the same key unwrapped,
        // so whichever call runs last decides the tag's shape.
        JSONObject object = new JSONObject();
        if (props != null) {
            try {
                object.put("extension", props);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            view.setTag(R.id.ext_property, object);
        }
    }

    /**
     * 调用track记录事件
     *
     * @param customData 属性接口
     */
    @Keep

    public void track(String log_TYPE, JSONObject customData, int delay) {
        // Builds the payload the same way as the two-argument track, but passes delay straight to
        // EventTracker and ignores isTrackDisappearEvent.
        try {
            final JSONObject trackData = new JSONObject();
            trackData.put("log_event_type", log_TYPE);
            trackData.put("device_id", mDeviceId);
            // Sources are copied in a fixed order: the device snapshot seeds body, then customData
            // and businessProperty are merged in, and finally the whole body goes into trackData
            // after log_event_type and device_id.
            final JSONObject body = new JSONObject(mDeviceInfo);
            if (customData != null) {
                JsonFormatter.copyDatesAsStrings(customData, body);
            }
            JsonFormatter.copyDatesAsStrings(businessProperty, body);
            JsonFormatter.copyDatesAsStrings(body, trackData);

            // client_time is put on trackData after the merge, not carried through body.
            String time = ViewUtils.getFormattedTime(mApplication);
            trackData.put("client_time", time);


            //统一发送数据
            mEventDataDispatcher.track(trackData, delay);

            Logger.log(TAG + "=track", JsonFormatter.formatJson(trackData.toString()));
            addDebugData(trackData.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 废弃用于自定义事件
     *
     * @param customData 属性接口
     */
    @Deprecated
    public void trackCustomEvent(Activity activity, String log_TYPE, JSONObject customData) {
        if (mAutoTrackEnable) {
            ;
        } else {
            return;
        }
        // Writes page_name and forward_page_name into the caller's own customData, and only when
        // both it and activity are non-null; forward_page_name comes from ViewUtils.lastText.
        if (customData != null && activity != null) {
            try {
                String pageName = activity.getClass().getCanonicalName();
                customData.put("page_name", pageName);
                customData.put("forward_page_name", ViewUtils.lastText);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Goes through the two-argument track, so the upload threshold size becomes the second
        // dispatch argument.
        track(log_TYPE, customData);
    }

    /**
     * 当退出页面统计
     */
    @Keep

    public void trackExitScreen(JSONObject customData) {
        if (!isTrackDisappearEvent) {
            return;
        }
        try {
            final JSONObject trackData = new JSONObject();
            trackData.put("log_event_type", "disappear");
            trackData.put("device_id", mDeviceId);
            final JSONObject body = new JSONObject(mDeviceInfo);
            if (customData != null) {
                JsonFormatter.copyDatesAsStrings(customData, body);
            }
            JsonFormatter.copyDatesAsStrings(businessProperty, body);
            JsonFormatter.copyDatesAsStrings(body, trackData);

            String time = ViewUtils.getFormattedTime(mApplication);
            trackData.put("client_time", time);

            //统一发送数据
            mEventDataDispatcher.track(trackData, getInstance().getUploadThresholdSize());

            Logger.log(TAG + "=trackExitScreen", JsonFormatter.formatJson(trackData.toString()));
            addDebugData(trackData.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 记录页面出现事件
     */
    @Keep

    public void trackViewScreen(JSONObject customData) {
        // Unlike trackExitScreen, there is no flag check here: appear events are always sent.
        try {
            final JSONObject trackData = new JSONObject();
            trackData.put("log_event_type", "appear");
            trackData.put("device_id", mDeviceId);
            final JSONObject body = new JSONObject(mDeviceInfo);
            if (customData != null) {
                JsonFormatter.copyDatesAsStrings(customData, body);
            }
            JsonFormatter.copyDatesAsStrings(businessProperty, body);
            JsonFormatter.copyDatesAsStrings(body, trackData);

            String time = ViewUtils.getFormattedTime(mApplication);
            trackData.put("client_time", time);

            //统一发送数据
            mEventDataDispatcher.track(trackData, getInstance().getUploadThresholdSize());
            Logger.log(TAG + "=trackViewScreen", JsonFormatter.formatJson(trackData.toString()));
            addDebugData(trackData.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void trackCustomEvent(Activity activity, JSONObject properties) {
        if (mAutoTrackEnable) {
            ;
        } else {
            return;
        }
        // Builds a fresh object, so the caller's properties are nested under custom and left
        // unmodified. When properties or activity is null, the event still goes out as custom with
        // only device and business data.
        JSONObject customData = new JSONObject();
        if (properties != null && activity != null) {
            try {
                customData.put("custom", properties);
                String pageName = activity.getClass().getCanonicalName();
                customData.put("page_name", pageName);
                customData.put("forward_page_name", ViewUtils.lastText);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        track("custom", customData);
    }

    /**
     * 跟踪数据事件
     */
    @Keep

    public void track(String log_TYPE, JSONObject customData) {
        // equals is called on log_TYPE outside the try, so log_TYPE must not be null.
        if (!isTrackDisappearEvent && log_TYPE.equals("disappear")) {
            return;
        }
        try {
            final JSONObject trackData = new JSONObject();
            trackData.put("log_event_type", log_TYPE);
            trackData.put("device_id", mDeviceId);
            final JSONObject body = new JSONObject(mDeviceInfo);
            if (customData != null) {
                JsonFormatter.copyDatesAsStrings(customData, body);
            }
            JsonFormatter.copyDatesAsStrings(businessProperty, body);
            JsonFormatter.copyDatesAsStrings(body, trackData);

            String time = ViewUtils.getFormattedTime(mApplication);
            trackData.put("client_time", time);

            //统一发送数据
            mEventDataDispatcher.track(trackData, getInstance().getUploadThresholdSize());
            Logger.log(TAG + "=track", JsonFormatter.formatJson(trackData.toString()));
            addDebugData(trackData.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 废弃用于元素自定义属性
     *
     * @param view  view
     * @param props 属性接口
     */
    @Deprecated
    public void setViewCustomProperties(final View view, JSONObject props) {
        // Stores props directly, without the extension wrapper that appendExtPropToView adds.
        view.setTag(R.id.ext_property, props);
    }
}
