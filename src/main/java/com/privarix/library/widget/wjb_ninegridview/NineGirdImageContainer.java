package com.privarix.library.widget.wjb_ninegridview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One cell of NineGridView: the image, centre-cropped, and in edit mode a round delete button
 * ("×") in its top right corner.
 */
public class NineGirdImageContainer extends FrameLayout {

    private final ImageView mImageView;
    private final TextView mDeleteView;

    public NineGirdImageContainer(Context context) {
        this(context, null);
    }

    public NineGirdImageContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;

        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mDeleteView = new TextView(context);
        mDeleteView.setText("×");
        mDeleteView.setGravity(Gravity.CENTER);
        mDeleteView.setTextColor(Color.WHITE);
        mDeleteView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.parseColor("#99000000"));
        mDeleteView.setBackground(circle);
        int size = (int) (20 * density);
        addView(mDeleteView, new LayoutParams(size, size, Gravity.TOP | Gravity.END));
        mDeleteView.setVisibility(View.GONE);
    }

    public ImageView getImageView() {
        return mImageView;
    }

    public View getDeleteView() {
        return mDeleteView;
    }

    public void setIsDeleteMode(boolean isDeleteMode) {
        mDeleteView.setVisibility(isDeleteMode ? View.VISIBLE : View.GONE);
    }
}
