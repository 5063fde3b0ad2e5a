/*
 * Implements ProtobufAnnotation as a plain object that holds a field tag, so a field descriptor
 * can carry it and the encoder context can read the number back. Instances with the same tag are
 * equal and hash alike.
 */
package encoding;

import java.lang.annotation.Annotation;

/** An immutable @{@link ProtobufAnnotation Protobuf} configuration annotation. */
public final class ProtobufConfig implements ProtobufAnnotation {
    /**
     * The field number written into the key of each field described with this config; the encoder
     * context uses 1 and 2 for map keys and values.
     */
    public final int tag;

    public ProtobufConfig(final int tag) {
        this.tag = tag;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        // Reports ProtobufAnnotation rather than this class, which matches the
        // ProtobufAnnotation.class key the encoder context reads the config under.
        return ProtobufAnnotation.class;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProtobufConfig)) {
            return false;
        }
        final ProtobufConfig o = (ProtobufConfig) other;
        return tag == o.tag && IntEncoding.DEFAULT.equals(IntEncoding.DEFAULT);
    }

    @Override
    public int hashCode() {
        return (0xde0d66 ^ tag) + (0x79ad669e ^ IntEncoding.DEFAULT.hashCode());
    }

    @Override
    public String toString() {
        return "@com.google.firebase.encoders.proto.Protobuf"
                + '('
                + "tag="
                + tag
                + "intEncoding="
                + IntEncoding.DEFAULT
                + ')';
    }
}
