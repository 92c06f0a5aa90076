/*
 * Shows a bottom-anchored dialog for choosing between a Wx and an Icbc payment row and then
 * confirming. setDefaultPayment picks which row appears selected when the views are first found.
 * Each row tap swaps the two selection images and reports the choice to the listener. Confirm
 * reports to the listener and then dismisses. The listener must be set before the user taps
 * anything.
 */
package com.privarix.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.privarix.R;

public class PaymentDialog extends Dialog implements View.OnClickListener{

    private Context mContext;
    private LinearLayout wjbWxLayout,wjbIcbcLayout,wjbConfirm;
    private ImageView wjbWxSelect,wjbIcbcSelect;
    /**
     * A value of 1 pre-selects the Icbc row and 2 pre-selects the Wx row. Any other value,
     * including the default 0, leaves the images as the layout defines them.
     */
    private int mType;
    private OnDialogListener mOnDialogListener;

    public PaymentDialog(Context context) {
        super(context, R.style.DialogTheme);
        mContext = context;
    }

    public PaymentDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_payment);
        // findView must run before setListener, because setListener attaches listeners to the
        // layouts that findView looks up.
        findView();
        setListener();
        initDialog();
    }

    public void initDialog(){
        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0,0,0,0);
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }
    private void findView(){
        wjbWxLayout=findViewById(R.id.wjb_wx_layout);
        wjbIcbcLayout=findViewById(R.id.wjb_icbc_layout);
        wjbWxSelect=findViewById(R.id.wjb_wx_select);
        wjbIcbcSelect=findViewById(R.id.wjb_icbc_select);
        wjbConfirm=findViewById(R.id.wjb_confirm);
        // mType is read only here, during onCreate. setDefaultPayment therefore has to be called
        // before the dialog is first shown.
        if(mType == 1){
            wjbIcbcSelect.setImageResource(R.mipmap.wjb_payment_select_img);
            wjbWxSelect.setImageResource(R.mipmap.wjb_payment_no_select_img);
        }else if(mType == 2){
            wjbWxSelect.setImageResource(R.mipmap.wjb_payment_select_img);
            wjbIcbcSelect.setImageResource(R.mipmap.wjb_payment_no_select_img);
        }
    }

    private void setListener(){
        wjbWxLayout.setOnClickListener(this);
        wjbIcbcLayout.setOnClickListener(this);
        wjbConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.wjb_confirm:
                // The listener is notified before the dismissal. A row tap, by contrast, leaves
                // the dialog open so the user can still change the choice.
                mOnDialogListener.confirm();
                dismiss();
                break;
            case R.id.wjb_wx_layout:
                wjbWxSelect.setImageResource(R.mipmap.wjb_payment_select_img);
                wjbIcbcSelect.setImageResource(R.mipmap.wjb_payment_no_select_img);
                mOnDialogListener.selectWx();
                break;
            case R.id.wjb_icbc_layout:
                wjbWxSelect.setImageResource(R.mipmap.wjb_payment_no_select_img);
                wjbIcbcSelect.setImageResource(R.mipmap.wjb_payment_select_img);
                mOnDialogListener.selectIcbc();
                break;
        }
    }

    /**
     * Accepts 1 for Icbc or 2 for Wx, as handled in findView.
     */
    public void setDefaultPayment(int type){
        mType = type;
    }

    public void setOnDialogListener(OnDialogListener onDialogListener){
        this.mOnDialogListener=onDialogListener;
    }

    public interface OnDialogListener {
        void confirm();
        void selectIcbc();
        void selectWx();
    }
}
