/*
 * Binds search results, each cast to HomeRoomkt, into list rows showing an avatar, an optional
 * title and tag image, gender and online icons, a nick and an "ID:" label. setKeyword stores the
 * current query and redraws the list. Each later bind colors the leading run of ID digits that
 * match that query. Tapping a row opens that user's info and reports the row position to
 * itemListener. The find button is visible only for online users and asks the user service to
 * locate the user.
 */
package com.jaldavia.mobile.ui.search;

import android.content.Context;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.jaldavia.app.R;
import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.mobile.base.callback.BaseAdapterItemListener;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.user.IUserService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.xchat_core.home.HomeRoomkt;
import com.pelridor.xchat_framework.coremanager.CoreManager;

public class SearchAdapter extends BaseQuickAdapter {
    private int itemPadding;
    private String keyword;
    private Context context;
    /**
     * Points at the ID label of whichever row was bound last; bindItem reassigns it before use, so
     * it is only meaningful within one bind.
     */
    private TextView erbanNoText;
    /**
     * Optional; when null, a row tap still opens user info but no listener is notified.
     */
    public BaseAdapterItemListener itemListener;

    public SearchAdapter(Context context) {
        super(R.layout.common_adapter_search);
        this.itemPadding = context.getResources().getDimensionPixelOffset(R.dimen.qb_px_15);
        this.context = context;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    void setKeyword(String keyword) {
        this.keyword = keyword;
        if (!TextUtils.isEmpty(this.keyword)) {
            notifyDataSetChanged();
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void convert(BaseViewHolder baseViewHolder, Object homeRoomkt) {
        bindItem(baseViewHolder, (HomeRoomkt) homeRoomkt);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void bindItem(final BaseViewHolder holder, HomeRoomkt item) {
        ImageView avatar = holder.getView(R.id.avatar);
        ImageLoadUtils.loadRoundImage(mContext, item.getAvatar(), avatar, R.dimen.qb_px_10);

        TextView tvTitle = holder.getView(R.id.room_tv_title);
        ImageView iv_find = holder.getView(R.id.search_iv_find);
        String title = item.getTitle();
        // Rows are recycled, so both branches must set visibility, or a row without a title would
        // show the previous item's title.
        if (title != null) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(item.getTitle());
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        iv_find.setOnClickListener((v) -> {
            onFindClick(item, v);
        });
        final ImageView ivTag = holder.getView(R.id.room_iv_tag);
        ImageView ivSex = holder.getView(R.id.searchIvSex);
        ImageView ivOnline = holder.getView(R.id.searchIvOnline);

        // Gender 2 and 1 pick the two icons; any other value clears the drawable, so a recycled
        // row keeps no earlier user's icon.
        if (item.getGender() == 2) {
            ivSex.setImageDrawable(context.getDrawable(R.drawable.common_gender_women));
        } else if (item.getGender() == 1) {
            ivSex.setImageDrawable(context.getDrawable(R.drawable.common_gender_man));
        } else {
            ivSex.setImageDrawable(null);
        }
        // The valid flag sets both the online or offline icon and whether the find button can be
        // tapped.
        if (item.getValid()) {
            ivOnline.setImageDrawable(context.getDrawable(R.drawable.seach_zaixian));
            iv_find.setVisibility(View.VISIBLE);
        } else {
            ivOnline.setImageDrawable(context.getDrawable(R.drawable.seach_lixian));
            iv_find.setVisibility(View.GONE);
        }
        if (item.getTagPict() != null) {
            ivTag.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImage(context, item.getTagPict(), ivTag);
        } else {
            ivTag.setVisibility(View.GONE);
        }

        final TextView textView = holder.getView(R.id.user_tv_name);
        textView.setText(item.getNick());
        erbanNoText = holder.getView(R.id.erban_tv_no);
        // The label is "ID:" followed by the number, so digit k of the number sits at character
        // k+3; the highlight span below relies on this 3-character prefix.
        holder.setText(R.id.erban_tv_no, "ID:" + item.getErBanNo());
        holder.setOnClickListener(R.id.container, (v) -> {
            onRoomClick(item, holder, v);
        });

        // Highlight the leading digits of the ID that match the keyword
        if (!TextUtils.isEmpty(keyword)) {
            // Walks the keyword and the ID digits in step and stops at the first mismatch or when
            // the ID runs out; return leaves bindItem itself, which works only because this is its
            // last step. Example: ID 12345 with keyword 124 colors "12" (span 3 to 5), then
            // returns when 3 meets 4.
            for (int i = 0; i < keyword.length(); i++) {
                // A non-positive ID gets no highlight; the loop still runs but does nothing.
                if (item.getErBanNo() > 0) {
                    String erBan = "" + item.getErBanNo();
                    if (i >= erBan.length()) {
                        return;
                    }
                    String idChar = erBan.substring(i, i + 1);
                    String keywordChar = keyword.substring(i, i + 1);
                    if (idChar.equals(keywordChar)) {
                        // Rebuilt from the plain text on each match, so the new span covering
                        // digits 0..i replaces the earlier one instead of stacking on it.
                        SpannableStringBuilder style = new SpannableStringBuilder(erbanNoText.getText().toString());
                        ForegroundColorSpan fSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color_000000));//设置字体颜色
                        // The end index i+4 is exclusive: the 3-character prefix plus i+1 matched
                        // digits.
                        style.setSpan(fSpan, 3, i + 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        erbanNoText.setText(style);
                    } else {
                        return;
                    }
                }
            }
        }
    }

    private static void onFindClick(HomeRoomkt item, View v) {
        // Only starts the lookup with the item's uid; the user service handles any result.
        CoreManager.getService(IUserService.class).getMgr().findUser(item.getUid());
    }

    private void onRoomClick(HomeRoomkt item, BaseViewHolder holder, View view) {
        // User info opens before the listener runs; getAdapterPosition can return NO_POSITION
        // while the row is being removed.
        CommonConstant.openUserInfo(context, item.getUid());
        if (this.itemListener != null) {
            this.itemListener.onItemClick(holder.getAdapterPosition());
        }
    }

}
