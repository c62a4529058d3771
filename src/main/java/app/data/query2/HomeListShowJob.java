/*
 * Supplies the SQL text and its values for deleting or fully updating one row of the playlists
 * table, with mode choosing between them. Mode 0 gives the DELETE by id, and every other value
 * gives the UPDATE that rewrites all fourteen columns. r returns the SQL and d, switching on the
 * same mode, fills that SQL's ? positions from a Playlist. The two switches must stay in step.
 */
package app.data.query2;

import com.beltaro.tv.data.model.Playlist;

public final class HomeListShowJob extends P0.C_2 {
    /**
     * Fixed at construction, so one instance always pairs the same SQL with the same binding in r
     * and d.
     */
    public final int mode;
    public HomeListShowJob(int mode) {
        super(21);

        this.mode = mode;


    }

    @Override
    public String r() {
        switch (mode) {
            case 0:
                return "DELETE FROM `playlists` WHERE `id` = ?";
            default:
                // Fifteen placeholders: fourteen SET columns plus the WHERE id. Adding or
                // reordering a column here means renumbering every index in d.
                return "UPDATE OR ABORT `playlists` SET `id` = ?,`name` = ?,`serverUrl` = ?,`username` = ?,`password` = ?,`type` = ?,`isActive` = ?,`addedAt` = ?,`lastUsed` = ?,`expiryDate` = ?,`providerDisplayName` = ?,`backendId` = ?,`isReseller` = ?,`pendingUpload` = ? WHERE `id` = ?";
        }
    }

    @Override
    public void d(D0.c_2 statement, Object obj) {
        switch (mode) {
            case 0:
                // The DELETE has a single placeholder, so only the id is passed, at index 1.
                statement.d(1, ((Playlist) obj).getId());
                break;
            default:
                Playlist playlist = (Playlist) obj;
                statement.d(1, playlist.getId());
                // For each nullable text field, b is called for that index when the value is null
                // and R otherwise.
                if (playlist.getName() == null) {
                    statement.b(2);
                } else {
                    statement.R(2, playlist.getName());
                }
                if (playlist.getServerUrl() == null) {
                    statement.b(3);
                } else {
                    statement.R(3, playlist.getServerUrl());
                }
                if (playlist.getUsername() == null) {
                    statement.b(4);
                } else {
                    statement.R(4, playlist.getUsername());
                }
                if (playlist.getPassword() == null) {
                    statement.b(5);
                } else {
                    statement.R(5, playlist.getPassword());
                }
                if (playlist.getType() == null) {
                    statement.b(6);
                } else {
                    statement.R(6, playlist.getType());
                }
                // Booleans are passed as 1L or 0L, and LiveStreamLoadBlock reads them back as
                // nonzero-means-true.
                statement.d(7, playlist.isActive() ? 1L : 0L);
                statement.d(8, playlist.getAddedAt());
                statement.d(9, playlist.getLastUsed());

                if (playlist.getExpiryDate() == null) {
                    statement.b(10);
                } else {
                    // The boxed value is unboxed only after the null check, so a null expiry never
                    // reaches longValue.
                    statement.d(10, ((Long) playlist.getExpiryDate()).longValue());
                }

                if (playlist.getProviderDisplayName() == null) {
                    statement.b(11);
                } else {
                    statement.R(11, playlist.getProviderDisplayName());
                }

                if (playlist.getBackendId() == null) {
                    statement.b(12);
                } else {
                    statement.d(12, ((Long) playlist.getBackendId()).longValue());
                }

                statement.d(13, playlist.isReseller() ? 1L : 0L);
                statement.d(14, playlist.getPendingUpload() ? 1L : 0L);

                // The id appears twice: index 1 rewrites it in SET and index 15 selects the row in
                // WHERE.
                statement.d(15, playlist.getId());
                break;
        }
    }


}
