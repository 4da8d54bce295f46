package evlenor.pattern.lock;

/**
 * Implemented by PatternCheckListener, which reads the drawn pattern from its host's view.
 */
public interface OnPatternCheckListener {

    /**
     * Notifies that the user has checked the passcode.
     */
    void onPatternChecked();
}
