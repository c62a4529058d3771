// Stand-in under the shrunk name emoji.EmojiLoader: androidx.emoji2.text.FontRequestEmojiCompatConfig.FontRequestMetadataLoader
// (package-private there): its lock, load callback, context and font provider helper, fetchFont and cleanUp.
package emoji;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;

public class EmojiLoader {
    public final Object lock = new Object();
    public EmojiCompat.MetadataRepoLoaderCallback callback;
    public final Context context;
    public final FontRequest request;
    public final FontRequestEmojiCompatConfig.FontProviderHelper helper;

    public EmojiLoader(Context context, FontRequest request, FontRequestEmojiCompatConfig.FontProviderHelper helper) {
        this.context = context.getApplicationContext();
        this.request = request;
        this.helper = helper;
    }

    /** The first font the provider returns for the request. */
    public FontsContractCompat.FontInfo fetchFont() {
        FontsContractCompat.FontFamilyResult result;
        try {
            result = helper.fetchFonts(context, request);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("provider not found", e);
        }
        if (result.getStatusCode() != 0) {
            throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
        }
        FontsContractCompat.FontInfo[] fonts = result.getFonts();
        if (fonts == null || fonts.length == 0) {
            throw new RuntimeException("fetchFonts failed (empty result)");
        }
        return fonts[0];
    }

    /** Drops the callback once loading has ended. */
    public void cleanUp() {
        synchronized (lock) {
            callback = null;
        }
    }
}
