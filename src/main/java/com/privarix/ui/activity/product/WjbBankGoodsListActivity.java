/*
 * Shows a two-column, paged grid of goods for one bank store, for the goods type given by the
 * launching intent's "id" extra. Each page of 10 is requested through the presenter, which answers
 * with getBankGoodsSuccess or showErrorMsg. The fields curPage, total, mCurrentCounter and
 * recycleViewOperation carry the paging state between requests and responses. A pull-down sets the
 * operation to dropdown, so the next success clears the list and restarts counting. A pull-up asks
 * for the next page only while fewer items than the total have arrived. A scroll-to-top button is
 * offered once the list has scrolled more than one screen height.
 */
package com.privarix.ui.activity.product;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.privarix.R;
import com.privarix.WjbConstants;
import com.privarix.base.BaseMvpActivity;
import com.privarix.entity.product.WjbBankGoodsDetailData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.frame.contract.product.WjbBankGoodsListContract;
import com.privarix.frame.model.product.WjbBankGoodsListModel;
import com.privarix.frame.presenter.product.WjbBankGoodsListPresenter;
import com.privarix.library.utils.DensityUtils;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.widget.recyclerview.WJBSpacesItemDecoration;
import com.privarix.library.widget.wjb_lrecycleview.interfaces.OnLoadMoreListener;
import com.privarix.library.widget.wjb_lrecycleview.interfaces.OnNetWorkErrorListener;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerView;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerViewAdapter;
import com.privarix.ui.adapter.product.WjbBankHomeAdapter;
import com.privarix.ui.widget.WjbGridLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Acts as the contract's View: the presenter and model come from the generic base class, and the
 * presenter calls back into the two methods below.
 */
