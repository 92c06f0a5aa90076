package com.privarix.library.widget.wjb_citypicker.bean;

/**
 * A district (county) of the city picker data (assets/wjb_city_data.json): administrative code and
 * name.
 */
public class DistrictBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
