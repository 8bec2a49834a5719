package app.media.util;

import cn.linkface.liveness.transformation.AffineJNI;

public class LivenessKeys {
        /**
         * Fetched once from AffineJNI when this class is first initialized.
         */
        private static final String pbKey = AffineJNI.getPbkey();


    static  class KeyHolder{

    }

}
