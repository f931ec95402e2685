/* Stand-in for CityPickerView 4.x (com.lljjcoder.Interface.OnCityItemClickListener): told what
 * the user picked, or that the picker was closed without a choice. */
package com.lljjcoder.Interface;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

public abstract class OnCityItemClickListener {

    /** city is null when only provinces are picked, district when no districts are picked. */
    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
    }

    public void onCancel() {
    }
}
