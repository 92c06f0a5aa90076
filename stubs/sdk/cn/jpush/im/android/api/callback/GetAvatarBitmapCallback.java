// Stand-in for JMessage (JPush IM), which no package registry serves: only the members this app calls,
// written from its callers; an in-memory chat service.
package cn.jpush.im.android.api.callback;

import android.graphics.Bitmap;

/**
 * Answer of UserInfo.getAvatarBitmap: status 0 with the bitmap, or an error status with a null bitmap.
 */
public abstract class GetAvatarBitmapCallback {

    public abstract void gotResult(int status, String desc, Bitmap bitmap);
}
