// Stand-in under the shrunk name N0.a_2 (R8-merged): hands on to dagger.internal.Preconditions (g, f),
// androidx.navigation.fragment.NavHostFragment.findNavController (t, through v5.l_2) and com.google.zxing.qrcode.QRCodeWriter (p).
package N0;

import androidx.fragment.app.Fragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.QRCodeWriter;

import dagger.internal.Preconditions;

import java.util.Map;

public final class a_2 {
    /** Preconditions.checkNotNullFromProvides */
    public static <T> T g(T instance) {
        return Preconditions.checkNotNullFromProvides(instance);
    }

    /** Preconditions.checkBuilderRequirement */
    @SuppressWarnings("unchecked")
    public static void f(Class<?> clazz, Object requirement) {
        Preconditions.checkBuilderRequirement(requirement, (Class<Object>) clazz);
    }

    /** NavHostFragment.findNavController, as the NavController hand-on v5.l_2 (m = navigate). */
    public static v5.l_2 t(Fragment fragment) {
        return v5.l_2.m(fragment);
    }

    /** QRCodeWriter().encode(contents, QR_CODE, width, height, hints) */
    public static T3.b_2 p(String contents, int width, int height, Map<EncodeHintType, ?> hints) {
        try {
            return new T3.b_2(new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, width, height, hints));
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
