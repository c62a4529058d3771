// Stand-in under the shrunk name collection.ContainerMarkers: androidx.collection's DELETED marker of its sparse arrays.
package collection;

public final class ContainerMarkers {
    private ContainerMarkers() {
    }

    public static final Object DELETED = new Object();
}
