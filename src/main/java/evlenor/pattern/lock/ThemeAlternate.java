/*
 * Empty final theme subclass with no fields or methods.
 */
package evlenor.pattern.lock;

public final class ThemeAlternate extends ThemeBase {

}
