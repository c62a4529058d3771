/*
 * Coroutine body run after app data is cleared. It shows a toast, prepares a launch intent for the
 * app's own package, calls finishAffinity() on S(), and then passes the intent to the fragment's
 * X(). d() builds a copy bound to the given continuation through create() and runs its
 * invokeSuspend at once.
 */
package app.settings.callbacks;

import android.content.Intent;
import android.widget.Toast;

import com.beltaro.tv.ui.settings.SettingsFragment;
import kotlin.ResultKt;
import kotlin.Unit;

public final class ClearDataCoroutine extends K4.j implements S4.p_2 {
    public final SettingsFragment fragment;

    public ClearDataCoroutine(SettingsFragment settingsFragment, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.fragment = settingsFragment;
    }

    /** The coroutine as handed to withContext, which supplies the continuation. */
    public ClearDataCoroutine(SettingsFragment settingsFragment) {
        this(settingsFragment, null);
    }

    @Override
    public final Object d(Object scope, Object completion) {
        return ((ClearDataCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new ClearDataCoroutine(this.fragment, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows any failure passed in as the resume value before any UI work.
        ResultKt.throwOnFailure(result);
        Toast.makeText(fragment.T(), "Data cleared. Restarting…", 0).show();
        Intent launchIntentForPackage = fragment.T().getPackageManager().getLaunchIntentForPackage(fragment.T().getPackageName());
        // getLaunchIntentForPackage returns null when the package has no launch entry;
        // finishAffinity still runs below, but nothing is passed to X().
        if (launchIntentForPackage != null) {
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
            launchIntentForPackage.addFlags(268468224);
        }
        fragment.S().finishAffinity();
        if (launchIntentForPackage != null) {
            fragment.X(launchIntentForPackage);
        }
        return Unit.INSTANCE;
    }
}
