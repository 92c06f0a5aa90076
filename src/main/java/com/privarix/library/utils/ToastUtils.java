/*
 * Shows custom-layout toasts, either text alone near the bottom or text with an icon in the
 * centre, and keeps one of them on screen at a time. The six public methods fix the duration and
 * gravity, then pass a string, a resource id or an icon id to one of two private builders. Each
 * builder inflates its layout on the application context and fills it in. It then cancels the
 * toast held in the shared static mToast, stores the new toast there and shows it. A null message
 * skips all of this and returns null, leaving any current toast as it is.
 */
package com.privarix.library.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.privarix.library.R;

public   class ToastUtils {

    /**
     * 当前显示的Toast，显示新的Toast前会先取消它
     */
    protected static Toast mToast;

    public static Toast showLongToast(Context context, int resId) {
        return showToast(context, resId, Toast.LENGTH_LONG,Gravity.BOTTOM);
    }

    public static Toast showShortToast(Context context, int resId) {
        return showToast(context, resId, Toast.LENGTH_SHORT,Gravity.BOTTOM);
    }

    public static Toast showLongToast(Context context, CharSequence content) {
        return showToast(context, content, Toast.LENGTH_LONG,Gravity.BOTTOM);
    }

    public static Toast showShortToast(Context context, CharSequence content) {
        return showToast(context, content, Toast.LENGTH_SHORT,Gravity.BOTTOM);
    }

    public static Toast showLongPrompt(Context context, int messageResId, int iconResId) {
        return showPromptToast(context, messageResId, iconResId, Toast.LENGTH_LONG,Gravity.CENTER);
    }

    public static Toast showShortPrompt(Context context, int messageResId, int iconResId) {
        return showPromptToast(context, messageResId, iconResId, Toast.LENGTH_SHORT,Gravity.CENTER);
    }

    /**
     * message is either a CharSequence shown as it is or a boxed int, which is unboxed and used as
     * a string resource id.
     */
    private static Toast showToast(Context context, Object message, int duration,int gravity) {
        if (message != null) {
            Context applicationContext = context.getApplicationContext();
            // The local mToast shadows the static field, which is why the field is written as
            // ToastUtils.mToast below.
            Toast mToast = new Toast(applicationContext);
            View layout = LayoutInflater.from(applicationContext).inflate(R.layout.layout_toast, null);
            TextView mTextView = (TextView) layout.findViewById(R.id.message);
            if (message instanceof CharSequence) {
                mTextView.setText((CharSequence) message);
            } else {
                int resId = (int) message;
                mTextView.setText(applicationContext.getString(resId));
            }
            // OR-ing in CENTER_HORIZONTAL centres the toast across the screen, so BOTTOM gives
            // bottom-centre while keeping the vertical offset a new Toast starts with.
            mToast.setGravity(gravity | Gravity.CENTER_HORIZONTAL, 0 , mToast.getYOffset());
            mToast.setDuration(duration);
            mToast.setView(layout);
            if (ToastUtils.mToast != null)
                ToastUtils.mToast.cancel();
            ToastUtils.mToast = mToast;
            ToastUtils.mToast.show();
            return ToastUtils.mToast;
        } else {
            return null;
        }
    }

    private static Toast showPromptToast(Context context, Object message, Object prompt, int duration,int gravity) {
        if (message != null) {
            Context applicationContext = context.getApplicationContext();
            Toast mToast = new Toast(applicationContext);
            View layout = LayoutInflater.from(applicationContext).inflate(R.layout.layout_prompt, null);
            ImageView mPromptImageView = (ImageView) layout.findViewById(R.id.iv_prompt_icon);
            TextView mTextView = (TextView) layout.findViewById(R.id.tv_prompt_text);
            // The icon may be a Drawable or an Integer resource id; any other value leaves the
            // image that comes with the layout. The public prompt methods always pass an int id.
            if (prompt instanceof Drawable) {
                mPromptImageView.setImageDrawable((Drawable) prompt);
            } else if (prompt instanceof Integer) {
                int resId = (int) prompt;
                mPromptImageView.setImageResource(resId);
            }
            if (message instanceof CharSequence) {
                mTextView.setText((CharSequence) message);
            } else {
                int resId = (int) message;
                mTextView.setText(applicationContext.getString(resId));
            }
            // Unlike plain toasts, prompts use a zero vertical offset, so CENTER places them in
            // the middle of the screen.
            mToast.setGravity(gravity | Gravity.CENTER_HORIZONTAL, 0 , 0);
            mToast.setDuration(duration);
            mToast.setView(layout);
            if (ToastUtils.mToast != null)
                ToastUtils.mToast.cancel();
            ToastUtils.mToast = mToast;
            ToastUtils.mToast.show();
            return ToastUtils.mToast;
        } else {
            return null;
        }
    }
}
