/*
 * Crash handler for the whole process. init remembers the previous default handler and installs
 * this one. On an uncaught exception it builds an AppException from the full stack trace with
 * causes, the version code, device fields and the logged-in account, logs it as JSON, waits two
 * seconds and exits the app.
 */
package com.privarix;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;

import com.alibaba.fastjson.JSONObject;
import com.privarix.entity.system.AppException;
import com.privarix.entity.user.WjbLoginUserData;
import com.privarix.library.utils.CommUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.utils.ActivityManager;
import com.privarix.utils.LogUtil;
import com.privarix.utils.SharedPrefUtil;

import java.io.PrintWriter;
import java.io.StringWriter;

public class MyCatchException implements Thread.UncaughtExceptionHandler {
    /**
     * Created on the first getInstance call; AppContext calls getInstance once, from onCreate.
     */
    private static MyCatchException mInstance;
    private Context mContext;
    /**
     * Handler that was installed before init; it is called only when handlerException returns
     * false.
     */
    private Thread.UncaughtExceptionHandler mDefaultException;
    // 封装Crash异常信息对象
    private AppException appException = new AppException();
    // 单例模式保证对象唯一
    public static MyCatchException getInstance(){
        if (null == mInstance) {
            mInstance = new MyCatchException();
        }
        return mInstance;
    }
    /**
     * Must run before crashes can be handled: it sets mContext, which handlerException uses for
     * the version code and the stored user.
     */
    public void init(Context context){
        mContext = context;
        // 获取系统默认的uncaughtExceptionHandler
        mDefaultException = Thread.getDefaultUncaughtExceptionHandler();
        // 将当前实例设为系统默认的uncaughtExceptionHandler
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * Returns false only for a null throwable; any other throwable is recorded and yields true.
     */
    private boolean handlerException(Throwable e){
        if (e == null) return false;
        final StringWriter stringWriter = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(stringWriter);
        e.printStackTrace(printWriter);
        // Appends each cause's trace in turn, e.g. A caused by B caused by C adds B's trace and
        // then C's trace after A's.
        Throwable throwable = e.getCause();
        while (throwable != null) {
            throwable.printStackTrace(printWriter);
            throwable = throwable.getCause();
        }
        printWriter.close();
        String result = stringWriter.toString();
        appException.setMsg(result);
        appException.setVersion(String.valueOf(CommUtils.getVersionCode(mContext)));
        // 手机信息
        StringBuffer stringBuffer = new StringBuffer().append("品牌：" + android.os.Build.MANUFACTURER + "\n").append("机型："
                + android.os.Build.MODEL + "\n").append("Android 版本：" + android.os.Build.VERSION.RELEASE + "\n").append("系统版本：" + android.os.Build.DISPLAY + "\n");
        // Reads the object saved under LOGIN_USER; when it is absent, the device text ends with
        // 未登录 (not logged in).
        WjbLoginUserData userData = (WjbLoginUserData) SharedPrefUtil.getObject(mContext,"LOGIN_USER");
        stringBuffer.append("登录用户"+(WjbStringUtils.isNotNull(userData) ? userData.getAccount() : "未登录"));
        appException.setDevice(stringBuffer.toString());
        // The report is only written to the log here.
        LogUtil.e(JSONObject.toJSONString(appException));
        return true;
    }
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // Because handlerException is true for every non-null throwable, the previous handler is
        // reached only for a null throwable with a saved handler.
        if (!handlerException(e) && mDefaultException != null) {
            mDefaultException.uncaughtException(t, e);
        }else{
            try{
                // Blocks the crashing thread for 2000 ms before exitAppNew; an exception from
                // either step is printed and swallowed.
                SystemClock.sleep(2000);
                ActivityManager.getInstance().exitAppNew(mContext);
            }catch (Exception ex){
                ex.printStackTrace();
            }

        }
    }
}
