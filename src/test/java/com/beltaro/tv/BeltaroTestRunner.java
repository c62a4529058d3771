package com.beltaro.tv;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import standin.StandIns;

/**
 * Robolectric's runner with the stand-in servers started before the app, once per JVM. The stand-ins' package is
 * left to the ordinary class loader, so every test sandbox and the servers share one instance.
 */
public class BeltaroTestRunner extends RobolectricTestRunner {
    public BeltaroTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        StandIns.start();
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("standin.")
                .build();
    }
}
