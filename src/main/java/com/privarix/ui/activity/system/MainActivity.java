/*
 * Hosts the app's five-tab bottom navigation and the overlays drawn above it: an update prompt, a
 * promotional activity layer and a cart badge. initView builds the tabs on a FragmentTabHost and
 * sends tab, center-button and update-button taps through one shared listener. initData fills the
 * badge, asks the presenter for the activity config, and checks the server version on a worker
 * thread whose result reaches the main thread through myHandler. Tab changes can also arrive by a
 * new intent or by EventBus tags. The back key and the forced-update close button both lead to
 * exitBy2Click, the one place that calls super.finish, because finish itself is overridden with an
 * empty body.
 */
package com.privarix.ui.activity.system;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.FileProvider;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import butterknife.BindView;

import com.privarix.R;
import com.privarix.WjbConstants;
import com.privarix.base.BaseMvpActivity;
import com.privarix.entity.event.WjbBuryingPointEvent;
import com.privarix.entity.system.BuryingPointData;
import com.privarix.entity.system.WjbIdData;
import com.privarix.entity.system.WjbUpdateApkData;
import com.privarix.frame.contract.WjbMainContract;
import com.privarix.frame.model.WjbMainModel;
import com.privarix.frame.presenter.WjbMainPresenter;
import com.privarix.library.utils.CommUtils;
import com.privarix.library.utils.DownloadsManager;
import com.privarix.library.utils.GlideImageUtils;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.widget.FragmentTabHost;
import com.privarix.library.widget.swipeLayout.SwipeBackLayout;
import com.privarix.library.widget.wjb_onclicklistener.OnClickFastListener;
import com.privarix.ui.activity.order.WjbActivityWebViewActivity;
import com.privarix.ui.activity.order.WjbSpellOrderActivity;
import com.privarix.ui.activity.user.WjbLoginActivity;
import com.privarix.ui.dialog.AlertDialog;
import com.privarix.ui.fragment.product.WjbGoodsTypeFragment;
import com.privarix.ui.fragment.store.WjbBankFragment;
import com.privarix.ui.fragment.system.WjbHomeFragment;
import com.privarix.ui.fragment.user.ShopCartFragment;
import com.privarix.ui.fragment.user.ShopCartFragmentNew;
import com.privarix.ui.fragment.user.WjbPersonalCenterFragment;
import com.privarix.utils.ActivityManager;
import com.privarix.utils.IpUtils;
import com.privarix.utils.SharedPrefUtil;
import com.privarix.utils.WjbUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

/**
 * MVP view for WjbMainPresenter; it asks the presenter for config and tracking uploads, and the
 * presenter answers through showErrorMsg and getSystemConfigSuccess.
 */
public class MainActivity extends BaseMvpActivity<WjbMainPresenter, WjbMainModel> implements WjbMainContract.View {

    //声明变量
    private FragmentManager mFragmentManager;
    /**
     * Tabs are addressed by the tag strings tab_home, tab_type, tab_bank_store, tab_shop_car and
     * tab_mine, which buildTabSpec, mClickListener and mainChangeTab must all spell the same way.
     */
    private FragmentTabHost mTabHost;
    //选项卡
    private TabWidget mTabWidget;

    //购物车数量显示
    TextView tvTabCount;
    //中间项
    @BindView(R.id.main_image_center)
    ImageView mainImageCenter;
    /**
     * The click listener sets this title to the foreground colour when the center image opens the
     * bank tab, and to the bottom-menu colour when home, type, cart or mine is chosen.
     */
    @BindView(R.id.wjb_bank_store_title)
    TextView wjbBankStoreTitle;

    /**
     * Hidden until myHandler gets an update message; it is passed to mClickListener, but its tag
     * and id match no case there, so a tap on it switches no tab.
     */
    @BindView(R.id.wjb_update_bg)
    LinearLayout wjbUpdateBg;
    @BindView(R.id.wjb_update_close)
    ImageView wjbUpdateClose;
    @BindView(R.id.wjb_update_version_code)
    TextView wjbUpdateVersionCode;
    @BindView(R.id.wjb_update_content)
    TextView wjbUpdateContent;
    @BindView(R.id.wjb_update_apk)
    TextView wjbUpdateApk;