public class WjbBankGoodsListActivity extends BaseMvpActivity<WjbBankGoodsListPresenter
        , WjbBankGoodsListModel> implements WjbBankGoodsListContract.View{

    /**
     * 银行厅的ID
     */
    private String bankStoreId = WjbConstants.BANK_STORE_ID_ICBC;

    /**
     * recycleView的所处的动作状态：下拉刷新或上拉加载
     */
    private String recycleViewOperation = WjbConstants.RECYCLE_VIEW_PULL_UP;


    /**
     * 总共有多少条数据
     */
    private int total = 0;

    /**
     * 请求商品列表数据的页码
     */
    private int curPage = 1;

    /**
     * 记录当前数据所累加的条数（上拉刷新判断是否是到底部的标准）
     */
    private int mCurrentCounter = 0;

    /**
     * 银行商品列表数据适配器
     */
    private WjbBankHomeAdapter wjbBankHomeAdapter;

    /**
     * RecycleView 适配器
     */
    private LuRecyclerViewAdapter luRecyclerViewAdapter;

    /**
     * Configured with two columns in initView before the adapter is attached.
     */
    WjbGridLayoutManager wjbGridLayoutManager;

    /**
     * 跳转传过来的ID 根据这个ID 来请求银行商品列表的数据
     */
    private String goodsType;

    /**
     * 标识列表是否已滚动超出一屏
     */
    private boolean isOutScreen = false;

    /**
     * 银行商品列表页面标题
     */
    @BindView(R.id.bank_goods_list_title)
    TextView listTitle;

    /**
     * 左箭头
     */
    @BindView(R.id.wjb_bank_goods_list_arrow)
    LinearLayout goodsListArrow;

    /**
     * 显示银行商品列表的recycleView
     */
    @BindView(R.id.wjb_bank_goods_list)
    LuRecyclerView luRecyclerView;

    /**
     * Hosts the pull-down gesture; its listener restarts loading from page 1.
     */
    @BindView(R.id.wjb_refresh)
    SmartRefreshLayout smartRefreshLayout;


    /**
     * 列表为空提示图标
     */
    @BindView(R.id.wjb_bank_good_list_empty_icon)
    ImageView emptyIcon;

    /**
     * 列表为空提示语
     */
    @BindView(R.id.wjb_bank_good_list_empty_text)
    TextView emptyText;

    /**
     * 回滚置顶
     */
    @BindView(R.id.wjb_to_top)
    RelativeLayout scrollToTop;

    @Override
    protected int initLayout(){
        return R.layout.wjb_bank_goods_list;
    }

    @Override
    protected void onBeforeSetContentView(){
        // The loading dialog shown here is dismissed by hideDialogLoading in both the success and
        // the error callback.
        showDialogLoading(R.string.loading);
    }

    @Override
    protected void initData(){
        super.initData();
        String goodsName = getIntent().getStringExtra("name");
        //获取到跳转传过来的ID 根据这个ID 来请求银行商品列表的数据
        goodsType = getIntent().getStringExtra("id");
        listTitle.setText(goodsName);
        // The first request goes out with the default pull-up operation, so its result is appended
        // to the still-empty adapter rather than triggering a clear.
        mPresenter.getBankStoreGoodsDetailListFromC(curPage,
                WjbConstants.PAGE_SIZE_10,bankStoreId,goodsType);
    }

    @Override
    public void finish(){
        super.finish();
    }

    @Override
    protected void initView(Bundle savedInstanceState){
        //设置下拉刷新的监听
        smartRefreshLayout.setOnRefreshListener(refreshListener);
        //设置银行商品列表适配器
        wjbBankHomeAdapter = new WjbBankHomeAdapter(this);
        //设置RecycleView的适配器
        luRecyclerViewAdapter = new LuRecyclerViewAdapter(wjbBankHomeAdapter);
        //设置Grid布局，并设置显示列数
        wjbGridLayoutManager = new WjbGridLayoutManager(this,2);
        luRecyclerView.setLayoutManager(wjbGridLayoutManager);
        //设置列表间距和适配器
        luRecyclerView.addItemDecoration(new WJBSpacesItemDecoration(
                DensityUtils.dp2px(this,8),DensityUtils.dp2px(this,8)));
        luRecyclerView.setAdapter(luRecyclerViewAdapter);
        // Declares that adapter changes do not alter the RecyclerView's own size, letting it skip
        // relayout of itself on updates.
        luRecyclerView.setHasFixedSize(true);
        //设置上拉加载监听,还有未加载的数据时才请求下一页
        luRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener(){
            @Override
            public void onLoadMore(){
                // Marks the request as an append, so a success does not reset the list.
                recycleViewOperation = WjbConstants.RECYCLE_VIEW_PULL_UP;
                // mCurrentCounter counts the items received so far. For example, with a total of
                // 25, after pages of 10 and 10 the counter is 20, which is below 25, so page 3 is
                // requested; at 25 the footer switches to no-more.
                if(mCurrentCounter < total){
                    mPresenter.getBankStoreGoodsDetailListFromC(curPage, WjbConstants.PAGE_SIZE_10,
                            bankStoreId, goodsType);
                }else{
                    luRecyclerView.setNoMore(true);
                }
            }
        });
        //设置网络请求异常重新加载的监听
        luRecyclerView.setOnNetWorkErrorListener(new OnNetWorkErrorListener(){
            @Override
            public void reload(){
                // Retries the same curPage, because curPage only advances when a page succeeds.
                mPresenter.getBankStoreGoodsDetailListFromC(curPage,
                        WjbConstants.PAGE_SIZE_10,bankStoreId,goodsType);
            }
        });
        //设置RecycleView的页脚样式
        luRecyclerView.setFooterViewColor(R.color.wjb_bottom_menu,
                R.color.dark_gray,R.color.translate);
        luRecyclerView.setFooterViewHint("",
                "\u6211\u5df2\u7ecf\u5230\u5e95\u4e86",
                "\u7f51\u7edc\u4e0d\u7ed9\u529b\u554a\uff0c\u70b9\u51fb\u518d\u8bd5\u4e00\u6b21\u5427");
        luRecyclerView.setLScrollListener(new LuRecyclerView.LScrollListener(){
            // Scrolling back up hides the button straight away.
            @Override
            public void onScrollUp(){
                //当前已经向上拉了RecycleView，判断回滚至顶部控件是否显示
                if(scrollToTop.getVisibility() == View.VISIBLE){
                    scrollToTop.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollDown(){
                // The button reappears on a downward scroll only after the list has gone past one
                // screen.
                if (isOutScreen){
                    scrollToTop.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScrolled(int i, int i1){
                //滚动距离超过一屏时才允许显示回滚至顶部控件
                if(i1 >= getResources().getDisplayMetrics().heightPixels){
                    isOutScreen = true;
                }else{
                    isOutScreen = false;
                    scrollToTop.setVisibility(View.GONE);
                }
            }

            // Nothing to do on a scroll state change.
            @Override
            public void onScrollStateChanged(int i){

            }
        });

        goodsListArrow.setOnClickListener(listArrow);
        scrollToTop.setOnClickListener(toTopClickListener);
    }



    /**
     * 获取银行商品列表数据成功
     * @param wjbPageDto
     */
    @Override
    public void getBankGoodsSuccess(WjbPageDto<WjbBankGoodsDetailData> wjbPageDto){
        // Only after a pull-down are the paging counters and the adapter reset, so the first page
        // then replaces the old list instead of being appended to it.
        if(WjbStringUtils.equals(recycleViewOperation, WjbConstants.RECYCLE_VIEW_DROPDOWN)){
            recycleViewOperation = WjbConstants.RECYCLE_VIEW_DROPDOWN;
            mCurrentCounter = 0;
            curPage = 1;
            total = 0;
            wjbBankHomeAdapter.clear();
        }
        // The total comes from each response, so a change on the server side moves the end-of-list
        // point.
        total = (int)wjbPageDto.getTotal();
        // The next page is the server's current page plus one. For example, a response for page 2
        // sets curPage to 3, which the next load then requests.
        curPage = (int)(wjbPageDto.getCurPage()) + 1;
        // Assumes the response list is non-null; its size feeds the count that decides whether
        // more pages remain.
        mCurrentCounter += wjbPageDto.getList().size();
        wjbBankHomeAdapter.addData(wjbPageDto.getList());
        // The empty check runs after appending, so the no-data view appears only when nothing at
        // all has been loaded, and not when a later page comes back empty.
        if(WjbStringUtils.isEmpty(wjbBankHomeAdapter.getData())){
            showDefaultNoData("");
            luRecyclerView.setVisibility(View.GONE);
        }else{
            showDataView();
            luRecyclerView.setVisibility(View.VISIBLE);
        }
        // Ends the footer's loading state, passing the loaded and total counts.
        luRecyclerView.refreshComplete(wjbBankHomeAdapter.getData().size(),total);
        // The footer switches to no-more only when the loaded count exactly equals the total.
        if(wjbBankHomeAdapter.getData().size() == total){
            luRecyclerView.setNoMore(true);
        }
        luRecyclerViewAdapter.notifyDataSetChanged();
        hideDialogLoading();

        // Closes the pull-down indicator if it is still showing when the response arrives.
        if(smartRefreshLayout.isRefreshing()){
            smartRefreshLayout.finishRefresh();
        }
    }

    /**
     * The loaded data and paging fields are left unchanged on error, so a reload asks for the same
     * page again.
     */
    @Override
    public void showErrorMsg(String msg){
        hideDialogLoading();
        if(smartRefreshLayout.isRefreshing()){
            smartRefreshLayout.finishRefresh();
        }
        // Ends the footer's loading state using the current counts, so the list leaves the loading
        // state even though nothing new arrived.
        luRecyclerView.refreshComplete(wjbBankHomeAdapter.getData().size(),total);
        ToastUtils.showShortToast(this,msg);
    }

    /**
     * 列表左箭头的监听事件
     */
    private View.OnClickListener listArrow = new View.OnClickListener(){
        @Override
        public void onClick(View view){
            // The back arrow simply closes the screen.
            finish();
        }
    };


    /**
     * 下拉刷新的监听事件
     */
    private OnRefreshListener refreshListener = new OnRefreshListener(){
        @Override
        public void onRefresh(RefreshLayout refreshLayout){
            //下拉刷新
            recycleViewOperation = WjbConstants.RECYCLE_VIEW_DROPDOWN;
            // This local variable shadows the field and re-reads the same intent extra.
            String goodsType = getIntent().getStringExtra("id");
            // Page 1 is requested explicitly; curPage and the counters are left as they are until
            // the success callback resets them.
            mPresenter.getBankStoreGoodsDetailListFromC(1,
                    WjbConstants.PAGE_SIZE_10,bankStoreId,goodsType);
            // The indicator is closed right after the request is sent, without waiting for the
            // response.
            if(smartRefreshLayout.isRefreshing()){
                smartRefreshLayout.finishRefresh();
            }
        }
    };


    /**
     * 返回到顶部的监听事件
     */
    private View.OnClickListener toTopClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View view){
            // Jumps straight to the first item without animation and hides the button, which a
            // later scroll down past one screen can show again.
            luRecyclerView.scrollToPosition(0);
            scrollToTop.setVisibility(View.GONE);
        }
    };

}
