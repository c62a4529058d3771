/*
 * Serializes objects into the protobuf wire format on the stream held in out. Each entry point
 * reads the field's tag from its Protobuf annotation and skips default values when asked to. It
 * then writes a key varint, which is the tag shifted left three bits and ORed with the wire type,
 * followed by the payload. encodeValue dispatches on runtime type: strings, bytes, numbers,
 * booleans and enums are written directly, collections and maps recurse, and other objects go to a
 * per-class object encoder, a per-class value encoder or the fallback encoder. Nested messages are
 * encoded twice, so out is temporarily swapped and one writer serves one encoding at a time.
 */
package app.proto;

import app.json.NullEncoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Writes a proto to an output stream encoded in its wire format. */
public final class ProtoWriter implements r3.e_2 {

    /**
     * Used for string payloads, so the length prefix counts UTF-8 bytes.
     */
    public static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Current destination; encodeNested replaces it with a counting stream and restores it, so its
     * value changes while nested messages are measured.
     */
    public OutputStream out;
    /**
     * A single context reused by every value-encoder call; encodeValue overwrites its inlined,
     * field and skipDefault just before each call.
     */
    public final EncoderContext encoderContext = new EncoderContext(this);

    /**
     * Looked up by the object's exact runtime class, so a subclass does not match its parent's
     * entry.
     */
    public final Map objectEncoders;
    public final Map valueEncoders;
    /**
     * Reached through encodeNested for objects that match no other branch of encodeValue.
     */
    public final r3.d_2 fallbackEncoder;

