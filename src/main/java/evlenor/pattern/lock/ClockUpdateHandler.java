/*
 * Handler that refreshes the host adapter's time and date labels on its looper thread. postRefresh
 * schedules a single refresh.
 */
package evlenor.pattern.lock;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
class ClockUpdateHandler extends Handler {
    final LockPagerAdapter host;
    ClockUpdateHandler(LockPagerAdapter host) { this.host = host; }

    public void postRefresh(long delayMillis) {
        // Pending what-0 messages are removed first, so repeated calls don't stack and only the
        // latest delay takes effect.
        removeMessages(0);
        sendMessageDelayed(obtainMessage(0), delayMillis);
    }

    @Override
    public void handleMessage(Message msg) {
        host.timingText.setText(host.getCurrentTime());
        host.dateText.setText(host.getCurrentDate());
    }
}
