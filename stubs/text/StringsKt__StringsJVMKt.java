// Stand-in under the shrunk name text.StringsKt__StringsJVMKt: kotlin.text.StringsKt's String helpers (replace without
// ignoring case).
package text;

public final class StringsKt__StringsJVMKt {
    private StringsKt__StringsJVMKt() {}

    public static String replace(String text, String oldValue, String newValue) {
        return kotlin.text.StringsKt.replace(text, oldValue, newValue, false);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return kotlin.text.StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
