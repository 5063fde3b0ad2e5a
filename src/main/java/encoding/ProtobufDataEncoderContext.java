/*
 * Writes Protobuf wire format to an output stream one field at a time, as the registered encoders
 * call back into it. encodeObject dispatches on the value's runtime type. Strings, byte arrays and
 * nested messages become length-delimited records, doubles and floats become fixed 64- and 32-bit
 * little-endian records, other numbers and booleans become varints, and collections repeat the
 * field. A nested message is encoded twice: first into a counting stream to learn its length, then
 * for real. Because out is swapped during measuring, one context must not be shared across
 * threads.
 */
package encoding;

import androidx.appcompat.widget.m0_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Protobuf-specific object encoder context.
 *
 * <p>NOTE: not thread-safe nor reentrant.
 */
public final class ProtobufDataEncoderContext implements b9.e_2 {

    public static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Descriptors for map entries, carrying tag 1 for the key and tag 2 for the value.
     */
    public static final b9.c KEY_DESCRIPTOR;

    public static final b9.c VALUE_DESCRIPTOR;

    public static final d9.a_2 MAP_ENTRY_ENCODER;

    static {
        HashMap keyProperties = m0_2.j(ProtobufAnnotation.class, new ProtobufConfig(1));
        KEY_DESCRIPTOR = new b9.c("key", m0_2.k(keyProperties));
        HashMap valueProperties = m0_2.j(ProtobufAnnotation.class, new ProtobufConfig(2));
        VALUE_DESCRIPTOR = new b9.c("value", m0_2.k(valueProperties));
        MAP_ENTRY_ENCODER = new d9.a_2(1);
    }

    // in order to allow re-use of this class, it's mutable
    public final ProtobufValueContext valueContext = new ProtobufValueContext(this);
    /**
     * Not final, because encodeNested swaps it for a counting stream while measuring and restores
     * it afterwards.
     */
    public OutputStream out;
    /**
     * Looked up by exact runtime class, so a subclass of a registered type gets no encoder from
     * this map.
     */
    public final Map<Class<?>, b9.d_2<?>> objectEncoders;
    public final Map<Class<?>, b9.f_2<?>> valueEncoders;
    /**
     * Used when neither map has the value's class and the value is neither an IntEncodable nor an
     * Enum.
     */
    public final b9.d_2<Object> fallbackEncoder;

