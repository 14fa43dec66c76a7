package com.taltevel.ads.ext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Ad sources the SDK can load: the network adapters registered at start-up, each with its factory
 * and, for native formats, the controller that binds its views, plus the own-server loaders built
 * into the engine.
 */
public final class AdapterRegistry {

    public static final AdapterRegistry instance = new AdapterRegistry();

    /**
     * Sources served by the SDK's own loaders (app-install 7, 35, 36 and RTB 23), with no factory.
     */
    private static final int[] BUILT_IN_SOURCES = {7, 35, 36, 23};

    /** Registered adapter sources, in registration order. */
    public final List<Integer> sources = new CopyOnWriteArrayList<>();

    private final Map<Integer, AdapterFactory> factories = new ConcurrentHashMap<>();
    private final Map<Integer, NativeAdController> controllers = new ConcurrentHashMap<>();

    private AdapterRegistry() {
    }

    public void register(int source, AdapterFactory factory, NativeAdController controller) {
        factories.put(source, factory);
        if (controller != null) {
            controllers.put(source, controller);
        }
        if (!sources.contains(source)) {
            sources.add(source);
        }
    }

    public AdapterFactory getAdapterCreator(int source) {
        return factories.get(source);
    }

    public NativeAdController getNativeAdController(int source) {
        return controllers.get(source);
    }

    /**
     * Every source a policy may name: the registered adapters, then the built-in loaders.
     */
    public List<Integer> getSupportedSources() {
        List<Integer> supported = new ArrayList<>(sources);
        for (int source : BUILT_IN_SOURCES) {
            if (!supported.contains(source)) {
                supported.add(source);
            }
        }
        return supported;
    }
}
