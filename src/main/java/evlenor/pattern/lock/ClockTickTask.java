/*
 * Runnable that writes the host adapter's current time string into its timing label.
 */
package evlenor.pattern.lock;

class ClockTickTask implements Runnable {
    final LockPagerAdapter host;
    ClockTickTask(LockPagerAdapter host) { this.host = host; }

    @Override
    public void run() {
        host.timingText.setText(host.getCurrentTime());
    }
}
