// Stand-in under the shrunk name app.data.helper.OpenHelperDelegate: androidx.room.RoomOpenDelegate.
package app.data.helper;

import androidx.room.RoomOpenDelegate;

/**
 * Hands version and hashes to RoomOpenDelegate.
 */
public abstract class OpenHelperDelegate extends RoomOpenDelegate {
    public OpenHelperDelegate(int version, String identityHash, String legacyIdentityHash) {
        super(version, identityHash, legacyIdentityHash);
    }
}
