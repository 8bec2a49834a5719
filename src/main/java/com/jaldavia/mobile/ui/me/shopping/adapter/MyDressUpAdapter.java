/*
 * Lists the user's owned dress-up items and tracks which one is chosen. convert draws each row,
 * including its selected look, through the holder's bind. onBindViewHolder adds a play button for
 * beans with isHasVggPic and a click handler on the whole row. A row click selects that bean and
 * unselects the bean chosen before, then tells the OnItemSelectedListener and broadcasts
 * showHeadWear for headwear. It then redraws every row. Play clicks pass the bean's vggUrl to the
 * OnSvgPlayAction if one is set.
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
import com.dalvenix.core.log.L;
import com.pelridor.xchat_core.room.IRoomCoreClient;
import com.pelridor.xchat_core.user.bean.DressUpBean;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import java.text.MessageFormat;

import org.jetbrains.annotations.NotNull;

public class MyDressUpAdapter extends BaseQuickAdapter<DressUpBean, MyDressUpAdapter.MyDressUpViewHolder> {

    /**
     * Holds the bean last chosen by a click. It is the one unselected on the next click, so beans
     * marked selected by other means are not cleared here.
     */
    private DressUpBean selectedBean;
    /**
     * selectedIndex and selectedId start at -1, before any click. Each click writes both, and the
     * log line shows them.
     */
    private int selectedIndex = -1;
    private int selectedId = -1;
    private OnItemSelectedListener itemSelectedListener;
    private OnSvgPlayAction svgPlayAction;

    /**
     * 构造函数
     */
    public MyDressUpAdapter() {
        super(R.layout.item_my_dress_up);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        itemSelectedListener = onItemSelectedListener;
    }

    @Override
    public void onBindViewHolder(@NotNull MyDressUpViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        DressUpBean bean = getData().get(position);
        if (bean.isHasVggPic()) {
            viewHolder.ivPlayMyDressUp.setVisibility(View.VISIBLE);
            viewHolder.ivPlayMyDressUp.setOnClickListener(v -> playSvg(bean, v));
        } else {
            viewHolder.ivPlayMyDressUp.setVisibility(View.GONE);
        }
        // The listener captures the position from this bind. notifyDataSetChanged after a click
        // rebinds every row, so each row then gets a fresh listener.
        viewHolder.itemView.setOnClickListener(v -> onItemClicked(position, v));
    }

    private void onItemClicked(int position, View v) {
        DressUpBean selectedDressUp = getData().get(position);
        // A click on a null entry or on the row already selected changes nothing and fires no
        // callbacks.
        if (selectedDressUp == null || selectedDressUp.isSelected()) {
            return;
        }
        // The previous item is cleared only when one was selected earlier.
        if (selectedBean != null) {
            selectedBean.unSelected();
        }
        selectedId = selectedDressUp.getDressUpId();
        selectedIndex = position;
        selectedBean = selectedDressUp;
        // For example, with item 2 selected, a click on item 4 unselects bean 2, stores index 4
        // and bean 4's id, and selects bean 4.
        selectedDressUp.selected();
        L.warn("当前选中索引：" + selectedIndex + ", 当前选中ID：" + selectedId);
        if (itemSelectedListener != null) {
            itemSelectedListener.onItemSelected(selectedDressUp, position);
        }

        if (selectedDressUp.isHeadware()) {
            // Headwear selections also go out through CoreManager to each registered
            // IRoomCoreClient, with the item's picture url. Other items are not broadcast.
            CoreManager.notifyClients(IRoomCoreClient.class, "showHeadWear", selectedDressUp.getPicUrl());
        }

        // Both the old and the new selected rows need their look redrawn, so every row is
        // refreshed.
        notifyDataSetChanged();
    }

    private void playSvg(DressUpBean bean, View v) {
        if (svgPlayAction != null) {
            svgPlayAction.onPlay(bean.getVggUrl());
        }
    }

    public void setSvgPlayAction(OnSvgPlayAction svgPlayAction) {
        this.svgPlayAction = svgPlayAction;
    }

    @Override
    protected void convert(MyDressUpViewHolder viewHolder, DressUpBean myDressUpBean) {
        convertBean(viewHolder, myDressUpBean);
    }

    protected void convertBean(MyDressUpViewHolder viewHolder, DressUpBean myDressUpBean) {
        viewHolder.bind(myDressUpBean);
    }

    public interface OnSvgPlayAction {
        void onPlay(String vggUrl);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(DressUpBean bean, int position);
    }

    static class MyDressUpViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_my_dress_up_icon)
        ImageView ivMyDressUpIcon;
        @BindView(R.id.tv_my_dress_up_name)
        TextView tvMyDressUpName;
        @BindView(R.id.tv_my_dress_up_time)
        TextView tvMyDressUpTime;
        @BindView(R.id.iv_play_my_dress_up)
        ImageView ivPlayMyDressUp;

        public MyDressUpViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(DressUpBean bean) {
            ImageLoadUtils.loadImage(ivMyDressUpIcon.getContext(), bean.getPicUrl(), ivMyDressUpIcon);
            // A bean that is neither headwear nor a car shows an empty name.
            String name = "";
            if (bean.isHeadware()) {
                name = bean.getHeadwearName();
            } else if (bean.isCar()) {
                name = bean.getCarName();
            }
            tvMyDressUpName.setText(name);
            tvMyDressUpTime.setText(MessageFormat.format("剩余{0}天", bean.getDaysRemaining()));
            updateSelectedState(bean);
        }

        private void updateSelectedState(DressUpBean bean) {
            // Setting selected on the row and on each child lets their state-based backgrounds and
            // text colours switch together.
            boolean selected = bean.isSelected();
            // 背景
            itemView.setSelected(selected);
            tvMyDressUpName.setSelected(selected);
            tvMyDressUpTime.setSelected(selected);
            ivPlayMyDressUp.setSelected(selected);
        }
    }
}
