/*
 * Keeps adult content behind a parental PIN. isAdultContent and the isLocked overloads decide from
 * a name or category whether a prompt is needed. showPinPrompt runs the allowed action at once
 * when unlocked is set or nothing is flagged, and otherwise builds a PIN dialog whose handlers
 * share one flag object and one dialog holder; the shown handlers check that flag, so only the
 * first accept or deny takes effect. checkPin compares SHA-256 hex digests of the typed and stored
 * PIN, and acceptPin sets unlocked, which lets later prompts and lock checks pass without asking.
 */
package app.playlist;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.Toast;

import java.security.MessageDigest;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlin.text.Regex;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public final class ParentalPinGuard {
    /**
     * Set by acceptPin and by turning the PIN off; volatile makes a write visible at once to reads
     * on other threads.
     */
    public static volatile boolean unlocked;
    public static final ParentalPinGuard INSTANCE = new ParentalPinGuard();
    /**
     * Matched as plain substrings of the lowered name, so the leading space in " sex" keeps a name
     * such as "essex news" from matching.
     */
    public static final List<String> adultKeywords = CollectionsKt.listOf(new String[]{"xxx", "adult", "18+", "+18", "porn", " sex", "erotic"});
    /**
     * Finds xx only as a whole token: "xx" and "hd xx" match, while "xxl" and "boxx" do not.
     */
    public static final Regex xxPattern = new Regex("(^|[^a-z0-9])xx([^a-z0-9]|$)");
    /**
     * Allows spaces, hyphens or underscores between the words, so "adult-swim" and "adultswim" are
     * both removed.
     */
    public static final Regex adultSwimPattern = new Regex("adult[\\s\\-_]*swim");

    static {
        CollectionsKt.listOf(new String[]{"NONE", "G", "PG", "PG-13", "R"});
    }

    /**
     * A null name counts as empty and gives false. For example, "Adult Swim HD" becomes " hd"
     * after stripping and gives false, while "Adult Movies" gives true through "adult".
     */
    public static boolean isAdultContent(String str) {
        String str2;
        if (str == null) {
            str2 = "";
        } else {
            str2 = str;
        }
        // Locale.ROOT keeps the lowering the same whatever the device language.
        String lowerCase = str2.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        // "adult swim" matches are taken out so they don't count as adult content
        String stripped = adultSwimPattern.replace(lowerCase, "");
        List<String> list = adultKeywords;
        boolean z6 = false;
        if (!(list instanceof Collection) || !list.isEmpty()) {
            Iterator<String> it = list.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                // Stops at the first keyword found; the xx pattern is tried only when no keyword
                // matched.
                if (StringsKt.contains(stripped, (String) it.next(), false)) {
                    z6 = true;
                    break;
                }
            }
        }
        if (!z6) {
            z6 = xxPattern.containsMatchIn(stripped);
        }
        return z6;
    }

    public final void guardContent(Context context, PrefsManager prefsManager, String str, kotlin.jvm.functions.Function0 action) {
        showPinPrompt(context, prefsManager, isAdultContent(str), new SingletonFactory(1), action);
    }

    public static void showPinPrompt(Context context, PrefsManager prefs, boolean z6, final kotlin.jvm.functions.Function0 onDenied, kotlin.jvm.functions.Function0 onAllowed) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onDenied, "onDenied");
        // No dialog appears when the guard is unlocked or z6 says the content is not flagged;
        // onAllowed runs right away and prefs is not read.
        if (unlocked || !z6) {
            onAllowed.invoke();
            return;
        }
        final EditText editText = new EditText(context);
        editText.setInputType(18);
        editText.setImeOptions(268435462);
        editText.setPadding(48, 40, 48, 24);
        // The flag and the holder are shared by the handlers below, so the first handler to settle
        // the prompt sets the flag and later ones return early.
        T4.k_2 booleanFlag = new T4.k_2();
        T4.n_2 dialogHolder = new T4.n_2(0);
        editText.addTextChangedListener(new PinTextWatcher(prefs, booleanFlag, dialogHolder, onAllowed));
        editText.setOnEditorActionListener(new SearchEditorActionListener(prefs, onAllowed, booleanFlag, dialogHolder, context, editText));
        Dialog create = new h.h_2(context, 2132148932).setTitle("Adult content locked").c("Enter the parental PIN to view. You can change it in Settings → Parental.").setView(editText).setNegativeButton(android.R.string.cancel, new MultiClickListener(booleanFlag, onDenied, 0)).h(new UnlockCancelListener(booleanFlag, onDenied)).i("Unlock", null).create();
        // The holder is filled before show, because the show listener and acceptPin read the
        // dialog from it and throw if it is empty.
        dialogHolder.k = create;
        create.setOnShowListener(new UnlockDialogShowListener(prefs, onAllowed, booleanFlag, dialogHolder, context, editText));
        Object dialog = dialogHolder.k;
        if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
            throw null;
        }
        ((androidx.appcompat.app.AlertDialog) dialog).show();
    }

    /**
     * A category is locked while the guard is not unlocked and its name reads as adult content.
     */
    public static boolean isLocked(String category) {
        // For example, "Adult Swim" is never locked, since isAdultContent drops that phrase.
        return !unlocked && isAdultContent(category);
    }

    /**
     * A channel category is locked while the guard is not unlocked and ChannelFilter counts it as
     * adult, by its cached id or by its name.
     */
    public static boolean isLocked(String categoryId, String categoryName) {
        // A null name is passed on as an empty string.
        return !unlocked && ChannelFilter.isAdultCategory(categoryId, categoryName == null ? "" : categoryName);
    }

    /**
     * Asks for the PIN before a locked category opens; onGranted runs once it is accepted.
     */
    public final void requestCategoryAccess(Context context, PrefsManager prefs, String category, kotlin.jvm.functions.Function0 onGranted) {
        showPinPrompt(context, prefs, isLocked(category), new SingletonFactory(1), onGranted);
    }

    /**
     * The prompt under the name the catalogue calls it by.
     */
    public static void requestAccess(Context context, PrefsManager prefs, boolean flagged, kotlin.jvm.functions.Function0 onDenied, kotlin.jvm.functions.Function0 onAllowed) {
        showPinPrompt(context, prefs, flagged, onDenied, onAllowed);
    }

    public static final void acceptPin(T4.k_2 booleanFlag, T4.n_2 dialogHolder, kotlin.jvm.functions.Function0 action) {
        // Both the text watcher and submitPin can reach this for the same entry; the flag lets
        // only the first call unlock, dismiss the dialog and run the action.
        if (booleanFlag.k) {
            return;
        }
        booleanFlag.k = true;
        unlocked = true;
        Object alertDialog = dialogHolder.k;
        if (alertDialog != null) {
            ((androidx.appcompat.app.AlertDialog) alertDialog).dismiss();
            action.invoke();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
            throw null;
        }
    }

    public static final void submitPin(PrefsManager prefsManager, kotlin.jvm.functions.Function0 action, T4.k_2 booleanFlag, T4.n_2 dialogHolder, Context context, EditText editText) {
        // A wrong PIN keeps the dialog open, shows a toast and clears the field for another try.
        if (checkPin(prefsManager, editText.getText().toString())) {
            acceptPin(booleanFlag, dialogHolder, action);
        } else {
            Toast.makeText(context, "Wrong PIN", 0).show();
            editText.getText().clear();
        }
    }

    public static String sha256(String pin) {
        try {
            Intrinsics.checkNotNullParameter(pin, "pin");
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            byte[] bytes = pin.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            byte[] digest = messageDigest.digest(bytes);
            Intrinsics.checkNotNull(digest);
            // The digest is taken over the UTF-8 bytes, and each byte is rendered by
            // HexFormatter(1) and joined with no separator, prefix, suffix or limit.
            return ArraysKt.joinToString(digest, "", "", "", -1, "...", new HexFormatter(1));
        } catch (Throwable th) {
            // Any failure, such as a missing algorithm, is rethrown as it is, without wrapping.
            throw sneakyThrow(th);
        }
    }

    public static boolean checkPin(PrefsManager prefsManager, String pin) {
        String str;
        Intrinsics.checkNotNullParameter(pin, "pin");
        String sha256 = sha256(pin);
        String string = prefsManager.getParentalPrefs().getString("parental_pin_hash", "");
        if (string == null) {
            str = "";
        } else {
            str = string;
        }
        // Without a stored PIN the default PIN 0000 applies
        if (StringsKt.isBlank(str)) {
            str = sha256("0000");
        }
        // Ignoring case lets a stored digest in upper- or lower-case hex still match.
        return StringsKt.equals(sha256, str, true);
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable leaves unchanged; the return type
        // only lets callers write throw.
        throw (T) thrown;
    }
}
