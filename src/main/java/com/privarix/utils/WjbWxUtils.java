/*
 * Wraps the WeChat Open SDK for login, text, image and web page sharing, and payment, all through
 * one lazily created IWXAPI kept in a static field. Every public request method first calls
 * judgeCanGo, which builds and registers the API through getWXAPI before checking that WeChat is
 * installed. The later iwxapi.sendReq calls depend on that order, since iwxapi stays null until
 * getWXAPI has run. Share methods fill a WXMediaMessage from WjbShareData and wrap it in a
 * SendMessageToWX.Req with a time-based transaction and the share type as scene; payment copies
 * WxEntity fields into a PayReq.
 */
package com.privarix.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.privarix.entity.WxEntity;
import com.privarix.entity.system.WjbShareData;
import com.privarix.library.utils.GlideImageUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Random;

public class WjbWxUtils {

    static public int WECHAT_FRIEND = 0;// 分享到好友
    static public int WECHAT_MOMENT = 1;// 分享到朋友圈

    /**
     * A single instance is shared by all methods; it is built with the Context from the first call
     * that reaches getWXAPI.
     */
    private static IWXAPI iwxapi;

    public static IWXAPI getWXAPI(Context context) {
        if (iwxapi == null) {
            // registerApp follows creation so WeChat accepts requests under this app id. The null
            // check makes every later call reuse this instance whatever context it passes.
            iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
            // 将该app注册到微信
            iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        }
        return iwxapi;
    }

