// Stand-in under the name imaging.DecodeOptions: com.bumptech.glide.load.Options as the merged Glide encoder in TransportBackendRegistry passes it on (no member is called).
package imaging;

public final class DecodeOptions {
}
