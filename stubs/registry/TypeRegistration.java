// Stand-in under the shrunk name registry.TypeRegistration: an entry of com.bumptech.glide.provider.ResourceDecoderRegistry (dataClass, resourceClass).
package registry;

public class TypeRegistration {
    public final Class sourceType;
    public final Class targetType;

    public TypeRegistration(Class sourceType, Class targetType) {
        this.sourceType = sourceType;
        this.targetType = targetType;
    }
}