    public ProtobufDataEncoderContext(ByteArrayOutputStream out, Map<Class<?>, b9.d_2<?>> objectEncoders, Map<Class<?>, b9.f_2<?>> valueEncoders, b9.d_2<Object> fallbackEncoder) {
        this.out = out;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    @Override
    public b9.e_2 a(b9.c fieldDescriptor, Object obj) throws IOException {
        encodeObject(fieldDescriptor, obj, true);
        return this;
    }

    @Override
    public b9.e_2 e(b9.c fieldDescriptor, long v) throws IOException {
        // A zero long is the Protobuf default and is left out entirely, key included.
        if (v == 0) {
            return this;
        }
        int tag = getFieldNumber(fieldDescriptor);
        // Wire type 0 (varint): the key is the field number shifted left three bits, so field 3
        // gives key 24.
        writeVarInt32(tag << 3);
        writeVarInt64(v);

        return this;
    }

    @Override
    public b9.e_2 c(b9.c fieldDescriptor, int v) throws IOException {
        encodeIntField(fieldDescriptor, v, /* skipDefault= */ true);
        return this;
    }

    @Override
    public b9.e_2 f(b9.c fieldDescriptor, boolean v) throws IOException {
        // false encodes as 0 and is therefore omitted; true writes the varint 1.
        encodeIntField(fieldDescriptor, v ? 1 : 0, true);
        return this;
    }

    public ProtobufDataEncoderContext encodeObject(b9.c fieldDescriptor, Object obj, boolean skipDefault) throws IOException {
        if (obj == null) {
            return this;
        }

        if (obj instanceof CharSequence) {
            CharSequence charSequence = (CharSequence) obj;
            if (skipDefault && charSequence.length() == 0) {
                return this;
            }
            int tag = getFieldNumber(fieldDescriptor);
            writeVarInt32((tag << 3) | 2);
            byte[] strBytes = charSequence.toString().getBytes(UTF_8);
            writeVarInt32(strBytes.length);
            out.write(strBytes);
            return this;
        }

        // Each element is written as its own occurrence of the same tag with skipDefault false, so
        // zeros and empty strings inside the list are kept. An empty collection writes nothing.
        if (obj instanceof Collection<?>) {
            Collection<?> collection = (Collection<?>) obj;
            for (Object entry : collection) {
                encodeObject(fieldDescriptor, entry, false);
            }
            return this;
        }

        if (obj instanceof Map<?, ?>) {
            Map<?, ?> map = (Map<?, ?>) obj;
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                // Each entry is written as a length-delimited nested record under the map's tag.
                // skipDefault is false, so even an entry that encodes to zero bytes is written.
                encodeNested(MAP_ENTRY_ENCODER, fieldDescriptor, entry, false);
            }
            return this;
        }

        if (obj instanceof Double) {
            double value = (Double) obj;
            if (skipDefault && value == 0d) {
                return this;
            }
            int tag = getFieldNumber(fieldDescriptor);
            // Wire type 1: eight little-endian bytes follow the key.
            writeVarInt32((tag << 3) | 1);
            out.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(value).array());
            return this;
        }
        if (obj instanceof Float) {
            float value = (Float) obj;
            if (skipDefault && value == 0f) {
                return this;
            }
            int tag = getFieldNumber(fieldDescriptor);
            // Wire type 5: four little-endian bytes follow the key.
            writeVarInt32((tag << 3) | 5);
            out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(value).array());
            return this;
        }
        // Double and Float are caught above, so every other Number arrives here and is converted
        // with longValue(), which drops any fraction.
        if (obj instanceof Number) {
            long value = ((Number) obj).longValue();
            if (skipDefault && value == 0) {
                return this;
            }
            int tag = getFieldNumber(fieldDescriptor);
            writeVarInt32(tag << 3);
            // Negative values take ten bytes, because the long is written as an unsigned varint
            // without zigzag.
            writeVarInt64(value);
            return this;
        }
        if (obj instanceof Boolean) {
            boolean b = (Boolean) obj;
            encodeIntField(fieldDescriptor, b ? 1 : 0, skipDefault);
            return this;
        }
        if (obj instanceof byte[]) {
            byte[] bytes = (byte[]) obj;
            if (skipDefault && bytes.length == 0) {
                return this;
            }
            int tag = getFieldNumber(fieldDescriptor);
            writeVarInt32((tag << 3) | 2);
            writeVarInt32(bytes.length);
            out.write(bytes);
            return this;
        }

        // Registered object encoders are checked before value encoders, IntEncodable and Enum, so
        // a registration for a class takes precedence over those defaults.
        b9.d_2 dataEncoder = objectEncoders.get(obj.getClass());
        if (dataEncoder != null) {
            encodeNested(dataEncoder, fieldDescriptor, obj, skipDefault);
            return this;
        }

        b9.f_2 typedObjectEncoder = valueEncoders.get(obj.getClass());
        if (typedObjectEncoder != null) {
            ProtobufValueContext encoderContext = valueContext;
            // The shared value context is reset for this call, so the value encoder can write
            // exactly one value under this field.
            encoderContext.valueSet = false;
            encoderContext.fieldDescriptor = fieldDescriptor;
            encoderContext.skipDefault = skipDefault;
            typedObjectEncoder.a(obj, encoderContext);
            return this;
        }

        if (obj instanceof IntEncodable) {
            // This passes true instead of the skipDefault argument, so an IntEncodable whose value
            // is 0 writes nothing, even as a list element.
            encodeIntField(fieldDescriptor, ((IntEncodable) obj).getIntValue(), true);
            return this;
        }

        if (obj instanceof Enum<?>) {
            // Enums are written as their ordinal, so the third constant writes 2 and the first (0)
            // is omitted.
            encodeIntField(fieldDescriptor, ((Enum<?>) obj).ordinal(), true);
            return this;
        }

        encodeNested(fallbackEncoder, fieldDescriptor, obj, skipDefault);

        return this;
    }

    /**
     * Writes a varint field. A negative int goes through writeVarInt32's unsigned shift, so -1
     * takes five bytes.
     */
    public void encodeIntField(b9.c fieldDescriptor, int value, boolean skipDefault)
            throws IOException {
        if (skipDefault && value == 0) {
            return;
        }
        int tag = getFieldNumber(fieldDescriptor);
        writeVarInt32(tag << 3);
        writeVarInt32(value);
    }

    public void encodeNested(b9.d_2 dataEncoder, b9.c fieldDescriptor,
                              Object obj, boolean skipDefault) throws IOException {
        long size;
        // measures the encoded length before writing the nested message
        try (CountingOutputStream countingOutputStream = new CountingOutputStream()) {
            // The real stream is restored in finally, so an encoder that throws while being
            // measured still leaves out pointing at the caller's stream.
            OutputStream tmp = out;
            out = countingOutputStream;
            try {
                dataEncoder.a(obj, this);
            } finally {
                out = tmp;
            }
            size = countingOutputStream.length;
        }

        // An empty nested message under skipDefault writes neither a key nor a length.
        if (skipDefault && size == 0) {
            return;
        }
        int tag = getFieldNumber(fieldDescriptor);
        writeVarInt32((tag << 3) | 2);
        // The length prefix: a nested message of 130 bytes gives the varint bytes 0x82 0x01.
        writeVarInt64(size);
        // The second run writes the real bytes. It must produce exactly size bytes, or the length
        // prefix no longer matches the record.
        dataEncoder.a(obj, this);
    }

    /**
     * Emits seven bits at a time, low bits first, and sets the high bit on every byte except the
     * last; 300 becomes 0xAC 0x02.
     */
    public void writeVarInt32(int value) throws IOException {
        while (true) {
            if ((value & ~0x7F) == 0) {
                out.write(value & 0x7F);
                return;
            } else {
                out.write((value & 0x7F) | 0x80);
                // The unsigned shift brings a negative value to zero after five bytes, which ends
                // the loop.
                value >>>= 7;
            }
        }
    }

    /**
     * The same scheme over 64 bits, taking at most ten bytes.
     */
    public void writeVarInt64(long value) throws IOException {
        while (true) {
            if ((value & ~0x7FL) == 0) {
                out.write(((int) value) & 0x7F);
                return;
            } else {
                out.write((((int) value) & 0x7F) | 0x80);
                value >>>= 7;
            }
        }
    }

    public static int getFieldNumber(b9.c desc) {
        // A descriptor with no ProtobufAnnotation entry throws, so every field written needs a
        // config tag.
        Annotation annotation = (Annotation) desc.b.get(ProtobufAnnotation.class);
        if (annotation == null) {
            throw new b9.b_2("Field has no @Protobuf config");
        }
        return ((ProtobufConfig) annotation).tag;
    }
}
