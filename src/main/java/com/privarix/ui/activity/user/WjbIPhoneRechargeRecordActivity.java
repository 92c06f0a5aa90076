/*
 * Shows a paged list of recharge orders for one month, with an optional filter by order type, and
 * asks a presenter for each page. Pull-to-refresh, load-more, the month picker and the type picker
 * all build an OrderVirtualDetailData from the shared fields currTime and type plus a page number,
 * and hand it to mPresenter. The presenter answers through getRechargeRecordSuccess or
 * showErrorMsg. In getRechargeRecordSuccess, the flags SELECT_YEARS and SELECT_TYPE and the
 * recycleViewOperation value decide whether the adapter is cleared before the new page is
 * appended. The paging counters total, curPage and mCurrentCounter are reset by each new query and
 * advanced by each successful answer.
 */
package com.privarix.ui.activity.user;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privarix.R;
import com.privarix.WjbConstants;
import com.privarix.base.BaseMvpActivity;
import com.privarix.entity.recharge.OrderVirtualDetailData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.frame.contract.user.WjbIPhoneRechargeRecordContact;
import com.privarix.frame.model.user.WjbIPhoneRechargeRecordModel;
import com.privarix.frame.presenter.user.WjbIPhoneRechargeRecordPresenter;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.ViewUtil;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.utils.WjbTimeFormatUtil;
import com.privarix.library.widget.wjb_lrecycleview.interfaces.OnLoadMoreListener;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerView;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerViewAdapter;
import com.privarix.library.widget.wjb_pickview.builder.OptionsPickerBuilder;
import com.privarix.library.widget.wjb_pickview.listener.CustomListener;
import com.privarix.library.widget.wjb_pickview.listener.OnOptionsSelectListener;
import com.privarix.library.widget.wjb_pickview.view.OptionsPickerView;
import com.privarix.ui.adapter.recharge.WjbIphoneRechargeRecordAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Acts as the View of the recharge-record contract, and the list calls it when the user scrolls to
 * the end.
 */
