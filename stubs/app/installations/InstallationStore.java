// Stand-in for FirebaseInstallations' persisted entry store (com.google.firebase.installations.local.PersistedInstallation)
// as InstallationsRegistrar.store: read and write an InstallationEntry.
package app.installations;

import com.google.firebase.installations.local.PersistedInstallation;

import app.model.InstallationEntry;

public class InstallationStore {
    public final PersistedInstallation persisted;

    public InstallationStore(PersistedInstallation persisted) {
        this.persisted = persisted;
    }

    public InstallationEntry read() {
        return new InstallationEntry(persisted.readPersistedInstallationEntryValue());
    }

    /**
     * Returns nothing, while insertOrUpdatePersistedInstallationEntry hands back the entry it
     * wrote.
     */
    public void write(InstallationEntry entry) {
        persisted.insertOrUpdatePersistedInstallationEntry(entry.entry);
    }
}