    @BindView(R.id.wjb_parent)
    RelativeLayout wjbParent;
    @BindView(R.id.wjb_close_activity)
    LinearLayout wjbCloseActivity;
    @BindView(R.id.wjb_jump_to_activity)
    ImageView wjbJumpToActivity;
    @BindView(R.id.wjb_group_order_layout)
    RelativeLayout wjbGroupOrderLayout;

    //安装包下载地址
    private String apkUrl;
    /**
     * Starts true and becomes false only when the server reports forceUpdate "N"; it decides
     * whether the progress and install dialogs can be cancelled.
     */
    private boolean isForceUpdate = true;
    /**
     * Set once a download starts, so that exitBy2Click unregisters the download receiver only in
     * that case.
     */
    private boolean startDownloadFlag = false;

    /**
     * Created in downloadProgress, updated from the progress callback and dismissed after the
     * download finishes.
     */
    private AlertDialog mProgressDialog;

    /**
     * Holds the activity config split on ";": index 0 is the title, index 1 the image URL and
     * index 2 the share flag "Y". It stays null until getSystemConfigSuccess runs with a value
     * other than "N".
     */
    private String[] activityInfoArr = null;

    @Override
    protected int initLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void onBeforeSetContentView() {
        // The theme is applied before the content view is inflated.
        setTheme(R.style.AppTheme);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // This loading dialog is hidden again in onResume.
        showDialogLoading(R.string.loading);
        // Turns off swipe-back for this root screen.
        setDragEdge(SwipeBackLayout.DragEdge.NONE);

        mInflater = LayoutInflater.from(this);

        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);

        mTabWidget = (TabWidget) findViewById(android.R.id.tabs);

        mFragmentManager = getSupportFragmentManager();
        // setup must run before any addTab call; the fragments are placed in the standard
        // tabcontent container.
        mTabHost.setup(this, mFragmentManager, android.R.id.tabcontent);
        mTabHost.getTabWidget().setDividerDrawable(android.R.color.transparent);

        //添加各个tab页面
        mTabHost.addTab(buildTabSpec("tab_home", R.string.wjb_tab_home, R.drawable.wjb_selector_home_bg), WjbHomeFragment.class, null);
        mTabHost.addTab(buildTabSpec("tab_type", R.string.wjb_tab_type, R.drawable.wjb_selector_type_bg), WjbGoodsTypeFragment.class, null);
        mTabHost.addTab(buildTabSpec("tab_bank_store", R.string.wjb_tab_bank_store, R.drawable.wjb_selector_bank_store_bg), WjbBankFragment.class, null);
        // PAY_METHOD_CONTROL "N" selects ShopCartFragment and any other value selects
        // ShopCartFragmentNew; both use the tag tab_shop_car, so the switching code works the same
        // either way.
        if (WjbStringUtils.equals(WjbConstants.PAY_METHOD_CONTROL, "N")) {
            mTabHost.addTab(buildTabSpec("tab_shop_car", R.string.wjb_tab_shop_car, R.drawable.wjb_selector_shop_car_bg), ShopCartFragment.class, null);
        } else {
            mTabHost.addTab(buildTabSpec("tab_shop_car", R.string.wjb_tab_shop_car, R.drawable.wjb_selector_shop_car_bg), ShopCartFragmentNew.class, null);
        }
        mTabHost.addTab(buildTabSpec("tab_mine", R.string.wjb_tab_mine, R.drawable.wjb_selector_mine_bg), WjbPersonalCenterFragment.class, null);
        //默认显示的默认第一个tab页面
        mTabHost.setCurrentTabByTag("tab_home");

