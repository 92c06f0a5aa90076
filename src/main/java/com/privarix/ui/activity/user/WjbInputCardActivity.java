/*
 * Screen where the user types a card number before going on to WjbFourElementsActivity. The holder
 * name comes from the launching intent's "name" extra and is shown above the field. Tapping next
 * checks the number for emptiness and with WjbUtils.isBankNumber, stores it in wjbBankCardData and
 * passes it to the presenter's verifyBankType; verifyBankSuccess then forwards the bank details
 * and name to the next screen, while showErrorMsg shows a toast. Enter and touches outside the
 * focused text field hide the soft keyboard. A loading dialog is shown before the layout is set
 * and hidden at the end of initView.
 */
package com.privarix.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.widget.AppCompatButton;
import android.view.KeyEvent;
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
import com.privarix.frame.contract.user.WjbVerifyBankContract;
import com.privarix.frame.model.user.WjbVerifyBankModel;
import com.privarix.frame.presenter.user.WjbVerifyBankPresenter;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.utils.WjbUtils;

import java.util.List;

/**
 * 功能:录入银行卡号
 */

public class WjbInputCardActivity extends BaseMvpActivity<WjbVerifyBankPresenter, WjbVerifyBankModel> implements WjbVerifyBankContract.View, View.OnClickListener {

    @BindView(R.id.wjb_edit_card_num)
    EditText editCardNum;//信用卡卡号
    @BindView(R.id.wjb_bank_input_card_arrow)
    LinearLayout backArrow;//返回箭头
    @BindView(R.id.wjb_input_card_botton)
    AppCompatButton cardBotton;//下一步
    @BindView(R.id.wjb_holder_name)
    TextView holderName;

    /**
     * One instance is reused across taps, so each valid tap overwrites the stored card number.
     */
    WjbBankCardData wjbBankCardData = new WjbBankCardData();
    /**
     * Stays null when initData returns early, and is then put into the next screen's bundle as
     * null.
     */
    String name;//用户名
    @Override
    protected void onBeforeSetContentView() {
        super.onBeforeSetContentView();
        // Shown before the views exist; initView hides it once the listeners are attached.
        showDialogLoading(R.string.loading);
    }

    @Override
    protected void initData() {
        super.initData();
        // With no usable extra, holderName keeps whatever text the layout gives it.
        if (WjbStringUtils.isEmpty(getIntent().getStringExtra("name"))) {
            return;
        } else {
            name = getIntent().getStringExtra("name");
            holderName.setText(name);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        editCardNum.setOnKeyListener(editOnClickLisenter);
        backArrow.setOnClickListener(this);
        cardBotton.setOnClickListener(this);
        hideDialogLoading();
    }

    @Override
    protected int initLayout() {
        return R.layout.wjb_input_card_num;
    }

    @Override
    public void verifyBankSuccess(List<WjbBankCardData> data) {
        // Also hidden in showErrorMsg, so the dialog is closed whichever way the outcome arrives.
        hideDialogLoading();
        Intent intent = new Intent(this, WjbFourElementsActivity.class);
        Bundle bundle = new Bundle();
        // Only the first entry is used; the list must hold at least one, since get(0) on an empty
        // list throws.
        bundle.putString("bankName", data.get(0).getBankName());
        bundle.putString("bankCard",data.get(0).getBankCard());
        bundle.putString("bankId",data.get(0).getBankId());
        bundle.putString("name",name);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        hideDialogLoading();
        ToastUtils.showShortToast(this, errorMsg);
    }

    /**
     * 监听edit 键盘
     */
    View.OnKeyListener editOnClickLisenter = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // The key action is not checked, so this runs on both the down and up events of Enter.
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                // 隐藏虚拟键盘
                ((InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                        v.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            // Returning false leaves the key unconsumed, so the EditText still handles it.
            return false;
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on ACTION_DOWN so the decision is made once per gesture; super is called in
        // every case, so the touch still reaches its view.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * True only when the focused view is an EditText and the touch falls outside its bounds in
     * window coordinates; for example, a field at (40, 300) sized 600 by 120 spans x 40 to 640 and
     * y 300 to 420, so a touch at (100, 500) returns true. Edges are exclusive: a touch at x = 40
     * counts as outside.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    private void hideSoftInput(IBinder token) {
        // A null token, as from a view not attached to a window, leaves the keyboard as it is.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onClick(View view) {
        // Both the back arrow and the next button share this listener, so the view id decides the
        // action.
        switch (view.getId()) {
            case R.id.wjb_bank_input_card_arrow:
                finish();
                break;
            case R.id.wjb_input_card_botton:
                String cardNum = editCardNum.getText().toString();
                // Emptiness is checked first, so an empty field gets the prompt message rather
                // than the format error.
                if (WjbStringUtils.isEmpty(cardNum)) {
                    showErrorMsg("请输入信用卡卡号");
                } else if (!WjbUtils.isBankNumber(cardNum)) {
                    showErrorMsg("信用卡号错误，请核对后重新输入");
                } else {
                    wjbBankCardData.setBankCard(cardNum);
                    // verifyBankSuccess and showErrorMsg are this screen's callbacks for the
                    // outcome.
                    mPresenter.verifyBankType(wjbBankCardData.getBankCard());
                }

                break;
        }
    }
}
