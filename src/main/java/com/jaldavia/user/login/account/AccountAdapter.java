/*
 * Binds each account row: avatar, prefixed ID number, nickname, and a radio that is selected only
 * for the account whose number equals the stored selection.
 */
package com.jaldavia.user.login.account;

import android.widget.ImageView;

import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.user.login.UserAccount;
import com.jaldavia.user.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvenix.core.log.L;

import java.util.List;

public class AccountAdapter extends BaseQuickAdapter<UserAccount, BaseViewHolder> {

    public AccountAdapter(List<UserAccount> data) {
        super(R.layout.user_new_login_dialog_account_item, data);
    }

    /**
     * Number of the chosen account. It starts at 0, and rows read it only while binding, so after
     * changing it the owner must refresh the list before the radios update.
     */
    private long selectedId;

    public void setSelectedId(long selectedId) {
        this.selectedId = selectedId;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserAccount item) {
        bindAccountItem(helper, item);
    }

    protected void bindAccountItem(BaseViewHolder helper, UserAccount item) {
        L.error("accountAdapter", item.toString());
        ImageLoadUtils.loadAvatarDefault(mContext,
                item.getAvatar(),
                (ImageView) helper.getView(R.id.user_new_login_dialog_account_item_iv_avatar));
        helper.setText(R.id.user_new_login_dialog_account_item_tv_id, "ID：" + item.getErBanNo());
        helper.setText(R.id.user_new_login_dialog_account_item_tv_nickname, item.getNick());
        // Only rows whose number equals selectedId show as selected, and every other row is
        // explicitly cleared. This matters because recycled row views keep their old state.
        helper.getView(R.id.user_new_login_dialog_account_item_iv_radio)
                .setSelected(selectedId == item.getErBanNo());
    }
}
