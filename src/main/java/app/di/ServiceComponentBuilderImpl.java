/*
 * Builds a ServiceComponentImpl that shares the application component. service() stores a non-null
 * Service, and build() checks that one was given before it creates the component.
 */
package app.di;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds a service's component, whose only parent is the application component. service() must
 * run before build().
 */
public final class ServiceComponentBuilderImpl implements ServiceComponentBuilder {
    public final ApplicationComponentImpl singletonImpl;
    public Service service;

    public ServiceComponentBuilderImpl(ApplicationComponentImpl singletonImpl) {
        this.singletonImpl = singletonImpl;
    }

    @Override
    public final ServiceComponentBuilder service(Service service) {
        // Null is rejected here, so build()'s requirement check fails only when service() was
        // never called.
        this.service = Preconditions.checkNotNull(service);
        return this;
    }

    @Override
    public final ServiceComponent build() {
        Preconditions.checkBuilderRequirement(service, Service.class);
        // Only singletonImpl reaches the new component. The stored service serves just as the
        // required input checked above.
        return new ServiceComponentImpl(singletonImpl);
    }
}
