/*
 * Stand-in for CityPicker's JDCityPicker (com.lljjcoder, not served): a small real picker over a
 * tiny built-in data set. showCityPicker() opens a list dialog of provinces, then the chosen
 * province's cities, then (for ShowType.PRO_CITY_DIS) the city's districts, and reports the
 * choice to onSelected; cancelling any step reports onCancel.
 */
package com.lljjcoder.style.cityjd;

import android.app.AlertDialog;
import android.content.Context;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds four built-in provinces (Beijing, Shanghai, Guangdong, Zhejiang) with one or two cities
 * each and a few districts per city, and walks the user through them in chained AlertDialog lists;
 * the CityPicker library itself loads its full region data and shows its own JD-style popup
 * instead.
 */
public class JDCityPicker {

    private Context context;
    private JDCityConfig config = new JDCityConfig();
    private OnCityItemClickListener listener;
    private final List<ProvinceBean> provinces = new ArrayList<>();

    public void init(Context context) {
        this.context = context;
        provinces.clear();
        ProvinceBean p = province("110000", "北京市");
        district(city(p, "110100", "北京市"), "110101", "东城区", "110102", "西城区", "110105", "朝阳区");
        p = province("310000", "上海市");
        district(city(p, "310100", "上海市"), "310101", "黄浦区", "310104", "徐汇区", "310115", "浦东新区");
        p = province("440000", "广东省");
        district(city(p, "440100", "广州市"), "440104", "越秀区", "440106", "天河区");
        district(city(p, "440300", "深圳市"), "440304", "福田区", "440305", "南山区");
        p = province("330000", "浙江省");
        district(city(p, "330100", "杭州市"), "330102", "上城区", "330106", "西湖区");
        district(city(p, "330200", "宁波市"), "330203", "海曙区", "330212", "鄞州区");
    }

    public void setConfig(JDCityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        show("选择省份", provinces, i -> {
            ProvinceBean province = provinces.get(i);
            show("选择城市", province.getCityList(), j -> {
                CityBean city = province.getCityList().get(j);
                if (config.getShowType() == JDCityConfig.ShowType.PRO_CITY) {
                    selected(province, city, null);
                } else {
                    show("选择区县", city.getCityList(), k -> selected(province, city, city.getCityList().get(k)));
                }
            });
        });
    }

    private interface Pick {
        void onPick(int index);
    }

    private void show(String title, List<?> items, Pick pick) {
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = items.get(i).toString();
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(names, (dialog, which) -> pick.onPick(which))
                .setNegativeButton("取消", (dialog, which) -> cancelled())
                .setOnCancelListener(dialog -> cancelled())
                .show();
    }

    private void selected(ProvinceBean province, CityBean city, DistrictBean district) {
        if (listener != null) {
            listener.onSelected(province, city, district);
        }
    }

    private void cancelled() {
        if (listener != null) {
            listener.onCancel();
        }
    }

    private ProvinceBean province(String id, String name) {
        ProvinceBean province = new ProvinceBean(id, name);
        provinces.add(province);
        return province;
    }

    private static CityBean city(ProvinceBean province, String id, String name) {
        CityBean city = new CityBean(id, name);
        province.getCityList().add(city);
        return city;
    }

    /** idsAndNames: id, name, id, name, ... */
    private static void district(CityBean city, String... idsAndNames) {
        for (int i = 0; i + 1 < idsAndNames.length; i += 2) {
            city.getCityList().add(new DistrictBean(idsAndNames[i], idsAndNames[i + 1]));
        }
    }
}
