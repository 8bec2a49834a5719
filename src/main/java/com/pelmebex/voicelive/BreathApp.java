/*
 * Does the process-wide setup that Tinker's shell application hands to this delegate. onCreate
 * stores the Application in the static gContext before anything else reads it. It then configures
 * the NIM client in every process. In the main process only, it runs the synchronous init chain,
 * which covers config, logging, crash handling, routes, services, network clients and core
 * singletons. The remaining setup is queued through onDelayInit on an ExecutorCenter worker. Every
 * process registers this object for activity callbacks and installs an HTTPS socket factory built
 * from the platform's default trust managers.
 */
package com.pelmebex.voicelive;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.http.HttpResponseCache;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jaldavia.core.BellsCore;
import com.jaldavia.core.service.ServiceCenter;
import com.jaldavia.home.HomeConstants;
import com.jaldavia.home.MainActivity;
import com.jaldavia.mobile.BaseApp;
import com.jaldavia.mobile.BellServiceRegister;
import com.jaldavia.mobile.reciever.ConnectiveChangedReceiver;
import com.jaldavia.mobile.ui.launch.activity.NimMiddleActivity;
import com.jaldavia.mobile.utils.ContactHelper;
import com.jaldavia.mobile.utils.DefaultParamUtil;
import com.jaldavia.mobile.utils.SessionHelper;
import com.jaldavia.service.api.ServiceInit;
import com.jaldavia.service.api.prize.IPrizeService;
import com.jaldavia.service.api.connect.IConnectSvr;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.impl.ServiceConstant;
import com.jaldavia.user.login.onekey.OneKeyAliHelper;
import com.bumptech.glide.request.target.ViewTarget;
import com.bun.miitmdid.core.JLibrary;
import com.pelmebex.voicelive.cockroach.Cockroach;
import com.jph.takephoto.uitl.UserBehaviorLimitUtils;
import com.llew.huawei.verifier.LoadedApkHuaWei;
import com.pelmebex.voicelive.bugly.Upgrader;
import com.mob.MobSDK;
import com.galrano.JniUtils;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelridor.xchat_framework.util.util.NewCallBack;
import com.pingplusplus.android.Pingpp;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.dalvenix.core.CoreApp;
import com.dalvenix.core.CoreLog;
import com.dalvenix.core.log.L;
import com.dalvenix.core.thread.ExecutorCenter;
import com.dalvenix.core.thread.WorkRunnable;
import com.dalvenix.core.util.Config;
import com.dalvenix.core.util.Json;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.tinker.entry.DefaultApplicationLike;

