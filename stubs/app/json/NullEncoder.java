// Stand-in under the shrunk name app.json.NullEncoder (an R8-merged ObjectEncoder): kind 1 is the map-entry encoder of
// com.google.firebase.encoders.proto.ProtobufDataEncoderContext ("key" as field 1, "value" as field 2).
package app.json;

import app.proto.Protobuf;
import app.proto.ProtobufConfig;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import r3.c_2;
import r3.d_2;
import r3.e_2;

/**
 * Encodes a map entry as key field 1 and value field 2 when kind is 1; any other kind writes
 * nothing here.
 */
public final class NullEncoder implements d_2<Object> {
    private static final c_2 KEY = descriptor("key", 1);
    private static final c_2 VALUE = descriptor("value", 2);

    public final int kind;

    public NullEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public void a(Object value, e_2 context) throws IOException {
        if (kind == 1) {
            Map.Entry<?, ?> entry = (Map.Entry<?, ?>) value;
            context.c(KEY, entry.getKey());
            context.c(VALUE, entry.getValue());
        }
    }

    private static c_2 descriptor(String name, int tag) {
        Map<Class<?>, Object> attributes = new HashMap<>();
        attributes.put(Protobuf.class, new ProtobufConfig(tag));
        return new c_2(name, Collections.unmodifiableMap(attributes));
    }
}
