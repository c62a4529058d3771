/*
 * Callback taking a Boolean. When the Boolean is true, it deletes the crash report that the crash
 * handler writes into the app's files directory. It returns Unit in every case.
 */
package app.di;

import com.beltaro.tv.CrystalPlayApp;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import java.io.File;

public final class CrashFileCleaner implements Function1 {
    public final int kind;
    public final CrystalPlayApp app;

    public CrashFileCleaner(CrystalPlayApp app, int kind) {
        this.kind = kind;
        this.app = app;
    }

    // Every kind behaves the same: a true argument deletes the saved crash report.
    @Override
    public final Object invoke(Object dismissed) {
        // The cast sits outside the try, so a null or non-Boolean argument throws. Only failures
        // of the deletion itself are swallowed.
        if (((Boolean) dismissed).booleanValue())
            try {
                new File(app.getFilesDir(), "last_crash.txt").delete();
            } catch (Throwable ignored) {
            }
        return Unit.INSTANCE;
    }
}
