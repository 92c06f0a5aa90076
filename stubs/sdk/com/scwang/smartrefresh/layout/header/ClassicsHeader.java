// Stand-in for SmartRefreshLayout 1.x, which no package registry serves: only the members this app calls,
// written from its callers.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * A plain header: an arrow and a line of text ("下拉可以刷新", "释放立即刷新", "正在刷新...", "刷新完成"),
 * 60dp high.
 */
public class ClassicsHeader extends LinearLayout implements RefreshHeader {
    private final ImageView mArrowView;
    private final TextView mTitleText;

    public ClassicsHeader(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setMinimumHeight(DensityUtil.dp2px(60));
        mArrowView = new ImageView(context);
        int arrowSize = DensityUtil.dp2px(20);
        LayoutParams arrowParams = new LayoutParams(arrowSize, arrowSize);
        arrowParams.rightMargin = DensityUtil.dp2px(10);
        addView(mArrowView, arrowParams);
        mTitleText = new TextView(context);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        addView(mTitleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        onStateChanged(RefreshState.None);
    }

    /** Colour of the text and the arrow. */
    public ClassicsHeader setAccentColor(int color) {
        mTitleText.setTextColor(color);
        mArrowView.setColorFilter(color);
        return this;
    }

    /** Background colour of the header. */
    public ClassicsHeader setPrimaryColor(int color) {
        setBackgroundColor(color);
        return this;
    }

    public ClassicsHeader setArrowDrawable(Drawable drawable) {
        mArrowView.setImageDrawable(drawable);
        return this;
    }

    /** Arrow width and height in dp. */
    public ClassicsHeader setDrawableArrowSize(float sizeDp) {
        LayoutParams params = (LayoutParams) mArrowView.getLayoutParams();
        params.width = DensityUtil.dp2px(sizeDp);
        params.height = params.width;
        mArrowView.setLayoutParams(params);
        return this;
    }

    /** Title text size in sp. */
    public ClassicsHeader setTextSizeTitle(float sizeSp) {
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshState state) {
        switch (state) {
            case ReleaseToRefresh:
                mTitleText.setText("释放立即刷新");
                mArrowView.setVisibility(VISIBLE);
                mArrowView.setRotation(180);
                break;
            case Refreshing:
                mTitleText.setText("正在刷新...");
                mArrowView.setVisibility(GONE);
                break;
            case RefreshFinish:
                mTitleText.setText("刷新完成");
                mArrowView.setVisibility(GONE);
                break;
            default:
                mTitleText.setText("下拉可以刷新");
                mArrowView.setVisibility(VISIBLE);
                mArrowView.setRotation(0);
                break;
        }
    }
}
