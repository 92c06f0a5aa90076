/*
 * Lets the logged-in user change their nickname and avatar, then saves the result through the
 * presenter. initData fills the form from the user object cached under "LOGIN_USER". Tapping the
 * avatar opens a camera or gallery chooser. onActivityResult decodes a downsampled bitmap, stores
 * its bytes and file path, and shows a preview. Save first uploads a pending image through
 * WjbOssManager and then calls updateUser with the returned value, or calls updateUser directly
 * when no image is pending. updateUserSuccess rewrites the cache, updates the chat avatar when a
 * local path exists, and returns to MainActivity on the mine tab.
 */
package com.privarix.ui.activity.user;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.privarix.AppContext;
import com.privarix.R;
import com.privarix.WjbConstants;
import com.privarix.base.BaseMvpActivity;
import com.privarix.entity.user.WjbLoginUserData;
import com.privarix.frame.contract.user.WjbUpdateUserInfoContract;
import com.privarix.frame.model.user.WjbUpdateUserInfoModel;
import com.privarix.frame.presenter.user.WjbUpdateUserInfoPresenter;
import com.privarix.library.utils.CommUtils;
import com.privarix.library.utils.GlideImageUtils;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.ui.activity.system.MainActivity;
import com.privarix.ui.dialog.SelectPhotoDialog;
import com.privarix.utils.JMessageClientUtils;
import com.privarix.utils.PermissionUtil;
import com.privarix.utils.SharedPrefUtil;
import com.privarix.utils.WjbOssManager;

import java.io.File;
import java.io.FileNotFoundException;

public class WjbUpdateUserInfoActivity extends BaseMvpActivity<WjbUpdateUserInfoPresenter, WjbUpdateUserInfoModel> implements WjbUpdateUserInfoContract.View, View.OnClickListener {


    /**
     * Request codes that onActivityResult uses to tell a camera result from a gallery result.
     */
    public static final int REQUEST_CAMERA_CODE = 0;
    public static final int REQUEST_SELECT_CODE = 1;
    @BindView(R.id.wjb_user_avatar)
    ImageView wjbUserAvatar;
    @BindView(R.id.wjb_user_avatar_layout)
    LinearLayout wjbUserAvatarLayout;
    @BindView(R.id.wjb_login_user_name_edit)
    EditText wjbLoginUserNameEdit;
    @BindView(R.id.wjb_login_user_nick_name_edit)
    EditText wjbLoginUserNikeNameEdit;
    @BindView(R.id.wjb_back_new)
    LinearLayout wjbBackNew;
    @BindView(R.id.wjb_save_user_info)
    TextView wjbSaveUserInfo;

    /**
     * The cached user. Save edits this object in place, and updateUserSuccess writes it back to
     * the cache.
     */
    WjbLoginUserData wjbLoginUserData;


    WjbOssManager wjbOssManager;

    /**
     * A new avatar is pending only while both bitmap and bytes are non-null. They are cleared at
     * the start of each onActivityResult and after a successful upload.
     */
    Bitmap bitmap = null;


    byte[] bytes = null;

    /**
     * Local file of the chosen image, used later for the chat avatar. It is reset to null whenever
     * decoding fails.
     */
    String imagePaths = null;

