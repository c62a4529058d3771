package app.playlist;

import java.util.Locale;

/**
 * Formats one byte for a joined digest string; {@code kind} 1 writes it as two lowercase hex digits,
 * as ParentalPinGuard stores the PIN's SHA-256.
 */
public final class HexFormatter implements kotlin.jvm.functions.Function1 {

    public final int kind;

    public HexFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = ((Number) obj).byteValue();
        return String.format(Locale.ROOT, "%02x", b & 0xff);
    }
}
