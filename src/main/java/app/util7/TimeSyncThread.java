/*
 * Fetches the current time from the Date header of a fixed web address on its own thread and
 * reports it to the callback, reporting 0 on any exception.
 */
package app.util7;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

// 校准时间的线程
public final class TimeSyncThread extends Thread {

    public final String url = "https://www.baidu.com/";
    /**
     * Must be a TimeSyncCallback, since run casts it to that type.
     */
    public final TimeCallback callback;

    /*
    * 取得服务器时间
    * callback 回调函数
    * */
    public TimeSyncThread(TimeCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {

        super.run();

        try {
            URL resourceUrl = new URL(url);
            URLConnection urlConn = resourceUrl.openConnection();
            long time;
            try {
                // Two-second connect limit; getDate yields 0 when the response has no Date header,
                // which the callback also treats as a failure.
                urlConn.setConnectTimeout(2000);
                urlConn.connect();//连接到服务器
                time = urlConn.getDate();//获取服务器返回的时间毫秒数
            } finally {
                if (urlConn instanceof HttpURLConnection) {
                    ((HttpURLConnection) urlConn).disconnect();
                }
            }
            ((TimeSyncCallback) callback).onTimeReceived(time);//这里直接回调函数
        } catch (Exception exception) {
            exception.printStackTrace();
            ((TimeSyncCallback) callback).onTimeReceived(0L);//表示请求时间失败
        }

    }
}
