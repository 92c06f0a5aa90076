// Stand-in for JMessage (JPush IM), which no package registry serves: only the members this app calls,
// written from its callers; an in-memory chat service.
package cn.jpush.im.android.api.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;

/**
 * A chat user: user name, app key, nickname and avatar image file.
 */
public class UserInfo {
    /** The profile fields JMessageClient.updateMyInfo can change. */
    public enum Field {
        nickname
    }

    private final String mUserName;
    private final String mAppKey;
    private String mNickname;
    private File mAvatarFile;

    public UserInfo(String userName, String appKey) {
        mUserName = userName;
        mAppKey = appKey;
    }

    public String getUserName() {
        return mUserName;
    }

    public String getAppKey() {
        return mAppKey;
    }

    public String getNickname() {
        return mNickname;
    }

    public void setNickname(String nickname) {
        mNickname = nickname;
    }

    public void setAvatarFile(File avatarFile) {
        mAvatarFile = avatarFile;
    }

    /**
     * Decodes the avatar file and answers on the main thread: 0 with the bitmap, or an error status
     * when the user has no avatar or the file cannot be read.
     */
    public void getAvatarBitmap(final GetAvatarBitmapCallback callback) {
        final Bitmap bitmap = mAvatarFile == null ? null : BitmapFactory.decodeFile(mAvatarFile.getAbsolutePath());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (bitmap != null) {
                    callback.gotResult(0, "Success", bitmap);
                } else {
                    callback.gotResult(871302, mAvatarFile == null ? "user has no avatar" : "avatar file unreadable", null);
                }
            }
        });
    }
}
