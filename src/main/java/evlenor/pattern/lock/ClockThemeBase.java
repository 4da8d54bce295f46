/*
 * Empty abstract parent for the clock theme classes, with no members.
 */
package evlenor.pattern.lock;

abstract class ClockThemeBase {}
