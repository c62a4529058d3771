/*
 * Serves two roles. As a loader factory, it wraps a Uri loader obtained from the registry together
 * with the Resources. As a converter, it wraps an already loaded resource with the same Resources.
 */
package model.registry;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;

import engine.LoadedResource;

import java.io.InputStream;

import options.LoadOptions;

import transcode.ResourceConverter;

import wrappers.ResourcesBackedResource;

public final class ResourceLoaderFactory implements ModelLoaderFactory, ResourceConverter {
    public final int kind;

    public final Resources resources;

    public ResourceLoaderFactory(Resources resources, int kind) {
        this.kind = kind;
        this.resources = resources;
    }

    // Kind 0 loads asset file descriptors, kind 1 input streams, any other kind uses the shared empty loader.
    @Override
    public ModelLoader create(ModelLoaderRegistry multiFactory) {
        switch (kind) {
        case 0:
            // When the registry's build call reaches this code, this factory's entry is marked
            // active, so the nested request cannot match that entry again.
            return new ModelLoaderWrapper(resources, multiFactory.buildLoader(Uri.class,
                    AssetFileDescriptor.class));

        case 1:
            return new ModelLoaderWrapper(resources,
                    multiFactory.buildLoader(Uri.class, InputStream.class));

        default:
            return new ModelLoaderWrapper(resources, EmptyLoaderFactory.INSTANCE);
        }
    }

    @Override
    public LoadedResource convert(LoadedResource model, LoadOptions options) {
        // Null in gives null out, without creating a wrapper.
        if (model == null) {
            return null;
        }
        return new ResourcesBackedResource(resources, model);
    }
}
