/*
 * Settings screen that shows cache size and app version, clears two cache directories, logs out,
 * and opens the password, profile and agreement screens. Lifecycle sets the order:
 * onBeforeSetContentView shows a loading dialog, and initView wires click listeners and fills the
 * cache and version labels. initData then loads the stored login user, wires the password row and
 * hides the dialog, and onResume reloads the user to relabel that row. Every action except back
 * and agreement first calls checkLogin and opens the login screen instead when it fails.
 * loginUserData, read from SharedPrefUtil under "LOGIN_USER", is the state these callbacks share.
 */
package com.privarix.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.im.android.api.JMessageClient;

import com.privarix.R;
import com.privarix.WjbConstants;
import com.privarix.base.BaseMvpActivity;
import com.privarix.entity.user.WjbLoginUserData;
import com.privarix.frame.contract.user.WjbSettingContract;
import com.privarix.frame.model.user.WjbSettingModel;
import com.privarix.frame.presenter.user.WjbSettingPresenter;
import com.privarix.library.utils.CommUtils;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.widget.wjb_onclicklistener.OnClickFastListener;
import com.privarix.ui.activity.order.WjbActivityWebViewActivity;
import com.privarix.ui.activity.system.MainActivity;
import com.privarix.ui.dialog.AlertDialog;
import com.privarix.utils.DataCleanManager;
import com.privarix.utils.SharedPrefUtil;

import java.io.File;
import java.util.ArrayList;

import org.simple.eventbus.EventBus;

/**
 * 设置界面
 */
public class WjbSettingActivity extends BaseMvpActivity<WjbSettingPresenter, WjbSettingModel> implements WjbSettingContract.View, View.OnClickListener {

  @BindView(R.id.wjb_back_new)
  LinearLayout wjbBackNew;
  @BindView(R.id.wjb_clean_cache_layout)
  LinearLayout wjCleanCacheLayout;
  @BindView(R.id.wjb_clean_cache_data)
  TextView wjbCleanCacheData;
  @BindView(R.id.wjb_login_out)
  TextView wjbLoginOut;
  @BindView(R.id.wjb_modify_password)
  LinearLayout wjbModifyPassword;
  @BindView(R.id.wjb_update_person_info)
  LinearLayout wjbUpdatePersonInfo;
  @BindView(R.id.wjb_version_num)
  TextView wjbVersionNum;
  @BindView(R.id.wjb_agreement)
  LinearLayout wjbAgreement;
  @BindView(R.id.wjb_update_password)
  TextView wjbUpdatePassword;
  /**
   * Label for the password row, recomputed on every onResume.
   */
  private String title;
  /**
   * Starts as an empty instance and is replaced by the stored object in initData and again in
   * onResume.
   */
  private WjbLoginUserData loginUserData = new WjbLoginUserData();
  @Override
  protected void onBeforeSetContentView() {
    super.onBeforeSetContentView();
    // Shown before the layout is set; the matching hideDialogLoading is at the end of initData.
    showDialogLoading(R.string.loading);
  }

