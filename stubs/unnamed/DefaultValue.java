/*
 * Stand-in for a library value object (outside code, unnamed) that one lambda makes anew on each
 * call; nothing reads its members.
 */
package unnamed;

public final class DefaultValue {
}
