// Stand-in under the shrunk name app.installations.InstallationsRegistrar: com.google.firebase.installations.FirebaseInstallations'
// registration state (its app, entry store, token checker, FID listeners and cached FID); its private server calls and
// listener triggers are reached by reflection.
package app.installations;

import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.FirebaseInstallationsException;
import com.google.firebase.installations.Utils;
import com.google.firebase.installations.local.PersistedInstallation;
import com.google.firebase.installations.local.PersistedInstallationEntry;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Set;

import app.core.CoreApp;
import app.model.InstallationEntry;

/**
 * Wraps a FirebaseInstallations, reading its app, entry store, token checker and FID listeners
 * from private fields by reflection in the constructor, and calling its private server and
 * listener methods the same way. Unlike a direct call, a failure whose cause is not a
 * FirebaseInstallationsException comes out wrapped in IllegalStateException.
 */
public class InstallationsRegistrar {
    public static final Object fidLock = staticField("lockGenerateFid");

    public final FirebaseInstallations installations;
    public final CoreApp app;
    public final InstallationStore store;
    public final TokenChecker tokenChecker;
    public final Set fidListeners;
    /**
     * Not read from the wrapped instance, so it starts null apart from that instance's own cached
     * FID.
     */
    public String cachedFid;

    public InstallationsRegistrar(FirebaseInstallations installations) {
        this.installations = installations;
        this.app = new CoreApp((com.google.firebase.FirebaseApp) field(installations, "firebaseApp"));
        this.store = new InstallationStore((PersistedInstallation) field(installations, "persistedInstallation"));
        this.tokenChecker = new TokenChecker((Utils) field(installations, "utils"));
        this.fidListeners = (Set) field(installations, "fidListeners");
    }

    public InstallationEntry registerFid(InstallationEntry entry) throws InstallationsException {
        return new InstallationEntry((PersistedInstallationEntry) call("registerFidWithServer", PersistedInstallationEntry.class, entry.entry));
    }

    public InstallationEntry fetchAuthToken(InstallationEntry entry) throws InstallationsException {
        return new InstallationEntry((PersistedInstallationEntry) call("fetchAuthTokenFromServer", PersistedInstallationEntry.class, entry.entry));
    }

    public void notifyException(Exception error) {
        try {
            call("triggerOnException", Exception.class, error);
        } catch (InstallationsException e) {
            throw new IllegalStateException(e);
        }
    }

    public void notifyStateReached(InstallationEntry entry) {
        try {
            call("triggerOnStateReached", PersistedInstallationEntry.class, entry.entry);
        } catch (InstallationsException e) {
            throw new IllegalStateException(e);
        }
    }

    private Object call(String name, Class<?> parameter, Object argument) throws InstallationsException {
        try {
            Method method = FirebaseInstallations.class.getDeclaredMethod(name, parameter);
            method.setAccessible(true);
            return method.invoke(installations, argument);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof FirebaseInstallationsException) {
                throw new InstallationsException((FirebaseInstallationsException) e.getCause());
            }
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object field(Object owner, String name) {
        try {
            Field field = FirebaseInstallations.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object staticField(String name) {
        return field(null, name);
    }
}
