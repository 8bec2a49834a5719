/*
 * Shows the items the user has equipped, one item_my_equipment_dress_up row per
 * MyEquipmentDressUpBean with a picture and a type name. BaseQuickAdapter calls convert for each
 * row. convert delegates to the protected bindEquipment, which subclasses can override. When a
 * bean has no dress-up url, the row shows a local default drawable instead of loading an image.
 */
package com.jaldavia.mobile.ui.me.shopping.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldavia.app.R;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.xchat_core.user.bean.MyEquipmentDressUpBean;
import com.pelridor.xchat_framework.util.util.StringUtils;

public class MyEquipmentDressUpAdapter extends BaseQuickAdapter<MyEquipmentDressUpBean, MyEquipmentDressUpAdapter.MyEquipmentDressUpViewHolder> {


    /**
     * 构造函数
     */
    public MyEquipmentDressUpAdapter() {
        super(R.layout.item_my_equipment_dress_up);
    }

    @Override
    protected void convert(MyEquipmentDressUpViewHolder viewHolder, MyEquipmentDressUpBean myEquipmentDressUpBean) {
        bindEquipment(viewHolder, myEquipmentDressUpBean);
    }

    protected void bindEquipment(MyEquipmentDressUpViewHolder viewHolder, MyEquipmentDressUpBean myEquipmentDressUpBean) {
        // The else branch matters for recycled rows too, since without it they would keep the
        // previous item's picture.
        if (StringUtils.isNotEmpty(myEquipmentDressUpBean.getDressUpUrl())) {
            ImageLoadUtils.loadImage(viewHolder.itemView.getContext(), myEquipmentDressUpBean.getDressUpUrl(), viewHolder.ivDressUp);
        } else {
            viewHolder.ivDressUp.setImageResource(R.drawable.icon_my_equipment_dress_up_default);
        }
        viewHolder.tvDressUpTypeName.setText(myEquipmentDressUpBean.getDressUpTypeName());
    }

    static class MyEquipmentDressUpViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_dress_up)
        ImageView ivDressUp;
        @BindView(R.id.tv_dress_up_type_name)
        TextView tvDressUpTypeName;

        public MyEquipmentDressUpViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