    /**
     * Created as a field during activity construction, so handleMessage runs on that thread's
     * looper. The upload callbacks post to it so dialog changes happen there.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Sent on every progress callback, so the loading dialog may be requested many
                // times during one upload.
                case 1:
                    showDialogLoading(R.string.committing);
                    break;
                // Sent once on upload success. Clearing the image data means a second save does
                // not upload the same picture again.
                case 2:
                    hideDialogLoading();
                    bitmap = null;
                    bytes = null;
                    break;
            }
        }
    };


    @Override
    protected int initLayout() {
        return R.layout.wjb_update_user_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        wjbOssManager = WjbOssManager.getInstance();
        wjbBackNew.setOnClickListener(this);
        wjbSaveUserInfo.setOnClickListener(this);
        wjbUserAvatarLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        wjbLoginUserData = (WjbLoginUserData) SharedPrefUtil.getObject(this, "LOGIN_USER");
        wjbLoginUserNameEdit.setText(wjbLoginUserData.getAccount());
        if (WjbStringUtils.isNotEmpty(wjbLoginUserData.getNickname())) {
            wjbLoginUserNikeNameEdit.setText(wjbLoginUserData.getNickname());
        }

        if (WjbStringUtils.isNotEmpty(wjbLoginUserData.getAvatar())) {
            GlideImageUtils.loadImagePersonRound(getActivity(), wjbLoginUserData.getAvatar(), wjbUserAvatar, 5);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wjb_back_new:
                try {
                    //关闭软键盘
                    hidePhoneInput();
                } catch (Exception e) {
                }
                finish();
                break;
            case R.id.wjb_user_avatar_layout://头像选择
                showSelectPhotoDialog();
                break;
            case R.id.wjb_save_user_info://更新用户信息
                // Without a login, the user is sent to the login screen and nothing is saved.
                if (!checkLogin()) {
                    startActivity(new Intent(getActivity(), WjbLoginActivity.class));
                    hideDialogLoading();
                    return;
                }

                if (WjbStringUtils.isNotNull(bytes) && WjbStringUtils.isNotNull(bitmap)) {
                    //上传头像到oss上
                    final String filName = wjbLoginUserData.getAccount() + "_" + WjbOssManager.getTimestampImgName();
                    wjbOssManager.uploadFile(getActivity(), "c" + WjbOssManager.dir + wjbLoginUserData.getAccount() + "/" + filName, bytes, filName, new WjbOssManager.OnUploadListener() {
                        @Override
                        public void onProgress(long currentSize, long totalSize) {
                            Message message = new Message();
                            message.what = 1;
                            myHandler.sendMessage(message);
                        }

                        @Override
                        public void onSuccess(String msg) {
                            Message message = new Message();
                            message.what = 2;
                            myHandler.sendMessage(message);

                            // After a new upload, the previous avatar is deleted unless it is
                            // empty or equals the fixed default-image address. Only the delete's
                            // success message is shown.
                            if (WjbStringUtils.isNotEmpty(wjbLoginUserData.getAvatar())) {
                                if (!WjbStringUtils.equals(wjbLoginUserData.getAvatar(), "https://mxb-bucket.oss-cn-beijing.aliyuncs.com/_app/B/logo.png")) {
                                    wjbOssManager.delete(wjbLoginUserData.getAvatar(), getActivity(), new WjbOssManager.OnUploadListener() {
                                        @Override
                                        public void onProgress(long currentSize, long totalSize) {

                                        }

                                        @Override
                                        public void onSuccess(String msg) {
                                            showErrorMsg(msg);
                                        }

                                        @Override
                                        public void onFailure(String msg) {

                                        }
                                    });
                                }
                            }

                            // An empty nickname field leaves the stored nickname unchanged rather
                            // than clearing it.
                            String nickname = wjbLoginUserNikeNameEdit.getText().toString();
                            if (WjbStringUtils.isNotEmpty(nickname)) {
                                wjbLoginUserData.setNickname(nickname);
                            }
                            // The upload's success message becomes the new avatar value; an empty
                            // message keeps the old avatar.
                            if (WjbStringUtils.isNotEmpty(msg)) {
                                wjbLoginUserData.setAvatar(msg);
                            }
                            mPresenter.updateUser(wjbLoginUserData);
                        }

                        @Override
                        public void onFailure(String msg) {
                            // On upload failure updateUser is not called; showErrorMsg also hides
                            // the loading dialog.
                            showErrorMsg(msg);
                        }
                    });
                } else {
                    //直接更新用户信息
                    String nickname = wjbLoginUserNikeNameEdit.getText().toString();
                    // Same nickname rule as the upload path; the avatar is left as it is.
                    if (WjbStringUtils.isNotEmpty(nickname)) {
                        wjbLoginUserData.setNickname(nickname);
                    }
                    mPresenter.updateUser(wjbLoginUserData);
                }
                break;
        }
    }

    @Override
    public void updateUserSuccess() {
        //更新缓存中用户信息
        SharedPrefUtil.putObject(getActivity(), "LOGIN_USER", wjbLoginUserData);
        // The chat avatar is set only when a local image path exists. The listener is placed in a
        // static field before login so that it runs once chat login succeeds; the result code is
        // ignored.
        if (WjbStringUtils.isNotEmpty(imagePaths)) {
            JMessageClientUtils.mLoginSuccessListener = new JMessageClientUtils.LoginSuccessListener() {
                @Override
                public void isLoginSuccess() {
                    JMessageClient.updateUserAvatar(new File(imagePaths), new BasicCallback() {
                        @Override
                        public void gotResult(int responseCode, String responseMsg) {

                        }
                    });
                }
            };
            JMessageClientUtils.login(wjbLoginUserData);
        }
        try {
            //关闭软键盘
            hidePhoneInput();
        } catch (Exception e) {
        }
        Intent intent = new Intent(getActivity(), MainActivity.class);
        // Tells MainActivity which tab to select when it opens.
        intent.putExtra("tab_main_change", new String[]{"tab_mine"});
        startActivity(intent);
        finish();
    }

    @Override
    public void showErrorMsg(String s) {
        hideDialogLoading();
        ToastUtils.showShortToast(this, s);
    }


    /**
     * 选择拍照
     */
    private void showSelectPhotoDialog() {
        SelectPhotoDialog selectPhotoDialog = new SelectPhotoDialog(this, R.style.ActionSheetDialogStyle);
        selectPhotoDialog.setOnDialogListener(new SelectPhotoDialog.OnDialogListener() {
            @Override
            public void onCameraButton() {
                //点击拍照
                if (!PermissionUtil.checkPermissions(getActivity(), new String[]{Manifest.permission.CAMERA})) {
                    // This branch only asks for the camera permission (request code 109). The
                    // camera does not open in the same tap.
                    requestPermission(109, new String[]{Manifest.permission.CAMERA});
                } else {
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    //路径、拍照结果存储
                    File file = new File(CommUtils.getExternalStoragePath(getActivity(), WjbConstants.APP_NAME), "camera_temp");
                    // Removes an old capture so that a cancelled camera leaves no file. decodeFile
                    // then returns null, and onActivityResult clears imagePaths.
                    if (file.exists()) {
                        file.delete();
                    }
                    // Below API 24 a file URI is passed. From 24 on, a content URI from
                    // FileProvider is used, and its authority must match a provider declared in
                    // the manifest.
                    if (Build.VERSION.SDK_INT < 24) {
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                    } else {
                        Uri uri = FileProvider.getUriForFile(getActivity(), "com.privarix.fileprovider", file);
                        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    }
                    startActivityForResult(cameraIntent, REQUEST_CAMERA_CODE);
                }

            }

            @Override
            public void onPictureButton() {
                //点击相册
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
                // Limits the picker to image types.
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_SELECT_CODE);
            }

            @Override
            public void onClear() {

            }
        });
        selectPhotoDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so the pending image is reset first. A cancelled pick then
        // ends with no bitmap and no upload.
        super.onActivityResult(requestCode, resultCode, data);
        bitmap = null;
        bytes = null;

