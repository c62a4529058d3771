// Stand-in under the shrunk name decode.MarkableBufferedStream: com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream (buf, marklimit).
package decode;

import java.io.FilterInputStream;
import java.io.InputStream;

public class MarkableBufferedStream extends FilterInputStream {
    public volatile byte[] buffer;
    public int markLimit;

    public MarkableBufferedStream(InputStream in, byte[] buffer) {
        super(in);
        this.buffer = buffer;
    }
}
