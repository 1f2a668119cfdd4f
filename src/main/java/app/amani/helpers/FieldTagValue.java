/*
 * A protobuf field tag as an annotation value: the tag number and its integer encoding.
 */
package app.amani.helpers;

import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;

public final class FieldTagValue implements Protobuf {
    private final int tag;
    private final Protobuf.IntEncoding intEncoding;

    public FieldTagValue(int tag, Protobuf.IntEncoding intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }

    @Override
    public int tag() {
        return tag;
    }

    @Override
    public Protobuf.IntEncoding intEncoding() {
        return intEncoding;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return Protobuf.class;
    }
}
