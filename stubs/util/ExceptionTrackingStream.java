// Stand-in under the shrunk name util.ExceptionTrackingStream: com.bumptech.glide.util.ExceptionPassthroughInputStream (the IOException it recorded).
package util;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ExceptionTrackingStream extends FilterInputStream {
    public IOException exception;

    public ExceptionTrackingStream(InputStream in) {
        super(in);
    }
}
