package com.pelridor.xchat_framework.coremanager;

import com.dalvenix.core.log.L;

import java.util.HashMap;
import java.util.Map;

/**
 * Which class implements each core interface, and the one instance of each, created on first use.
 */
public class CoreFactory {

    private static final String TAG = "CoreFactory";

    private static final Map<Class<?>, String> coreClasses = new HashMap<>();
    private static final Map<Class<?>, Object> cores = new HashMap<>();

    public static synchronized boolean hasRegisteredCoreClass(Class<?> coreInterface) {
        return coreClasses.containsKey(coreInterface);
    }

    /**
     * The class is loaded only when the core is first asked for.
     */
    public static synchronized void registerCoreClass(Class<?> coreInterface, String className) {
        coreClasses.put(coreInterface, className);
    }

    public static void registerCoreClass(Class<?> coreInterface, Class<?> coreClass) {
        registerCoreClass(coreInterface, coreClass.getName());
    }

    /**
     * The one instance for coreInterface, created (and started) on the first call. Null, with an
     * error logged, when no class is registered for it or the class cannot be created.
     */
    public static synchronized <T> T getCore(Class<T> coreInterface) {
        Object core = cores.get(coreInterface);
        if (core == null) {
            String className = coreClasses.get(coreInterface);
            if (className == null) {
                L.error(TAG, "no core registered for %s", coreInterface.getName());
                return null;
            }
            try {
                core = Class.forName(className).getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                L.error(TAG, "cannot create core " + className, e);
                return null;
            }
            // Kept before onStart, so a core that asks for itself while starting gets this one.
            cores.put(coreInterface, core);
            if (core instanceof AbstractBaseCore) {
                ((AbstractBaseCore) core).onStart();
            }
        }
        return coreInterface.cast(core);
    }
}
