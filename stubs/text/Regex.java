// Stand-in under the shrunk name text.Regex: kotlin.text.Regex, with replace(input) = replace(input, "") (the match removed).
package text;

public final class Regex {
    public final kotlin.text.Regex regex;

    public Regex(String pattern) {
        this.regex = new kotlin.text.Regex(pattern);
    }

    public String replace(CharSequence input) {
        return regex.replace(input, "");
    }
}
