/*
 * Binds each scope bean to a list row showing its name, description and checkbox state. The
 * checkbox follows a one-shot preset id: the first row bound with that id shows checked and clears
 * the preset. After that, each row's checkbox reflects the bean's own selected flag, which the
 * activity toggles on clicks.
 */
package com.jaldavia.home.moment.publish.scope;

import com.jaldavia.home.R;
import com.jaldavia.service.api.home.bean.ScopeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PublishScopeAdapter extends BaseQuickAdapter<ScopeBean, BaseViewHolder> {
    /**
     * Holds 0 until setSelectedScopeId is called, and -1 once a matching row has been bound.
     */
    private int selectedScopeId;

    public PublishScopeAdapter() {
        super(R.layout.home_moments_scope_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScopeBean item) {
        convertScope(helper, item);
    }

    protected void convertScope(BaseViewHolder helper, ScopeBean item) {
        // The preset id only applies to its first bind; afterwards the bean's own flag decides.
        if (selectedScopeId == item.getId()) {
            helper.getView(R.id.iv_checkbox).setSelected(true);
            selectedScopeId = -1;
        } else {
            helper.getView(R.id.iv_checkbox).setSelected(item.isSelected());
        }
        helper.setText(R.id.tv_scope, item.getName());
        helper.setText(R.id.tv_scope_des, item.getDes());
    }

    public void setSelectedScopeId(int selectedScopeId) {
        this.selectedScopeId = selectedScopeId;
    }
}