public class WjbIPhoneRechargeRecordActivity extends BaseMvpActivity<WjbIPhoneRechargeRecordPresenter, WjbIPhoneRechargeRecordModel> implements
        WjbIPhoneRechargeRecordContact.View, OnLoadMoreListener {

    @BindView(R.id.wjb_title)
    TextView wjbTitle;
    //底部按钮
    @BindView(R.id.wjb_to_top)
    RelativeLayout wjbToTop;
    //列表
    @BindView(R.id.wjb_recycler_view)
    LuRecyclerView luRecyclerView;
    //刷新框架
    @BindView(R.id.wjb_refresh)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.liner_view_select_title)
    LinearLayout linerViewSelectTitle;
    @BindView(R.id.liner_view_select_years)
    LinearLayout linerViewSelectYears;
    @BindView(R.id.liner_view_select_type)
    LinearLayout linerViewSelectType;
    @BindView(R.id.tv_years)
    TextView tvYears;
    @BindView(R.id.tv_select_type)
    TextView tvSelectType;
    @BindView(R.id.image_select_years)
    ImageView imageSelectYears;
    @BindView(R.id.image_select_type)
    ImageView imageSelectType;

    /**
     * Container for the list. It is hidden when the adapter holds no rows and shown when it holds
     * some.
     */
    @BindView(R.id.wjb_recycleView_layout)
    LinearLayout wjbRecycleViewLayout;
    @BindView(R.id.wjb_top_title)
    LinearLayout wjbTopTitle;

    private WjbIphoneRechargeRecordAdapter rechargeRecordAdapter;
    private LuRecyclerViewAdapter luRecyclerViewAdapter;

    /**
     * Starts as pull-up, so the first answer is appended rather than clearing the list. A refresh
     * switches it to dropdown, and onLoadMore switches it back to pull-up.
     */
    private String recycleViewOperation = WjbConstants.RECYCLE_VIEW_PULL_UP;
    /**
     * Total row count reported by the last successful answer. Load-more compares it with
     * mCurrentCounter.
     */
    private int total = 0;
    /**
     * The next page to request. It is reset to 1 by each new query and set to the answered page
     * plus 1 after each success.
     */
    private int curPage = 1;

    private OptionsPickerView pvSelectTime;
    private OptionsPickerView pvSelectType;


    /**
     * Number of rows received since the last reset. onLoadMore stops requesting once this reaches
     * total.
     */
    private int mCurrentCounter = 0;

    /**
     * Month sent as the search month. initView sets it to the current year and month with no zero
     * padding; the month picker then replaces it with the picked label rewritten.
     */
    private String currTime = "";
    /**
     * Selected order type, taken from the type picker's index. 0 means all types, and in that case
     * no type is set on the request.
     */
    private int type = 0;
    /**
     * Set when a new month is picked. The next success then clears the old rows before adding the
     * new ones, whatever recycleViewOperation holds.
     */
    private boolean SELECT_YEARS = false;

    /**
     * Works like SELECT_YEARS, but is set when a new type is picked.
     */
    private boolean SELECT_TYPE = false;
    /**
     * 判断这个view是否可见, true is Screen_out
     */
    private boolean isOutScreen = false;

    @Override
    protected int initLayout() {
        return R.layout.wjb_activity_iphone_recharge_record;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Month from Calendar is zero-based, hence the +1. For example, March gives month 3:
        // currTime ends in "-3", while the label pads it to "03".
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        currTime = year + "-" + month;
        tvYears.setText(year + "年" + (month < 10 ? "0" + month : month) + "月");

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        luRecyclerView.setLayoutManager(layoutManager);
        smartRefreshLayout.setOnRefreshListener(refreshListener);

        rechargeRecordAdapter = new WjbIphoneRechargeRecordAdapter(this);
        luRecyclerViewAdapter = new LuRecyclerViewAdapter(rechargeRecordAdapter);

        // refreshing is turned off because pull-to-refresh is handled by smartRefreshLayout, not
        // by the list itself.
        luRecyclerView.setHasFixedSize(true);
        luRecyclerView.setRefreshing(false);

        luRecyclerView.setAdapter(luRecyclerViewAdapter);

        // 设置底部加载颜色
        luRecyclerView.setFooterViewColor(R.color.wjb_bottom_menu, R.color.dark_gray, R.color.translate);
        // Footer text for the three states: loading (left empty), no more rows, and a network
        // failure that can be tapped to retry.
        luRecyclerView.setFooterViewHint("", "我已经到底了", "网络不给力啊，点击再试一次吧");


        luRecyclerView.setOnLoadMoreListener(this);

        // 初始化年份选择器
        initCustomOptionPicker();
        // 初始化账单类型
        initCustomTypePicker();
        //设置默认选中的年月份
        pvSelectTime.setSelectOptions(arrayList().size() - 1);
        luRecyclerView.setLScrollListener(new LuRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {
                if (wjbToTop.getVisibility() == View.VISIBLE) {
                    wjbToTop.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollDown() {
                if (isOutScreen) {
                    wjbToTop.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScrolled(int distanceX, int distanceY) {
                // distanceY is compared with the screen height in pixels. For example, on a screen
                // 1920 pixels tall, scrolling 2000 pixels sets isOutScreen, and any smaller value
                // hides the button at once.
                if (distanceY >= getResources().getDisplayMetrics().heightPixels) {
                    isOutScreen = true;
                } else {
                    isOutScreen = false;
                    wjbToTop.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(int state) {
            }
        });

    }

    @Override
    protected void initData() {
        // The first request asks for page 1 of the current month with no type filter; it matches
        // the initial value of type, which is 0.
        super.initData();

        wjbTitle.setText("充值记录");

        OrderVirtualDetailData data = new OrderVirtualDetailData();
        data.setSearchMonth(currTime);
        data.setCurPage(1);
        data.setPageSize(WjbConstants.PAGE_SIZE_20);
        mPresenter.getRechargeRecordData(data);

    }

    @OnClick({R.id.wjb_back, R.id.wjb_to_top, R.id.liner_view_select_years, R.id.liner_view_select_type})
    public void onClicks(View v) {
        switch (v.getId()) {
            case R.id.wjb_back:
                finish();
                break;
            case R.id.wjb_to_top:
                // Jumping to the first row also hides the button, since the list is no longer out
                // of screen.
                luRecyclerView.scrollToPosition(0);
                wjbToTop.setVisibility(View.GONE);
                break;
            case R.id.liner_view_select_years:
                // Each picker opens with its arrow rotated. The picker's own finish and cancel
                // buttons rotate the arrow back.
                pvSelectTime.show();
                ViewUtil.rotateView(true, imageSelectYears);
                break;
            case R.id.liner_view_select_type:
                pvSelectType.show();
                ViewUtil.rotateView(true, imageSelectType);
                break;
        }
    }


    @Override
    public void getRechargeRecordSuccess(WjbPageDto<OrderVirtualDetailData> dataWjbPageDto) {

        // A month or type change replaces the list. The flag is cleared here so that the following
        // load-more pages append again.
        if (SELECT_YEARS) {
            rechargeRecordAdapter.clear();
            SELECT_YEARS = false;
        }
        if (SELECT_TYPE) {
            rechargeRecordAdapter.clear();
            SELECT_TYPE = false;
        }

        // After a pull-to-refresh the old rows are dropped before the fresh first page is added.
        if (WjbStringUtils.equals(recycleViewOperation, WjbConstants.RECYCLE_VIEW_DROPDOWN)) {
            rechargeRecordAdapter.clear();
        }
        rechargeRecordAdapter.addData(dataWjbPageDto.getList());
        // Emptiness is checked on the whole adapter, after the new page has been added. So an
        // empty later page does not hide rows already shown.
        if (WjbStringUtils.isEmpty(rechargeRecordAdapter.getData())) {
            showDefaultNoData("暂无充值记录");
            wjbRecycleViewLayout.setVisibility(View.GONE);
        } else {
            showDataView();
            wjbRecycleViewLayout.setVisibility(View.VISIBLE);
        }

        total = (int) dataWjbPageDto.getTotal();
        // The answer's page number plus 1 becomes the next request. For example, an answer for
        // page 2 makes onLoadMore ask for page 3.
        curPage = (int) dataWjbPageDto.getCurPage() + 1;
        mCurrentCounter += dataWjbPageDto.getList().size();

        // The list is told how many rows it holds against the total, so its footer can show the
        // right state.
        luRecyclerView.refreshComplete(rechargeRecordAdapter.getData().size(), total);
        //如果列表中的总数和total总数一样那么就说明没有更多条目了
        if (rechargeRecordAdapter.getData().size() == total) {
            luRecyclerView.setNoMore(true);
        }
        luRecyclerViewAdapter.notifyDataSetChanged();
        hideDialogLoading();

        // Ends the pull-to-refresh spinner only if a refresh started this request.
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }

    }

    @Override
    public void showErrorMsg(String errorMsg) {
        hideDialogLoading();
        // Ends both the refresh spinner and the list's loading footer, so the user can try again
        // after the toast.
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
        luRecyclerView.refreshComplete(rechargeRecordAdapter.getData().size(), total);
        ToastUtils.showShortToast(getActivity(), errorMsg);
    }

    /**
     * 监听器接口-监听下拉刷新
     */
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            // Refresh restarts paging from page 1 with the current month and type. The answer then
            // clears the adapter because of the dropdown operation.
            recycleViewOperation = WjbConstants.RECYCLE_VIEW_DROPDOWN;
            mCurrentCounter = 0;
            curPage = 1;

            OrderVirtualDetailData orderVirtualDetailData = new OrderVirtualDetailData();
            orderVirtualDetailData.setSearchMonth(currTime);
            orderVirtualDetailData.setPageSize(WjbConstants.PAGE_SIZE_20);
            orderVirtualDetailData.setCurPage(curPage);
            if (type != 0) {
                orderVirtualDetailData.setType(type);
            }

            mPresenter.getRechargeRecordData(orderVirtualDetailData);

        }
    };

    @Override
    public void onLoadMore() {

        // Resets the operation, so pages after a refresh are appended instead of clearing the
        // list.
        recycleViewOperation = WjbConstants.RECYCLE_VIEW_PULL_UP;
        // 已加载条数少于总数时才继续请求下一页
        if (mCurrentCounter < total) {

            OrderVirtualDetailData data = new OrderVirtualDetailData();
            data.setSearchMonth(currTime);
            data.setPageSize(WjbConstants.PAGE_SIZE_20);
            data.setCurPage(curPage);
            if (type != 0) {
                data.setType(type);
            }
            mPresenter.getRechargeRecordData(data);

        } else {
            //没有更多数据
            luRecyclerView.setNoMore(true);
        }

    }

    /**
     * ========================================================
     * 选择器
     */

    private void initCustomTypePicker() {
        pvSelectType = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = arrayType().get(options1);

                // The index maps straight to the type code: 0 for all types, then 1 to 3 in the
                // order of the labels in arrayType.
                if (options1 == 0) {
                    //全部
                    type = 0;
                } else if (options1 == 1) {
                    //话费
                    type = 1;
                } else if (options1 == 2) {
                    //视频
                    type = 2;
                } else if (options1 == 3) {
                    //加油卡
                    type = 3;
                }

                tvSelectType.setText(tx);

                // Makes the next answer replace the list instead of appending to it.
                SELECT_TYPE = true;

                // Paging starts again, because the previous counters belonged to the earlier
                // filter.
                curPage = 1;
                mCurrentCounter = 0;
                OrderVirtualDetailData data = new OrderVirtualDetailData();
                if (type != 0) {
                    data.setType(type);
                }
                Log.d("WjbIPhoneRechargeRecord", "type:" + type);
                data.setSearchMonth(currTime);
                data.setPageSize(WjbConstants.PAGE_SIZE_20);
                data.setCurPage(curPage);
                mPresenter.getRechargeRecordData(data);

            }
        })

                .setLayoutRes(R.layout.pick_view_select, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        //自定义布局中的控件初始化及事件处理
                        final TextView finishView = (TextView) v.findViewById(R.id.tv_finish);
                        TextView cancelView = (TextView) v.findViewById(R.id.iv_cancel);

                        finishView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData hands the current selection to the select listener
                                // above, which sends the new query; the picker is closed
                                // afterwards.
                                pvSelectType.returnData();
                                pvSelectType.dismiss();

                                ViewUtil.rotateView(false, imageSelectType);
                            }
                        });

                        cancelView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Cancel closes the picker without a new query and keeps the
                                // previous type.
                                pvSelectType.dismiss();
                                ViewUtil.rotateView(false, imageSelectType);
                            }
                        });
                    }
                })

                .isDialog(false)
                .setOutSideCancelable(false)
                .build();

        pvSelectType.setPicker(arrayType());
    }

    private void initCustomOptionPicker() {
        pvSelectTime = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = arrayList().get(options1);
                // Turns a picked label into the search month. For example, a label ending in
                // "年03月" has "年" replaced by "-" and "月" removed, leaving the year followed by
                // "-03".
                String times = tx.replace("年", "-").replace("月", "");
                currTime = times;

                tvYears.setText(tx);

                // Makes the next answer replace the list instead of appending to it.
                SELECT_YEARS = true;

                curPage = 1;
                mCurrentCounter = 0;
                OrderVirtualDetailData data = new OrderVirtualDetailData();
                data.setSearchMonth(currTime);
                data.setPageSize(WjbConstants.PAGE_SIZE_20);
                data.setCurPage(curPage);
                // The type filter chosen earlier stays in force for the new month.
                if (type != 0) {
                    data.setType(type);
                }
                mPresenter.getRechargeRecordData(data);

            }
        })

                .setLayoutRes(R.layout.pick_view_select, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        //自定义布局中的控件初始化及事件处理
                        final TextView finishView = (TextView) v.findViewById(R.id.tv_finish);
                        TextView cancelView = (TextView) v.findViewById(R.id.iv_cancel);

                        finishView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Passes the selected month to the select listener, which sends
                                // the new query before the picker closes.
                                pvSelectTime.returnData();
                                pvSelectTime.dismiss();

                                ViewUtil.rotateView(false, imageSelectYears);

                            }
                        });

                        cancelView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Closing without picking keeps currTime and the label unchanged.
                                pvSelectTime.dismiss();

                                ViewUtil.rotateView(false, imageSelectYears);
                            }
                        });
                    }
                })

                .isDialog(false)
                .setOutSideCancelable(false)
                .build();

        // Fills the picker with the month list. The index later read in the select listener refers
        // to this same list.
        pvSelectTime.setPicker(arrayList());
    }

    /**
     * Builds a new list on each call. The position of each label must match the type codes chosen
     * in the type picker's listener.
     */
    private ArrayList<String> arrayType() {
        ArrayList<String> options1Items = new ArrayList<>();

        options1Items.add("全部");
        options1Items.add("话费");
        options1Items.add("视频");
        options1Items.add("加油卡");

        return options1Items;
    }

    /**
     * Asks for a new month list on each call. Its size sets the default selection, and its entries
     * are the labels that the month picker shows and parses.
     */
    private ArrayList<String> arrayList() {
        return WjbTimeFormatUtil.getInitMonthMapWithNow(true);
    }


}