        if (requestCode == REQUEST_CAMERA_CODE) {//拍照
            // Must name the same file the camera intent wrote: the external storage path plus
            // "camera_temp".
            String path = CommUtils.getExternalStoragePath(AppContext.getAppContext(), WjbConstants.APP_NAME) + "/camera_temp";
            imagePaths = path;
            bitmap = BitmapFactory.decodeFile(path, getOptions());
            bytes = CommUtils.bitmap2Bytes(bitmap);
        } else if (requestCode == REQUEST_SELECT_CODE) {//从相册中选择图片
            if (data != null && data.getData() != null) {
                ContentResolver resolver = getContentResolver();
                Uri uri = data.getData();

                // uriToPath can return null. The bitmap may still decode from the stream, but then
                // there is no path for the chat avatar.
                String path = uriToPath(uri);
                imagePaths = path;
                try {
                    // A FileNotFoundException leaves bitmap null, so the check below clears
                    // imagePaths.
                    bitmap = BitmapFactory.decodeStream(resolver.openInputStream(uri), null, getOptions());
                    bytes = CommUtils.bitmap2Bytes(bitmap);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        // The preview changes only when decoding succeeded; otherwise no stale path is kept.
        if (WjbStringUtils.isNotNull(bitmap)) {
            wjbUserAvatar.setImageBitmap(bitmap);
        } else {
            imagePaths = null;
        }
    }

    /**
     * Reads the DATA column of the first row; managedQuery ties the cursor's lifetime to this
     * activity.
     */
    private String uriToPath(Uri uri) {
        String[] proj = new String[]{MediaStore.Images.Media.DATA};
        // Returns null when the provider gives no cursor, no row or no DATA column.
        Cursor cursor = managedQuery(uri, proj, null, null, null);
        if (cursor == null) {
            return null;
        }
        int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        if (column_index < 0 || !cursor.moveToFirst()) {
            return null;
        }
        return cursor.getString(column_index);
    }

    /**
     * inJustDecodeBounds ends up false, so the image is fully decoded at a quarter of its width
     * and height in RGB_565, which uses 2 bytes per pixel. For example, a 4000x3000 photo becomes
     * 1000x750, about 1.5 MB in memory.
     */
    public static BitmapFactory.Options getOptions() {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inSampleSize = 4;
        options.inJustDecodeBounds = false;
        return options;
    }

}
