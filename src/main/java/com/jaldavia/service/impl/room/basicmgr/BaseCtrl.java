/*
 * Controllers form a tree in which a parent registers child controllers keyed by their class.
 * Handler, session, IM and init calls are stored or handled at each level, then forwarded
 * recursively to every child. Children must be registered before setHandler and setSession are
 * called, because later registrations do not receive values already set. getMaster and isOwner
 * read from the session, so setSession must come first. The uid and ticket helpers ask the auth
 * core on every call instead of caching. Each instance is registered with CoreUtils as soon as it
 * is constructed.
 */
package com.jaldavia.service.impl.room.basicmgr;

import com.jaldavia.service.api.room.info.MasterInfo;
import com.jaldavia.service.api.room.info.RoomIMInfo;
import com.jaldavia.service.impl.room.RoomSession;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.util.WorkerHandler;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public abstract class BaseCtrl {
    protected String tag;
    protected RoomSession session;
    /**
     * Keyed by the child's runtime class, so registering a second child of the same class replaces
     * the first. The map is created lazily, so null means no children and every forwarding method
     * returns early.
     */
    private Map<Class<? extends BaseCtrl>, BaseCtrl> ctrls;
    private WorkerHandler handler;

    public BaseCtrl() {
        this.tag = BaseCtrl.class.getSimpleName();
        // Runs for every subclass instance, including children created only to be registered under
        // a parent.
        CoreUtils.register(this);
    }

    public synchronized void registerCtrl(BaseCtrl ctrl) {
        if (this.ctrls == null) {
            this.ctrls = new HashMap();
        }

        this.ctrls.put(ctrl.getClass(), ctrl);
    }

    /**
     * Stores the handler locally before forwarding, so the parent and its whole subtree share one
     * handler.
     */
    public void setHandler(WorkerHandler handler) {
        this.handler = handler;
        if (this.ctrls == null) {
            return;
        }

        Iterator iterator = this.ctrls.entrySet().iterator();

        while (iterator.hasNext()) {
            Entry<Class<? extends BaseCtrl>, BaseCtrl> entry = (Entry) iterator.next();
            entry.getValue().setHandler(handler);
        }

    }

    /**
     * Same pattern as setHandler: the whole subtree ends up sharing one session object.
     */
    public void setSession(RoomSession roomSession) {
        this.session = roomSession;
        if (this.ctrls == null) {
            return;
        }

        Iterator iterator = this.ctrls.entrySet().iterator();

        while (iterator.hasNext()) {
            Entry<Class<? extends BaseCtrl>, BaseCtrl> entry = (Entry) iterator.next();
            entry.getValue().setSession(roomSession);
        }

    }

    public WorkerHandler getHandler() {
        return this.handler;
    }

    public RoomSession getSession() {
        return this.session;
    }

    /**
     * The base version only forwards to children. Subclasses override it to react to the message
     * and call super so that forwarding continues.
     */
    public void dispatchIM(RoomIMInfo imInfo) {
        if (this.ctrls == null) {
            return;
        }

        Iterator iterator = this.ctrls.entrySet().iterator();

        while (iterator.hasNext()) {
            Entry<Class<? extends BaseCtrl>, BaseCtrl> entry = (Entry) iterator.next();
            entry.getValue().dispatchIM(imInfo);
        }

    }

    public void dispatchInit() {
        if (this.ctrls == null) {
            return;
        }

        Iterator iterator = this.ctrls.entrySet().iterator();

        while (iterator.hasNext()) {
            Entry<Class<? extends BaseCtrl>, BaseCtrl> entry = (Entry) iterator.next();
            entry.getValue().dispatchInit();
        }

    }

    public MasterInfo getMaster() {
        return this.session.getMaster();
    }

    public long getUid() {
        IAuthCore authCore = CoreManager.getCore(IAuthCore.class);
        return authCore.getCurrentUid();
    }

    public String getUidString() {
        IAuthCore authCore = CoreManager.getCore(IAuthCore.class);
        return String.valueOf(authCore.getCurrentUid());
    }

    public String getTicket() {
        IAuthCore authCore = CoreManager.getCore(IAuthCore.class);
        return authCore.getTicket();
    }

    /**
     * Compares against the uid of the session's current room, so setSession must have been called
     * first.
     */
    public boolean isOwner(long uid) {
        return this.session.getRoomInfo().getUid() == uid;
    }
}
