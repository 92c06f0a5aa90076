/*
 * Shows a themed dialog in one of three modes: a single alert button, a pair of choice buttons, or
 * a progress bar together with an alert button. Callers get an instance from newInstance, set
 * texts, colors and listeners through chained setters that only store values in fields, and then
 * call showDialog. The stored values reach the views once, in initView during onCreate, so setter
 * calls made after the first show do not change what is displayed. Button clicks go to onClick,
 * which passes the dialog to the matching listener, or dismisses it when no listener is set.
 */
package com.privarix.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privarix.R;
import com.privarix.library.widget.NumberProgressBar;

public class AlertDialog extends Dialog implements View.OnClickListener {
    /**
     * Values for dialogMode; each one selects which footer section initView shows. Any other value
     * matches no case, so the footer sections keep the visibility they have in the layout.
     */
    public static final int MODE_ALERT = 1;
    public static final int MODE_CHOICE = 2;
    public static final int MODE_PROGRESS = 3;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.ll_title) LinearLayout llTitle;
    @BindView(R.id.view_interval) View viewInterval;
    @BindView(R.id.tv_content) TextView tvContent;
    @BindView(R.id.ll_content) LinearLayout llContent;
    @BindView(R.id.tv_progress) TextView tvProgress;
    @BindView(R.id.psb_progressbar) NumberProgressBar psbProgressbar;
    @BindView(R.id.ll_progressbar) LinearLayout llProgressbar;
    @BindView(R.id.ll_progress) LinearLayout llProgress;
    @BindView(R.id.btn_alert) Button btnAlert;
    @BindView(R.id.ll_alert) LinearLayout llAlert;
    @BindView(R.id.btn_negative) TextView btnNegative;
    @BindView(R.id.btn_positive) TextView btnPositive;
    @BindView(R.id.ll_choice) LinearLayout llChoice;
    /**
     * Left is only the starting value; every setContentText overload overwrites it with its own
     * gravity argument.
     */
    int contentGravity = Gravity.LEFT;
    /**
     * Content text size in sp; 0 keeps the size from the layout.
     */
    float contentTextSize;
    private Context mContext;
    private int dialogMode;
    private CharSequence positiveText;
    private CharSequence negativeText;
    private CharSequence alertText;

    /**
     * The color fields hold color resource ids, which are resolved through
     * getResources().getColor; 0 means the layout's color is kept.
     */
    int positiveColor;
    int negativeColor;
    int alertColor;

    private OnChoiceDialogListener mOnChoiceDialogListener;
    private OnAlertDialogListener mOnAlertDialogListener;
    private CharSequence contentText;

    int contentColor;
    private CharSequence titleText;
    int titleGravity;
    int titleColor;

    private AlertDialog(Context context) {
        super(context, R.style.DialogTheme);
    }

    /**
     * Private so that instances come from newInstance; the context is kept for resolving color
     * resources in initView.
     */
    private AlertDialog(Context context, int dialogMode) {
        super(context, R.style.DialogTheme);
        this.mContext = context;
        this.dialogMode = dialogMode;
    }

    public static AlertDialog newInstance(Context context, int dialogMode) {
        AlertDialog alertDialog = new AlertDialog(context, dialogMode);
        return alertDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound only here, after setContentView, so the bound fields stay null until the
        // dialog is first created; setProgress and initView rely on this order.
        setContentView(R.layout.dialog_alert);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        //点击空白处不可关闭
        setCanceledOnTouchOutside(false);

        btnPositive.setOnClickListener(this);
        btnNegative.setOnClickListener(this);
        btnAlert.setOnClickListener(this);

        // A title hides the spacer view that stands in its place when there is no title.
        // titleGravity is always stored together with titleText by setTitleText, so it is set
        // whenever this branch runs.
        if (titleText != null) {
            llTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(titleText);
            tvTitle.setGravity(titleGravity);
            viewInterval.setVisibility(View.GONE);
            if (titleColor != 0) {
                tvTitle.setTextColor(mContext.getResources().getColor(titleColor));
            }
        }

        if (contentText != null) {
            llContent.setVisibility(View.VISIBLE);
            tvContent.setText(contentText);
            // LinkMovementMethod makes link spans in the content text respond to taps; the
            // highlight color set next is the one shown on a tapped link.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            tvContent.setHighlightColor(mContext.getResources().getColor(R.color.translate));
            tvContent.setGravity(contentGravity);
            if (contentColor != 0) {
                tvContent.setTextColor(mContext.getResources().getColor(contentColor));
            }
            if (contentTextSize != 0) {
                tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentTextSize);
            }
        }

        // Each mode makes its own footer section visible and hides the sections of the other
        // modes.
        switch (dialogMode) {
            case MODE_CHOICE:
                llChoice.setVisibility(View.VISIBLE);
                llProgressbar.setVisibility(View.GONE);
                llAlert.setVisibility(View.GONE);
                // If positiveText is null the button keeps its layout text, and positiveColor is
                // ignored even if it was set; the negative and alert buttons follow the same rule.
                if (positiveText != null) {
                    btnPositive.setText(positiveText);
                    if (positiveColor != 0) {
                        btnPositive.setTextColor(mContext.getResources().getColor(positiveColor));
                    }
                }
                if (negativeText != null) {
                    btnNegative.setText(negativeText);
                    if (negativeColor != 0) {
                        btnNegative.setTextColor(mContext.getResources().getColor(negativeColor));
                    }
                }
                break;
            case MODE_ALERT:
                llAlert.setVisibility(View.VISIBLE);
                llProgressbar.setVisibility(View.GONE);
                llChoice.setVisibility(View.GONE);
                if (alertText != null) {
                    btnAlert.setText(alertText);
                    if (alertColor != 0) {
                        btnAlert.setTextColor(mContext.getResources().getColor(alertColor));
                    }
                }
                break;
            case MODE_PROGRESS:
                // Progress mode shows the progress bar and the alert button together, and hides
                // the content section even when content text was set.
                llProgress.setVisibility(View.VISIBLE);
                llProgressbar.setVisibility(View.VISIBLE);
                llAlert.setVisibility(View.VISIBLE);
                llChoice.setVisibility(View.GONE);
                llContent.setVisibility(View.GONE);
                psbProgressbar.setOnProgressBarListener(new NumberProgressBar.OnProgressBarListener() {
                    @Override
                    public void onProgressChange(int current, int max) {
                    }
                });
                if (alertText != null) {
                    btnAlert.setText(alertText);
                    if (alertColor != 0) {
                        btnAlert.setTextColor(mContext.getResources().getColor(alertColor));
                    }
                }
                break;
        }

    }

    /**
     * 标题
     */
    public AlertDialog setTitleText(CharSequence titleText) {
        // Defaults to left gravity and color 0, which keeps the layout's title color.
        return setTitleText(titleText, Gravity.LEFT, 0);
    }

    public AlertDialog setTitleText(CharSequence titleText, int titleGravity, int titleColor) {
        this.titleColor = titleColor;
        this.titleGravity = titleGravity;
        this.titleText = titleText;
        return this;
    }

    /**
     * 内容
     */
    public AlertDialog setContentText(CharSequence contentText) {
        // For example, setContentText("Hi") stores left gravity, color 0 and size 0, so only the
        // text differs from the layout.
        return setContentText(contentText, Gravity.LEFT, 0, 0);
    }

    public AlertDialog setContentText(CharSequence contentText, int contentGravity, int contentColor) {
        return setContentText(contentText, contentGravity, contentColor, 0);
    }

    /**
     * Only stores the values; nothing is applied until initView runs.
     */
    public AlertDialog setContentText(CharSequence contentText, int contentGravity, int contentColor, float contentTextSize) {
        this.contentColor = contentColor;
        this.contentGravity = contentGravity;
        this.contentText = contentText;
        this.contentTextSize = contentTextSize;
        return this;
    }

    /**
     * 确定按钮
     */
    public AlertDialog setButtonPositiveText(CharSequence positiveText) {
        return setButtonPositiveText(positiveText, 0);
    }

    public AlertDialog setButtonPositiveText(CharSequence positiveText, int positiveColor) {
        this.positiveColor = positiveColor;
        this.positiveText = positiveText;
        return this;
    }

    /**
     * 否定按钮
     */
    public AlertDialog setButtonNegativeText(CharSequence negativeText) {
        return setButtonNegativeText(negativeText, 0);
    }

    public AlertDialog setButtonNegativeText(CharSequence negativeText, int negativeColor) {
        this.negativeColor = negativeColor;
        this.negativeText = negativeText;
        return this;
    }

    /**
     * 提示按钮
     */
    public AlertDialog setButtonAlertText(CharSequence alertText) {
        return setButtonAlertText(alertText, 0);
    }

    public AlertDialog setButtonAlertText(CharSequence alertText, int alertColor) {
        this.alertColor = alertColor;
        this.alertText = alertText;
        return this;
    }

    /**
     * 是否可点空白处取消
     * false时也不能按返回键取消
     */
    public AlertDialog setCancelAble(boolean cancelAble) {
        // Both flags follow the argument, and the back-key listener is installed only when the
        // argument is false.
        setCancelable(cancelAble);
        setCanceledOnTouchOutside(cancelAble);
        if (!cancelAble) {
            setOnKeyListener(mKeyDialogListener);
        }
        return this;
    }

    // 按返回键不会关闭
    DialogInterface.OnKeyListener mKeyDialogListener =
            new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {

                    // Consumes the first back press (repeat count 0) so the dialog stays open; any
                    // other key, or a repeated back event, returns false and goes to the default
                    // handling.
                    if (keyCode == KeyEvent.KEYCODE_BACK
                            && event.getRepeatCount() == 0) {
                        return true;
                    } else {
                        return false;
                    }
                }
            };

    /**
     * 设置进度条
     */
    public void setProgress(int progress) {
        // Requires that the dialog has already been created, because psbProgressbar is bound in
        // onCreate.
        psbProgressbar.setProgress(progress);
    }

    /**
     * 显示对话框
     */
    public AlertDialog showDialog() {
        // The first show triggers onCreate, and that is when the stored setter values are applied
        // to the views.
        super.show();
        return this;
    }

    @Override
    public void onClick(View v) {
        // When a listener is set the dialog stays open unless the listener dismisses it; when none
        // is set, any of the three buttons simply dismisses the dialog.
        switch (v.getId()) {
            case R.id.btn_alert:
                if (mOnAlertDialogListener != null) {
                    mOnAlertDialogListener.onAlertButton(this);
                } else {
                    dismiss();
                }
                break;
            case R.id.btn_negative:
                if (mOnChoiceDialogListener != null) {
                    mOnChoiceDialogListener.onNegativeButton(this);
                } else {
                    dismiss();
                }
                break;
            case R.id.btn_positive:
                if (mOnChoiceDialogListener != null) {
                    mOnChoiceDialogListener.onPositiveButton(this);
                } else {
                    dismiss();
                }
                break;
        }
    }

    /**
     * 选择按钮监听
     */
    public AlertDialog setOnChoiceDialogListener(OnChoiceDialogListener mOnChoiceDialogListener) {
        // Both choice buttons share this listener, while the alert button uses the separate alert
        // listener.
        this.mOnChoiceDialogListener = mOnChoiceDialogListener;
        return this;
    }

    /**
     * 提示按钮监听
     */
    public AlertDialog setOnAlertDialogListener(OnAlertDialogListener mOnAlertDialogListener) {
        this.mOnAlertDialogListener = mOnAlertDialogListener;
        return this;
    }

    /**
     * 选择监听
     */
    public interface OnChoiceDialogListener {
        void onNegativeButton(AlertDialog dialog);

        void onPositiveButton(AlertDialog dialog);
    }

    /**
     * 提示按钮监听
     */
    public interface OnAlertDialogListener {
        void onAlertButton(AlertDialog dialog);
    }
}