    public ProtoWriter(ByteArrayOutputStream out,
            Map objectEncoders,
            Map valueEncoders,
            r3.d_2 fallbackEncoder) {
        super();
        this.out = out;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    @Override
    public r3.e_2 a(r3.c_2 field, long value) throws IOException {
        if (value == 0) {
            // Proto3 never transmits default values.
            return this;
        }
        // Wire type 0 (varint), so the key is just the shifted tag: tag 3 gives key 24, written as
        // the single byte 0x18.
        writeVarint32(getFieldNumber(field) << 3);
        writeVarint64(value);
        return this;
    }

    @Override
    public r3.e_2 b(r3.c_2 field, int value) throws IOException {
        // skipDefault is true here, so a zero int writes neither key nor value.
        addIntField(field, value, true);
        return this;
    }

    @Override
    public r3.e_2 c(r3.c_2 field, Object obj) throws IOException {
        encodeValue(field, obj, true);
        return this;
    }

    public static int getFieldNumber(r3.c_2 field) {
        // The tag comes from the annotation stored under Protobuf.class in field.b; a field
        // without one throws r3.b_2.
        Protobuf protoAnnotation = (Protobuf) field.b.get(Protobuf.class);
        if (protoAnnotation == null) {
            throw new r3.b_2("Field has no @Protobuf config");
        }
        return ((ProtobufConfig) protoAnnotation).tag;
    }

    public void addIntField(r3.c_2 field, int value, boolean skipDefault) throws IOException {
        // With skipDefault false a zero is still written, as key plus a single 0x00 byte; this
        // happens for false booleans inside a collection.
        if (skipDefault && value == 0) {
            return;
        }
        writeVarint32(getFieldNumber(field) << 3);
        writeVarint32(value);
    }

    public void encodeValue(r3.c_2 field, Object obj, boolean skipDefault) throws IOException {
        // Null values write nothing, including null items inside a collection.
        if (obj == null) {
            return;
        }

        // The instanceof checks run in order, and Double and Float must stay ahead of the generic
        // Number branch so they get fixed-width encodings rather than varints.
        if (obj instanceof CharSequence) {
            CharSequence cs = (CharSequence) obj;
            if (skipDefault && cs.length() == 0) {
                return;
            }
            writeVarint32((getFieldNumber(field) << 3) | 2);
            // The length prefix is the UTF-8 byte count, not the char count: "é" has length 1 but
            // writes 2 bytes.
            byte[] array = cs.toString().getBytes(UTF8);
            writeVarint32(array.length);
            out.write(array);

        } else if (obj instanceof Collection) {
            // Items become repeated entries with the same tag and skipDefault false, so zero or
            // empty items are still emitted; the collection itself writes no key.
            for (Object item : (Collection<?>) obj) {
                encodeValue(field, item, false);
            }

        } else if (obj instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) obj).entrySet()) {
                // Each entry becomes its own length-delimited nested message under this field,
                // encoded through NULL_ENCODER, and is kept even when empty.
                encodeNested(NULL_ENCODER, field, entry, false);
            }

        } else if (obj instanceof Double) {
            double value = (double) obj;
            if (skipDefault && value == 0d) {
                return;
            }
            // Wire type 1: the key is followed by the eight little-endian IEEE 754 bytes of the
            // double.
            writeVarint32((getFieldNumber(field) << 3) | 1);
            out.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(value).array());

        } else if (obj instanceof Float) {
            float value = (float) obj;
            if (skipDefault && value == 0f) {
                return;
            }
            // Wire type 5: the key is followed by four little-endian bytes.
            writeVarint32((getFieldNumber(field) << 3) | 5);
            out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(value).array());

        } else if (obj instanceof Number) {
            // Integer, Long, Short, Byte and other Number types are widened to long and written as
            // wire type 0 varints.
            long l = ((Number) obj).longValue();
            if (skipDefault && l == 0) {
                return;
            }
            writeVarint32(getFieldNumber(field) << 3);
            writeVarint64(l);

        } else if (obj instanceof Boolean) {
            // A boolean becomes varint 1 or 0; false is dropped when skipDefault is set.
            addIntField(field, (boolean) obj ? 0x01 : 0x00, skipDefault);

        } else if (obj instanceof byte[]) {
            byte[] array = (byte[]) obj;
            if (skipDefault && array.length == 0) {
                return;
            }
            // Raw bytes use the same length-delimited layout as strings: wire type 2, length, then
            // the bytes.
            writeVarint32((getFieldNumber(field) << 3) | 2);
            writeVarint32(array.length);
            out.write(array);

        } else {
            Class<?> inputClass = obj.getClass();
            // A registered object encoder wins over a value encoder for the same class.
            r3.d_2 objectEncoder = (r3.d_2) objectEncoders.get(inputClass);
            if (objectEncoder != null) {
                encodeNested(objectEncoder, field, obj, skipDefault);
                return;
            }

            r3.a_2 valueEncoder = (r3.f) this.valueEncoders.get(obj.getClass());
            if (valueEncoder != null) {
                // The shared context is set up for this field just before the value encoder runs;
                // any later encodeValue call that reaches this branch overwrites these settings.
                EncoderContext context = this.encoderContext;
                context.inlined = false;
                context.field = field;
                context.skipDefault = skipDefault;
                valueEncoder.a(obj, context);

            } else if (obj instanceof ProtoEnum) {
                // Writes the declared number, and a zero is skipped whatever skipDefault says.
                addIntField(field, ((ProtoEnum) obj).getNumber(), true);

            } else if (obj instanceof Enum) {
                // Uses ordinal(), so reordering the enum constants changes the encoded values.
                addIntField(field, ((Enum) obj).ordinal(), true);
            } else {
                encodeNested(this.fallbackEncoder, field, obj, skipDefault);
            }
        }
    }

    public void encodeNested(r3.d_2 objectEncoder, r3.c_2 field, Object obj, boolean skipDefault)
            throws IOException {
        // The encoding must be untangled from the writing. The length must be known
        // to write a nested package. It is impossible to know the length without
        // encoding the whole protobuf package in advance.
        CountingOutputStream counter = new CountingOutputStream();
        long byteCount = 0;

        try {
            // Every write the encoder makes, including nested encodeNested calls that save and
            // restore counter in turn, only adds to the count.
            OutputStream outTemp = this.out;
            this.out = counter;
            try {
                objectEncoder.a(obj, this);
            } finally {
                // Restored in finally, so an exception from the encoder cannot leave the writer
                // writing into the counter.
                this.out = outTemp;
            }
            byteCount = counter.byteCount;
        } finally {
            // Same as a try-with-resources block
            counter.close();
        }

        if (skipDefault && byteCount == 0) {
            // Skip when the encoder doesn't encode anything if default.
            return;
        }
        // Writes the wire type 2 key, then the measured length, then runs the encoder a second
        // time for the real bytes. The encoder must produce identical output on both runs.
        // Example: an inner message with tag 1 = 150 measures 3 bytes (0x08 0x96 0x01), so outer
        // tag 2 writes 0x12 0x03 before them.
        writeVarint32((getFieldNumber(field) << 3) | 2);
        writeVarint64(byteCount);
        objectEncoder.a(obj, this);
    }

    /**
     * Emits seven bits per byte, lowest group first, and sets the high bit on every byte but the
     * last: 300 becomes 0xAC 0x02. The unsigned shift ends the loop within five bytes.
     */
    public void writeVarint32(int value) throws IOException {
        int rem = value;
        while (true) {
            if ((rem & ~0x7f) == 0) {
                this.out.write(value & 0x7f);
                return;
            } else {
                out.write((value & 0x7f) | 0x80);
            }
            value = value >>> 7;
            rem = rem >>> 7;
        }
    }

    /** Write a {@code uint64}, {@code int64}, or {@code enum} field to the stream. */
    public void writeVarint64(long value) throws IOException {
        long rem = value;
        while (true) {
            // Same seven-bit grouping over 64 bits, so a negative long such as -1 takes ten bytes.
            if ((rem & ~0x7fL) == 0) {
                // Casting to int before masking still keeps the low seven bits intact.
                out.write(((int) value & 0x7f));
                return;
            } else {
                out.write((((int) value & 0x7f) | 0x80));
            }
            value = value >>> 7;
            rem = rem >>> 7;
        }
    }

    // region NullEncoder

    public static final r3.c_2 KEY_DESCRIPTOR;
    public static final r3.c_2 VALUE_DESCRIPTOR;
    public static final NullEncoder NULL_ENCODER;

    static {
        // Builds descriptors named key and value with tags 1 and 2, the field numbers protobuf
        // uses inside a map entry; each attribute map is copied and wrapped unmodifiable.
        Map<Class<?>, Object> attributes;
        attributes = new HashMap<>();
        attributes.put(Protobuf.class, new ProtobufConfig(1));
        KEY_DESCRIPTOR = new r3.c_2("key",
                Collections.unmodifiableMap(new HashMap<>(attributes)));

        attributes = new HashMap<>();
        attributes.put(Protobuf.class, new ProtobufConfig(2));
        VALUE_DESCRIPTOR = new r3.c_2("value",
                Collections.unmodifiableMap(new HashMap<>(attributes)));

        NULL_ENCODER = new NullEncoder(1);
    }

    // endregion
}
