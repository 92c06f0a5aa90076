package com.privarix.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privarix.R;
import com.privarix.WjbConstants;
import com.privarix.base.BaseMvpActivity;
import com.privarix.entity.system.WjbAuthCodeData;
import com.privarix.entity.user.WjbBankCardData;
import com.privarix.frame.contract.user.WjbAuthenticationContract;
import com.privarix.frame.model.user.WjbAuthenticationModel;
import com.privarix.frame.presenter.user.WjbAuthenticationPresenter;
import com.privarix.library.utils.CountTimer;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.widget.wjb_onclicklistener.OnClickFastListener;

/**
 * 添加银行卡第三步：向预留手机号发送验证码，校验通过后保存银行卡，回到银行卡列表。
 * 由 WjbFourElementsActivity 打开，extras: mobile, bankId, bankName, name, holderId, bankCard。
 */
public class WjbAuthenticationActivity extends BaseMvpActivity<WjbAuthenticationPresenter, WjbAuthenticationModel>
        implements WjbAuthenticationContract.View {

    @BindView(R.id.wjb_title)
    TextView wjbTitle;
    @BindView(R.id.wjb_mobile_msg)
    TextView wjbMobileMsg;
    @BindView(R.id.wjb_ver_code_edit)
    EditText wjbVerCodeEdit;
    @BindView(R.id.wjb_validate_send)
    TextView wjbValidateSend;
    @BindView(R.id.wjb_next)
    Button wjbNext;

    private String mobile;
    private String bankId;
    private String bankName;
    private String name;
    private String holderId;
    private String bankCard;
    private String verCode = "";
    private CountTimer countTimer;

    @Override
    protected int initLayout() {
        return R.layout.wjb_authentication;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        wjbTitle.setText("验证手机号");

        countTimer = new CountTimer(wjbValidateSend, 60, 1, R.string.send_validate_again, "", "s后重新获取");
        countTimer.setOnTimerListener(onTimerListener);

        wjbVerCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The code counts only once it has 6 characters.
                if (wjbVerCodeEdit.getText().toString().length() >= 6) {
                    verCode = wjbVerCodeEdit.getText().toString();
                } else {
                    verCode = "";
                }
                doNextButtonControl();
            }
        });

        wjbValidateSend.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View v) {
                WjbAuthCodeData wjbAuthCodeData = new WjbAuthCodeData();
                wjbAuthCodeData.setMobile(mobile);
                wjbAuthCodeData.setTemplateCode(WjbConstants.TEMPLATE_CODE_VERIFY_PHONE);
                mPresenter.sendMsg(wjbAuthCodeData);
            }
        });

        wjbNext.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View v) {
                try {
                    hidePhoneInput();
                } catch (Exception e) {
                }
                showDialogLoading(R.string.committing);
                // The code is checked first; configMsgSuccess then saves the card.
                WjbAuthCodeData wjbAuthCodeData = new WjbAuthCodeData();
                wjbAuthCodeData.setMobile(mobile);
                wjbAuthCodeData.setTemplateCode(WjbConstants.TEMPLATE_CODE_VERIFY_PHONE);
                wjbAuthCodeData.setVerificationCode(verCode);
                mPresenter.confirmMsg(wjbAuthCodeData);
            }
        });

        doNextButtonControl();
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        mobile = intent.getStringExtra("mobile");
        bankId = intent.getStringExtra("bankId");
        bankName = intent.getStringExtra("bankName");
        name = intent.getStringExtra("name");
        holderId = intent.getStringExtra("holderId");
        bankCard = intent.getStringExtra("bankCard");
        wjbMobileMsg.setText("验证码将发送至银行预留手机号 " + mobile);
    }

    private CountTimer.OnTimerListener onTimerListener = new CountTimer.OnTimerListener() {
        @Override
        public void onTick(long millisUntilFinished) {
            // The last tick re-enables sending and arms a fresh 60-second timer.
            if (millisUntilFinished == 0) {
                if (WjbStringUtils.isNotNull(wjbValidateSend)) {
                    wjbValidateSend.setEnabled(true);
                }
                countTimer = new CountTimer(wjbValidateSend, 60, 1, R.string.send_validate_again, "", "s后重新获取");
                countTimer.setOnTimerListener(onTimerListener);
            }
        }
    };

    /**
     * The confirm button needs a 6-character code; disabled it is drawn at half opacity.
     */
    private void doNextButtonControl() {
        if (WjbStringUtils.isNotEmpty(verCode)) {
            wjbNext.getBackground().setAlpha(255);
            wjbNext.setEnabled(true);
        } else {
            wjbNext.getBackground().setAlpha(128);
            wjbNext.setEnabled(false);
        }
    }

    @OnClick(R.id.wjb_back)
    public void onClick(View view) {
        if (view.getId() == R.id.wjb_back) {
            finish();
        }
    }

    @Override
    public void sendMsgSuccess() {
        showErrorMsg("验证码发送成功");
        wjbValidateSend.setEnabled(false);
        countTimer.start();
    }

    @Override
    public void configMsgSuccess() {
        WjbBankCardData wjbBankCardData = new WjbBankCardData();
        wjbBankCardData.setBankCard(bankCard);
        wjbBankCardData.setBankId(bankId);
        wjbBankCardData.setBankName(bankName);
        wjbBankCardData.setName(name);
        wjbBankCardData.setIdCard(holderId);
        wjbBankCardData.setMobile(mobile);
        mPresenter.insertBankCard(wjbBankCardData);
    }

    @Override
    public void insertBankCardSuccess() {
        hideDialogLoading();
        ToastUtils.showShortToast(getActivity(), "银行卡添加成功");
        // Back to the card list: the card-number and four-elements screens above it are closed,
        // and the list reloads in onResume.
        Intent intent = new Intent(this, WjbBankCardListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void showErrorMsg(String msg) {
        hideDialogLoading();
        ToastUtils.showShortToast(getActivity(), msg);
    }

    @Override
    public void finish() {
        try {
            hidePhoneInput();
        } catch (Exception e) {
        }
        super.finish();
    }
}
