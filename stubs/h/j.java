// Stand-in under the shrunk name h.j: the merged Hilt inject listeners (OnContextAvailableListener) of the activities.
package h;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;

import java.lang.reflect.Field;

/**
 * The kind picks the activity: 1 AdvancedMainActivity, 5 OnboardingActivity, 6 PlayerActivity,
 * 7 SearchActivity, 9 SplashActivity. Once the context is available, each activity is injected once: its
 * flag (injectionDone for the player, injected for the others) is set and its activity component is built
 * (the entry points declare no members to inject). The flag is reached by name so that this one class does
 * not tie every activity to every other.
 */
public final class j implements OnContextAvailableListener {
    public final Object activity;
    public final int kind;

    public j(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Field flag = field(this.activity.getClass(), this.kind == 6 ? "injectionDone" : "injected");
        try {
            if (flag.getBoolean(this.activity)) {
                return;
            }
            flag.setBoolean(this.activity, true);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        ((GeneratedComponentManager) this.activity).generatedComponent();
    }

    private static Field field(Class<?> type, String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new IllegalStateException(type.getName() + " has no field " + name);
    }
}
