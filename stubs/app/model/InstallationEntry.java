// Stand-in under the shrunk name app.model.InstallationEntry: com.google.firebase.installations.local.PersistedInstallationEntry,
// with status = the registration status as R8 numbers it (ordinal + 1: 1 attempt migration, 2 not generated,
// 3 unregistered, 4 registered, 5 register error) and id = the Firebase installation id.
package app.model;

import com.google.firebase.installations.local.PersistedInstallationEntry;

public class InstallationEntry {
    public final PersistedInstallationEntry entry;
    public final int status;
    public final String id;

    public InstallationEntry(PersistedInstallationEntry entry) {
        this.entry = entry;
        this.status = entry.getRegistrationStatus().ordinal() + 1;
        this.id = entry.getFirebaseInstallationId();
    }
}
