/*
 * Splash screen that decides whether the user may enter the home screen, based on a stored privacy
 * agreement flag. initView calls showAgreement. If the flag is set, nextRedirect waits
 * SPLASH_DELAY_TIME milliseconds on an Rx timer, then activityJump opens WjbHomeActivity and
 * finishes. Otherwise a confirm/refuse dialog shows the policy text with a tappable policy link.
 * Accepting stores the flag and continues, and refusing opens a second prompt that can close the
 * splash. Permission results (onHasPermissions, and onActivityResult for request code 108) also
 * lead into nextRedirect.
 */
package com.privarix.ui.activity.system;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;

import com.privarix.R;
import com.privarix.WjbConstants;
import com.privarix.base.BaseActivity;
import com.privarix.library.utils.StatusBarUtil;
import com.privarix.ui.activity.WjbHomeActivity;
import com.privarix.ui.activity.order.WjbActivityWebViewActivity;
import com.privarix.ui.dialog.AlertDialog;
import com.privarix.utils.PermissionUtil;
import com.privarix.utils.SharedPrefUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/*
 * 闪屏页
 */
public class SplashActivity extends BaseActivity {
    /**
     * Delay before jumping to the home screen, in milliseconds: 2000 gives two seconds.
     */
    public static int SPLASH_DELAY_TIME = 2000;
    /**
     * Both dialogs are kept in fields so onDestroy can dismiss whichever ones were created.
     */
    private AlertDialog parentDialog;
    private AlertDialog childDialog;

    @Override
    protected int initLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onBeforeSetContentView() {
        super.onBeforeSetContentView();
        // Runs in the hook before the layout is set, so the immersive status bar applies to the
        // first frame.
        StatusBarUtil.immersive(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        showAgreement();
    }

    private void intoApp() {
        nextRedirect();
    }

    /**
     * 是否接受用户协议
     */
    private void showAgreement() {
        // The default of false means a first launch, with nothing stored yet, always shows the
        // agreement dialog.
        boolean agreementFlag = SharedPrefUtil.getValue(SplashActivity.this, "SP_AGREEMENT_FLAG", false);
        if (agreementFlag) {
            intoApp();
        } else {
            initDialog();
        }
    }

    private SpannableStringBuilder makeSpannableStringBuilder() {
        String text = "亲爱的用户，感谢您一直以来的支持！为了更好地保护您的权益，同时遵守相关监管要求，我们更新了《无尽宝隐私政策》，特向您说明如下：\n" +
                "1、为向您提供基本服务，我们会遵循正当、合法、必要的原则收集和使用必要的信息。\n2、基于您的授权我们可能会收集和使用您的位置信息和设备信息，您有权拒绝或取消授权。" +
                "\n3、未经您的授权同意，我们不会将您的信息共享给第三方或用于授权其他用途。\n4、您可以对上述信息进行访问、更正、删除、以及注销账户。\n" +
                "无尽宝将一如既往坚守使命，帮大家生活更好，消费便捷。";
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        // The policy title appears once in text, so indexOf finds it. If that phrase were removed
        // from text, startIndex would be -1 and setSpan would fail.
        int startIndex = text.indexOf("《无尽宝隐私政策》");
        // The end is exclusive: the title is 9 characters long, so the span covers startIndex
        // through startIndex + 8.
        int end = startIndex + "《无尽宝隐私政策》".length();
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The loading dialog shown on tap is hidden in onResume, when the user comes back
                // from the web view.
                showDialogLoading(R.string.loading);
                Intent intent = new Intent(getActivity(), WjbActivityWebViewActivity.class);
                intent.putExtra("title", "无尽宝隐私政策");
                intent.putExtra("url", WjbConstants.AGREEMENT_SERVER_UTL);
                intent.putExtra("tag", "white");
                intent.putExtra("share", false);
                intent.putExtra("zoom", true);
                startActivity(intent);
            }
        }, startIndex, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Colours the same range as the clickable span, so the link is visibly marked.
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#A61D32")), startIndex, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /***
     * 初始化dialog
     */
    private void initDialog() {
        parentDialog = AlertDialog.newInstance(getActivity(), 2)
                .setButtonPositiveText(getActivity().getResources().getString(R.string.confirm))
                .setButtonNegativeText(getActivity().getString(R.string.refuse))
                .setTitleText("温馨提示")
                .setContentText(makeSpannableStringBuilder(), Gravity.LEFT, 0)
                .setOnChoiceDialogListener(new AlertDialog.OnChoiceDialogListener() {
                    @Override
                    public void onPositiveButton(AlertDialog alertDialog) {
                        // The flag is saved before proceeding, so later launches skip straight to
                        // intoApp.
                        SharedPrefUtil.putValue(getActivity(), "SP_AGREEMENT_FLAG", true);
                        alertDialog.dismiss();
                        intoApp();
                    }

                    @Override
                    public void onNegativeButton(AlertDialog alertDialog) {
                        // Refusing does not exit right away; it opens a second prompt that
                        // explains consent is required.
                        childDialog = AlertDialog.newInstance(getActivity(), 2)
                                .setButtonPositiveText("去同意")
                                .setButtonNegativeText("暂不")
                                .setContentText("您需要同意《用户协议和隐私政策》，才能继续使用我们的服务哦", Gravity.CENTER, 0)
                                .setOnChoiceDialogListener(new AlertDialog.OnChoiceDialogListener() {
                                    @Override
                                    public void onPositiveButton(AlertDialog alertDialog) {
                                        // "去同意" only dismisses this prompt; no consent is stored,
                                        // so the flag stays false.
                                        alertDialog.dismiss();
                                    }

                                    @Override
                                    public void onNegativeButton(AlertDialog alertDialog) {
                                        alertDialog.dismiss();
                                        // "暂不" closes the splash without storing the flag, so the
                                        // next launch asks again.
                                        finish();
                                    }
                                });
                        childDialog.show();
                    }
                });
        parentDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each dialog is created only on its own path, so either field may still be null here.
        if (parentDialog != null) {
            parentDialog.dismiss();
        }
        if (childDialog != null) {
            childDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the loading dialog that the policy link opened, once this activity is visible
        // again.
        hideDialogLoading();
    }

    /**
     * 权限回调
     */
    @Override
    public void onHasPermissions(int requestCode) {
        super.onHasPermissions(requestCode);
        // A granted-permission callback continues along the same delayed route to the home screen.
        nextRedirect();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When request code 108 returns, permissions are checked again. If any are still missing,
        // they are re-requested under code 109; otherwise the splash proceeds.
        if (requestCode == 108) {
            if (!PermissionUtil.checkPermissions(this, WjbConstants.ALL_PERMISSIONS)) {
                requestPermission(109, WjbConstants.ALL_PERMISSIONS);
            } else {
                nextRedirect();
            }
        }
    }

    private void nextRedirect() {
        // The timer emits once after the delay. observeOn moves that emission to the main thread,
        // so activityJump can start an activity and finish this one.
        Observable.timer(SPLASH_DELAY_TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override public void call(Long l) {
                        activityJump();
                    }
                });
    }

    private void activityJump() {
        startActivity(new Intent(this, WjbHomeActivity.class));
        // Finishing removes the splash from the back stack, so Back from home does not return
        // here.
        SplashActivity.this.finish();
    }
}
