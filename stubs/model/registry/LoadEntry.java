// Stand-in under the shrunk name model.registry.LoadEntry: com.bumptech.glide.load.model.ModelLoader.LoadData (key = sourceKey, fetcher).
package model.registry;

import com.bumptech.glide.load.data.e_2;

import keys.Key;

public class LoadEntry {
    public final Key key;
    public final e_2 fetcher;

    public LoadEntry(Key key, e_2 fetcher) {
        this.key = key;
        this.fetcher = fetcher;
    }
}
