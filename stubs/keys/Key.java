// Stand-in under the shrunk name keys.Key: com.bumptech.glide.load.Key.
package keys;

public interface Key extends com.bumptech.glide.load.Key {
}
