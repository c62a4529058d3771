// Stand-in under the name componentLock.LocaleOption: holds an androidx.core.os.LocaleListCompat (SYSTEM = empty list).
package componentLock;

import androidx.core.os.LocaleListCompat;

public final class LocaleOption {
    public static final LocaleOption SYSTEM = new LocaleOption(LocaleListCompat.getEmptyLocaleList());

    public final LocaleListCompat list;

    public LocaleOption(LocaleListCompat list) {
        this.list = list;
    }

    public static LocaleOption of(String tags) {
        return new LocaleOption(LocaleListCompat.forLanguageTags(tags));
    }
}
