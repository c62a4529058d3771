// Stand-in under the shrunk name r3.c_2: com.google.firebase.encoders.FieldDescriptor (a = name, b = properties).
package r3;

import java.util.Map;

public final class c_2 {
    public final String a;
    public final Map<Class<?>, Object> b;

    public c_2(String name, Map<Class<?>, Object> properties) {
        this.a = name;
        this.b = properties;
    }
}
