/*
 * Renders a chat message holding an intimate-friend request: the applicant's nickname and gift
 * name are built into a colored sentence, the topic and tips fill two more text views, and the
 * agree and reject images send the applicant's uid to the intimate module service.
 */
package com.jaldavia.mobile.im.holder;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldavia.app.R;
import com.jaldavia.core.service.SC;
import com.jaldavia.intimate.api.IIntimateModuleSvr;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.pelridor.xchat_core.im.custom.bean.IntimateFriendAttachment;

public class MsgViewHolderIntimate extends MsgViewHolderBase {

    private TextView content;
    private TextView tip;
    private TextView date;
    private ImageView agree;
    private ImageView reject;

    public MsgViewHolderIntimate(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_msg_view_holder_intimate;
    }

    @Override
    protected void inflateContentView() {
        content = (TextView) findViewById(R.id.common_tv_intimate_content);
        tip = (TextView) findViewById(R.id.common_tv_intimate_tip);
        date = (TextView) findViewById(R.id.common_tv_intimate_date);
        agree = (ImageView) findViewById(R.id.common_iv_intimate_agree);
        reject = (ImageView) findViewById(R.id.common_iv_intimate_reject);
    }

    @Override
    protected void bindContentView() {
        // Assumes the message carries an IntimateFriendAttachment; a null attachment skips binding
        // entirely and leaves the views and click listeners as they were.
        IntimateFriendAttachment attachment = (IntimateFriendAttachment) message.getAttachment();
        if (attachment != null) {

            /**
             * TextView 使用html标签改变显示部分文字的颜色
             */
            String html = "<font color='#333333'>"
                    + attachment.getApplyNick()
                    + "</font>"
                    + " "
                    + "赠送你"
                    + " "
                    + "<font color='#333333'>"
                    + attachment.getGiftName()
                    + "</font>"
                    + " 并想成为你的挚友";
            // Html.fromHtml turns the font tags into colored spans; the Chinese text reads roughly
            // as "<nick> gives you <gift> and wants to become your close friend".
            content.setText(Html.fromHtml(html));
            // The attachment's topic goes into the tip view and its tips into the date view.
            tip.setText(attachment.getTopic());
            date.setText(attachment.getTips());

            // Listeners are replaced on every bind so each captures the attachment of the message
            // now shown, not one from an earlier bind.
            agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IIntimateModuleSvr svr = SC.get(IIntimateModuleSvr.class);
                    // Accepting passes the applicant uid with a true flag, while rejecting below
                    // passes only the uid.
                    svr.agreeApply(attachment.getApplyUid(), true);
                }
            });
            reject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IIntimateModuleSvr svr = SC.get(IIntimateModuleSvr.class);
                    // The service is looked up on each click through SC.get rather than kept in a
                    // field.
                    svr.rejectApply(attachment.getApplyUid());
                }
            });
        }
    }
}
