/*
 * Shows a bottom-anchored dialog with camera, picture and cancel buttons. All three buttons route
 * through one onClick, which notifies the listener and then dismisses the dialog. Unlike the other
 * dialogs here, a touch outside does not cancel it. The buttons' text can be changed with
 * setButtonContent once the views exist.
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

public class SelectPhotoDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private Button mCameraButton;
    private Button mPictureButton;
    private Button mCancelButton;
    private OnDialogListener mOnDialogListener;
    public SelectPhotoDialog(Context context) {
        super(context, R.style.DialogTheme);
        mContext = context;
    }

    public SelectPhotoDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_photo);
        // findView must run first, because setListener attaches listeners to the buttons that
        // findView assigns.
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
        // False means tapping outside the dialog leaves it open, so the user has to press one of
        // the buttons.
        setCanceledOnTouchOutside(false);
    }
    private void findView(){
        mCameraButton=findViewById(R.id.camera_button);
        mPictureButton=findViewById(R.id.picture_button);
        mCancelButton=findViewById(R.id.cancel_button);
    }

    /**
     * Writes to the buttons directly, so it only works after onCreate has run findView. Before the
     * dialog is shown, the button fields are still null.
     */
    public void setButtonContent(String cameraString,String pictureString){
            mCameraButton.setText(cameraString);
            mPictureButton.setText(pictureString);
    }

    private void setListener(){
        mCameraButton.setOnClickListener(this);
        mPictureButton.setOnClickListener(this);
        mCancelButton.setOnClickListener(this);
    }

    public void setOnDialogListener(OnDialogListener onDialogListener){
        this.mOnDialogListener=onDialogListener;
    }

    public interface OnDialogListener {
        void onCameraButton();
        void onPictureButton();
        void onClear();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.camera_button:
                mOnDialogListener.onCameraButton();
                dismiss();
                break;
            case R.id.picture_button:
                mOnDialogListener.onPictureButton();
                dismiss();
                break;

            case R.id.cancel_button:
                mOnDialogListener.onClear();
                dismiss();
                break;
        }
    }
}
