/*
 * Models one tile of a recharge menu as a title paired with an Android drawable id from R.mipmap,
 * and builds the fixed ten-entry menu list. It is a plain class and does not extend BaseData.
 */
package com.privarix.entity.other;

import com.privarix.R;

import java.util.ArrayList;
import java.util.List;

public class RechargeViewData {
    private String title;
    /**
     * Holds an Android resource id such as R.mipmap.recharge_video rather than the image itself,
     * and reads 0 when unset.
     */
    private int pic;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPic() {
        return pic;
    }

    public void setPic(int pic) {
        this.pic = pic;
    }

    /**
     * Builds a new list on each call and never reads or changes this instance's own title or pic.
     * Any RechargeViewData, even a blank one, can therefore serve as the factory.
     */
    public List<RechargeViewData> rechargeViewDataList() {
        // Entries are appended in a fixed order, so index 0 is the video recharge tile and index 9
        // the ETC lookup tile. Inserting a tile shifts every later index.
        List<RechargeViewData> rechargeViewDataList = new ArrayList<>();

        RechargeViewData data1 = new RechargeViewData();
        data1.setPic(R.mipmap.recharge_video);
        data1.setTitle("视频充值");
        rechargeViewDataList.add(data1);

        RechargeViewData data2 = new RechargeViewData();
        data2.setPic(R.mipmap.recharge_oil);
        data2.setTitle("加油卡充值");
        rechargeViewDataList.add(data2);

        RechargeViewData data3 = new RechargeViewData();
        data3.setPic(R.mipmap.recharge_game);
        data3.setTitle("游戏充值");
        rechargeViewDataList.add(data3);

        RechargeViewData data4 = new RechargeViewData();
        data4.setPic(R.mipmap.recharge_water);
        data4.setTitle("水电煤气");
        rechargeViewDataList.add(data4);

        RechargeViewData data5 = new RechargeViewData();
        data5.setPic(R.mipmap.recharge_net);
        data5.setTitle("流量充值");
        rechargeViewDataList.add(data5);

        RechargeViewData data6 = new RechargeViewData();
        data6.setPic(R.mipmap.recharge_car);
        data6.setTitle("违章查询");
        rechargeViewDataList.add(data6);

        RechargeViewData data7 = new RechargeViewData();
        data7.setPic(R.mipmap.recharge_dai);
        data7.setTitle("违章代办");
        rechargeViewDataList.add(data7);

        RechargeViewData data8 = new RechargeViewData();
        data8.setPic(R.mipmap.recharge_etc);
        data8.setTitle("个人ETC");
        rechargeViewDataList.add(data8);

        RechargeViewData data9 = new RechargeViewData();
        data9.setPic(R.mipmap.recharge_group_etc);
        data9.setTitle("企业ETC");
        rechargeViewDataList.add(data9);

        RechargeViewData data10 = new RechargeViewData();
        data10.setPic(R.mipmap.recharge_find_etc);
        data10.setTitle("ETC查询");
        rechargeViewDataList.add(data10);

        return rechargeViewDataList;
    }
}
