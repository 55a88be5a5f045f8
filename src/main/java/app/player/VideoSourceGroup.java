/*
 * Holds playback URLs keyed by definition name in insertion order, together with a title, request
 * headers and a selected index. Lookups turn the index into a key or URL by walking the keys in
 * that order.
 */
package app.player;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 数据源兼容多清晰度UI使用
 *
 */
public final class VideoSourceGroup {
    /**
     * 多个播放地址,例如每个清晰度表示为一个播放地址;
     */
    public LinkedHashMap urls;
    public String title;
    public HashMap<String, String> headers;
    /**
     * 播放地址对应的下标
     */
    public int selectedIndex;

    /**
     * Starts with one entry under URL_KEY_DEFAULT and index 0, so getSelectedValue returns
     * defaultUrl.
     */
    public VideoSourceGroup(String defaultUrl) {
        urls = new LinkedHashMap();
        title = "";
        headers = new HashMap();
        urls.put("URL_KEY_DEFAULT", defaultUrl);
        selectedIndex = 0;
    }

    /**
     * Copies the URL map into a new map that shares the same values. The title carries over, but
     * headers start empty and selectedIndex resets to 0.
     */
    public final VideoSourceGroup copy() {
        LinkedHashMap newUrls = new LinkedHashMap();
        newUrls.putAll(urls);
        return new VideoSourceGroup(newUrls, title);
    }

    /**
     * 根据selectedIndex获取对应的播放地址
     */
    public final Object getSelectedValue() {
        // Returns null when selectedIndex is negative or not below the entry count. Example: with
        // urls 720p to a and 1080p to b, a selectedIndex of 1 walks past 720p and returns b.
        Object value = null;

        int e = 0;

        for (Object key : urls.keySet()) {
            if (e == selectedIndex) {
                value = urls.get(key);
                break;
            }
            ++e;
        }
        return value;
    }

    /**
     * 根据selectedIndex获取对应清晰度名称
     */
    public final Object getSelectedKey() {
        return getKeyAt(selectedIndex);
    }

    /**
     * 根据下标获取对应清晰度名称
     */
    public final String getKeyAt(int index) {
        // Uses the same walk as getSelectedValue. An out-of-range index returns null.
        int e = 0;
        for (Object key : urls.keySet()) {
            if (e == index) {
                return key.toString();
            }
            ++e;
        }
        return null;
    }

    public VideoSourceGroup(LinkedHashMap sourceUrls, String playTitle) {
        urls = new LinkedHashMap();
        title = "";
        headers = new HashMap();
        urls.clear();
        urls.putAll(sourceUrls);
        // playTitle replaces the empty default title. Headers stay empty and the index starts at
        // 0.
        title = playTitle;
        selectedIndex = 0;
    }
}
