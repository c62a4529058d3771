// Stand-in under the shrunk name app.installations.InstallationsException: com.google.firebase.installations.FirebaseInstallationsException
// (the no-argument form is the bad-config error).
package app.installations;

import com.google.firebase.installations.FirebaseInstallationsException;

public class InstallationsException extends FirebaseInstallationsException {
    public InstallationsException() {
        super(Status.BAD_CONFIG);
    }

    public InstallationsException(FirebaseInstallationsException cause) {
        super(cause.getMessage(), cause.getStatus(), cause);
    }
}
