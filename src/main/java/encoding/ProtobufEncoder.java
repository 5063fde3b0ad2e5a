/*
 * Encodes one top-level object. It builds a fresh ProtobufDataEncoderContext over the given stream
 * and hands the object to the encoder registered for its exact class. Values nested inside are
 * then written through that context's type dispatch.
 */
package encoding;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/** Produces Protobuf-encoded output. */
public final class ProtobufEncoder  {
    public final Map<Class<?>, b9.d_2<?>> objectEncoders;
    public final Map<Class<?>, b9.f_2<?>> valueEncoders;
    public final b9.d_2<Object> fallbackEncoder;

    public ProtobufEncoder(HashMap objectEncoders, HashMap valueEncoders, d9.a_2 fallbackEncoder) {
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    /** Encodes the object and writes it as a Protobuf. */
    public void encode(Object object, ByteArrayOutputStream outputStream) throws IOException {
        // A new context per call keeps its mutable stream and value state from carrying over
        // between encodes.
        ProtobufDataEncoderContext context =
                new ProtobufDataEncoderContext(outputStream, objectEncoders, valueEncoders, fallbackEncoder);
        // A null object writes nothing and raises no error.
        if (object != null) {
            b9.d_2 encoder = objectEncoders.get(object.getClass());
            // Unlike nested fields, the top level has no fallback, so an unregistered class
            // throws.
            if (encoder == null) {
                throw new b9.b_2("No encoder for " + String.valueOf(object.getClass()));
            }
            encoder.a(object, context);
        }
    }


    public static final class DefaultsHolder implements c9.a_2<DefaultsHolder> {
        public static final d9.a_2 ENCODER = new d9.a_2(2);
    }
}
