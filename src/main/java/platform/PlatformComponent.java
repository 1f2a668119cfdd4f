/*
 * A platform component, made with its kind.
 */
package platform;

public final class PlatformComponent {
    public final int kind;

    public PlatformComponent(int kind) {
        this.kind = kind;
    }
}
