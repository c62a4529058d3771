/*
 * Matches loader entries by assignability of both model and data class. The set of active entries
 * marks factories that are currently running. When a factory asks the registry for another loader,
 * as ResourceLoaderFactory does, it therefore cannot match its own entry and recurse forever.
 */
package model.registry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import pools.ObjectPool;
import poolsupport.ObjectPoolImpl;

/**
 * Holds the registered loader factories for model and data classes and builds
 * {@link ModelLoader}s from them.
 */
public final class ModelLoaderRegistry {
    /**
     * Every registry instance stores this one shared pool as its multiFactory.
     */
    public static final LoaderPool SMALL_POOL = new LoaderPool(10);
    public static final EmptyLoaderFactory EMPTY_FACTORY = new EmptyLoaderFactory(2);

    /**
     * Entries are scanned in list order, so earlier entries come first in any combined result.
     */
    public final ArrayList entries = new ArrayList();
    /**
     * Holds only the entries whose factory is running right now. Each is added just before its
     * create call and removed just after.
     */
    public final HashSet activeEntries = new HashSet();
    public final ObjectPool pool;
    public final LoaderPool multiFactory;

    public ModelLoaderRegistry(ObjectPoolImpl pool) {
        this.pool = pool;
        this.multiFactory = SMALL_POOL;
    }

    public final ModelLoader build(LoaderEntry entry) {
        return entry.factory.create(this);
    }

    /**
     * Worked example: entry A (Uri, InputStream) asks for a (Uri, InputStream) loader in its
     * create method. During that nested call A is active and gets skipped, so recursive becomes
     * true. With no other match, the nested call returns the empty factory instead of throwing.
     */
    public final synchronized ModelLoader buildLoader(Class modelClass, Class dataClass) {
        try {
            boolean recursive = false;
            ArrayList matches = new ArrayList();
            for (Iterator i = entries.iterator(); i.hasNext();) {
                LoaderEntry entry = (LoaderEntry) i.next();
                if (activeEntries.contains(entry)) {
                    recursive = true;
                } else if (entry.modelClass.isAssignableFrom(modelClass) && entry.dataClass.isAssignableFrom(dataClass)) {
                    activeEntries.add(entry);
                    matches.add(build(entry));
                    activeEntries.remove(entry);
                }
            }
            // Several matches are merged into one wrapper using the pool. A single match is
            // returned as it is.
            if (matches.size() > 1) {
                return new ModelLoaderWrapper(matches, pool, 2);
            } else if (matches.size() == 1) {
                return (ModelLoader) matches.get(0);
            } else if (recursive) {
                return EMPTY_FACTORY;
            }
            // Throws only when nothing matched and no entry was skipped for being active.
            throw new com.bumptech.glide.i("Failed to find any ModelLoaders for model: " + modelClass + " and data: " + dataClass);
        } catch (Throwable ex) {
            // Clears every mark, including those set by outer nested calls on the same stack, so a
            // failure leaves no entry blocked for later requests.
            activeEntries.clear();
            throw ex;
        }
    }

    /**
     * Returns the list of all {@link ModelLoader}s registered to handle the given model class.
     */
    public final synchronized ArrayList getLoaders(Class modelClass) {
        try {
            ArrayList matches = new ArrayList();
            for (Iterator i = entries.iterator(); i.hasNext();) {
                LoaderEntry entry = (LoaderEntry) i.next();
                // Unlike buildLoader, this ignores the data class. Active entries are simply left
                // out, so the result may be empty.
                if (!activeEntries.contains(entry) && entry.modelClass.isAssignableFrom(modelClass)) {
                    activeEntries.add(entry);
                    matches.add(entry.factory.create(this));
                    activeEntries.remove(entry);
                }
            }
            return matches;
        } catch (Throwable ex) {
            activeEntries.clear();
            throw ex;
        }
    }

    /**
     * For the given model class, return a list of the registered data classes.
     */
    public final synchronized ArrayList getDataClasses(Class modelClass) {
        ArrayList result = new ArrayList();
        for (Iterator i = entries.iterator(); i.hasNext();) {
            LoaderEntry entry = (LoaderEntry) i.next();
            // Calls no factory and ignores active entries. Duplicates are dropped while first-seen
            // order is kept. For File with entries (File, InputStream), (Object, InputStream) and
            // (File, ParcelFileDescriptor), the result is [InputStream, ParcelFileDescriptor].
            if (!result.contains(entry.dataClass) && entry.modelClass.isAssignableFrom(modelClass)) {
                result.add(entry.dataClass);
            }
        }
        return result;
    }
}