  @Override
  protected int initLayout() {
    return R.layout.wjb_setting;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    // These five views all route to the id switch in onClick; wjbModifyPassword is left out
    // because initData gives it its own listener.
    wjbBackNew.setOnClickListener(this);
    wjbLoginOut.setOnClickListener(this);
    wjCleanCacheLayout.setOnClickListener(this);
    wjbUpdatePersonInfo.setOnClickListener(this);
    wjbAgreement.setOnClickListener(this);
    try {
      // The size is measured over the same two directories that the clear-cache dialog deletes; if
      // measuring throws, the label keeps its layout text and the screen still opens.
      wjbCleanCacheData.setText(DataCleanManager.getCacheSizes(new File("/data/data/com.privarix/cache/cache"), new File("/data/data/com.privarix/cache/image_manager_disk_cache")));
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Version name followed by code in brackets, e.g. name 2.1.0 and code 35 give "2.1.0(35)".
    wjbVersionNum.setText(CommUtils.getVersionName(getActivity()) + "(" + CommUtils.getVersionCode(getActivity()) + ")");
  }

  @Override
  protected void initData() {
    super.initData();
    // Loaded here so the password listener below has an account to pass on.
    loginUserData = (WjbLoginUserData) SharedPrefUtil.getObject(this, "LOGIN_USER");
    // Without login the user is sent to the login screen; otherwise isSetPwd picks the modify
    // screen (title "修改密码") or the update screen (title "设置密码"), both receiving the account as
    // "userName".
    wjbModifyPassword.setOnClickListener(new OnClickFastListener() {
      @Override
      public void onFastClick(View v) {
        if(!checkLogin()){
          Intent intent = new Intent(getActivity(), WjbLoginActivity.class);
          startActivity(intent);
          hideDialogLoading();
          return;
        }
        if(loginUserData.isSetPwd()) {
          Intent intent = new Intent(getActivity(), WjbModifyPasswordActivity.class);
          intent.putExtra("userName", loginUserData.getAccount());
          intent.putExtra("title", "修改密码");
          startActivity(intent);
        }else {
          Intent intent = new Intent(getActivity(), WjbUpdatePasswordActivity.class);
          intent.putExtra("userName", loginUserData.getAccount());
          intent.putExtra("title", "设置密码");
          startActivity(intent);
        }
      }
    });
    hideDialogLoading();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Reloaded on each resume so the label follows a password set on a screen opened from here.
    loginUserData = (WjbLoginUserData) SharedPrefUtil.getObject(this, "LOGIN_USER");
    title = "设置登录密码";
    // With no stored user the label keeps the "set" wording; only a user whose isSetPwd is true
    // gets "修改登录密码".
    if (WjbStringUtils.isNotNull(loginUserData)) {
      if (loginUserData.isSetPwd()) {
        title = "修改登录密码";
      }
    }
    wjbUpdatePassword.setText(title);
  }

  @Override
  public void onClick(View v) {
    // Dispatches on view id; ids not listed here, such as the password row, fall through and do
    // nothing.
    switch (v.getId()) {
      case R.id.wjb_back_new:
        finish();
        break;
      case R.id.wjb_clean_cache_layout: {
        if(!checkLogin()){
          startActivity(new Intent(getActivity(), WjbLoginActivity.class));
          hideDialogLoading();
          return;
        }
        AlertDialog.newInstance(getActivity(), 2)
                .setButtonPositiveText(getResources().getString(R.string.confirm))
                .setButtonNegativeText(getResources().getString(R.string.cancel))
                .setContentText(getResources().getString(R.string.sure_clear), Gravity.CENTER, 0)
                .setOnChoiceDialogListener(new AlertDialog.OnChoiceDialogListener() {
                  @Override
                  public void onPositiveButton(AlertDialog dialog) {
                    // Deletes the same two directories measured in initView.
                    DataCleanManager.cleanAppDataByUrl("/data/data/com.privarix/cache/cache");
                    DataCleanManager.cleanAppDataByUrl("/data/data/com.privarix/cache/image_manager_disk_cache");
                    ToastUtils.showShortToast(getActivity(), "清除缓存成功");
                    dialog.dismiss();
                    // The label is reset to a fixed text rather than re-measured after deletion.
                    wjbCleanCacheData.setText("0.00M");
                  }

                  @Override
                  public void onNegativeButton(AlertDialog dialog) {
                    dialog.dismiss();
                  }
                }).show();
      }
      break;
      case R.id.wjb_login_out: {
        if(!checkLogin()){
          startActivity(new Intent(getActivity(), WjbLoginActivity.class));
          hideDialogLoading();
          return;
        }
        AlertDialog.newInstance(getActivity(), 2)
                .setButtonPositiveText(getResources().getString(R.string.confirm))
                .setButtonNegativeText(getResources().getString(R.string.cancel))
                .setContentText(getResources().getString(R.string.sure_quit), Gravity.CENTER, 0)
                .setOnChoiceDialogListener(new AlertDialog.OnChoiceDialogListener() {
                  @Override
                  public void onPositiveButton(AlertDialog dialog) {
                    // Logout ends the IM session, blanks the stored token and saves an empty
                    // shop-car selection list; the list is stored before the event is posted, so a
                    // subscriber that reads it sees the empty one.
                    JMessageClient.logout();
                    SharedPrefUtil.putValue(getActivity(), "TOKEN_DATA", "");
                    ArrayList shopCarList = new ArrayList<>();
                    SharedPrefUtil.putObject(getActivity(), WjbConstants.SHOP_CAR_CHECK, shopCarList);
                    EventBus.getDefault().post("update", "UPDATE_SHOP_CAR_CHECK");
                    ToastUtils.showShortToast(getActivity(), "退出成功");
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    // Passes a one-element array asking MainActivity for the home tab.
                    intent.putExtra("tab_main_change", new String[]{"tab_home"});
                    startActivity(intent);
                    finish();
                    dialog.dismiss();
                  }

                  @Override
                  public void onNegativeButton(AlertDialog dialog) {
                    dialog.dismiss();
                  }
                }).show();
      }
      break;
      case R.id.wjb_update_person_info: {
        if(!checkLogin()){
          startActivity(new Intent(getActivity(), WjbLoginActivity.class));
          hideDialogLoading();
          return;
        }
        Intent intent = new Intent(WjbSettingActivity.this, WjbUpdateUserInfoActivity.class);
        startActivity(intent);
      }
      break;
      case R.id.wjb_agreement: {
        // The agreement page needs no login; the extras set its title, URL, a "white" tag, no
        // sharing and zoom enabled.
        Intent intent = new Intent(getActivity(), WjbActivityWebViewActivity.class);
        intent.putExtra("title", "用户协议和隐私政策");
        intent.putExtra("url", WjbConstants.AGREEMENT_SERVER_UTL);
        intent.putExtra("tag", "white");
        intent.putExtra("share", false);
        intent.putExtra("zoom", true);
        startActivity(intent);
      }
      break;
    }

  }

  @Override
  public void showErrorMsg(String msg) {
    hideDialogLoading();
    ToastUtils.showShortToast(this, msg);
  }
}