    /**
     * 微信授权登陆
     *
     * @param context
     */
    public static void WxLogin(Context context) {
        if (!judgeCanGo(context)) {
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo requests access to the user's profile. state comes back unchanged in the
        // auth response, so the receiving code can match it to this request.
        req.scope = "snsapi_userinfo";
        req.state = "test_login";
        iwxapi.sendReq(req);
    }


    /**
     * 分享文本
     *
     * @param context
     * @param shareData
     * @return
     */
    public static boolean WxTextShare(Context context, WjbShareData shareData) {
        if (!judgeCanGo(context)) {
            return false;
        }
        //初始化一个WXTextObject对象
        WXTextObject textObj = new WXTextObject();
        textObj.text = shareData.getDescription();
        //用WXTextObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = shareData.getDescription();
        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // transaction only labels the request; the current time in milliseconds keeps it distinct
        // between calls.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;//设置分享的具体内容
        req.scene = shareData.getShareType();//设置好友还是朋友圈，0好友，1朋友圈
        //调用api接口发送数据到微信
        iwxapi.sendReq(req);
        return true;
    }

    /**
     * 分享图片
     *
     * @param context
     * @param shareData
     */
    public static void WxBitmapShare(Context context, WjbShareData shareData) {
        if (!judgeCanGo(context)) {
            return;
        }
        //初始化一个WXImageObject对象，填写分享的图片
        Bitmap bmp = null;
        // A non-empty image URL takes priority over the resource id. When no bitmap results, the
        // share is dropped without any message to the user.
        if (WjbStringUtils.isNotEmpty(shareData.getImageUrl())) {
            bmp = GlideImageUtils.loadImageBitmap(context, shareData.getImageUrl());
        } else {
            bmp = BitmapFactory.decodeResource(context.getResources(), shareData.getImageID());
        }
        if (bmp == null) {
            return;
        }
        WXImageObject imgObj = new WXImageObject(bmp);
        //用WXImageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        //设置缩略图
        msg.thumbData = ImageUtils.inputPicCompress(bmp, 30);
        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = shareData.getShareType();//设置好友还是朋友圈，0好友，1朋友圈
        //调用api接口发送数据到微信
        iwxapi.sendReq(req);
    }

    /**
     * 分享网页
     *
     * @param context
     */
    public static boolean WxUrlShare(Context context, WjbShareData shareData) {
        if (!judgeCanGo(context)) {
            return false;
        }
        Bitmap bmp = null;
        if (WjbStringUtils.isNotEmpty(shareData.getImageUrl())) {
            bmp = GlideImageUtils.loadImageBitmap(context, shareData.getImageUrl());
        } else {
            bmp = BitmapFactory.decodeResource(context.getResources(), shareData.getImageID());
        }
        // Unlike the image share, a missing bitmap is reported as false, so no web page is shared
        // without a thumbnail.
        if (WjbStringUtils.isNull(bmp)) {
            return false;
        }
        //初始化一个WXWebpageObject对象
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareData.getWebUrl();
        //用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareData.getTitle();
        msg.description = shareData.getDescription();
        //设置缩略图
        msg.thumbData = ImageUtils.inputPicCompress(bmp, 30);
        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = shareData.getShareType();//设置好友还是朋友圈，0好友，1朋友圈
        //调用api接口发送数据到微信
        iwxapi.sendReq(req);
        return true;
    }


    /**
     * 微信支付
     *
     * @param context
     */
    public static boolean WxPay(Context context, WxEntity wxEntity) {
        // The flag is read before any check, so the toast below depends on its value from before
        // this call. Every failure path resets it to false, while success leaves it untouched.
        boolean rechargeFlag = SharedPrefUtil.getValue(context, "SP_RECHARGE_FLAG", false);
        if (!judgeCanGo(context)) {
            SharedPrefUtil.putValue(context, "SP_RECHARGE_FLAG", false);
            return false;
        }
        if (!judgeCanPay(context)) {
            SharedPrefUtil.putValue(context, "SP_RECHARGE_FLAG", false);
            if (!rechargeFlag) {
                Toast.makeText(context, "请先更新微信应用", Toast.LENGTH_SHORT).show();
            }
            return false;
        }
        PayReq request = new PayReq();
        // Each PayReq field is copied from WxEntity unchanged. sendReq only hands the request to
        // WeChat, so true means the request was sent, not that payment succeeded.
        request.appId = wxEntity.getAppId();
        request.partnerId = wxEntity.getPartnerid();
        request.prepayId = wxEntity.getPrepayid();
        request.nonceStr = wxEntity.getNonceStr();
        request.timeStamp = wxEntity.getTimestamp();
        request.packageValue = wxEntity.getPackAge();
        request.sign = wxEntity.getSign();
        request.extData = wxEntity.getExtData();
        iwxapi.sendReq(request);
        return true;
    }


    //判断是否安装微信客户端
    private static boolean judgeCanGo(Context context) {
        // This call also creates iwxapi when needed, which is why every public method calls this
        // check before using the field.
        getWXAPI(context);
        if (!iwxapi.isWXAppInstalled()) {
            // Shares run on a worker thread (ShareDialog); a toast must be shown on the main thread.
            Runnable toast = () -> Toast.makeText(context, "请先安装微信应用", Toast.LENGTH_SHORT).show();
            // On the main thread the toast is shown inline. From any other thread it is queued on
            // the main looper and appears after this method has already returned false.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                toast.run();
            } else {
                new Handler(Looper.getMainLooper()).post(toast);
            }
            return false;
        }
        return true;
    }

    //判断微信版本是否支持支付
    private static boolean judgeCanPay(Context context) {
        getWXAPI(context);
        int wxSdkVersion = iwxapi.getWXAppSupportAPI();
        // getWXAppSupportAPI reports what the installed WeChat supports; any value below
        // 0x22000001 fails the payment check.
        if (wxSdkVersion < 0x22000001) {
            return false;
        }
        return true;
    }


    /**
     * 生成一个随机字符串
     *
     * @param length
     * @return
     */
    public static String getRandomString(int length) {
        // Each of the length characters is drawn uniformly from the 62 letters and digits; a
        // length of 0 or less gives an empty string.
        String base = "abcdefghijklmnopqrstuvwxyz0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(base.length());
            sb.append(base.charAt(number));
        }
        return sb.toString();
    }


}
