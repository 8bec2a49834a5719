package com.jaldavia.home.moment.message;

import com.jaldavia.service.api.home.bean.MessageBean;

import java.util.List;

/**
 * The moments message list (likes, comments, replies on my moments).
 */
public interface IMessageView {

    /**
     * One page of messages; null when the request failed.
     */
    void showMessages(List<MessageBean> messages);
}