import com.pelridor.erban.libcommon.net.rxnet.RequestManager;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.erban.libcommon.net.rxnet.RxNet;
import com.pelridor.erban.libcommon.net.rxnet.model.HttpParams;
import com.pelridor.xchat_core.Constants;
import com.pelridor.xchat_core.CoreRegisterCenter;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.activity.IActivityCore;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.gift.IGiftCore;
import com.pelridor.xchat_core.im.custom.bean.CustomAttachment;
import com.pelridor.xchat_core.im.friend.IIMFriendCore;
import com.pelridor.xchat_core.im.login.IIMLoginCore;
import com.pelridor.xchat_core.im.message.IIMMessageCore;
import com.pelridor.xchat_core.pay.IPayCore;
import com.pelridor.xchat_core.realm.IRealmCore;
import com.pelridor.xchat_core.room.auction.IAuctionCore;
import com.pelridor.xchat_core.room.face.IFaceCore;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.data.BaseConstants;
import com.pelridor.xchat_framework.http_image.image.ImageManager;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.pelridor.xchat_framework.util.util.ChannelUtil;
import com.pelridor.xchat_framework.util.util.SpUtils;
import com.pelridor.xchat_framework.util.util.TempCallback;
import com.pelridor.xchat_framework.util.util.VersionUtil;
import com.zhy.autolayout.utils.ScreenUtils;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public class BreathApp extends DefaultApplicationLike implements Application.ActivityLifecycleCallbacks {

	private static final String LAST_CRASH_KEY = "ark_crashproxy_last_crash";
	public static final String TAG = "BreathApp";
	public static Application gContext;

	static {
		// A static initializer runs once when the class loads, so every SmartRefreshLayout created
		// afterwards in this process gets this header and footer unless it sets its own. The
		// header keeps the content from sliding with it and draws no bezier wave.
		SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
			layout.setEnableHeaderTranslationContent(false);
			MaterialHeader header = new MaterialHeader(context);
			header.setShowBezierWave(false);
			return header;
		});
		// The cast is needed because setDrawableSize returns a more general type than
		// ClassicsFooter; the icons are set to a size of 20.
		SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> (ClassicsFooter) new ClassicsFooter(context)
				.setDrawableSize(20.0F));
	}

	public BreathApp(Application application, int tinkerFlags,
					 boolean tinkerLoadVerifyFlag,
					 long applicationStartElapsedTime,
					 long applicationStartMillisTime,
					 Intent tinkerResultIntent) {
		// Tinker supplies all six values, and they go to DefaultApplicationLike unchanged.
		super(application, tinkerFlags, tinkerLoadVerifyFlag,
				applicationStartElapsedTime, applicationStartMillisTime,
				tinkerResultIntent);
	}

	@Override
	public void onBaseContextAttached(Context base) {
		super.onBaseContextAttached(base);
		// This runs right after the base context is attached. The classes in secondary dex files
		// are therefore loadable before onCreate starts touching the many libraries below.
		MultiDex.install(base);

	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.d(TAG, "onCreate: ");
		// This must come first, because options() and every init step read gContext; options()
		// would fail on a null gContext if the order changed.
		gContext = getApplication();
		// This sits outside the main-process check, so each process of the app configures the NIM
		// client. No login info is passed here.
		NIMClient.config(getApplication(), null, options());

		// 以下逻辑只在主进程初始化时执行
		if (inMainProcess(gContext)) {
			// Glide gets a dedicated resource id for its view tags, so views that use their own
			// setTag do not clash with Glide's request tag.
			ViewTarget.setTagId(R.id.tag_glide);
			// With envType 1, init makes the config debuggable (1 == 1). In a release config the
			// same 1 is also the value passed to UriProvider.init.
			init(1);
			// The work below runs off the main thread and may finish after the first activity
			// starts. The RxJava error handler, HTTP cache, ImageManager, connectivity receiver
			// and TempCallback may not exist yet when early screens run.
			ExecutorCenter.getInstance().execute(new WorkRunnable() {
				@NonNull
				@Override
				public String getTag() {
					return TAG;
				}

				@Override
				public void run() {
					onDelayInit();
				}
			});

		}
		// Registered in every process, though only onActivityDestroyed does any work.
		gContext.registerActivityLifecycleCallbacks(this);
		handleSSLHandshake();
	}

	private void onDelayInit() {
		Log.d(TAG, "onDelayInit: star");
		setCallback();
		setHttpCache();
		setLinkedMeDebug();
		setDoraemonKit();
		ImageManager.getInstance().init(gContext, Constants.IMAGE_CACHE_DIR);
		ConnectiveChangedReceiver.getInstance().register(gContext);
		setModuleTempCallback();
		Log.d(TAG, "onDelayInit: end");
	}

	private void setModuleTempCallback() {
		// This replaces any earlier callback in the static TempCallback holder with this app-level
		// set of answers.
		TempCallback.setCallback(new TempCallback.ITempCallback() {

			@Override
			public boolean canSendMessage() {
				// Without a cached login user, sending is refused. With one, a user at level 5
				// against a limit of 3 may send, while a level 2 user may not.
				UserInfo info = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
				if (info != null) {
					return info.getExperLevel() >= UserBehaviorLimitUtils.getLimitSendLevel();
				} else {
					return false;
				}
			}

			@Override
			public void fetchLimitTime() {
				// The request carries the default params plus the current uid and ticket from
				// IAuthCore.
				Map<String, String> params = DefaultParamUtil.buildDefaultParams();
				params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
				params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
				RetrofitManager.getInstance().request(UriProvider.imBanned(), params, new RetrofitManager.MyCallBack<Json>() {

					@Override
					public void onResponse(Json response) {
						handleResponse(response);
					}

					private void handleResponse(Json response) {
						if (response.getIntValue("code") == 200) {
							// Only a response with code 200 updates the shared
							// BaseConstants.limitTime; getJsonOrEmpty is used when reading "data".
							// Any other code, and any error below, leaves the previous value in
							// place.
							BaseConstants.limitTime = response.getJsonOrEmpty("data").getLongValue("limitTime");
						}
					}

					@Override
					public void onError(Exception e) {

					}
				});
			}

			@Override
			public int getLimitTime(boolean isVip) {
				// Returns 0 for both values of isVip.
				return 0;
			}

			@Override
			public void onEvent(Context context, String eventID) {

			}
		});
	}

	/**
	 * 华为验签
	 */
	private void initHuaweiVerifier() {
		// The hook is applied only when the manufacturer is Huawei and the brand is either Huawei
		// or Honor. Other brands from that manufacturer are skipped.
		if (VersionUtil.getManufacturer().equals(VersionUtil.MANUFACTURER_HUAWEI)) {
			String brand = VersionUtil.getBrand();
			if (VersionUtil.BRAND_HUAWEI.equals(brand) || VersionUtil.BRAND_HONOR.equals(brand)) {
				LoadedApkHuaWei.hookHuaWeiVerifier(gContext);
			}
		}
	}

	private SDKOptions options() {
		SDKOptions options = new SDKOptions();

		// The SDK initializes asynchronously, so the NIM client may not be ready the moment config
		// returns.
		options.asyncInitSDK = true;
		if (BasicConfig.INSTANCE.isDebuggable()) {
			options.checkManifestConfig = true;
		}
		options.disableAwake = true;
		StatusBarNotificationConfig config = new StatusBarNotificationConfig();
		config.notificationEntrance = NimMiddleActivity.class;

		// The notification LED is green, with a cycle of 1000 ms on and 1500 ms off.
		config.ledARGB = Color.GREEN;
		config.ledOnMs = 1000;
		config.ledOffMs = 1500;
		// The sound is the raw resource "msg" in this app's package, given as an android.resource
		// URI.
		config.notificationSound = "android.resource://" + gContext.getPackageName() + "/raw/msg";

		options.statusBarNotificationConfig = config;

		// 配置消息通知定制器
		options.messageNotifierCustomization = messageNotifierCustomization;
		options.appKey = "YOUR_NIM_APP_KEY";

		// 配置保存图片，文件，log等数据的目录
		String sdkPath = null;
		// If building the path throws ArrayIndexOutOfBoundsException, sdkPath stays null and the
		// SDK gets a null root path.
		try {
			sdkPath = Environment.getExternalStorageDirectory() + "/" + gContext.getPackageName() + "/nim";
		} catch (ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
		}
		options.sdkStorageRootPath = sdkPath;
		// 配置是否启用预下载缩略图
		options.preloadAttach = true;
		// 配置缩略图的最大边长。
		options.thumbnailSize = ScreenUtils.getScreenSize(gContext, true)[0] / 2;
		// The same config object is also kept in DemoCache, so both places hold the notification
		// settings that were just built.
		DemoCache.setNotificationConfig(config);

		return options;
	}

	private boolean inMainProcess(Context context) {
		// The main process has the same name as the package; a process named like
		// "com.pelmebex.voicelive:push" does not match and returns false. getProcessName may block
		// while it waits for a name.
		String packageName = context.getPackageName();
		String processName = getProcessName(context);
		return packageName.equals(processName);
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		ARouter.getInstance().destroy();
	}

	/**
	 * 获得当前进程的名字
	 *
	 * @return 进程名
	 */
	public static String getProcessName(Context context) {
		// An empty string is returned only when the ActivityManager or its process list is null.
		// In any other case the loop below returns only once a name has been found.
		String processName = "";
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if (am == null || am.getRunningAppProcesses() == null) {
			return processName;
		}
		while (true) {
			for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
				// The break leaves only the for loop; the while loop then checks whether a name
				// was found.
				if (info.pid == android.os.Process.myPid()) {
					processName = info.processName;
					break;
				}
			}

			// go home
			if (!TextUtils.isEmpty(processName)) {
				return processName;
			}

			// take a rest and again
			try {
				// The list is queried again every 100 ms without limit. An interrupt is only
				// printed, so it does not end the wait.
				Thread.sleep(100L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	public static void initRxNet(Context context, String baseUrl) {
		// The client is built with empty default params, no extra certificate streams and the
		// platform's default hostname verifier. init calls this after UriProvider.init, so the
		// base URL reflects the chosen environment.
		RxNet.init(context).setBaseUrl(baseUrl).setParams(new HttpParams()).setCertificates(new InputStream[0]).setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier()).build();
	}

	private void setHttpCache() {
		try {
			File httpCacheDir = new File(gContext.getCacheDir(), "http");
			// 128 * 1024 * 1024 = 134,217,728 bytes of response cache for HttpURLConnection,
			// stored under cacheDir/http.
			long httpCacheSize = 128 * 1024 * 1024; // 128 MiB
			// If this throws IOException, the error is swallowed and the app runs without a
			// response cache.
			HttpResponseCache.install(httpCacheDir, httpCacheSize);
		} catch (IOException e) {
		}
	}

	private void setARouter() {
		// Log and debug mode have to be turned on before init, and that happens only in debuggable
		// builds.
		if (BasicConfig.INSTANCE.isDebuggable()) {
			ARouter.openLog();
			ARouter.openDebug();
		}
		// The tables must be registered before ARouter.init, because init builds its maps from
		// what LogisticsCenter already holds.
		registerRouteTables("arouterapi", "app");
		ARouter.init(gContext);
	}

	/**
	 * ARouter finds the route tables that arouter-compiler generates (ARouter$$Root$$<module>,
	 * ARouter$$Providers$$<module>, ARouter$$Interceptors$$<module>) by scanning the APK's dex files,
	 * or through the register calls that its Gradle plugin writes into LogisticsCenter; on the JVM
	 * there is neither. So each table is handed to that same register method before init, which
	 * then finds its own services (the interceptor service among them) and the app's routes.
	 */
	private static void registerRouteTables(String... modules) {
		// With two modules and three table kinds, up to six class names are tried, for example
		// com.alibaba.android.arouter.routes.ARouter$$Root$$app.
		try {
			Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
			register.setAccessible(true);
			for (String module : modules) {
				for (String table : new String[]{"Root", "Providers", "Interceptors"}) {
					String name = "com.alibaba.android.arouter.routes.ARouter$$" + table + "$$" + module;
					// A table whose class file is missing is skipped, so a module without
					// interceptors or providers causes no reflective failure.
					if (BreathApp.class.getClassLoader().getResource(name.replace('.', '/') + ".class") != null) {
						register.invoke(null, name);
					}
				}
			}
		} catch (ReflectiveOperationException e) {
			// A failure is only logged, and ARouter.init still runs with whatever was registered
			// up to that point.
			L.error(TAG, "route tables", e);
		}
	}

	private void init(int envType) {
		Log.d(TAG, "init: start");
		// 初始化 BasicConfig
		BasicConfig.INSTANCE.setAppContext(gContext);
		// Setting the app context and debuggable flag comes first, because almost every later call
		// in this method reads isDebuggable.
		BasicConfig.INSTANCE.setDebuggable(envType == 1);
		String channel = ChannelUtil.getChannel(BreathApp.gContext);
		BasicConfig.INSTANCE.setChannel(channel);
		BasicConfig.INSTANCE.setRootDir("com.pelmebex.voicelive");                                 // app存储路径
		BasicConfig.INSTANCE.setLogDir(Constants.LOG_DIR);                                        // log保存路径
		BasicConfig.INSTANCE.setConfigDir(Constants.CONFIG_DIR);                                    // 配置文件(log开关等)保存路径
		BasicConfig.INSTANCE.setVoiceDir(Constants.VOICE_DIR);                                    // 语音文件保存路径
		BasicConfig.INSTANCE.setCacheDir(Constants.CACHE_DIR);                                    // 缓存文件保存路径
		// 存储oaid
		BasicConfig.INSTANCE.setOaid(Config.getInstance(gContext, "bells").getString("oaid", ""));
		Pingpp.DEBUG = BasicConfig.INSTANCE.isDebuggable();
		// The crash handler depends on the debuggable flag set just above, which is why this call
		// comes after it.
		setCrashHandler(BasicConfig.INSTANCE.isDebuggable());

		CoreLog.setDebug(BasicConfig.INSTANCE.isDebuggable());
		CoreLog.init(gContext);
		CoreApp.setDebug(BasicConfig.INSTANCE.isDebuggable());
		CoreApp.init(gContext, ChannelUtil.getChannel(gContext));
		JniUtils.setDebugMode(BasicConfig.INSTANCE.isDebuggable());

		ServiceConstant.setContext(gContext);

		Upgrader.initBetaPatch();
		BellsCore.init(gContext, VersionUtil.getVersionName(gContext));


		// ARouter is set up before ServiceCenter initializes and BellServiceRegister is added.
		setARouter();
		ServiceCenter.getInstance().init(BasicConfig.INSTANCE.isDebuggable());
		ServiceCenter.getInstance().register(new BellServiceRegister());



		if (BasicConfig.INSTANCE.isDebuggable()) {
			// 环境初始化
			UriProvider.init(Config.getInstance(gContext, "test.configuration").getInt("KEY_BELLS_TEST", 1));
			// A debuggable build takes its environment from the "test.configuration" store,
			// falling back to 1 when KEY_BELLS_TEST is missing.
			RetrofitManager.getInstance().init(gContext, "YOUR_API_KEY");
		} else {
			// 环境初始化
			UriProvider.init(envType);
			// A release build uses the envType argument. Both branches initialize RetrofitManager
			// in the same way.
			RetrofitManager.getInstance().init(gContext, "YOUR_API_KEY");
		}
		initRxNet(BasicConfig.INSTANCE.getAppContext(), UriProvider.JAVA_WEB_URL);
		RequestManager.getInstance().init(gContext, Constants.HTTP_CACHE_DIR);
		JLibrary.InitEntry(gContext);
		HomeConstants.setConfig("YOUR_APP_ID", "YOUR_APP_KEY");
		initHuaweiVerifier();
		//初始化映射关系
		CoreRegisterCenter.registerCore();
		//初始化组件
		CoreManager.getCore(IRealmCore.class);
		// These getCore calls run only for their side effect of creating each core now; the return
		// values are discarded. CoreRegisterCenter.registerCore must run first so that each
		// interface is mapped to an implementation.
		CoreManager.getCore(IUserCore.class);
		CoreManager.getCore(IAuctionCore.class);
		CoreManager.getCore(IActivityCore.class);
		CoreManager.getCore(IIMLoginCore.class);
		CoreManager.getCore(IIMFriendCore.class);
		CoreManager.getCore(IGiftCore.class);
		CoreManager.getCore(IFaceCore.class);
		CoreManager.getCore(IPayCore.class);
		CoreManager.getCore(IIMMessageCore.class);
		BaseApp.init(gContext);
		ServiceInit.init(gContext);
		// Created now so that its login subscriber opens the room socket after any sign-in.
		CoreManager.getCore(IConnectSvr.class);
		// Created now so that the room's prize notices reach its chat.
		CoreManager.getCore(IPrizeService.class);
		// The stored flag defaults to false and is unboxed on the next line. One-key login and
		// MobSDK are set up only once it is true, and otherwise not in this run.
		Boolean isShowAgreement = (Boolean) SpUtils.get(gContext, "showAgreement", false);
		if (isShowAgreement) {
			OneKeyAliHelper.getInstance().init(gContext);
			MobSDK.init(gContext);
		}

		Log.d(TAG, "init: end");
	}

	// 监听消息通知
	private MessageNotifierCustomization messageNotifierCustomization = new MessageNotifierCustomization() {

		// This field is set while the object is constructed, before onCreate, so options() already
		// finds it non-null.
		@Override
		public String makeNotifyContent(String from, IMMessage message) {
			// 返回定制化的消息通知文案描述。
			if (message.getMsgType() == MsgTypeEnum.custom
					&& ((CustomAttachment) message.getAttachment()).getFirst() == 6) {
				// A custom message whose attachment reports getFirst() == 6 shows the sender's
				// nickname; every other message gets the fixed text. The cast assumes that every
				// custom attachment is a CustomAttachment.
				return message.getFromNick();
			}
			return "收到一条消息";
		}

		@Override
		public String makeTicker(String from, IMMessage message) {
			// 指定状态栏 Ticker（即指定通知内容）。
			if (message.getMsgType() == MsgTypeEnum.custom
					&& ((CustomAttachment) message.getAttachment()).getFirst() == 6) {
				return message.getFromNick();
			}
			return "收到一条消息";
		}

		@Override
		public String makeRevokeMsgTip(String account, IMMessage item) {
			// 获取消息被撤回的文案
			return null;
		}
	};

	private void initNimUIKit() {
		// 初始化
		NimUIKit.init(gContext);
		SessionHelper.init();
		// 注册好友通讯录变化通知监听
		ContactHelper.registerContactListener();
	}

	private void setCallback() {
		// Errors that RxJava cannot deliver to a subscriber are printed and logged here. Without
		// this handler, RxJava passes them to the thread's uncaught-exception handler.
		RxJavaPlugins.setErrorHandler(throwable -> {
			throwable.printStackTrace();
			Log.e(TAG, "the subscribe() method default error handler", throwable);
		});
	}

	private void setCrashHandler(boolean isDebuggable) {
		Log.i(TAG, "setCrashHandler: " + isDebuggable);
		// Debuggable builds return early and install nothing, so exceptions follow the normal path
		// there.
		if (isDebuggable) {
			return;
		}
		install();
	}

	private void install() {
		Cockroach.install(new Cockroach.ExceptionHandler() {
			@Override
			public void handleException(final Thread t, final Throwable e) {
				// Each exception caught through Cockroach is logged with its thread and reported
				// to Bugly as a caught exception.
				L.error(TAG, "--->CockroachException:" + t + "<---", e);
				CrashReport.postCatchedException(e);
			}
		});

	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

	}

	@Override
	public void onActivityStarted(Activity activity) {

	}

	@Override
	public void onActivityResumed(Activity activity) {

	}

	@Override
	public void onActivityPaused(Activity activity) {

	}

	@Override
	public void onActivityStopped(Activity activity) {

	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		// Only destroying MainActivity makes the user leave the current room through IRoomService;
		// every other activity is ignored.
		if (activity instanceof MainActivity) {
			L.debug(TAG, "onActivityDestroyed");
			CoreManager.getCore(IRoomService.class).getRoomBasicMgr().leaveRoom();
		}
	}

	/**
	 * 处理Https请求的SSL证书信任问题，使用系统默认的证书校验
	 */
	public static void handleSSLHandshake() {
		try {
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore makes the factory use the platform's default trust store, so
			// certificates are checked against the system CAs.
			factory.init((KeyStore) null);
			TrustManager[] trustManagers = factory.getTrustManagers();
			SSLContext sc = SSLContext.getInstance("TLS");
			sc.init(null, trustManagers, new SecureRandom());
			// This changes the default for all HttpsURLConnection instances created afterwards. If
			// any step throws, the exception is printed and the previous default remains.
			HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
		} catch (Exception ignored) {
			ignored.printStackTrace();
		}
	}

	private void setDoraemonKit() {

	}

	private void setLinkedMeDebug() {

	}

	/**
	 * Adapts RetrofitManager's callback to NewCallBack. With no callback set, both outcomes are
	 * dropped. Errors reach onFailure without the exception.
	 */
	static class NewCallBackForwarder extends RetrofitManager.MyCallBack<Json> {
		NewCallBack callback;

		@Override
		public void onResponse(Json response) {
			dispatchSuccess(response);
		}

		@Override
		public void onError(Exception e) {
			if (callback != null) {
				callback.onFailure();
			}
		}

		public void dispatchSuccess(Json json) {
			if (callback != null) {
				callback.onSuccess(json);
			}
		}
	}
}
