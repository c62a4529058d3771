// Stand-in under the name imaging.FileEncoder: com.bumptech.glide.load.ResourceEncoder, with encode named encodeBitmapToFile and getEncodeStrategy named getEncodeLength.
package imaging;

import java.io.File;

public interface FileEncoder {
    boolean encodeBitmapToFile(Object resource, File file, DecodeOptions options);

    int getEncodeLength(DecodeOptions options);
}
