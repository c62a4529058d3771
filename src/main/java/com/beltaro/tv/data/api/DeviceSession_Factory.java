/*
 * Builds DeviceSession instances from three providers, taking a Context, a PrefsManager and a Gson
 * from them on each get() call and passing them to the constructor.
 */
package com.beltaro.tv.data.api;

import app.playlist.PrefsManager;

import C4.c_2;

import com.google.gson.Gson;

import android.content.Context;

public final class DeviceSession_Factory implements c_2 {
    private final c_2 contextProvider;
    private final c_2 gsonProvider;
    private final c_2 prefsProvider;

    public DeviceSession_Factory(c_2 contextProvider, c_2 prefsProvider, c_2 gsonProvider) {
        this.contextProvider = contextProvider;
        this.prefsProvider = prefsProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public DeviceSession get() {
        // No instance is kept, so every get() returns a new DeviceSession; a provider yielding the
        // wrong type fails with ClassCastException at these casts.
        return newInstance((Context) contextProvider.get(), (PrefsManager) prefsProvider.get(), (Gson) gsonProvider.get());
    }

    public static DeviceSession_Factory create(c_2 contextProvider, c_2 prefsProvider, c_2 gsonProvider) {
        return new DeviceSession_Factory(contextProvider, prefsProvider, gsonProvider);
    }

    public static DeviceSession newInstance(Context context, PrefsManager prefs, Gson gson) {
        return new DeviceSession(context, prefs, gson);
    }
}
