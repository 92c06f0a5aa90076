package com.privarix.entity.system;

/**
 * Paged search of goods or businesses by name (channelCode limits goods to a channel).
 */
public class WjbHomeSearchData extends WjbPageParam {
    private String name;
    private String channelCode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }
}
