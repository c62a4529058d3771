// Stand-in under the name reflection.ReflectUtils: hands on to com.google.gson.internal.Primitives.wrap.
package reflection;

import com.google.gson.internal.Primitives;

public final class ReflectUtils {

    private ReflectUtils() {
    }

    public static <T> Class<T> toObjectType(Class<T> type) {
        return Primitives.wrap(type);
    }
}
