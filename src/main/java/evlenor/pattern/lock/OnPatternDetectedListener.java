package evlenor.pattern.lock;

/**
 * Takes no arguments, so implementers read the pattern from the view themselves.
 */
public interface OnPatternDetectedListener {

    /**
     * Notifies that the user has completed the selection.
     */
    void notifyDetected();
}
