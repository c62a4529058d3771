// Stand-in under the name cached.CachedResource: the get member of com.bumptech.glide.load.engine.Resource.
package cached;

public interface CachedResource {
    Object get();
}
