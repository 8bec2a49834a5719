/*
 * Fills each user_item_new_user row from a RecommendInfo, loading its image URL into the image
 * view and its name into the text view.
 */
package com.jaldavia.mobile.ui.recommend;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jaldavia.app.R;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.xchat_core.user.bean.RecommendInfo;

import java.util.List;

public class NewUserAdapter extends BaseQuickAdapter {

    public NewUserAdapter(@Nullable List data) {
        super(R.layout.user_item_new_user, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items arrive as plain Object from the raw BaseQuickAdapter, so every element must be a
        // RecommendInfo or this cast throws ClassCastException.
        convertItem(helper, (RecommendInfo) item);
    }

    protected void convertItem(BaseViewHolder helper, RecommendInfo item) {
        ImageView iv = helper.getView(R.id.user_iv_new_gift);
        TextView tv = helper.getView(R.id.user_tv_new_name);
        ImageLoadUtils.loadPlainImage(iv.getContext(), item.getUrl(), iv);
        tv.setText(item.getName());
    }

}
