package com.privarix.library.widget.wjb_rclayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.privarix.R;

/**
 * Shared state and drawing of the rounded-clip views (RCImageView, RCRelativeLayout): the clip
 * path (rounded rectangle or circle) and the optional border. Attributes: rc_round_corner,
 * rc_round_as_circle, rc_stroke_width, rc_stroke_color (res/values/attrs_widgets_views.xml).
 */
class RCHelper {

    float roundCorner;
    boolean roundAsCircle;
    int strokeWidth;
    int strokeColor;

    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    RCHelper(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RCAttrs);
        roundCorner = a.getDimension(R.styleable.RCAttrs_rc_round_corner, 0);
        roundAsCircle = a.getBoolean(R.styleable.RCAttrs_rc_round_as_circle, false);
        strokeWidth = a.getDimensionPixelSize(R.styleable.RCAttrs_rc_stroke_width, 0);
        strokeColor = a.getColor(R.styleable.RCAttrs_rc_stroke_color, Color.parseColor("#DDDDDD"));
        a.recycle();
        mStrokePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * The outline for a view of the given size: a centred circle, or a rounded rectangle.
     */
    Path clipPath(int width, int height) {
        mClipPath.reset();
        if (roundAsCircle) {
            mClipPath.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
        } else {
            mRect.set(0, 0, width, height);
            mClipPath.addRoundRect(mRect, roundCorner, roundCorner, Path.Direction.CW);
        }
        return mClipPath;
    }

    /**
     * Draws the border inside the outline, when strokeWidth is above 0.
     */
    void drawStroke(Canvas canvas, int width, int height) {
        if (strokeWidth <= 0) {
            return;
        }
        float half = strokeWidth / 2f;
        mStrokePaint.setStrokeWidth(strokeWidth);
        mStrokePaint.setColor(strokeColor);
        if (roundAsCircle) {
            canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f - half, mStrokePaint);
        } else {
            mRect.set(half, half, width - half, height - half);
            canvas.drawRoundRect(mRect, roundCorner, roundCorner, mStrokePaint);
        }
    }
}
