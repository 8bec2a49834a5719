/*
 * Stand-in for CityPicker's OnCityItemClickListener (com.lljjcoder, not served): the picked
 * province, city and district (null when the picker does not show districts), or a cancel.
 */
package com.lljjcoder.Interface;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

public interface OnCityItemClickListener {

    default void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
    }

    default void onCancel() {
    }
}
