/*
 * The shaded protobuf runtime's map-field factory as the code names it: makes an empty map for a
 * map field.
 */
package com.google.crypto.tink.shaded.protobuf;

public interface C_2 {
    Object createEmptyMap();
}
