package evlenor.pattern.lock;

/**
 * Carries no arguments, so listeners must query the view for its state.
 */
public interface OnPatternResetListener {

    /**
     * Notifies that the pattern has been cleared.
     */
    void notifyReset();
}
