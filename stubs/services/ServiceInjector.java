// Stand-in under the shrunk name services.ServiceInjector: the Hilt-generated service injector interface that the service component implements (no service in the sources injects through it).
package services;

public interface ServiceInjector {
}
