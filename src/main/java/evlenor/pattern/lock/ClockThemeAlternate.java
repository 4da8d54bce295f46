/*
 * Empty final clock theme subclass with no fields or methods.
 */
package evlenor.pattern.lock;

public final class ClockThemeAlternate extends ClockThemeBase {

}
