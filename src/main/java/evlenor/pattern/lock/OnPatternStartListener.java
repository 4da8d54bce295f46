package evlenor.pattern.lock;

/**
 * Single callback fired when drawing begins. It passes no pattern data.
 */
public interface OnPatternStartListener {

    /**
     * Notifies that the user has started a pattern.
     */
    void notifyStart();

}
