package com.pelridor.xchat_core.initial;

/**
 * Start-up data from the server: the splash screen's picture and where a tap on it leads.
 */
public class InitInfo {

    private SplashVo splashVo;

    public SplashVo getSplashVo() {
        return splashVo;
    }

    public void setSplashVo(SplashVo splashVo) {
        this.splashVo = splashVo;
    }

    @Override
    public String toString() {
        return "InitInfo{splashVo=" + splashVo + "}";
    }

    /**
     * The splash picture; type 0 = no link, else the kind of target of link.
     */
    public static class SplashVo {
        private String pict;
        private String link;
        private int type;

        public String getPict() {
            return pict;
        }

        public void setPict(String pict) {
            this.pict = pict;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return "SplashVo{pict=" + pict + ", link=" + link + ", type=" + type + "}";
        }
    }
}
