/*
 * Checks the process-wide core registry. registerCore maps an interface to its implementation;
 * getCore creates it on first use, keeps that one instance and starts it once, and gives null for
 * an interface never registered. addClient takes either an object implementing a client interface
 * or one whose methods carry @CoreEvent naming that interface; notifyClients calls the named
 * method with the given arguments on each client still added.
 */
package com.pelridor.xchat_framework.coremanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CoreManagerTest {

    public interface ICounterCore extends IBaseCore {
        int started();
    }

    public static class CounterCore extends AbstractBaseCore implements ICounterCore {
        private int started;

        @Override
        protected void onStart() {
            started++;
        }

        @Override
        public int started() {
            return started;
        }
    }

    public interface IRoomClient {
        void onEnter(long roomId);
    }

    public static class Listener implements IRoomClient {
        final List<Long> rooms = new ArrayList<>();

        @Override
        public void onEnter(long roomId) {
            rooms.add(roomId);
        }
    }

    public static class AnnotatedListener {
        final List<Long> rooms = new ArrayList<>();

        @CoreEvent(coreClientClass = IRoomClient.class)
        public void onEnter(long roomId) {
            rooms.add(roomId);
        }
    }

    public interface IUnknownCore extends IBaseCore {
    }

    @Test
    public void theRegisteredCoreIsCreatedOnceAndStarted() {
        CoreManager.registerCore(ICounterCore.class, CounterCore.class);

        ICounterCore core = CoreManager.getCore(ICounterCore.class);

        assertSame(core, CoreManager.getCore(ICounterCore.class));
        assertEquals(CounterCore.class, core.getClass());
        // Still 1 after two getCore calls: the cached instance is returned without being started
        // again.
        assertEquals(1, core.started());
        assertNull(CoreManager.getCore(IUnknownCore.class));
    }

    @Test
    public void clientsOfTheInterfaceAreNotifiedUntilRemoved() {
        Listener listener = new Listener();
        AnnotatedListener annotated = new AnnotatedListener();
        CoreManager.addClient(listener);
        CoreManager.addClient(annotated);

        // The boxed Long 7L is matched to the onEnter(long) parameter of both clients.
        CoreManager.notifyClients(IRoomClient.class, "onEnter", 7L);
        CoreManager.removeClient(listener);
        CoreManager.notifyClients(IRoomClient.class, "onEnter", 8L);
        // The registry is shared by the whole process, so both clients are removed before the test
        // ends to keep later notifications away from them.
        CoreManager.removeClient(annotated);

        // listener was removed between the two notifications, so it heard only the first.
        assertEquals(List.of(7L), listener.rooms);
        assertEquals(List.of(7L, 8L), annotated.rooms);
    }
}
