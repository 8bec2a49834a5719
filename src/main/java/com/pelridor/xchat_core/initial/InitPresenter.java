package com.pelridor.xchat_core.initial;

import com.dalvenix.core.log.L;
import com.pelridor.erban.libcommon.base.AbstractMvpPresenter;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;

/**
 * The splash screen's presenter: fetches the start-up data and hands out the saved splash picture.
 */
public class InitPresenter extends AbstractMvpPresenter<IInitView> {

    private static final String TAG = "InitPresenter";

    private final InitModel model = new InitModel();

    public void init() {
        model.init(new RetrofitManager.MyCallBack<InitInfo>() {
            @Override
            public void onError(Exception e) {
                L.info(TAG, "init failed: %s", e.getMessage());
            }

            @Override
            public void onResponse(InitInfo initInfo) {
                if (getMvpView() != null) {
                    getMvpView().onInitSuccess(initInfo);
                }
            }
        });
    }

    /** The start-up data saved by an earlier start (its splash picture); null when none. */
    public InitInfo getLocalSplashVo() {
        return model.getLocal();
    }
}
