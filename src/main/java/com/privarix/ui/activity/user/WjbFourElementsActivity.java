/*
 * Form that collects four card-check elements for a bank card passed in by intent: card number, ID
 * number, reserved mobile and cardholder name. If a "name" extra is present, the owner field is
 * filled and made non-focusable; otherwise the owner types it. Submit checks that all four are
 * non-empty, packs them into WjbBankCardData and calls the presenter's verify, and verifySuccess
 * then opens WjbAuthenticationActivity with the collected values. A touch outside the focused text
 * box hides the soft keyboard.
 */
package com.privarix.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.widget.AppCompatButton;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.privarix.R;
import com.privarix.base.BaseMvpActivity;
import com.privarix.entity.user.WjbBankCardData;
import com.privarix.frame.contract.user.WjbFourElementsContract;
import com.privarix.frame.model.user.WjbFourElementsModel;
import com.privarix.frame.presenter.user.WjbFourElementsPresenter;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.WjbStringUtils;

public class WjbFourElementsActivity extends BaseMvpActivity<WjbFourElementsPresenter, WjbFourElementsModel> implements WjbFourElementsContract.View, View.OnClickListener {
    @BindView(R.id.wjb_edit_card_bank)
    TextView cardBank;
    @BindView(R.id.wjb_holder_name)
    TextView holderName;
    @BindView(R.id.wjb_edit_card_num)
    TextView cardNum;
    @BindView(R.id.wjb_edit_card_owner)
    EditText cardOwner;
    @BindView(R.id.wjb_input_card_botton)
    AppCompatButton cardBotton;
    @BindView(R.id.wjb_edit_card_id_num)
    EditText cardIdNum;
    @BindView(R.id.wjb_edit_card_phone_num)
    EditText phoneNum;
    @BindView(R.id.wjb_bank_input_card_arrow)
    LinearLayout backArrow;
    /**
     * These values come from the intent or are captured on submit, and verifySuccess forwards them
     * later, so onClick must set them before the presenter calls back.
     */
    String name;
    String bankName;
    String bankCard;
    String holderId;
    String phoneNumber;
    String bankCardNum;
    String cardOwnerName;
    String bankId;
    WjbBankCardData wjbBankCardData = new WjbBankCardData();


    @Override
    protected int initLayout() {
        return R.layout.wjb_insert_four_elements;
    }

    @Override
    protected void onBeforeSetContentView() {
        super.onBeforeSetContentView();
        showDialogLoading(R.string.loading);
    }

    @Override
    protected void initData() {
        super.initData();
        // With no "name" extra only bank and card number are shown and the owner name stays
        // editable.
        if (WjbStringUtils.isEmpty(getIntent().getStringExtra("name"))) {
            bankCard = getIntent().getStringExtra("bankCard");
            bankId = getIntent().getStringExtra("bankId");
            bankName = getIntent().getStringExtra("bankName");
            cardBank.setText(bankName);
            cardNum.setText(bankCard);
        } else {
            name = getIntent().getStringExtra("name");
            bankName = getIntent().getStringExtra("bankName");
            bankCard = getIntent().getStringExtra("bankCard");
            bankId = getIntent().getStringExtra("bankId");
            // Non-focusable keeps the passed-in holder name from being edited.
            cardOwner.setFocusable(false);
            cardBank.setText(bankName);
            holderName.setText(name);
            cardNum.setText(bankCard);
            cardOwner.setText(name);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        backArrow.setOnClickListener(this);
        cardBotton.setOnClickListener(this);
        // Hides the dialog shown in onBeforeSetContentView once the listeners are attached.
        hideDialogLoading();
    }

    @Override
    public void verifySuccess() {
        hideDialogLoading();
        // The bundle carries mobile, bankId, bankName, name, holderId and bankCard; bankCard is
        // the intent value, not the text read into bankCardNum.
        Intent intent = new Intent(this, WjbAuthenticationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("mobile", phoneNumber);
        bundle.putString("bankId", bankId);
        bundle.putString("bankName", bankName);
        bundle.putString("name", cardOwnerName);
        bundle.putString("holderId", holderId);
        bundle.putString("bankCard", bankCard);
        intent.putExtras(bundle);
        startActivity(intent);

    }

    @Override
    public void showErrorMsg(String message) {
        hideDialogLoading();
        ToastUtils.showShortToast(this, message);
    }

    // 触屏事件监听
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only finger-down is checked, and the event always goes on to super, so the tapped view
        // still gets it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();      // 获取当前的View
            if (isShouldHideInput(v, ev)) {  // 判定当前触屏坐标应该隐藏输入法
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * True only when an EditText has focus and the touch falls strictly outside its window bounds.
     * For a box at (100, 200) sized 300×80, inside means 100<x<400 and 200<y<280, so a touch at
     * (50, 250) hides the keyboard.
     */
    private boolean isShouldHideInput(View inputView, MotionEvent event) {
        if (inputView != null && (inputView instanceof EditText)) { // 焦点在输入框上
            int[] stl = {0, 0};
            inputView.getLocationInWindow(stl);   // 输入框的坐标(x, y)
            int left = stl[0],
                    top = stl[1],
                    bottom = top + inputView.getHeight(),
                    right = left + inputView.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);   // 当前坐标是否在输入框内
        }
        return false;
    }

    // 隐藏输入法
    private void hideSoftInput(IBinder token) {
        // A null token, such as when no view has focus, leaves the keyboard alone.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wjb_bank_input_card_arrow:
                finish();
                break;
            case R.id.wjb_input_card_botton:
                // All four values are read before any check, so the fields used by verifySuccess
                // reflect this submit.
                holderId = cardIdNum.getText().toString();
                phoneNumber = phoneNum.getText().toString();
                cardOwnerName = cardOwner.getText().toString();
                bankCardNum = cardNum.getText().toString();

                // Checks run card number, ID number, mobile, name; the first empty one toasts and
                // stops.
                if (WjbStringUtils.isEmpty(bankCardNum)) {
                    showErrorMsg("请输入信用卡号");
                    return;
                }
                if (WjbStringUtils.isEmpty(holderId)) {
                    showErrorMsg("请输入持卡人身份证号码");
                    return;
                }
                if (WjbStringUtils.isEmpty(phoneNumber)) {
                    showErrorMsg("请输入预留手机号");
                    return;
                }
                if (WjbStringUtils.isEmpty(cardOwnerName)) {
                    showErrorMsg("请输入持卡人姓名");
                    return;
                }
                wjbBankCardData.setBankCard(bankCardNum);
                wjbBankCardData.setIdCard(holderId);
                wjbBankCardData.setMobile(phoneNumber);
                wjbBankCardData.setName(cardOwnerName);
                // The result comes back through verifySuccess or showErrorMsg.
                mPresenter.verify(wjbBankCardData.getBankCard(), wjbBankCardData.getIdCard(), wjbBankCardData.getMobile(), wjbBankCardData.getName());
                break;
        }

    }
}
