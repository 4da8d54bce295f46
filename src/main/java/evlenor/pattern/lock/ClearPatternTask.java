/*
 * Runnable that clears the host pattern view's current pattern when run.
 */
package evlenor.pattern.lock;

class ClearPatternTask implements Runnable {
    final PatternView host;
    ClearPatternTask(PatternView host) { this.host = host; }

    @Override
    public void run() {
        host.clearPattern();
    }
}
