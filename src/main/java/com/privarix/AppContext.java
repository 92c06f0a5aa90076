/*
 * Sets up process-wide services once at startup, exposes the running instance through a static
 * getter, counts started activities to tell when the app moves between foreground and background,
 * and pins the font scale to 1.0. MultiDex is installed in attachBaseContext, which runs before
 * onCreate. onCreate stores the instance first, then runs the library and helper setup, then
 * registers this class for activity lifecycle callbacks. From then on, onActivityStarted and
 * onActivityStopped share mCount and isBackground.
 */
package com.privarix;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.privarix.library.utils.CommUtils;
import com.privarix.third.jpushimessage.NotificationClickEventReceiver;
import com.privarix.utils.ScreenUtil;
import com.privarix.utils.WjbSmartRefreshLayoutUtils;
import com.privarix.utils.WjbWxUtils;
import com.bumptech.glide.request.target.ViewTarget;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;

import org.litepal.LitePal;

public class AppContext extends Application implements Application.ActivityLifecycleCallbacks{
	/**
	 * Assigned in onCreate, so getAppContext returns null before the Application has been created.
	 */
	private static AppContext mContext;
	private ConnectivityManager mConnectManager;

	public ConnectivityManager getConnectManager() {
		return this.mConnectManager;
	}
	public static AppContext getAppContext() {

		return mContext;
	}
	/**
	 * Number of activities past onStart and not yet stopped; when it is zero, no activity is
	 * visible.
	 */
	private int mCount = 0;
	/**
	 * Starts true because no activity has started yet; only the lifecycle callbacks below flip it.
	 */
	private boolean isBackground = true;
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Installing here makes classes in secondary dex files loadable before onCreate and the
		// libraries it initialises run.
		MultiDex.install(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before the setup calls below, so getAppContext is non-null from this point on.
		mContext = this;
		mConnectManager = (ConnectivityManager) mContext.getSystemService(CONNECTIVITY_SERVICE);
		// 使Glide支持Fragment和Activity间的生命周期控制
		ViewTarget.setTagId(R.id.glide_tag);
		// 初始化微信
		WjbWxUtils.getWXAPI(this);
		LitePal.initialize(this);
		// Replaces the thread default uncaught-exception handler, so later crashes are reported by
		// MyCatchException.
		MyCatchException.getInstance().init(this);
		new NotificationClickEventReceiver(this);
		if (WjbConstants.APP_DEBUG){
		}
		// After this call the system reports every activity's lifecycle to this class, which
		// drives mCount.
		registerActivityLifecycleCallbacks(this);
		ScreenUtil.init(this);
		WjbSmartRefreshLayoutUtils.setDefaultHeader();
	}

	/**
	 * 初始化阿里热修复
	 */
	private void initHotfixSophix() {
		SophixManager.getInstance().setContext(this)
				.setAppVersion(CommUtils.getVersionName(this))
				.setAesKey(null)
				.setEnableDebug(WjbConstants.APP_DEBUG)
				.setPatchLoadStatusStub(new PatchLoadStatusListener() {
					@Override
					public void onLoad(int mode, int code, String info, int handlerCode) {
						// 补丁加载回调通知
						if (code == 1) {
							// 表明补丁加载成功
							Log.v("sohot","程序动态更新成功！");
						} else if (code == 12) {
							// 表明新补丁生效需要重启. 开发者可提示用户或者强制重启;
							Log.v("sohot","程序动态更新成功，即将重启应用！");
						} else if (code == 13) {
							// 内部引擎异常, 推荐此时清空本地补丁, 防止失败补丁重复加载
							SophixManager.getInstance().cleanPatches();
						}
					}
				}).initialize();
		// queryAndLoadNewPatch不可放在attachBaseContext 中，否则无网络权限，建议放在后面任意时刻，如onCreate中
		SophixManager.getInstance().queryAndLoadNewPatch();
	}

	// 统计已启动的Activity数，由0变1时表示应用切到前台
	@Override
	public void onActivityStarted(Activity activity) {
		boolean isExclude = activity.getIntent().getBooleanExtra("EXTRA_EXCLUDE_ACTIVITY",false);
		// Android starts the next activity before it stops the previous one, so moving between
		// activities goes 1 → 2 → 1 and never reads 0 here. Only the first visible activity, e.g.
		// on launch or on return from Home, sees 0 and marks the app as foreground.
		if (mCount == 0){
			Log.v("sohot","切到前台");
			isBackground = false;
		}
		mCount++;
		// Writes false into the activity's intent extra after each start.
		activity.getIntent().putExtra("EXTRA_EXCLUDE_ACTIVITY",false);
	}

	@Override
	public void onActivityStopped(Activity activity) {
		// Paired with the increment in onActivityStarted; the count reaches 0 only when the last
		// visible activity stops.
		mCount--;
		if (mCount == 0){
			Log.v("sohot","切到后台");
			isBackground = true;
		}
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

	}

	@Override
	public void onActivityResumed(Activity activity) {

	}

	@Override
	public void onActivityPaused(Activity activity) {

	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

	}

	@Override
	public void onActivityDestroyed(Activity activity) {

	}
	// 当应用程序终止时调用此方法, 仅用于模拟环境
	@Override
	public void onTerminate() {
		super.onTerminate();
		// Calls the empty onDestroy hook.
		onDestroy();
	}
	public void onDestroy() {
	}
	// 当后台程序已经终止资源还匮乏时会调用这个方法onTrimMemory(TRIM_MEMORY_COMPLETE) ,提示在内存不足、杀进程时尽可能保存您应用的重要数据
	// 当应用程序的运行的内存特别低并且需要回收内存时，LMK就会杀死相应的后台进程。低于MEDIUM优先级的内存越低，杀进程的概率越大
	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		// Only the most severe trim level is logged; other levels just reach the superclass.
		if (level == TRIM_MEMORY_COMPLETE) {
			Log.v("sohot","Application:内存不足，并且该进程在后台进程列表最后一个，马上就要被清理");
		}
	}

	// 全局固定字体
	@Override
	public Resources getResources() {
		Resources res = super.getResources();
		if (res != null) {
			// If the system font scale is, for example, 1.3, it is rewritten to 1.0 so sp-based
			// text renders at default size; the check skips updateConfiguration when the scale is
			// already 1.0.
			if (res.getConfiguration().fontScale != 1.0f) {
				Configuration c = res.getConfiguration();
				c.fontScale = 1.0f;
				res.updateConfiguration(c, res.getDisplayMetrics());
			}
		}
		return res;
	}
}
