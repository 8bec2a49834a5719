package com.jaldavia.mobile.ui.me.shopping.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldavia.app.R;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.pelridor.xchat_core.user.bean.DressUpBean;

/**
 * The goods of one shop tab (headwear or cars of one type) in a grid: picture, name, price and
 * time, and a play button for goods with an animation. One item at a time is selected; the
 * selection goes to the OnItemSelectedListener. For the user's own shop (mySelf) a bought item
 * is marked as owned.
 */
public class CarAdapter extends BaseQuickAdapter<DressUpBean, BaseViewHolder> {

    public interface OnItemSelectedListener {
        void onItemSelected(DressUpBean item);
    }

    /** Plays a good's animation (its vgg url). */
    public interface OnVggAction {
        void play(String vggUrl);
    }

    private final int type;
    private final boolean mySelf;
    public DressUpBean selectedItem;
    public int selectedId = -1;
    public int selectedPosition = -1;
    private OnItemSelectedListener onItemSelectedListener;
    private OnVggAction vggAction;

    public CarAdapter(int type, boolean mySelf) {
        super(R.layout.item_shop_car);
        this.type = type;
        this.mySelf = mySelf;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public void setVggAction(OnVggAction vggAction) {
        this.vggAction = vggAction;
    }

    public int getType() {
        return type;
    }

    @Override
    protected void convert(BaseViewHolder helper, DressUpBean item) {
        ImageView icon = helper.getView(R.id.iv_car_style);
        ImageLoadUtils.loadImage(icon.getContext(), item.getPicUrl(), icon);
        helper.setText(R.id.tv_car_name, item.getDressUpName())
                .setText(R.id.tv_car_price, item.getGoldPrice() + "金币")
                .setText(R.id.tv_car_time, item.getEffectiveTime() + "天");
        helper.setGone(R.id.iv_car_tag, mySelf && item.isBuy());
        // a bosom-friend gem is a gift: it has no days
        helper.setGone(R.id.tv_car_time, type != DressUpBean.TYPE_BOSOM_FRIEND);
        View play = helper.getView(R.id.iv_car_play);
        play.setVisibility(item.isHasVggPic() ? View.VISIBLE : View.GONE);
        play.setOnClickListener(v -> {
            if (vggAction != null) {
                vggAction.play(item.getVggUrl());
            }
        });
        helper.itemView.setSelected(item.isSelected());
        helper.itemView.setOnClickListener(v -> select(helper.getAdapterPosition()));
    }

    private void select(int position) {
        if (position < 0 || position >= getData().size()) {
            return;
        }
        DressUpBean item = getData().get(position);
        if (selectedItem != null && selectedItem != item) {
            selectedItem.unSelected();
        }
        item.selected();
        selectedItem = item;
        selectedId = item.getDressUpId();
        selectedPosition = position;
        notifyDataSetChanged();
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(item);
        }
    }
}
