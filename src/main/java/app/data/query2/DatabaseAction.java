/*
 * Runs one of three small jobs through a single Function1 entry point, chosen by kind: kind 0 sets
 * or clears a playlist's expiry date, kind 1 updates a row in downloads, and any other kind fills
 * a byte array from a FileChannel. The value and key fields mean something different in each
 * branch, so callers must pair them with the matching kind. Checked exceptions leave invoke
 * unchanged.
 */
package app.data.query2;

import D0.a_2;
import D0.c_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import java.io.IOException;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * The argument to invoke must be a database connection (a_2) for kinds 0 and 1 and a FileChannel
 * for every other kind.
 */
public final class DatabaseAction implements Function1 {
    /**
     * A Long or null for kind 0, a String or null for kind 1, and the destination byte[] for the
     * file-read kind.
     */
    public final Serializable value;
    /**
     * The playlist id for kind 0, the value bound to sortOrder for kind 1, and the starting file
     * offset for the file-read kind.
     */
    public final long key;
    public final int kind;

    public DatabaseAction(Serializable value, long key, int kind){
        this.kind = kind;
        this.value = value;
        this.key = key;
    }
    public DatabaseAction(long key, String value){
        this.kind = 1;
        this.key = key;
        this.value = value;
    }

    @Override
    public Object invoke(Object o) {
        try {
            switch (kind){
                case 0:{
                    a_2 _connection = (a_2) o;
                    String _sql = "UPDATE playlists SET expiryDate = ? WHERE id = ?";
                    c_2 _stmt = _connection.j0(_sql);
                    try {
                        int _argIndex = 1;
                        // A null value binds NULL, which clears the expiry date.
                        if (value == null) {
                            _stmt.b(_argIndex);
                        } else {
                            _stmt.d(_argIndex, (Long) value);
                        }
                        _argIndex = 2;
                        _stmt.d(_argIndex, key);
                        _stmt.d0();
                        return Unit.INSTANCE;
                    } finally {
                        _stmt.close();
                    }
                }
                case 1:{
                    a_2 _connection = (a_2)o;
                    String _sql = "UPDATE downloads SET sortOrder = ? WHERE id = ?";
                    c_2 _stmt = _connection.j0(_sql);

                    try {
                        // The key is bound to sortOrder and the string value to id, which is the
                        // order this constructor's arguments arrive in.
                        _stmt.d(1, key);
                        String it = (String)value;
                        if (it == null) {
                            _stmt.b(2);
                        } else {
                            _stmt.R(2, it);
                        }

                        _stmt.d0();
                        kotlin.Unit result = Unit.INSTANCE;
                        return result;
                    } finally {
                        _stmt.close();
                    }
                }
                default:{
                    FileChannel ch = (FileChannel)o;
                    ByteBuffer buf = ByteBuffer.wrap((byte[])value);
                    long pos = key;

                    // A positional read may return fewer bytes than requested, so it loops.
                    // Example: a 10-byte array at key 100 that gets 6 bytes moves pos to 106, then
                    // reads the last 4.
                    while(buf.hasRemaining()) {
                        int n = ch.read(buf, pos);
                        // A return of 0 or -1 (end of file) would never advance, so it throws
                        // instead of looping forever.
                        if (n <= 0) {
                            throw new IOException("short read");
                        }

                        pos += (long)n;
                    }

                    return Unit.INSTANCE;
                    }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Passes checked exceptions through unchanged, since invoke declares none.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
