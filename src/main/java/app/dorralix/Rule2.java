/*
 * Mutable rule holding a SelectType and an int payload. It has no constructor, so its fields start
 * as null and 0 until assigned.
 */
package app.dorralix;

import kotlinx.serialization.descriptors.*;

public final class Rule2 {

    public static final PeltedorItemSerializer serializer = new PeltedorItemSerializer(7);
    public static final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("Rule", PrimitiveKind.STRING.INSTANCE);
    public SelectType type;
    public int payload;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof Rule2)) {
            return false;
        } else {
            Rule2 other = (Rule2) obj;
            return this.type == other.type && this.payload == other.payload;
        }
    }

    @Override
    public int hashCode() {
        // Dereferences type, so hashing a Rule2 whose type is still null throws
        // NullPointerException.
        return (this.type.hashCode() * 31) + Integer.hashCode(this.payload);
    }

    @Override
    public String toString() {
        // Prints with the prefix Rule rather than Rule2.
        return "Rule(type=" + this.type + ", payload=" + this.payload + ')';
    }

}
