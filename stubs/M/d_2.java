// Stand-in under the shrunk name M.d_2: holds an androidx.core.os.LocaleListCompat (b = empty, a(tags) = forLanguageTags).
package M;

import androidx.core.os.LocaleListCompat;

public final class d_2 {
    // getEmptyLocaleList(): the system default
    public static final d_2 b = new d_2(LocaleListCompat.getEmptyLocaleList());

    public final LocaleListCompat list;

    public d_2(LocaleListCompat list) {
        this.list = list;
    }

    // forLanguageTags(tags)
    public static d_2 a(String tags) {
        return new d_2(LocaleListCompat.forLanguageTags(tags));
    }
}
