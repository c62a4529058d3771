// Stand-in under the shrunk name app.installations.TokenChecker: com.google.firebase.installations.Utils (isExpired =
// isAuthTokenExpired).
package app.installations;

import com.google.firebase.installations.Utils;

import app.model.InstallationEntry;

/**
 * Hands isExpired on to Utils.isAuthTokenExpired for the entry's wrapped persisted entry.
 */
public class TokenChecker {
    public final Utils utils;

    public TokenChecker(Utils utils) {
        this.utils = utils;
    }

    public boolean isExpired(InstallationEntry entry) {
        return utils.isAuthTokenExpired(entry.entry);
    }
}
