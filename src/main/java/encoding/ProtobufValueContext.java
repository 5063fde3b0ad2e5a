/*
 * Lets a value encoder write a single string or boolean under the field the data context set up.
 * It forwards to that context with the same skipDefault flag.
 */
package encoding;

import java.io.IOException;

/**
 * Value encoder context for ProtoBuffer encoders
 *
 * <p>NOTE: not thread-safe nor reentrant.
 */
public final class ProtobufValueContext implements b9.g {

    public final ProtobufDataEncoderContext encoder;
    /**
     * The data context resets this to false before each value-encoder call. It is set on the first
     * write, so a second write throws.
     */
    public boolean valueSet = false;
    public b9.c fieldDescriptor;
    public boolean skipDefault = false;

    public ProtobufValueContext(ProtobufDataEncoderContext encoder) {
        this.encoder = encoder;
    }

    @Override
    public b9.g b(String string) throws IOException {
        if (valueSet) {
            throw new b9.b_2("Cannot encode a second value in the ValueEncoderContext");
        }
        valueSet = true;
        // Strings go through encodeObject, so an empty string is skipped when skipDefault is set.
        encoder.encodeObject(fieldDescriptor, string, skipDefault);
        return this;
    }

    @Override
    public b9.g d(boolean booleanValue) throws IOException {
        if (valueSet) {
            throw new b9.b_2("Cannot encode a second value in the ValueEncoderContext");
        }
        valueSet = true;
        // false maps to 0, which is dropped under skipDefault.
        encoder.encodeIntField(fieldDescriptor, booleanValue ? 1 : 0, skipDefault);
        return this;
    }
}
