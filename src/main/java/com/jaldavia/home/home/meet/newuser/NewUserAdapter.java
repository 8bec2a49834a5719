/*
 * Binds each new user to a row showing the nickname, content, number, gender icon, avatar and an
 * optional marker image, with a chat area that opens a conversation. convert casts each item and
 * passes it to bindNewUser, which fills the views and attaches the chat click handler. Before the
 * chat opens, the click checks whether the user is already a friend.
 */
package com.jaldavia.home.home.meet.newuser;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jaldavia.home.R;
import com.jaldavia.mobile.utils.HttpUtil;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.home.bean.NewUserData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.xchat_core.im.friend.IIMFriendCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import java.util.List;

public class NewUserAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object item) {
        // Items are cast without a check, so the list must hold only NewUserData objects.
        bindNewUser(baseViewHolder, (NewUserData) item);
    }

    public NewUserAdapter(@Nullable List data) {
        super(R.layout.home_new_user_item, data);
    }

    protected void bindNewUser(BaseViewHolder viewHolder, NewUserData newUser) {
        // A null item is skipped and no views are bound.
        if (newUser == null) {
            return;
        }
        TextView contentView = viewHolder.getView(R.id.home_tv_meet_content);
        ImageView avatarView = viewHolder.getView(R.id.home_iv_meet_new_avatar);
        TextView nickView = viewHolder.getView(R.id.home_tv_meet_nick);
        ImageView genderView = viewHolder.getView(R.id.home_iv_meet_gender);
        ImageView newUserView = viewHolder.getView(R.id.home_lv_meet_new_user);
        TextView idView = viewHolder.getView(R.id.home_tv_meet_id);
        Button chatBtn = viewHolder.getView(R.id.home_btn_meet_chat);
        RelativeLayout chatView = viewHolder.getView(R.id.home_tv_meet_chat);

        nickView.setText(newUser.getNick());
        contentView.setText(newUser.getContent());
        idView.setText("ID：" + newUser.getErBanNo());

        // Only a gender of 1 gets the man icon; every other value, 0 included, shows the women
        // icon.
        genderView.setImageResource(newUser.getGender() == 1 ? R.drawable.common_gender_man : R.drawable.common_gender_women);
        ImageLoadUtils.loadCircleImage(avatarView.getContext(), newUser.getAvatar(), avatarView, R.drawable.ic_default_avatar_e);
        // The marker view is hidden when the flag is off, so a recycled row never shows another
        // user's marker image.
        if (newUser.isHasNewUsers()) {
            newUserView.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadPlainImage(newUserView.getContext(), newUser.getMxUrl(), newUserView);

        } else {
            newUserView.setVisibility(View.GONE);
        }
        chatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The uid is turned into a string for the friend check. The resulting flag is
                // passed to openChat along with the numeric uid.
                boolean isMyFriend = CoreManager.getCore(IIMFriendCore.class).isMyFriend("" + newUser.getUid());
                HttpUtil.openChat(v.getContext(), isMyFriend, newUser.getUid());
            }
        });
    }
}
