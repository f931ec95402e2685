package com.teldavex.yuyin.testing;

import com.teldavex.yuyin.server.BackendStandIn;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.io.IOException;

/**
 * Robolectric, the app's host here, with the backend stand-in started once for the whole run: the app's
 * http.Api reads its base URL once, from the system property, so the server outlives every test.
 * The server and this class stay outside Robolectric's sandbox, so tests see the one instance.
 */
public class AppTestRunner extends RobolectricTestRunner {
    private static BackendStandIn server;

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        server();
    }

    public static synchronized BackendStandIn server() {
        if (server == null) {
            try {
                server = BackendStandIn.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(BackendStandIn.BASE_URL_PROPERTY, server.url());
        }
        return server;
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.teldavex.yuyin.server")
                .doNotAcquirePackage("com.teldavex.yuyin.testing")
                .build();
    }
}
