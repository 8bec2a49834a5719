/*
 * Groups small event payloads for home-screen notifications: a scroll offset, a footprint clear
 * with no data, and page or meet positions to refresh. Each value is fixed at construction and
 * only readable afterwards.
 */
package com.jaldavia.home;

public class HomeAction {

    //通知滑动
    public static class OnScrollChange {
        private int scrollY;

        public OnScrollChange(int scrollY) {
            this.scrollY = scrollY;
        }

        public int getScrollY() {
            return scrollY;
        }
    }

    //通知清除足迹
    public static class OnClearFootprint {
        /**
         * Carries no data; the type alone is the signal.
         */
        public OnClearFootprint() {
        }
    }

    //通知首页页面刷新
    public static class OnHomePageRefresh {
        private int pagePosition;

        public OnHomePageRefresh(int pagePosition) {
            this.pagePosition = pagePosition;
        }

        public int getPagePosition() {
            return pagePosition;
        }
    }

    //通知Meet页刷新
    public static class OnHomeMeetRefresh {
        private int meetPosition;

        public OnHomeMeetRefresh(int meetPosition) {
            this.meetPosition = meetPosition;
        }

        public int getMeetPosition() {
            return meetPosition;
        }
    }
}
