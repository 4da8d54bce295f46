/*
 * Empty abstract parent for the theme classes, with no members.
 */
package evlenor.pattern.lock;

abstract class ThemeBase {}
