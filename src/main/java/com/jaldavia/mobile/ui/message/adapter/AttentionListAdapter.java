/*
 * Binds AttentionInfo entries to attention_item rows. Each row shows a nickname, avatar, gender
 * icon and ID line. Taps on the find_him_layout and rly views go to one optional onClickListener.
 * A tap on the avatar opens the user page directly through CommonConstant.gotoUserInfo and does
 * not go through the listener. The listener can be set at any time with setClickListener, and taps
 * made before then do nothing.
 */
package com.jaldavia.mobile.ui.message.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldavia.app.R;
import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.xchat_core.user.bean.AttentionInfo;

import java.util.List;

public class AttentionListAdapter extends BaseQuickAdapter<AttentionInfo, BaseViewHolder> {

    List<AttentionInfo> attentionList;
    /**
     * Null until setClickListener runs. Both click forwarders check it, so a tap made without a
     * listener is ignored.
     */
    private onClickListener clickListener;

    /**
     * Each callback receives the bound AttentionInfo of the tapped row, not its position.
     */
    public interface onClickListener {
        void onRlyClick(AttentionInfo attentionInfo);
        void onFindHimClick(AttentionInfo attentionInfo);
    }

    public AttentionListAdapter(List<AttentionInfo> attentionList) {
        super(R.layout.attention_item, attentionList);
        this.attentionList = attentionList;
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionInfo item) {
        bindAttentionItem(helper, item);
    }


    /**
     * Rows are recycled, so every visibility below is set in both branches and a row never keeps a
     * value from an earlier item. A null item leaves the recycled row unchanged.
     */
    protected void bindAttentionItem(BaseViewHolder helper, AttentionInfo item) {
        if (item == null) {
            return;
        }

        // The "find him" entry is hidden for this uid
        TextView findHimView = helper.getView(R.id.find_him_layout);
        if (item.getUid() == 500001) {
            findHimView.setVisibility(View.GONE);
        } else {
            findHimView.setVisibility(View.VISIBLE);
        }

        helper.setText(R.id.mt_userName, item.getNick())
                .setOnClickListener(R.id.find_him_layout, v ->onFindHimClicked(item, v))
                .setOnClickListener(R.id.rly, v -> onRlyClicked(item, v));

        // Gender 1 shows the man icon and 2 the woman icon. Any other value hides the icon with
        // INVISIBLE, which keeps its layout space.
        int gender = item.getGender();
        ImageView iv_gender = helper.getView(R.id.iv_gender);
        if (gender == 1) {
            iv_gender.setBackground(mContext.getResources().getDrawable(R.drawable.common_gender_man));
            iv_gender.setVisibility(View.VISIBLE);
        } else if (gender == 2) {
            iv_gender.setBackground(mContext.getResources().getDrawable(R.drawable.icon_woman));
            iv_gender.setVisibility(View.VISIBLE);
        } else {
            iv_gender.setVisibility(View.INVISIBLE);
        }

        ImageView imageView = helper.getView(R.id.imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonConstant.gotoUserInfo(mContext, item.getUid());
            }
        });
        // The divider shows under every row except the last: with 5 items, positions 0 to 3 show
        // it and position 4 hides it.
        if (helper.getLayoutPosition() != getItemCount() - 1) {
            helper.setVisible(R.id.bottom_line, true);
        } else {
            helper.setVisible(R.id.bottom_line, false);
        }
        ImageLoadUtils.loadPlainImage(mContext, item.getAvatar(), imageView);
        // The ID line is a fixed label prefix followed by getErbanNo.
        helper.setText(R.id.tv_user_id, "给力ID:" + item.getErbanNo());
    }

    private void onFindHimClicked(AttentionInfo attentionInfo, View view) {
        if (clickListener != null) {
            clickListener.onFindHimClick(attentionInfo);
        }
    }

    private void onRlyClicked(AttentionInfo attentionInfo, View view) {
        if (clickListener != null) {
            clickListener.onRlyClick(attentionInfo);
        }
    }

    public void setClickListener(onClickListener listener) {
        clickListener = listener;
    }
}
