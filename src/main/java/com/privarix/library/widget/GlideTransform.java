package com.privarix.library.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide (3.x) bitmap transformation used by GlideImageUtils: new GlideTransform(context) crops
 * the image to a circle; new GlideTransform(context, dp) rounds its corners by dp.
 */
public class GlideTransform extends BitmapTransformation {

    /**
     * Corner radius in pixels; below 0 means a circle.
     */
    private final float mRadius;

    public GlideTransform(Context context) {
        super(context);
        mRadius = -1;
    }

    public GlideTransform(Context context, int dp) {
        super(context);
        mRadius = dp * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Matrix matrix = new Matrix();
        if (mRadius < 0) {
            // Circle: the centred square of the source.
            int size = Math.min(width, height);
            matrix.setTranslate(-(width - size) / 2f, -(height - size) / 2f);
            width = size;
            height = size;
        }
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        Canvas canvas = new Canvas(result);
        if (mRadius < 0) {
            canvas.drawCircle(width / 2f, height / 2f, width / 2f, paint);
        } else {
            canvas.drawRoundRect(new RectF(0, 0, width, height), mRadius, mRadius, paint);
        }
        return result;
    }

    @Override
    public String getId() {
        return getClass().getName() + (mRadius < 0 ? ".circle" : ".round" + mRadius);
    }
}
