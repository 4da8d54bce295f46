/*
 * Empty final class that declares no members.
 */
package evlenor.pattern.lock;

public final class PatternUtils {

}
