/*
 * Keeps the application Context in a static field and maps each service interface to an
 * implementation class name in CoreFactory, so later lookups by interface can find an
 * implementation. init must run before any code reads ServiceInit.context. Each mapping is written
 * only if the interface has none yet, so calling init again, or registering an interface elsewhere
 * first, keeps the existing mapping. Implementations are named by string, so the compiler does not
 * check that those classes exist.
 */
package com.jaldavia.service.api;

import android.content.Context;

import com.jaldavia.service.api.app.IAppService;
import com.jaldavia.service.api.connect.IConnectSvr;
import com.jaldavia.service.api.face.IFaceService;
import com.jaldavia.service.api.file.IFileService;
import com.jaldavia.service.api.gift.IGiftService;
import com.jaldavia.service.api.home.IHomeService;
import com.jaldavia.service.api.live.ILiveService;
import com.jaldavia.service.api.music.IMusicService;
import com.jaldavia.service.api.prize.IPrizeService;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.user.IUserService;
import com.pelridor.xchat_framework.coremanager.CoreFactory;

public class ServiceInit {
    /**
     * Process-wide Context, null until init runs; each call to init replaces it.
     */
    public static Context context;

    /**
     * Can be called more than once: the context is overwritten, but registrations that already
     * exist are left as they are.
     */
    public static void init(Context context) {
        ServiceInit.context = context;

        registerServices();
    }


    // Registers each service implementation by class name unless one is already registered
    private static void registerServices() {
        // The same check-then-register pair repeats for each of the eleven interfaces, so a
        // mapping set up before init stays in place.
        if (!CoreFactory.hasRegisteredCoreClass(ILiveService.class)) {
            CoreFactory.registerCoreClass(ILiveService.class, "com.jaldavia.service.impl.live.LiveService");
        }
        if (!CoreFactory.hasRegisteredCoreClass(IHomeService.class)) {
            CoreFactory.registerCoreClass(IHomeService.class, "com.jaldavia.service.impl.home.HomeSvr");
        }
        if (!CoreFactory.hasRegisteredCoreClass(IRoomService.class)) {
            CoreFactory.registerCoreClass(IRoomService.class, "com.jaldavia.service.impl.room.RoomService");
        }
        if (!CoreFactory.hasRegisteredCoreClass(IConnectSvr.class)) {
            CoreFactory.registerCoreClass(IConnectSvr.class, "com.jaldavia.service.impl.connect.ConnectService");
        }

        if (!CoreFactory.hasRegisteredCoreClass(IGiftService.class)) {
            CoreFactory.registerCoreClass(IGiftService.class, "com.jaldavia.service.impl.gift.GiftService");
        }
        if (!CoreFactory.hasRegisteredCoreClass(IFaceService.class)) {
            CoreFactory.registerCoreClass(IFaceService.class, "com.jaldavia.service.impl.face.FaceService");
        }
        if (!CoreFactory.hasRegisteredCoreClass(IUserService.class)) {
            CoreFactory.registerCoreClass(IUserService.class, "com.jaldavia.service.impl.user.UserSvr");
        }
        if (!CoreFactory.hasRegisteredCoreClass(IMusicService.class)) {
            CoreFactory.registerCoreClass(IMusicService.class, "com.jaldavia.service.impl.music.MusicService");
        }
        if (!CoreFactory.hasRegisteredCoreClass(IPrizeService.class)) {
            CoreFactory.registerCoreClass(IPrizeService.class, "com.jaldavia.service.impl.prize.PrizeService");
        }
        if (!CoreFactory.hasRegisteredCoreClass(IFileService.class)) {
            CoreFactory.registerCoreClass(IFileService.class, "com.jaldavia.service.impl.file.FileSvr");
        }
        if (!CoreFactory.hasRegisteredCoreClass(IAppService.class)) {
            // A new service interface needs its own guarded pair like these.
            CoreFactory.registerCoreClass(IAppService.class, "com.jaldavia.service.impl.app.AppSvr");
        }
    }
}
