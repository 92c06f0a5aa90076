/*
 * Builds bottom-anchored dialogs that offer up to three labelled action buttons plus a cancel
 * button. The caller sets the labels with setButtonContent and the callbacks with
 * setOnDialogListener before the dialog is created. onCreate then inflates the layout, looks up
 * the views, attaches listeners, shows or hides each button from its label, and sizes the window.
 * Taps on the action buttons only report to the listener. Only cancel dismisses the dialog itself.
 */
package com.privarix.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.privarix.R;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.widget.wjb_onclicklistener.OnClickFastListener;

/**
 * Implements View.OnClickListener only for the cancel button. The three action buttons use their
 * own anonymous listeners.
 */
public class MultiButtonDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    Button mFirstButton;
    Button mSecondButton;
    Button mThirdButton;
    View mFirstLine;
    View mSecondLine;
    View mThirdLine;
    Button mCancelButton;
    /**
     * The labels are read once, in initView during onCreate. Setting them later has no effect
     * unless initView is called again.
     */
    String mFirstStr;
    String mSecondStr;
    String mThirdStr;
    /**
     * This listener must be set before any action button is tapped, because the click handlers
     * call it directly.
     */
    private OnDialogListener mOnDialogListener;
    public MultiButtonDialog(Context context) {
        super(context, R.style.DialogTheme);
        mContext = context;
    }

    public MultiButtonDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_multi_button);
        // findView has to run first, because setListener and initView dereference the view fields
        // that it fills.
        findView();
        setListener();
        initView();
        initDialog();
    }

    /**
     * Each slot is handled the same way: if WjbStringUtils.isNotEmpty accepts its label, the
     * button gets the text and is shown together with its divider line. Otherwise both are set to
     * GONE. For example, labels "Edit", "Delete" and an empty third label leave two buttons and
     * two lines showing.
     */
    public void initView() {
        if(WjbStringUtils.isNotEmpty(mFirstStr)){
            mFirstButton.setText(mFirstStr);
            mFirstButton.setVisibility(View.VISIBLE);
            mFirstLine.setVisibility(View.VISIBLE);
        }else{
            mFirstButton.setVisibility(View.GONE);
            mFirstLine.setVisibility(View.GONE);
        }

        if(WjbStringUtils.isNotEmpty(mSecondStr)){
            mSecondButton.setText(mSecondStr);
            mSecondButton.setVisibility(View.VISIBLE);
            mSecondLine.setVisibility(View.VISIBLE);
        }else{
            mSecondButton.setVisibility(View.GONE);
            mSecondLine.setVisibility(View.GONE);
        }
        if(WjbStringUtils.isNotEmpty(mThirdStr)){
            mThirdButton.setText(mThirdStr);
            mThirdButton.setVisibility(View.VISIBLE);
            mThirdLine.setVisibility(View.VISIBLE);
        }else{
            mThirdButton.setVisibility(View.GONE);
            mThirdLine.setVisibility(View.GONE);
        }
    }

    /**
     * Zeroing the decor view's padding, combined with MATCH_PARENT width and bottom gravity, makes
     * the dialog span the screen's full width at the bottom. The height wraps its content, and a
     * touch outside cancels it.
     */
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
        mFirstButton=findViewById(R.id.first_button);
        mSecondButton=findViewById(R.id.second_button);
        mThirdButton=findViewById(R.id.third_button);
        mFirstLine=findViewById(R.id.first_line);
        mSecondLine=findViewById(R.id.second_line);
        mThirdLine=findViewById(R.id.third_line);
        mCancelButton=findViewById(R.id.cancel_button);
    }

    /**
     * Only stores the three strings. They take effect when onCreate calls initView.
     */
    public void setButtonContent(String firString,String secString,String thirString){
        mFirstStr = firString;
        mSecondStr = secString;
        mThirdStr = thirString;
    }

    private void setListener(){
        // The action buttons do not dismiss the dialog. Closing it after a choice is up to the
        // OnDialogListener.
        mFirstButton.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View v) {
                mOnDialogListener.onFirstButton();
            }
        });
        mSecondButton.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View v) {
                mOnDialogListener.onSecondButton();
            }
        });
        mThirdButton.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View v) {
                mOnDialogListener.onThirdButton();
            }
        });
        // Cancel goes through this class's onClick, which dismisses the dialog and does not notify
        // the listener.
        mCancelButton.setOnClickListener(this);
    }

    public void setOnDialogListener(OnDialogListener onDialogListener){
        this.mOnDialogListener=onDialogListener;
    }

    public interface OnDialogListener {
        void onFirstButton();
        void onSecondButton();
        void onThirdButton();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_button:
                dismiss();
                break;
        }
    }
}
