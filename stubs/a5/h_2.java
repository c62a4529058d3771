// Stand-in under the shrunk name a5.h_2: hands on to kotlin.text.Regex (a = containsMatchIn, b = find, c = replace).
package a5;

import java.util.regex.Matcher;
import kotlin.text.Regex;
import kotlin.text.RegexOption;

public final class h_2 {
    public final Regex regex;

    public h_2(String pattern) {
        this.regex = new Regex(pattern);
    }

    /** option is the RegexOption ordinal (0 = IGNORE_CASE). */
    public h_2(String pattern, int option) {
        this.regex = new Regex(pattern, RegexOption.values()[option]);
    }

    public final boolean a(CharSequence input) {
        return this.regex.containsMatchIn(input);
    }

    /** find(input, startIndex), with the start index first. */
    public final e_2 b(int startIndex, CharSequence input) {
        Matcher matcher = this.regex.toPattern().matcher(input);
        return e_2.find(matcher, startIndex, input);
    }

    /** replace(input, "") */
    public final String c(CharSequence input) {
        return this.regex.replace(input, "");
    }
}
