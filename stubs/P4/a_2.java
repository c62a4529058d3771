// Stand-in under the shrunk name P4.a_2: hands on to kotlin.io.FilesKt (F = extension, G = nameWithoutExtension).
package P4;

import java.io.File;
import kotlin.io.FilesKt;

public final class a_2 {
    private a_2() {
    }

    public static String F(File file) {
        return FilesKt.getExtension(file);
    }

    public static String G(File file) {
        return FilesKt.getNameWithoutExtension(file);
    }
}