        // The addTab order sets the indices: 0 home, 1 type, 2 bank, 3 cart, 4 mine. Each
        // indicator gets mClickListener, so the cart and mine tabs can require a login before the
        // tab changes.
        mTabWidget.getChildAt(0).setOnClickListener(mClickListener);
        mTabWidget.getChildAt(1).setOnClickListener(mClickListener);
        mTabWidget.getChildAt(2).setOnClickListener(mClickListener);
        mTabWidget.getChildAt(3).setOnClickListener(mClickListener);
        mTabWidget.getChildAt(4).setOnClickListener(mClickListener);

        mainImageCenter.setOnClickListener(mClickListener);

        // The update overlay and its download button share the tab listener; the download is
        // handled there by view id.
        wjbUpdateBg.setOnClickListener(mClickListener);
        wjbUpdateApk.setOnClickListener(mClickListener);

        //拦截点击，防止穿透到下层页面
        wjbGroupOrderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        //跳转到相关活动页面
        wjbJumpToActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A config with two parts opens the group-order screen. Any other length opens the
                // activity web page, with sharing on only when index 2 is "Y". For example,
                // "title;img" opens the group-order screen and "title;img;Y" opens the web page
                // with share true.
                if (activityInfoArr.length == 2) {//拼团
                    Intent intent = new Intent(getActivity(), WjbSpellOrderActivity.class);
                    intent.putExtra("title", activityInfoArr[0]);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), WjbActivityWebViewActivity.class);
                    intent.putExtra("title", activityInfoArr[0]);
                    intent.putExtra("url", WjbConstants.ACTIVITY_SERVER_URL);
                    intent.putExtra("tag", "white");
                    intent.putExtra("share", WjbStringUtils.equals("Y", activityInfoArr[2]));
                    startActivity(intent);
                }
                // The layer is hidden after the jump so it does not show again on return.
                wjbGroupOrderLayout.setVisibility(View.GONE);
            }
        });

        //关闭
        wjbCloseActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wjbGroupOrderLayout.setVisibility(View.GONE);
            }
        });

    }

    /**
     * The badge view is looked up from tab index 3 before getShopCarCheckNum runs, because that
     * method writes to it.
     */
    @Override
    protected void initData() {
        //获取徽章
        tvTabCount = (TextView) mTabWidget.getChildAt(3).findViewById(R.id.btv_count);

        //显示购物车选中的商品数量
        getShopCarCheckNum();

        WjbIdData idData = new WjbIdData();
        //获取活动链接
        idData.setId(WjbConstants.ACTIVITY_INFO);
        // The reply comes back through getSystemConfigSuccess, which decides whether the activity
        // layer is shown.
        mPresenter.getSystemConfig(idData);

        // Runs the version check off the main thread; any exception, such as a missing JSON key,
        // is printed and ends the check with no prompt.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //本地版本号
                    int localVersion = CommUtils.getVersionCode(getActivity());
                    // The local version code is added directly to the end of the request URL.
                    JSONObject data = WjbUtils.commonHttpRequest(WjbConstants.APK_VERSION_SERVER_URL + localVersion);
                    // Goes on only when the response "code" is the string "0".
                    if (WjbStringUtils.isNotNull(data) && WjbStringUtils.equals("0", data.getString("code"))) {
                        JSONObject result = data.getJSONObject("data");
                        if (WjbStringUtils.isNotNull(result)) {
                            int serverVersion = result.getInt("numVersion");
                            // Only a strictly newer server version triggers the prompt. For
                            // example, local 12 with server 13 shows it, and server 12 does
                            // nothing.
                            if (serverVersion > localVersion) {
                                // Hides the activity layer so it does not cover the update
                                // overlay; views are changed on the UI thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        wjbGroupOrderLayout.setVisibility(View.GONE);
                                    }
                                });
                                WjbUpdateApkData apkData = new WjbUpdateApkData();

                                //数字版本号
                                apkData.setNumVersion(serverVersion);
                                //文字版本号
                                apkData.setVersion(result.getString(WjbUpdateApkData.VERSION));
                                //安装包url
                                apkData.setAndroidAddress(result.getString(WjbUpdateApkData.ANDROIDADDRESS));

                                //更新内容
                                apkData.setContent(result.getString(WjbUpdateApkData.CONTENT));
                                apkData.setForceUpdate(result.getString(WjbUpdateApkData.FORCEUPDATE));
                                apkData.setAuditStatus(result.getString(WjbUpdateApkData.AUDITSTATUS));

                                // what = 1 is the only code myHandler acts on; the update data
                                // travels in msg.obj.
                                Message msg = Message.obtain();
                                msg.what = 1;
                                msg.obj = apkData;
                                //通知主线程更新UI界面
                                myHandler.sendMessage(msg);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

        // Logs an "active" tracking event each time initData runs.
        WjbBuryingPointEvent event = new WjbBuryingPointEvent();
        event.setType("active");
        createBuryingPoint(event);

        //外部调起APP然后拼团(无缝衔接)
        externalTuneUp();
    }

    /**
     * 外部调起APP然后拼团(无缝衔接)
     */
    private void externalTuneUp() {
        // Handles a deep link only when both groupId and specId are present and not empty.
        Uri data = getIntent().getData();
        if (WjbStringUtils.isNotNull(data)) {
            String groupId = data.getQueryParameter("groupId");
            String specId = data.getQueryParameter("specId");
            if (WjbStringUtils.isNotEmpty(groupId) && WjbStringUtils.isNotEmpty(specId)) {
                // Closes every other activity except MainActivity, then opens the group page. For
                // example, groupId 7 and specId 3 give
                // ACTIVITY_GROUP_SERVER_URL?groupId=7&specId=3.
                ActivityManager.getInstance().finishExcludeActivity(MainActivity.class);
                Intent intent = new Intent(this, WjbActivityWebViewActivity.class);
                intent.putExtra("title", "拼购详情");
                intent.putExtra("url", WjbConstants.ACTIVITY_GROUP_SERVER_URL + "?groupId=" + groupId + "&specId=" + specId);
                intent.putExtra("tag", "white");
                intent.putExtra("share", false);
                startActivity(intent);
            }
        }
    }

    /**
     * 安装下载完成的更新APK
     *
     * @param filePath      下载后文件路径
     * @param isForceUpdate 是否强制更新 true 强制更新，false 不强制
     */
    private void doInstall(final String filePath, boolean isForceUpdate) {
        // Dialog type 2 has two choices; it can be cancelled only when the update is not forced.
        AlertDialog.newInstance(getActivity(), 2)
                .setCancelAble(!isForceUpdate)
                .setTitleText("提示")
                .setContentText("是否确定开始安装？", Gravity.CENTER, 0)
                .setButtonPositiveText("安装")
                .setButtonNegativeText("下次再说")
                .setOnChoiceDialogListener(new AlertDialog.OnChoiceDialogListener() {
                    @Override
                    public void onPositiveButton(AlertDialog dialog) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // NEW_TASK lets the installer start as its own task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Below Android N the file URI is passed directly. From N on, a
                        // FileProvider content URI with a read grant is used, because the platform
                        // rejects file URIs sent to other apps. The authority must match the
                        // provider declared for the app.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
                        } else {
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            Uri contentUri = FileProvider.getUriForFile(getActivity(), "com.privarix.fileprovider", new File(filePath));
                            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                        }
                        getActivity().startActivity(intent);
                    }

                    @Override
                    public void onNegativeButton(AlertDialog dialog) {
                        // Declining only closes this dialog; the installer is not started.
                        dialog.dismiss();
                    }
                }).show();
    }

    public void downloadProgress(){
        // Dialog type 3 shows progress; its cancel button calls removeUpLoad before it closes.
        mProgressDialog = AlertDialog.newInstance(getActivity(), 3).setCancelAble(!isForceUpdate).setTitleText("正在下载").
                setButtonAlertText("取消下载").
                setOnAlertDialogListener(new AlertDialog.OnAlertDialogListener() {
                    @Override
                    public void onAlertButton(AlertDialog dialog) {
                        DownloadsManager.getInstance().removeUpLoad();
                        dialog.dismiss();
                    }
                }).showDialog();
    }

    /**
     * 显示购物车选中商品的数量
     */
    private void getShopCarCheckNum() {
        //显示购物车选中的商品数量
        Object object = SharedPrefUtil.getObject(getActivity(), WjbConstants.SHOP_CAR_CHECK);
        // A missing stored object leaves this list empty, which hides the badge.
        List tempCartList = new ArrayList<>();
        if (WjbStringUtils.isNotNull(object)) {
            tempCartList = (List) object;

        }
        if (WjbStringUtils.isNotEmpty(tempCartList)) {
            String carCheckNum = String.valueOf(tempCartList.size());
            // Counts above 99 are capped at 99. For example, 150 checked items show "99" and 7
            // show "7".
            if (tempCartList.size() > 99) {
                carCheckNum = "99";
            }
            tvTabCount.setText(carCheckNum);
            tvTabCount.setVisibility(View.VISIBLE);
        } else {
            tvTabCount.setVisibility(View.GONE);
        }
    }

    /**
     * 接收购物车改变,更新当前购物车中选中的数量
     */
    @Subscriber(tag = "UPDATE_SHOP_CAR_CHECK")
    public void updateShopCarCheck(String tag) {
        // Rebuilds the badge from the stored selection each time the cart posts this tag.
        getShopCarCheckNum();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes the loading dialog opened in initView once the screen is visible.
        hideDialogLoading();
    }

    /**
     * 构建tab选项卡
     *
     * @param tag       tag标签
     * @param resLabel  文本名字
     * @param resIcon   图标
     */
    private TabHost.TabSpec buildTabSpec(String tag, int resLabel, int resIcon) {
        //将layout转成view对象
        View indicator = mInflater.inflate(R.layout.layout_tab_indicator, null);
        //为view对象的控件
        TextView tv = (TextView) indicator.findViewById(R.id.tv_tab_title);
        ImageView iv = (ImageView) indicator.findViewById(R.id.iv_tab_icon);
        tv.setText(getString(resLabel));
        iv.setImageDrawable(getResources().getDrawable(resIcon));
        // The indicator view's tag equals the tab tag; mClickListener reads it with view.getTag()
        // to choose the tab.
        indicator.setTag(tag);
        TabHost.TabSpec tabSpec = mTabHost.newTabSpec(tag).setIndicator(indicator);
        return tabSpec;
    }

    /**
     * 外部跳转指定页面
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes externalTuneUp read the new intent's data, not the intent that first
        // started the activity.
        setIntent(intent);
        String[] main_change = intent.getStringArrayExtra("tab_main_change");
        // Only intents that carry the string array "tab_main_change" close the other screens,
        // keeping this one and the activity web page, and then switch tabs.
        if (main_change != null) {
            //关闭除首页和活动页外的其他页面
            ActivityManager.getInstance().finishExcludeActivity(MainActivity.class, WjbActivityWebViewActivity.class);
            //进行切换
            mainChangeTab(main_change);
        }
        //检测是否为活动拼团
        externalTuneUp();
    }

    /**
     * EventBus事件通知切换tab布局
     */
    @Subscriber(tag = "tab_main_change")
    public void onMainChangeTab(String[] changeTag) {
        //进行切换
        mainChangeTab(changeTag);
    }

    /**
     * 进行切换tab布局
     */
    private void mainChangeTab(String[] changeTag) {
        // Only the first element is read; an unknown tag leaves the current tab as it is.
        // Switching here skips the login check that mClickListener applies to cart and mine.
        switch (changeTag[0]) {
            //主页
            case "tab_home":
                mTabHost.setCurrentTabByTag("tab_home");
                break;
            //分类
            case "tab_type":
                mTabHost.setCurrentTabByTag("tab_type");
                break;
            //银行
            case "tab_bank_store":
                mTabHost.setCurrentTabByTag("tab_bank_store");
                break;
            //购物车
            case "tab_shop_car":
                mTabHost.setCurrentTabByTag("tab_shop_car");
                break;
            //我的
            case "tab_mine":
                mTabHost.setCurrentTabByTag("tab_mine");
                break;
        }
    }

    /**
     * 返回键：先关闭活动弹层，否则提示再按一次退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes a visible activity layer; only when the layer is already gone does it
        // start the two-press exit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (wjbGroupOrderLayout.getVisibility() == View.VISIBLE) {
                wjbGroupOrderLayout.setVisibility(View.GONE);
            } else {
                exitBy2Click();
            }
        }
        return false;
    }

    /**
     * tab布局实现点击监听
     */
    private OnClickFastListener mClickListener = new OnClickFastListener() {
        @Override
        public void onFastClick(View view) {
            // A view with no tag gives "null" and matches no case here; both switches run on every
            // click, so the center image and the update button are handled by id below.
            switch (String.valueOf(view.getTag())) {
                //主页
                case "tab_home":
                    mTabHost.setCurrentTabByTag("tab_home");
                    wjbBankStoreTitle.setTextColor(getResources().getColor(R.color.wjb_bottom_menu));
                    break;
                //分类
                case "tab_type":
                    //切换Tab
                    mTabHost.setCurrentTabByTag("tab_type");
                    wjbBankStoreTitle.setTextColor(getResources().getColor(R.color.wjb_bottom_menu));
                    break;
                //银行
                case "tab_bank_store":
                    //切换Tab
                    mTabHost.setCurrentTabByTag("tab_bank_store");
                    // The bank tab leaves the title colour unchanged; only the center image turns
                    // it to the foreground colour.
                    break;
                //购物车
                case "tab_shop_car":
                    //判断登录状态，跳转路径
                    if (!checkLogin()) {
                        // Without a login the user is sent to the login screen and the method
                        // returns, so the tab does not change.
                        Intent loginIntent = new Intent(getActivity(), WjbLoginActivity.class);
                        startActivity(loginIntent);
                        hideDialogLoading();
                        return;
                    }
                    //切换Tab
                    mTabHost.setCurrentTabByTag("tab_shop_car");
                    wjbBankStoreTitle.setTextColor(getResources().getColor(R.color.wjb_bottom_menu));
                    break;
                //我的
                case "tab_mine":
                    //判断登录状态，跳转路径
                    if (!checkLogin()) {
                        Intent loginIntent = new Intent(getActivity(), WjbLoginActivity.class);
                        startActivity(loginIntent);
                        hideDialogLoading();
                        return;
                    }
                    //切换Tab
                    mTabHost.setCurrentTabByTag("tab_mine");
                    wjbBankStoreTitle.setTextColor(getResources().getColor(R.color.wjb_bottom_menu));
                    break;
            }
            switch (view.getId()) {
                //中间项点击切换到银行
                case R.id.main_image_center:
                    // Index 2 is the bank tab, because of the addTab order in initView.
                    mTabHost.setCurrentTab(2);
                    wjbBankStoreTitle.setTextColor(getResources().getColor(R.color.wjb_foreground));
                    break;
                //下载更新升级APK文件
                case R.id.wjb_update_apk:
                    startDownloadFlag = true;
                    //显示下载进度
                    downloadProgress();
                    // apkUrl was set by myHandler from the server reply; the file is saved under
                    // the name "mxb.apk".
                    DownloadsManager.getInstance().downLoadApk(getActivity(), apkUrl, "mxb.apk", new DownloadsManager.ProgressListener() {
                        @Override
                        public void onProgress(long currentBytes, final long totalBytes) {
                            // currentBytes * 100 is calculated as a long before the float
                            // division. For example, 5,242,880 of 10,485,760 bytes gives 50.0,
                            // shown as 50. If totalBytes is 0, the float division gives infinity
                            // or NaN instead of throwing.
                            double d = (float) (currentBytes * 100) / totalBytes;
                            final float percent = (float) d;
                            // Posted to the UI thread so the dialog is updated on the main thread,
                            // whatever thread reports progress.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mProgressDialog.setProgress((int) percent);
                                }
                            });
                        }

                        @Override
                        public void downloadFinish(String apkPath) {
                            // The install prompt opens before the progress dialog is dismissed,
                            // and it uses the current isForceUpdate value.
                            doInstall(apkPath, isForceUpdate);
                            mProgressDialog.dismiss();
                        }

                        @Override
                        public void downloadFailure() {
                            ToastUtils.showShortToast(getActivity(), "下载失败请重试！");
                        }
                    });
                    break;
            }
        }
    };

    /**
     * 在主线程中不断获取消息，并根据操作代码
     * 更新UI界面
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // An optional update ("N") lets close hide the overlay and bring back the activity
            // layer when the config has more than one part. A forced update makes close count as a
            // back press toward exiting the app.
            if (msg.what == 1) {
                final WjbUpdateApkData apkData = (WjbUpdateApkData) msg.obj;
                //显示版本更新弹出层
                wjbUpdateBg.setVisibility(View.VISIBLE);
                if (WjbStringUtils.equals("N", apkData.getForceUpdate())) {
                    //不强制更新
                    isForceUpdate = false;
                    //不进行更新点击关闭后显示同以前页面一样
                    wjbUpdateClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            wjbUpdateBg.setVisibility(View.GONE);
                            //显示活动弹层
                            if (activityInfoArr != null && activityInfoArr.length > 1) {
                                wjbGroupOrderLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                } else {
                    //强制更新
                    wjbUpdateClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            isForceUpdate = true;
                            // The first tap shows the exit hint, and a second tap within 2 seconds
                            // closes the app.
                            exitBy2Click();
                        }
                    });
                }
                //显示文字版本
                wjbUpdateVersionCode.setText("V" + apkData.getVersion());
                //显示APK更新内容
                wjbUpdateContent.setText(apkData.getContent());
                //安装包下载地址
                apkUrl = apkData.getAndroidAddress();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 是否处于再按一次退出的等待状态
     */
    private static Boolean isExit = false;


    /**
     * Fetched from DownloadsManager when the app exits.
     */
    BroadcastReceiver receiver = null;

    /**
     * 提示用户使用点击两次退出程序
     * 业务逻辑:在2秒中内连续点击返回键才能完成程序的退出,否则提醒用户继续按下返回键才能完整退出程序
     */
    private void exitBy2Click() {
        // isExit is static, so every instance shares the 2-second window. The first press sets it
        // and shows a toast; a second press while it is still true closes the app.
        if (!isExit) {
            isExit = true; // 准备退出
            ToastUtils.showShortToast(this, getString(R.string.back_confirm));
            // Each first press schedules a new Timer that clears the flag after 2000 ms on a
            // background thread.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 间隔2秒按退出键失效
                }
            }, 2000);
        } else {

            //获取广播接收者
            receiver = DownloadsManager.getInstance().getReceiver();
            // The receiver is unregistered only when a download was started in this session.
            if (startDownloadFlag) {
                unregisterReceiver(receiver);
            }

            //关闭除当前页面外的其他Activity
            ActivityManager.getInstance().finishExcludeActivity(MainActivity.class);
            //结束当前Activity
            super.finish();
        }
    }

    /**
     * 屏蔽默认的finish，退出统一由exitBy2Click处理
     */
    @Override
    public void finish() {
    }

    /**
     * 判断应用宝是否存在(也可以替换其他关键字)
     */
    public boolean isMobile_spExist() {
        PackageManager manager;
        manager = getPackageManager();
        List<PackageInfo> pkgList = manager.getInstalledPackages(0);
        // Scans every installed package and compares its name to one fixed package name, ignoring
        // case.
        for (int i = 0; i < pkgList.size(); i++) {
            String packageName = pkgList.get(i).packageName;
            if (packageName.equalsIgnoreCase("com.tencent.android.qqdownloader")) {// 通过关键字进行比较
                return true;
            }
        }
        return false;
    }

    /**
     * 应用宝跳转应用
     */
    public void downLoabByqqdownloader() {
        // When that package exists, its link activity is opened with a market details URI for this
        // app's own package; a failed launch is printed. Otherwise a toast asks the user to
        // install it.
        if (isMobile_spExist()) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            String url = "market://details?id=" + getPackageName();
            Uri uri = Uri.parse(url);
            try {
                String className = "com.tencent.pangu.link.LinkProxyActivity";
                intent.setClassName("com.tencent.android.qqdownloader", className);
                intent.setData(uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.showShortToast(this, "请安装应用宝");
        }
    }

    /**
     * 调用浏览器，如果没有浏览器则提示安装
     */
    public void openBrowser(Context mContext, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        //如果有浏览器
        if (intent.resolveActivity(mContext.getPackageManager()) != null) {
            intent.resolveActivity(mContext.getPackageManager());
            //可以让用户指定打开浏览器的种类
            String title = "请选择浏览器";
            Intent choosertIntent = Intent.createChooser(intent, title);
            mContext.startActivity(choosertIntent);
        } else {
            ToastUtils.showShortToast(this, "请下载浏览器");
        }
    }

    /**
     * 请求异常,错误(服务器端返回)
     */
    @Override
    public void showErrorMsg(String msg) {
        // Closes any loading dialog before showing the server's message.
        hideDialogLoading();
        ToastUtils.showShortToast(this, msg);
    }

    /**
     * 获取活动数据
     */
    @Override
    public void getSystemConfigSuccess(String result) {
        // "N" means there is no activity. Otherwise the value is split on ";". For example, "Sale"
        // alone hides the layer, while "Sale;imageUrl" shows it and loads the image at index 1.
        if (WjbStringUtils.equals(result, "N")) {
            wjbGroupOrderLayout.setVisibility(View.GONE);
        } else {
            activityInfoArr = result.split(";");
            if (activityInfoArr.length == 1) {
                wjbGroupOrderLayout.setVisibility(View.GONE);
            } else {
                wjbGroupOrderLayout.setVisibility(View.VISIBLE);
                GlideImageUtils.loadImageFit(activityInfoArr[1], wjbJumpToActivity);
            }
        }
    }

    /**
     * 接收来自各个页面点的埋点
     */
    @Subscriber(tag = "EVENT_BURYING_POINT")
    public void createBuryingPoint(final WjbBuryingPointEvent wjbBuryingPointEvent) {
        // Each event posts a new thread. The IP is cached in preferences under SP_IP_ADDRESS and
        // fetched with IpUtils.GetNetIp only when the stored value is empty.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //请求IP地址,并且Sp存储(Sp用于判别）
                String addressIp = SharedPrefUtil.getValue(getApplicationContext(), "SP_IP_ADDRESS", IpUtils.defaultIp(""));
                if (WjbStringUtils.isEmpty(addressIp)) {
                    addressIp = IpUtils.GetNetIp();
                    SharedPrefUtil.putValue(getApplicationContext(), "SP_IP_ADDRESS", addressIp);
                }
                BuryingPointData data = new BuryingPointData();
                data.setType(wjbBuryingPointEvent.getType());
                data.setRelationId(wjbBuryingPointEvent.getId());
                data.setIpAddress(addressIp);
                data.setVersion(String.valueOf(CommUtils.getVersionCode(getActivity())));
                // Adds the device maker and model from Build to the report.
                data.setPhoneBrand(Build.MANUFACTURER);
                data.setPhoneModel(Build.MODEL);
                TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(TELEPHONY_SERVICE);
                try {
                    // Uses the telephony device ID when it is available, and ANDROID_ID otherwise.
                    // A SecurityException requests READ_PHONE_STATE with code 101 and leaves the
                    // phone ID unset.
                    if (tm.getDeviceId() != null) {
                        data.setPhoneId(tm.getDeviceId());
                    } else {
                        data.setPhoneId(Settings.Secure.getString(getActivity().getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID));
                    }
                } catch (SecurityException e) {
                    //缺少对应权限时进行申请
                    requestPermission(101, new String[]{android.Manifest.permission.READ_PHONE_STATE});
                }
                // The report is sent to the presenter from this worker thread, even when the phone
                // ID could not be read.
                mPresenter.buryingPointCreate(data);
            }
        }).start();
    }

}
