// Stand-in under the shrunk name a5.e_2: the match that kotlin.text.Regex.find returns (a = matcher, a() = groupValues, b() = next).
package a5;

import java.util.regex.Matcher;

public final class e_2 {
    public final Matcher a;
    public final CharSequence input;

    public e_2(Matcher matcher, CharSequence input) {
        this.a = matcher;
        this.input = input;
    }

    public static e_2 find(Matcher matcher, int from, CharSequence input) {
        if (!matcher.find(from)) {
            return null;
        }
        return new e_2(matcher, input);
    }

    /** groupValues */
    public final F4.A_2 a() {
        return new F4.A_2(this.a.toMatchResult());
    }

    /** next() */
    public final e_2 b() {
        int end = this.a.end();
        int nextIndex = end + (end == this.a.start() ? 1 : 0);
        if (nextIndex > this.input.length()) {
            return null;
        }
        return find(this.a.pattern().matcher(this.input), nextIndex, this.input);
    }
}
