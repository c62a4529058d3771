/*
 * Writes Java values as JSON through a streaming JsonWriter. writeValue chooses the output by
 * runtime type: null, numbers, arrays (with byte arrays as Base64 strings), collections,
 * String-keyed maps, and then registered class writers, adapters, enums and finally the fallback
 * encoder. Named fields go through writeField, which applies the omitNulls rule. Class writers,
 * adapters and the fallback are each handed this instance.
 */
package app.json;

import android.util.Base64;
import android.util.JsonWriter;

import r3.a_2;
import r3.b_2;
import r3.c_2;
import r3.d_2;
import r3.e_2;
import r3.f;
import r3.g_2;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class JsonValueWriter implements e_2, g_2 {
    public final JsonWriter writer;

    public final Map classWriters;

    public final Map adapters;

    public final d_2 fallbackAdapter;

    /**
     * When true, a field whose value is null is skipped completely, name included; when false, it
     * is written as a name followed by null.
     */
    public final boolean omitNulls;

    public final boolean active;

    /**
     * The BufferedWriter is wrapped in a new JsonWriter. Both maps are keyed by exact runtime
     * class, so a subclass does not pick up its parent's writer.
     */
    public JsonValueWriter(BufferedWriter writer, HashMap classWriters, HashMap adapters, FallbackEncoder fallbackAdapter, boolean omitNulls) {
        this.active = true;
        this.writer = new JsonWriter(writer);
        this.classWriters = classWriters;
        this.adapters = adapters;
        this.fallbackAdapter = fallbackAdapter;
        this.omitNulls = omitNulls;
    }

    /**
     * Named field of any type; it goes through writeField, so null values follow omitNulls.
     */
    @Override
    public final e_2 c(c_2 name, Object value) throws IOException {
        this.writeField(value, name.a);
        return this;
    }

    /**
     * The long and int field writers always emit the name and value, because primitives cannot be
     * null.
     */
    @Override
    public final e_2 a(c_2 name, long value) throws IOException {
        String s = name.a;
        checkActive();
        this.writer.name(s);
        checkActive();
        this.writer.value(value);
        return this;
    }

    @Override
    public final e_2 b(c_2 name, int value) throws IOException {
        String s = name.a;
        checkActive();
        this.writer.name(s);
        checkActive();
        this.writer.value(value);
        return this;
    }

    /**
     * The boolean and string writers emit a bare value with no name, so the JsonWriter must
     * already be positioned where a value is expected.
     */
    @Override
    public final g_2 e(boolean z) throws IOException {
        checkActive();
        this.writer.value(z);
        return this;
    }

    @Override
    public final g_2 d(String value) throws IOException {
        checkActive();
        this.writer.value(value);
        return this;
    }

    public final void writeValue(Object value) throws IOException {
        if (value == null) {
            this.writer.nullValue();
        } else if (value instanceof Number) {
            this.writer.value((Number) value);
        } else if (value.getClass().isArray()) {
            if (value instanceof byte[]) {
                // A byte array becomes a single Base64 string instead of a JSON array; flag 2 is
                // Base64.NO_WRAP, so the string contains no line breaks.
                this.d(Base64.encodeToString((byte[]) value, 2));
            } else {
                this.writer.beginArray();
                if (value instanceof int[]) {
                    for (int i : (int[]) value) {
                        this.writer.value(i);
                    }
                } else if (value instanceof long[]) {
                    for (long j : (long[]) value) {
                        checkActive();
                        this.writer.value(j);
                    }
                } else if (value instanceof double[]) {
                    for (double d : (double[]) value) {
                        this.writer.value(d);
                    }
                } else if (value instanceof boolean[]) {
                    for (boolean z : (boolean[]) value) {
                        this.writer.value(z);
                    }
                } else if (value instanceof Number[]) {
                    // Boxed number arrays are written through writeValue, so a null element
                    // becomes JSON null.
                    for (Number number : (Number[]) value) {
                        this.writeValue(number);
                    }
                } else {
                    // Object arrays recurse element by element, so nested arrays, collections and
                    // maps inside them are handled the same way.
                    for (Object o : (Object[]) value) {
                        this.writeValue(o);
                    }
                }
                this.writer.endArray();
            }
        } else if (value instanceof Collection) {
            this.writer.beginArray();
            for (Object element : (Collection) value) {
                this.writeValue(element);
            }
            this.writer.endArray();
        } else if (value instanceof Map) {
            this.writer.beginObject();
            Map map = (Map) value;
            // Each entry goes through writeField, so null values obey omitNulls. A key that is not
            // a String fails the cast and is rethrown as b_2, with the key and its class in the
            // message.
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                Object key = entry.getKey();
                try {
                    this.writeField(entry.getValue(), (String) key);
                } catch (ClassCastException e) {
                    throw new b_2(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), e);
                }
            }
            this.writer.endObject();
        } else {
            // The order is: a class writer wrapped in an object, then an adapter that writes
            // without any wrapping, then an enum written as its constant name (for example RED
            // becomes "RED"), then the fallback wrapped in an object.
            a_2 classWriter = (d_2) classWriters.get(value.getClass());
            if (classWriter != null) {
                writer.beginObject();
                classWriter.a(value, this);
                writer.endObject();
            } else {
                a_2 adapter = (f) adapters.get(value.getClass());
                if (adapter != null) {
                    adapter.a(value, this);
                } else if (value instanceof Enum) {
                    this.d(((Enum) value).name());
                } else {
                    writer.beginObject();
                    fallbackAdapter.a(value, this);
                    writer.endObject();
                }
            }
        }
    }

    /**
     * With omitNulls set and a null value, nothing at all is written; without it, the name is
     * always written and a null value becomes JSON null.
     */
    public final void writeField(Object value, String name) throws IOException {
        if (this.omitNulls) {
            if (value != null) {
                checkActive();
                this.writer.name(name);
                this.writeValue(value);
            }
        } else {
            checkActive();
            this.writer.name(name);
            if (value == null) {
                this.writer.nullValue();
            } else {
                this.writeValue(value);
            }
        }
    }

    public final void checkActive() {
        if (!this.active) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }
}
