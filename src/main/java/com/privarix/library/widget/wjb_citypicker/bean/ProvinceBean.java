package com.privarix.library.widget.wjb_citypicker.bean;

import java.util.List;

/**
 * A province of the city picker data (assets/wjb_city_data.json): administrative code, name and
 * its cities.
 */
public class ProvinceBean {

    private String id;
    private String name;
    private List<CityBean> cityList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }
}
