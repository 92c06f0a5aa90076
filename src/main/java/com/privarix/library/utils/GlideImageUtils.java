/*
 * Android image-loading helpers built on the Glide 3 request API, plus small cache, file and unit
 * utilities. Most load methods first check isDestroy on the view's context, which they cast to
 * Activity, and return silently when that Activity is finishing or destroyed. They then start from
 * one of three shared request builders, or from Glide.with directly, and add placeholders, sizes,
 * transforms or custom targets. No state is shared between calls apart from Glide's own caches and
 * request managers, which clearMemory, clearDiskCache and the pause/resume methods act on.
 */
package com.privarix.library.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.privarix.library.R;
import com.privarix.library.widget.GlideTransform;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutionException;

public class GlideImageUtils {

    /**
     * Base builder for String sources. It keeps the memory cache on, caches both the source and
     * the transformed results on disk, disables the fade-in and scales with fitCenter. Most public
     * loaders below chain onto it.
     */
    private static DrawableRequestBuilder<String> drawableGlideBuilder(String url, ImageView imageView){
        return Glide.with(imageView.getContext())
                .load(url)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL) // 缓存多种大小的图片
                .dontAnimate()
                .fitCenter();
    }

    /**
     * Same settings as drawableGlideBuilder, but scales with centerCrop, so the image fills the
     * view and the overflow is cut off. Only loadImage(String, ImageView) uses it.
     */
    private static DrawableRequestBuilder<String> drawableGlideBuilderCrop(String url, ImageView imageView){
        return Glide.with(imageView.getContext())
                .load(url)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL) // 缓存多种大小的图片
                .dontAnimate()
                .centerCrop();
    }

    /**
     * Takes Object rather than String so that callers can pass either a URL or an int resource id.
     * No scale type is set, so the view's own scaling applies.
     */
    private static DrawableRequestBuilder<Object> drawableGlideBuilderDefault(Object url, ImageView imageView){
        return Glide.with(imageView.getContext())
                .load(url)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL) // 缓存多种大小的图片
                .dontAnimate();
    }

    /**
     * Centre-cropped load that shows the shared loading mipmap both while loading and on failure.
     */
    public static void loadImage(String url, ImageView imageView) {
        if(isDestroy((Activity) imageView.getContext())){
            return;
        }
        drawableGlideBuilderCrop(url, imageView)
                .placeholder(R.mipmap.wjb_image_loading)
                .error(R.mipmap.wjb_image_loading)
                .into(imageView);
    }

    public static void loadImageFit(String url, ImageView imageView) {
        if(isDestroy((Activity) imageView.getContext())){
            return;
        }
        drawableGlideBuilder(url, imageView)
                .placeholder(R.mipmap.wjb_image_loading)
                .error(R.mipmap.wjb_image_loading)
                .into(imageView);
    }

    public static void loadImageDefault(String url, ImageView imageView, int defaultImg) {
        // The choice is made before the destroy check. For example, an empty url with defaultImg
        // set to a drawable id makes Glide load that id through the Object builder instead of the
        // URL.
        Object new_url = (WjbStringUtils.isEmpty(url)) ? defaultImg : url;
        if(isDestroy((Activity) imageView.getContext())){
            return;
        }
        drawableGlideBuilderDefault(new_url, imageView)
                .placeholder(R.mipmap.wjb_image_loading)
                .error(R.mipmap.wjb_image_loading)
                .into(imageView);
    }

    public static void loadImage(String url, ImageView imageView, int defaultImg) {
        if(isDestroy((Activity) imageView.getContext())){
            return;
        }
        drawableGlideBuilder(url, imageView)
                .placeholder(defaultImg)
                .error(defaultImg)
                .into(imageView);
    }

    public static void loadImage(String url, ImageView imageView, int placeholder, int error) {
        if(isDestroy((Activity) imageView.getContext())){
            return;
        }
        drawableGlideBuilder(url, imageView)
                .placeholder(placeholder)
                .error(error)
                .into(imageView);
    }

    /**
     * override fixes the decoded size to width by height pixels, whatever the view's measured
     * size. The placeholder and error images are left unset.
     */
    public static void loadImage(String url, int width, int height, ImageView imageView) {
        if(isDestroy((Activity) imageView.getContext())){
            return;
        }
        drawableGlideBuilder(url, imageView).override(width, height)
                .into(imageView);
    }

    public static void loadImage(String url, int width, int height, ImageView imageView, int placeholder, int error) {
        if(isDestroy((Activity) imageView.getContext())){
            return;
        }
        drawableGlideBuilder(url, imageView).override(width, height)
                .placeholder(placeholder)
                .error(error)
                .into(imageView);
    }

    /**
     * The later skipMemoryCache(true) replaces the false set by the builder, so every call decodes
     * again from the disk cache or the network. The disk strategy ALL still applies.
     */
    public static void loadImageCache(String url, ImageView imageView) {
        if(isDestroy((Activity) imageView.getContext())){
            return;
        }
        // 跳过内存缓存
        drawableGlideBuilder(url, imageView).skipMemoryCache(true)
                .into(imageView);
    }


    public static void loadImagePriority(String url, ImageView imageView) {
        if(isDestroy((Activity) imageView.getContext())){
            return;
        }
        drawableGlideBuilder(url, imageView)
                .priority(Priority.NORMAL)
                .into(imageView);
    }

    public static void loadImageDiskCache(String url, ImageView imageView) {
        if(isDestroy((Activity) imageView.getContext())){
            return;
        }
        // Built without the shared builder, so only the transformed result is written to disk
        // (RESULT), and Glide's default scaling and animation apply.
        Glide.with(imageView.getContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(imageView);
    }

    public static void loadImageAnim(String url, int anim, ImageView imageView) {
        if(isDestroy((Activity) imageView.getContext())){
            return;
        }
        // The animation resource id supplied here follows the builder's dontAnimate, so the later
        // call chooses the transition used when the image arrives.
        drawableGlideBuilder(url, imageView)
                .animate(anim)
                .into(imageView);
    }

    public static void loadImageThumb(String url, ImageView imageView) {
        if(isDestroy((Activity) imageView.getContext())){
            return;
        }
        // Also requests a thumbnail at 0.1 of the main request's size, which is shown until the
        // full image is ready. For a 1000x800 px target, that is about 100x80.
        drawableGlideBuilder(url, imageView)
                .thumbnail(0.1f)
                .into(imageView);
    }

    public static void loadImageCrop(String url, ImageView imageView) {
        if(isDestroy((Activity) imageView.getContext())){
            return;
        }
        drawableGlideBuilder(url, imageView)
                .centerCrop()
                .into(imageView);
    }

    public static void loadImageDynamicGif(String url, ImageView imageView) {//动态图
        if(isDestroy((Activity) imageView.getContext())){
            return;
        }
        // asGif decodes the source only as an animated GIF, so a source that is not a GIF goes
        // down the failure path.
        Glide.with(imageView.getContext())
                .load(url)
                .asGif()
                .into(imageView);
    }

    public static void loadImageStaticGif(String url, ImageView imageView) {//静态图
        if(isDestroy((Activity) imageView.getContext())){
            return;
        }
        // asBitmap decodes to a single Bitmap, so a GIF source shows only its first frame, without
        // animation.
        Glide.with(imageView.getContext())
                .load(url)
                .asBitmap()
                .into(imageView);
    }

    public static void loadCircleImage(String url, ImageView imageView, int defaultImg){
        if(isDestroy((Activity) imageView.getContext())){
            return;
        }
        // The builder already applies fitCenter. The GlideTransform built from the view's context
        // is applied after it, and only the placeholder is set, with no error image.
        drawableGlideBuilder(url, imageView)
                .fitCenter()
                .placeholder(defaultImg)
                .transform(new GlideTransform(imageView.getContext()))
                .dontAnimate()
                .into(imageView);
    }

    /**
     * 加载图片并自适应
     * @param url
     * @param imageViw
     * @param screenW
     */
    public static void loadImageSelfAdaption(String url, Integer defaultImg, final ImageView imageViw, final int screenW) {
        // An empty url falls back to the boxed defaultImg, so Glide loads a resource id instead of
        // a String.
        Object new_url = (WjbStringUtils.isEmpty(url)) ? defaultImg : url;
        if(isDestroy((Activity) imageViw.getContext())){
            return;
        }
        Glide.with(imageViw.getContext())
                .load(new_url)
                .skipMemoryCache(false)
                .placeholder(R.mipmap.wjb_image_loading)
                .error(R.mipmap.wjb_image_loading)
                .into(new GlideDrawableImageViewTarget(imageViw) {
                    // The empty overrides replace the target's default behaviour of putting the
                    // placeholder or error drawable into the view, so the view keeps whatever it
                    // showed before.
                    @Override
                    public void onLoadStarted(Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {

                    }

                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        // The super call lets the base target set the drawable and start animated
                        // content before the view's size is recalculated below.
                        super.onResourceReady(resource, animation);
                        imageViw.setImageDrawable(resource);
                        //图片按给定宽度等比缩放展示
                        float scaleRate = (float) screenW / (float) resource.getIntrinsicWidth();

                        int imageW = (int) (resource.getIntrinsicWidth() * scaleRate);
                        int imageH = (int) (resource.getIntrinsicHeight() * scaleRate);
                        // Writing into the existing LayoutParams and setting them again makes the
                        // parent lay the view out at the new size. This requires the view to
                        // already have layout params.
                        ViewGroup.LayoutParams lp = imageViw.getLayoutParams();
                        lp.width = imageW;
                        lp.height = imageH;
                        imageViw.setLayoutParams(lp);
                    }
                });
    }

    //转圆角
    public static void roundImage(Context context, Object obj,ImageView imageView, int r1){
        // The liveness check uses the view's context, while the request lifecycle follows the
        // context argument, so the two should refer to the same Activity.
        if(isDestroy((Activity) imageView.getContext())){
            return;
        }
        // CenterCrop runs first to fill the target, then GlideTransform with r1 is applied to that
        // result. Disk caching is off, so each call fetches and transforms again, and HIGH
        // priority puts it ahead of normal requests.
        Glide.with(context).load(obj)
                .asBitmap()
                .placeholder(R.mipmap.wjb_image_loading)
                .transform(new CenterCrop(context),new GlideTransform(context,r1))
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .priority(Priority.HIGH)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        imageView.setImageBitmap(resource);
                    }
                });
    }

    /**
     * Same as the radius variant, but applies only centerCrop and disables the transition.
     */
    public static void roundImage(Context context, Object obj,ImageView imageView){
        if(isDestroy((Activity) imageView.getContext())){
            return;
        }
        Glide.with(context).load(obj)
                .asBitmap()
                .placeholder(R.mipmap.wjb_image_loading)
                .centerCrop()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate()
                .priority(Priority.HIGH)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        imageView.setImageBitmap(resource);
                    }
                });
    }

    //头像
    public static void loadImagePerson(Context context,Object obj,ImageView imageView){
        if(isDestroy((Activity) imageView.getContext())){
            return;
        }
        // The SimpleTarget handles only the ready resource, so the view changes only when loading
        // succeeds. The placeholder and error drawables are not put into it by this target.
        Glide.with(context).load(obj)
                .placeholder(R.mipmap.wjb_image_loading)
                .error(R.mipmap.wjb_image_loading)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate()
                .priority(Priority.HIGH)
                .centerCrop()
                .into(new SimpleTarget<GlideDrawable>() {
                          @Override
                          public void onResourceReady(GlideDrawable glideDrawable, GlideAnimation<? super GlideDrawable> animation) {
                              imageView.setImageDrawable(glideDrawable);
                          }
                });
    }

    //头像
    public static void loadImagePersonRound(Context context,Object obj,ImageView imageView, int r1){
        if(isDestroy((Activity) imageView.getContext())){
            return;
        }
        // Combines CenterCrop with GlideTransform(r1) as roundImage does, but delivers a
        // GlideDrawable through a SimpleTarget rather than a Bitmap into the view target.
        Glide.with(context).load(obj)
                .placeholder(R.mipmap.wjb_image_loading)
                .error(R.mipmap.wjb_image_loading)
                .transform(new CenterCrop(context),new GlideTransform(context,r1))
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate()
                .priority(Priority.HIGH)
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable glideDrawable, GlideAnimation<? super GlideDrawable> animation) {
                        imageView.setImageDrawable(glideDrawable);
                    }
                });
    }

    /**
     * 加载图片
     * @param context
     * @param url
     * @return
     */
    public static Bitmap loadImageBitmap(Context context,String url){
        // The result stays null unless get() returns, so any failure below makes the method return
        // null.
        Bitmap myBitmap = null;
        try {
            // Integer.MIN_VALUE for both sizes asks Glide for the original image dimensions. get()
            // blocks the calling thread until the load finishes or fails, so this must run off the
            // main thread.
            myBitmap = Glide.with(context)
                    .load(url)
                    .asBitmap()//必须
                    .into(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .get();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return myBitmap;
    }

    /**
     *根据上下文和路径加载视频第一帧
     * @param url
     * @param imageView
     * @param defaultImg
     */
    public static void loadImageVideo(String url, ImageView imageView, int defaultImg) {
        if(isDestroy((Activity) imageView.getContext())){
            return;
        }
        // Decodes at a square of 150 dp converted to pixels. At density 3.0 this is 450x450 px.
        drawableGlideBuilder(url, imageView)
                .override(dip2px(imageView.getContext(), 150), dip2px(imageView.getContext(), 150))
                .placeholder(defaultImg)
                .dontAnimate()
                .into(imageView);
    }
    /**
     *加载图片并设置监听
     * @param url
     * @param imageView
     * @param requestListener
     */
    public static void loadImageListener(String url,ImageView imageView, RequestListener<String, GlideDrawable> requestListener){
        if(isDestroy((Activity) imageView.getContext())){
            return;
        }
        // The listener sees success or failure before the view target does, and its return value
        // decides whether Glide still updates the view.
        drawableGlideBuilder(url, imageView)
                .listener(requestListener)
                .into(imageView);
    }
    /**
     *加载图片到指定的target
     * @param context
     * @param url
     * @param simpleTarget
     */
    public static void loadImageContent(Context context,String url,SimpleTarget<GlideDrawable> simpleTarget){
        // Here the Activity check and the cast are applied to the passed context itself, so the
        // context must be an Activity.
        if(isDestroy((Activity) context)){
            return;
        }
        Glide.with(context).load(url).centerCrop().into(simpleTarget);
    }
    /**
     *保存图片
     * @param b
     * @param fileName
     * @param imageName
     */
    public static String saveBitmapFile(Bitmap b, String fileName, String imageName){
        // Builds the path under the external storage root, for example root/fileName/imageName.
        // mkdir creates only the last folder, so a missing parent makes the stream open fail and
        // the method return null.
        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/"+fileName+"/");
        if(!myDir.exists()){
            myDir.mkdir();
        }
        String iconName = imageName;
        File file = new File(root + "/"+fileName+"/" + iconName);
        BufferedOutputStream bos= null;
        try {
            bos= new BufferedOutputStream(new FileOutputStream(file));
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
            return null;
        }

        // Writes JPEG at quality 100 whatever the bitmap's source format, so any alpha channel is
        // lost.
        b.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        try {
            // Failures while flushing or closing are only logged, and the path is still returned.
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }


    /**
     * 取消请求，暂停任务
     */
    public static void cancelAllTasks(Context context) {
        // pauseRequests pauses the requests of the request manager tied to this context; it does
        // not cancel them, and resumeAllTasks restarts them.
        Glide.with(context).pauseRequests();
    }

    /**
     * 恢复请求
     */
    public static void resumeAllTasks(Context context) {
        Glide.with(context).resumeRequests();
    }

    /**
     * 清理磁盘缓存,需要在子线程中执行
     */
    public static void clearDiskCache(final Context context) {
        // Glide requires clearDiskCache to run off the main thread, so a new thread is started and
        // the method returns at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        }).start();
    }

    /**
     * 清理内存缓存,需要在主线程中执行
     */
    public static void clearMemory(Context context) {
        // Glide requires clearMemory to run on the main thread, so this must be called from there.
        Glide.get(context).clearMemory();
    }

    /**
     * 清理所有缓存
     */
    public static void cleanAll(Context context) {
        // The disk clear runs asynchronously, so it may still be in progress after this method and
        // the memory clear have returned.
        GlideImageUtils.clearDiskCache(context);//清理磁盘缓存 需要在子线程中执行
        GlideImageUtils.clearMemory(context);//清理内存缓存  可以在UI主线程中进行
    }

    /**
     * Converts a dp value to pixels, despite the parameter name, rounding to the nearest integer
     * by adding 0.5 before truncating. At density 1.5, 150 becomes 225.5 and then 225.
     */
    public static int dip2px(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue * scale + 0.5f);
    }


    /**
     * @param activity 当前Activity
     * @return true activity已经被销毁了
     */
    public static boolean isDestroy(Activity activity) {
        // A null Activity counts as destroyed. isDestroyed is checked only from API 17
        // (JELLY_BEAN_MR1) upward, so on older versions only isFinishing is tested.
        if (activity == null
                || activity.isFinishing()
                ||(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
            return true;
        } else {
            return false;
        }
    }
}
