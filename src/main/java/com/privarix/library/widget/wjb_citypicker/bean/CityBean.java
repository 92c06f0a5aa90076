package com.privarix.library.widget.wjb_citypicker.bean;

import java.util.List;

/**
 * A city of the city picker data (assets/wjb_city_data.json): administrative code, name and its
 * districts.
 */
public class CityBean {

    private String id;
    private String name;
    private List<DistrictBean> districtList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<DistrictBean> getDistrictList() {
        return districtList;
    }
}
