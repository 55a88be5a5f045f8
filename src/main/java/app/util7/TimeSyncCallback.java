/*
 * Turns a network time reading into an offset from the device time captured at construction and
 * saves it through ViewUtils, skipping failed readings.
 */
package app.util7;

import android.content.Context;

import app.track.ViewUtils;

import app.compose.support.Logger;

public final class TimeSyncCallback implements TimeCallback {

    public final long localTime;
    public final Context context;


    public TimeSyncCallback(long deviceTime, Context context) {
        this.localTime = deviceTime;
        this.context = context;
    }

    // 校准时间  得到系统时间和现实时间的时间差
    public final void onTimeReceived(Long internetTime) {
        Logger.log("校准时间", "北京时间:" + internetTime + " 本地时间:" + localTime);
        if (internetTime != 0L) {//这里要注意，请求失败时返回的是0
            //如果时间差 小于一分钟 则认为是正确的 时间差记为0
            if (Math.abs(internetTime - localTime) <= 60 * 1000) {
                // For example a 30000 ms difference is saved as 0, while 90000 ms is saved as
                // 90000; a positive gap means the network clock is ahead.
                ViewUtils.saveTimeGap(context, 0L);
            } else {
                //得到的时间差 写入
                ViewUtils.saveTimeGap(context, internetTime - localTime);
            }
        }
    }

}
