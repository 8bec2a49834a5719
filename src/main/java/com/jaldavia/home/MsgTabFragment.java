package com.jaldavia.home;

import com.jaldavia.ui.baseview.BaseFragment;

/**
 * The messages tab of the main screen. The recent-chats page (NIM recent contacts) is not part of
 * the app yet, so the tab shows a plain "no messages" page; the unread count still shows on the
 * tab's badge.
 */
public class MsgTabFragment extends BaseFragment {

    public static MsgTabFragment newInstance() {
        return new MsgTabFragment();
    }

    @Override
    public int getContentViewId() {
        return R.layout.home_fragment_msg_empty;
    }
}
