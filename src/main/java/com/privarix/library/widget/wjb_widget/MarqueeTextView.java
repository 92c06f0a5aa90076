/*
 * Draws the view's text itself and slides it sideways a few pixels per frame, wrapping it to the
 * far side once it has left the view. The constructors build a private paint from the current text
 * size and colour, and the colour and size setters keep that paint in step. onDraw places the text
 * once, then shifts, wraps, draws and invalidates on every later frame.
 */
package com.privarix.library.widget.wjb_widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class MarqueeTextView extends AppCompatTextView {

    //滚动的速度
    private int speedScrolling = 6;

    private Paint paint;
    //文本长度
    private int textWidth;
    //文本绘制的横向位置
    private int left;
    private static final int OFFSET_Y = 8;
    //是否滚动
    private boolean scrolling = false;
    //滚动方向，默认向左滚动
    private int scrollDirection = 1;

    public MarqueeTextView(Context context) {
        super(context);
        init();
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        initPaint();
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        paint = new Paint();
        paint.setTextSize(getTextSize());
        paint.setColor(getCurrentTextColor());
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);// 设置抗锯齿
    }

    /**
     * 绘制
     */
    @Override
    protected void onDraw(Canvas canvas) {
        //初始化文本数据
        textWidth = (int) getPaint().measureText(getText().toString());
        // The baseline sits half the text height (descent minus ascent) below the vertical middle,
        // less a fixed 10 pixels; the measured height is halved in integer arithmetic first.
        float baseline = getMeasuredHeight() / 2 + (paint.descent() - paint.ascent()) / 2 - 10.0F;
        //设置文本绘制的位置
        if (!scrolling) {
            // First pass only: text at least as wide as the content area starts at the left edge,
            // otherwise it is centred, e.g. view width 300, text 100 and no padding gives left =
            // 100.
            if (textWidth >= getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) {
                left = 0;
            } else {
                left = (getMeasuredWidth() - textWidth) / 2 + getPaddingLeft();
            }
            scrolling = true;
        } else {
            //滚动
            onDirection();
        }
        onRange();
        canvas.drawText(getText().toString(), left, baseline, paint);
        //强制刷新，持续滚动
        invalidate();
    }

    /**
     * 滚动方向
     */
    private void onDirection() {
        // Direction 1 moves the text left and 2 moves it right by speedScrolling pixels per frame;
        // any other value leaves it still.
        if (scrollDirection == 1) {
            left -= speedScrolling;
        }
        if (scrollDirection == 2) {
            left += speedScrolling;
        }
    }

    /**
     * 滚动的范围
     */
    private void onRange() {
        // Wraps only once the text is wholly off one side: moving left at speed 6 from 100 with
        // 100-pixel text, left reaches -104 and jumps to 300 + 100 - 0 = 400 in a 300-wide view.
        if (scrollDirection == 1 && left <= -textWidth) {
            left = getMeasuredWidth() + textWidth - getPaddingRight();
        }
        if (scrollDirection == 2 && left > getMeasuredWidth() - getPaddingRight()) {
            left = -(getMeasuredWidth() - getPaddingLeft());
        }
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        paint.setColor(color);
    }

    /**
     * Passes the resulting pixel size to the drawing paint, so the scrolling text follows size
     * changes made after construction.
     */
    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        paint.setTextSize(getTextSize());
    }

    /**
     * 设置滚动速度
     *
     * @param speedScrolling
     */
    public void setScrollSpeed(int speedScrolling) {
        this.speedScrolling = speedScrolling;
    }

    /**
     * 设置滚动的方向
     *
     * @param scrollDirection
     */
    public void setDirection(int scrollDirection) {
        this.scrollDirection = scrollDirection;
    }

}
