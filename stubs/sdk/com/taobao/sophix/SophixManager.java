// Stand-in for Sophix (Aliyun hot fix), which no package registry serves: only the members this app
// calls, written from its callers. It keeps the settings and never loads a patch.
package com.taobao.sophix;

import android.app.Application;
import android.util.Log;

import com.taobao.sophix.listener.PatchLoadStatusListener;

/**
 * Hot-fix manager: the settings are kept; there is no patch server, so no patch is ever found,
 * loaded or reported.
 */
public class SophixManager {
    private static final SophixManager INSTANCE = new SophixManager();

    private Application mContext;
    private String mAppVersion;
    private String mAesKey;
    private boolean mEnableDebug;
    private PatchLoadStatusListener mListener;

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public SophixManager setContext(Application context) {
        mContext = context;
        return this;
    }

    public SophixManager setAppVersion(String appVersion) {
        mAppVersion = appVersion;
        return this;
    }

    public SophixManager setAesKey(String aesKey) {
        mAesKey = aesKey;
        return this;
    }

    public SophixManager setEnableDebug(boolean enableDebug) {
        mEnableDebug = enableDebug;
        return this;
    }

    public SophixManager setPatchLoadStatusStub(PatchLoadStatusListener listener) {
        mListener = listener;
        return this;
    }

    public void initialize() {
        Log.i("SophixManager", "initialized for version " + mAppVersion + "; no patch is loaded");
    }

    /** There is no patch server: nothing is queried or loaded. */
    public void queryAndLoadNewPatch() {
        Log.i("SophixManager", "no new patch");
    }

    /** No patch is ever stored, so there is nothing to remove. */
    public void cleanPatches() {
    }
}
