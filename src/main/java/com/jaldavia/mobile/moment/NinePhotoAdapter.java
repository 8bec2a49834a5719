/*
 * Shows a grid of photos. Each list entry is an image source string loaded into the item's image
 * view, and the string "ADD" marks a placeholder tile with an add icon. setShowDelete and
 * addAddItem append that placeholder, removeAddItem drops the last entry, and clearPhotos removes
 * every entry except placeholders. Taps on an item's delete icon are registered for the adapter's
 * child-click listener.
 */
package com.jaldavia.mobile.moment;

import android.widget.ImageView;

import com.jaldavia.app.R;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Iterator;
import java.util.List;

public class NinePhotoAdapter extends BaseQuickAdapter {
    public NinePhotoAdapter() {
        super(R.layout.moments_nine_photo_item, null);
    }

    public NinePhotoAdapter(List data) {
        super(R.layout.moments_nine_photo_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Entries must be strings; any other type throws ClassCastException here.
        bindPhotoItem(helper, (String) item);
    }

    private boolean showDelete = false;

    /**
     * Passing true appends one more placeholder on every call. Passing false only hides delete
     * icons on items bound afterwards and leaves any placeholder in the list.
     */
    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
        if (this.showDelete) {
            addAddItem();
        }
    }

    public boolean isAddItem(String item) {
        return "ADD".equals(item);
    }

    private boolean addItemShown;

    public void addAddItem() {
        addItemShown = true;
        getData().add("ADD");
    }

    public void removeAddItem() {
        // This removes the last entry whatever it holds. With no entries, nothing is
        // removed and the shown flag keeps its value.
        int lastIndex = getData().size() - 1;
        if (lastIndex < 0) return;
        addItemShown = false;
        getData().remove(lastIndex);
    }

    public boolean isAddItemShown() {
        return addItemShown;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int positions) {
        super.onBindViewHolder(holder, positions);
        holder.addOnClickListener(R.id.iv_delete);
    }

    protected void bindPhotoItem(BaseViewHolder helper, String item) {
        // Visibility is set on every bind because holders are reused. For example, a holder that
        // last showed the placeholder gets its add icon hidden again here.
        helper.setGone(R.id.iv_delete, showDelete);
        helper.setGone(R.id.add, false);
        if ("ADD".equals(item)) {
            helper.setGone(R.id.add, true);
            ImageLoadUtils.loadResource(mContext,
                    R.drawable.moments_gray_radius_10_background_shape,
                    helper.<ImageView>getView(R.id.image));
            helper.setImageResource(R.id.add, R.drawable.moments_nine_photo_add);
            helper.setGone(R.id.iv_delete, false);
        } else {
            ImageLoadUtils.loadImage(mContext,
                    item,
                    helper.<ImageView>getView(R.id.image));
        }

    }

    /**
     * Removal goes through the iterator so the list can shrink while it is walked. For ["a", "b",
     * "ADD"], only "ADD" remains.
     */
    public void clearPhotos() {
        Iterator<String> iterator = getData().iterator();
        while (iterator.hasNext()) {
            String image = iterator.next();
            if (!"ADD".equals(image)) {
                iterator.remove();
            }

        }
    }
}
