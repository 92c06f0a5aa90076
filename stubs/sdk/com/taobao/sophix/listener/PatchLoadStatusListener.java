// Stand-in for Sophix (Aliyun hot fix), which no package registry serves: only the members this app
// calls, written from its callers.
package com.taobao.sophix.listener;

/**
 * Told the outcome of loading a patch.
 */
public interface PatchLoadStatusListener {

    void onLoad(int mode, int code, String info, int handlerCode);
}
