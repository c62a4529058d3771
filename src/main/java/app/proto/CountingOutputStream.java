/*
 * Output stream that stores no data and only adds to byteCount the number of bytes each write
 * would produce. ProtoWriter.encodeNested uses it to measure a nested message before it writes
 * that message's length prefix.
 */
package app.proto;

import java.io.OutputStream;

public final class CountingOutputStream extends OutputStream {
    public long byteCount = 0;

    @Override
    public void write(int singleByte) {
        byteCount++;
    }

    @Override
    public void write(byte[] bytes) {
        byteCount += bytes.length;
    }

    @Override
    public void write(byte[] bytes, int offset, int length) {
        // The contract of java.io.OutputStream: indexes and length must be
        // within bound.
        if (offset < 0 || offset > bytes.length || length < 0
                || (offset + length) > bytes.length
                || (offset + length) < 0) {
            throw new IndexOutOfBoundsException();
        }
        byteCount += length;
    }
}
