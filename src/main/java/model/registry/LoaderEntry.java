package model.registry;

/**
 * Wrapper class to combine a model class, data class, and the factory for that pair.
 */
public final class LoaderEntry {
    public final Class modelClass;
    public final Class dataClass;
    public final ModelLoaderFactory factory;

    /**
     * Plain holder; the registry matches entries by modelClass and dataClass, then asks factory.
     */
    public LoaderEntry(Class modelClass, Class dataClass, ModelLoaderFactory factory) {
        this.modelClass = modelClass;
        this.dataClass = dataClass;
        this.factory = factory;
    }
}
