// Stand-in under the shrunk name decoding.HeaderSizeListener: Glide's ImageDecoder header listener (DefaultOnHeaderDecodedListener), sizing the decode to the requested width and height.
package decoding;

import android.graphics.ImageDecoder;

import imaging.DecodeOptions;

public class HeaderSizeListener implements ImageDecoder.OnHeaderDecodedListener {
    public final int width;
    public final int height;
    public final DecodeOptions options;

    public HeaderSizeListener(int width, int height, DecodeOptions options) {
        this.width = width;
        this.height = height;
        this.options = options;
    }

    @Override
    public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        if (width > 0 && height > 0) {
            decoder.setTargetSize(width, height);
        }
    }
}
