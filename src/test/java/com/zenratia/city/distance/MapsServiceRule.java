package com.zenratia.city.distance;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

import app.core.ApiKeyLoader;
import mapsservice.MapsServer;

/**
 * Starts the maps web-service replacement on 127.0.0.1 for one test and points the app's
 * ApiKeyLoader.serviceUrl setting at it.
 */
public class MapsServiceRule extends ExternalResource {
    public MapsServer server;

    @Override
    protected void before() throws Throwable {
        server = MapsServer.start();
        ApiKeyLoader.serviceUrl = server.url();
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (answers arrive from Volley's threads). */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for the app");
    }
}
