package com.privarix.library.widget.wjb_citypicker.Interface;

import com.privarix.library.widget.wjb_citypicker.bean.CityBean;
import com.privarix.library.widget.wjb_citypicker.bean.DistrictBean;
import com.privarix.library.widget.wjb_citypicker.bean.ProvinceBean;

/**
 * Result of the city picker: onSelected with the confirmed province, city and district, or
 * onCancel when the picker is closed without confirming. Both do nothing here.
 */
public abstract class OnCityItemClickListener {

    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
    }

    public void onCancel() {
    }
}
