/*
 * Immutable wrapper around one int color that compares, hashes and prints by that int alone. Its
 * serializer is a PeltedorItemSerializer built with 1; PeltedorData and Rule2 build that same class
 * with 2 and 7.
 */
package app.dorralix;

import kotlinx.serialization.descriptors.*;

public final class ColorWrapper {
    public static final PeltedorItemSerializer<ColorWrapper> defaultInstance = new PeltedorItemSerializer<>(1);
    public static final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("ColorWrapper", PrimitiveKind.STRING.INSTANCE);
    public final int color;

    public ColorWrapper(int i) {
        this.color = i;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof ColorWrapper)) {
            return false;
        } else {
            ColorWrapper other = (ColorWrapper) obj;
            return this.color == other.color;
        }
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the int itself, so ColorWrapper(5) hashes to 5.
        return Integer.hashCode(this.color);
    }

    @Override
    public String toString() {
        return "ColorWrapper(color=" + this.color + ')';
    }
}
