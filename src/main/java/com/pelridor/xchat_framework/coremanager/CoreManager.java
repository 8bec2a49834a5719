/*
 * Routes core lookups to CoreFactory and sends notifications to registered client objects.
 * notifyClients runs dispatch at once on the main thread, or posts it there from any other thread.
 * dispatch walks the shared client list and picks candidate methods, either from the client
 * interface or from the cached @CoreEvent methods. invoke then calls the first candidate whose
 * parameters accept the arguments, as checked by accepts and box. The client list and the
 * annotation cache are static, so a registration is app-wide and lasts until removeClient.
 */
package com.pelridor.xchat_framework.coremanager;

import android.os.Handler;
import android.os.Looper;

import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Entry to the cores (CoreFactory) and to the clients that listen to them.
 *
 * A client is any object passed to addClient. notifyClients(clientClass, name, args) calls, on the
 * main thread, the method of that name on every client that implements clientClass, and every
 * public method of that name annotated @CoreEvent for clientClass.
 */
public class CoreManager {

    private static final String TAG = "CoreManager";

    /**
     * A copy-on-write list, so dispatch iterates over a snapshot. Adding or removing a client
     * during a notification does not break the loop, and a client removed mid-pass still receives
     * the rest of that pass.
     */
    private static final List<Object> clients = new CopyOnWriteArrayList<>();
    private static final Map<Class<?>, List<Method>> eventMethods = new ConcurrentHashMap<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static <T> T getCore(Class<T> coreInterface) {
        return CoreFactory.getCore(coreInterface);
    }

    /**
     * Same lookup as getCore; services and cores share CoreFactory's single registry.
     */
    public static <T> T getService(Class<T> serviceInterface) {
        return CoreFactory.getCore(serviceInterface);
    }

    public static void registerCore(Class<?> coreInterface, Class<?> coreClass) {
        CoreFactory.registerCoreClass(coreInterface, coreClass);
    }

    public static void addClient(Object client) {
        // contains uses equals, so adding the same object twice keeps one entry, and that client
        // is notified once per call.
        if (client != null && !clients.contains(client)) {
            clients.add(client);
        }
    }

    public static void removeClient(Object client) {
        clients.remove(client);
    }

    /**
     * Subscribes the object's @Subscribe methods on the EventBus, as CoreUtils.register.
     */
    public static void register(Object subscriber) {
        CoreUtils.register(subscriber);
    }

    public static void unregister(Object subscriber) {
        CoreUtils.unregister(subscriber);
    }

    public static void notifyClients(final Class<?> clientClass, final String methodName, final Object... args) {
        // On the main thread, delivery is synchronous and has finished when this method returns.
        // From any other thread the call is posted, so the caller returns first and the clients
        // run later, in the order the calls were posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(clientClass, methodName, args);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatch(clientClass, methodName, args);
                }
            });
        }
    }

    private static void dispatch(Class<?> clientClass, String methodName, Object[] args) {
        for (Object client : clients) {
            // A client that implements the interface is matched by name against the interface's
            // public methods, and its annotations are not consulted. Any other client is matched
            // only against its @CoreEvent methods tagged for this interface.
            if (clientClass.isInstance(client)) {
                invoke(client, clientClass.getMethods(), methodName, args);
            } else {
                invoke(client, getEventMethods(client.getClass(), clientClass), methodName, args);
            }
        }
    }

    /**
     * Calls the first of the methods whose name and parameters fit the arguments.
     */
    private static void invoke(Object client, Method[] methods, String methodName, Object[] args) {
        for (Method method : methods) {
            // Name and argument fit must both hold. For example,
            // notifyClients(IWithdrawCoreClient.class, "onGetWithdrawListFail", "msg") matches the
            // method with one String parameter. Among overloads, the first fitting one in
            // getMethods order wins, and Java does not define that order.
            if (method.getName().equals(methodName) && accepts(method.getParameterTypes(), args)) {
                try {
                    method.invoke(client, args);
                } catch (InvocationTargetException e) {
                    // A throwing client is logged with the real cause and the exception is
                    // swallowed, so the remaining clients are still notified.
                    L.error(TAG, "client " + client.getClass().getName() + "." + methodName + " failed", e.getCause());
                } catch (IllegalAccessException e) {
                    L.error(TAG, "cannot call " + client.getClass().getName() + "." + methodName, e);
                }
                // At most one method per client is called for each notification, even if several
                // fit.
                return;
            }
        }
    }

    private static Method[] getEventMethods(Class<?> type, Class<?> clientClass) {
        List<Method> annotated = eventMethods.get(type);
        if (annotated == null) {
            annotated = new ArrayList<>();
            for (Method method : type.getMethods()) {
                if (method.isAnnotationPresent(CoreEvent.class)) {
                    annotated.add(method);
                }
            }
            eventMethods.put(type, annotated);
        }
        // Built anew on every dispatch, so one class can hold methods for several client
        // interfaces and each call sees only the ones for clientClass.
        List<Method> matching = new ArrayList<>();
        for (Method method : annotated) {
            // Compared by identity, so a method tagged with a subinterface or superinterface of
            // clientClass does not match.
            if (clientClassOf(method.getAnnotation(CoreEvent.class)) == clientClass) {
                matching.add(method);
            }
        }
        return matching.toArray(new Method[0]);
    }

    /**
     * The four elements are tried in this fixed order, so when more than one is set, the first set
     * one wins. When none is set the result is Void.class, which only a notification for
     * Void.class would match.
     */
    private static Class<?> clientClassOf(CoreEvent event) {
        if (event.coreClientClass() != Void.class) {
            return event.coreClientClass();
        }
        if (event.coreClient() != Void.class) {
            return event.coreClient();
        }
        if (event.clientClass() != Void.class) {
            return event.clientClass();
        }
        return event.coreClientKey();
    }

    private static boolean accepts(Class<?>[] types, Object[] args) {
        // Counts must be equal. A varargs method counts as having a single array parameter, so
        // spread arguments do not fit it.
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            Object arg = args[i];
            if (arg == null) {
                // A null argument fits any reference parameter but no primitive one, since a null
                // cannot be unboxed.
                if (types[i].isPrimitive()) {
                    return false;
                }
            } else if (!box(types[i]).isInstance(arg)) {
                // Primitives are compared through their wrapper with no widening. An Integer fits
                // an int parameter but not a long one, because Long.class.isInstance of an Integer
                // is false.
                return false;
            }
        }
        return true;
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        // Maps each primitive parameter type to its wrapper so that isInstance can test a boxed
        // argument. After these seven checks, char is the only primitive parameter type left,
        // hence the final Character.
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        return Character.class;
    }
}
