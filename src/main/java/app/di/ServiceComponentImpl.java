/*
 * Service-level component that holds only the application component. It declares no methods of its
 * own.
 */
package app.di;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

import services.ServiceInjector;

public final class ServiceComponentImpl implements ServiceInjector, ServiceComponent, GeneratedComponent {
    public final ApplicationComponentImpl singletonImpl;

    public ServiceComponentImpl(ApplicationComponentImpl singletonImpl) { this.singletonImpl = singletonImpl; }
}
