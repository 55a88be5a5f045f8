package app.util7;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * The handler binds to the looper of the thread that constructs this object, so construct it on a
 * looper thread.
 */
public abstract class TickTimer {

	public long millisInFuture; // 本次计时器持续的时间
	public long countDownInterval; // 每次触发的间隔
	public long stopTimeInFuture; // 计时结束的时间点
	public boolean cancelled = false;

	/**
	 * @param millisInFuture    本次计时持续的时间
	 */
	public TickTimer(long millisInFuture) {
		this.millisInFuture = millisInFuture;
		this.countDownInterval = 1000;
	}


	public Handler mHandler = new Handler() {

		@Override
		public final void handleMessage(Message msg) {

			final TickTimer timer = TickTimer.this;

			synchronized (timer) {

				// stopTimeInFuture must be set on the elapsedRealtime clock before the first
				// message. That clock counts sleep time and ignores wall-clock changes.
				final long millisLeft = stopTimeInFuture
						- SystemClock.elapsedRealtime();

				// At or past the end, no message is sent, which stops the loop.
				if (millisLeft <= 0) {
					// 计时已结束，不再发送消息
				} else if (millisLeft < countDownInterval) {

					// no tick, just delay until done
					if (!cancelled) {
						sendMessageDelayed(obtainMessage(1), millisLeft);
					}
				} else {
					long lastTickStart = SystemClock.elapsedRealtime();

					// 计算距离下一次触发的延迟
					long delay = lastTickStart + countDownInterval
							- SystemClock.elapsedRealtime();

					// 延迟为负时跳到下一个间隔
					while (delay < 0)
						delay += countDownInterval;

					if (!cancelled) {
						sendMessageDelayed(obtainMessage(1), delay);
					}
				}
			}
		}
	};
	/** mHandler, under the name the lifecycle tracker and the paused-time observer read. */
	public final Handler handler = mHandler;
}
