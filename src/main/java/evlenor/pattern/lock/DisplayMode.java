/*
 * Three display states in declared order: correct, animating and wrong.
 */
package evlenor.pattern.lock;

public enum DisplayMode {

        Correct,
        Animate,
        Wrong
}
