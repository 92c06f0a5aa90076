/*
 * Screen for writing and publishing a product review with a 1–5 star rating, up to 500 characters
 * of text and up to nine pictures picked from the gallery into a nine-grid. initData fills the
 * shared WjbSendCommentData from intent extras, and the star taps, the text and the picture
 * uploads add to it. Publishing shows a loading dialog and checks login and content. If the grid
 * holds pictures, uploadImgs sends them to OSS one at a time, joins their URLs with ';' and only
 * then calls the presenter's createCommentTopic. createCommentTopicSuccess closes the screen, and
 * any error goes through showErrorMsg, which also hides the loading dialog.
 */
package com.privarix.ui.activity.product;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.privarix.R;
import com.privarix.base.BaseMvpActivity;
import com.privarix.entity.comment.WjbCommentData;
import com.privarix.entity.comment.WjbCommentReplyData;
import com.privarix.entity.comment.WjbSendCommentData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.entity.user.WjbLoginUserData;
import com.privarix.frame.contract.product.WjbProductCommentContract;
import com.privarix.frame.model.product.WjbProductCommentModel;
import com.privarix.frame.presenter.product.WjbProductCommentPresenter;
import com.privarix.library.utils.CommUtils;
import com.privarix.library.utils.GlideImageUtils;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.widget.wjb_ninegridview.GlideImageLoader;
import com.privarix.library.widget.wjb_ninegridview.NineGirdImageContainer;
import com.privarix.library.widget.wjb_ninegridview.NineGridView;
import com.privarix.library.widget.wjb_onclicklistener.OnClickFastListener;
import com.privarix.library.widget.wjb_photo_pick.config.GalleryConfig;
import com.privarix.library.widget.wjb_photo_pick.config.GalleryPick;
import com.privarix.library.widget.wjb_photo_pick.inter.IHandlerCallBack;
import com.privarix.library.widget.wjb_photoview.ImagePreviewActivity;
import com.privarix.library.widget.wjb_photoview.NineImageData;
import com.privarix.library.widget.wjb_rclayout.RCImageView;
import com.privarix.library.widget.wjb_widget.FixTextView;
import com.privarix.ui.activity.user.WjbLoginActivity;
import com.privarix.utils.SharedPrefUtil;
import com.privarix.utils.WjbOssManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WjbCommentReleaseActivity extends BaseMvpActivity<WjbProductCommentPresenter, WjbProductCommentModel> implements WjbProductCommentContract.View {
    @BindView(R.id.wjb_title)
    TextView wjbTitle;
    @BindView(R.id.wjb_right)
    LinearLayout wjbRight;
    @BindView(R.id.wjb_right_text)
    TextView wjbRightText;
    @BindView(R.id.wjb_product_img)
    RCImageView wjbProductImg;
    @BindView(R.id.wjb_product_name)
    FixTextView wjbProductName;
    @BindView(R.id.wjb_nine)
    NineGridView nineGridView;
    @BindView(R.id.wjb_comment_content)
    EditText wjbCommentContent;
    @BindView(R.id.wjb_comment_start_1)
    ImageView wjbCommentStart1;
    @BindView(R.id.wjb_comment_start_2)
    ImageView wjbCommentStart2;
    @BindView(R.id.wjb_comment_start_3)
    ImageView wjbCommentStart3;
    @BindView(R.id.wjb_comment_start_4)
    ImageView wjbCommentStart4;
    @BindView(R.id.wjb_comment_start_5)
    ImageView wjbCommentStart5;
    private GalleryConfig galleryConfig;
    private IHandlerCallBack iHandlerCallBack;

    /**
     * Handed to GalleryConfig as the record of already chosen image paths.
     */
    private List<String> path = new ArrayList<>();

    private WjbOssManager wjbOssManager;
    private WjbLoginUserData wjbLoginUserData;
    private WjbSendCommentData wjbSendCommentData = new WjbSendCommentData();

    @Override
    protected void initView(Bundle savedInstanceState) {
        wjbOssManager = WjbOssManager.getInstance();
        wjbTitle.setText("撰写评论");
        wjbRight.setVisibility(View.VISIBLE);
        wjbRightText.setVisibility(View.VISIBLE);
        wjbRightText.setText("发布");
        wjbRightText.setTextColor(Color.parseColor("#F45664"));
        wjbRightText.setTextSize(14);
        // 初始化选择图片工具类
        loadImageUtil();
        // 初始化九宫格
        nineGridView.setIsEditMode(true);
        nineGridView.setImageLoader(new GlideImageLoader());
        nineGridView.setOnItemClickListener(new NineGridView.onItemClickListener() {

            // Tapping the grid's add tile opens the picker only when storage write permission is
            // already granted; otherwise initPermissions shows a hint or requests it.
            @Override
            public void onNineGirdAddMoreClick(int maxNum, int currentNum) {
                // 存储权限申请
                initPermissions();
                galleryConfig.getBuilder().maxSize(9).multiSelect(true).isOpenCamera(false).build();
            }

            @Override
            public void onNineGirdItemClick(int position, NineImageData imageData, NineGirdImageContainer imageContainer) {
                Intent intent = new Intent(getActivity(), ImagePreviewActivity.class);
                // The preview gets the grid's whole list plus the tapped index, so it opens on the
                // image the user touched.
                intent.putExtra("args_list", nineGridView.getDataList());
                intent.putExtra("args_position", position);
                startActivity(intent);
            }

            @Override
            public void onNineGirdItemDeleted(int position, NineImageData imageData, NineGirdImageContainer imageContainer) {
                // Removes the same index from the picker's path list, keeping the picker's
                // selection aligned by position with the images left in the grid.
                galleryConfig.getPathList().remove(position);
            }
        });
        wjbRight.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View view) {
                // The loading dialog is shown before any check, so every exit must hide it: the
                // login branch does so directly, and the empty-content branch does so through
                // showErrorMsg.
                showDialogLoading(R.string.loading);
                if (!checkLogin()) {
                    Intent intent = new Intent(getActivity(), WjbLoginActivity.class);
                    startActivity(intent);
                    hideDialogLoading();
                    return;
                }
                // Read again at publish time because uploadImgs builds file names and object keys
                // from this user's account.
                wjbLoginUserData = (WjbLoginUserData) SharedPrefUtil.getObject(WjbCommentReleaseActivity.this, "LOGIN_USER");
                String content = wjbCommentContent.getText().toString().trim();
                if (WjbStringUtils.isEmpty(content)) {
                    showErrorMsg("请输入评论");
                    return;
                }
                wjbSendCommentData.setContent(content);
                ArrayList<NineImageData> dataList = nineGridView.getDataList();
                // With pictures the presenter is only called after the last upload succeeds;
                // without them the comment is sent straight away.
                if (WjbStringUtils.isNotEmpty(dataList)) {
                    uploadImgs(dataList);
                } else {
                    mPresenter.createCommentTopic(wjbSendCommentData);
                }
            }
        });
        wjbCommentContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Truncating calls setText, which fires this watcher again, but the text is then
                // exactly 500 long, so it does not loop. Example: pasting into 480 characters to
                // reach 520 shows the toast, keeps the first 500, and moves the cursor to the end,
                // since setText would otherwise reset it.
                if (s.length() > 500) {
                    showErrorMsg("最多输入500字！");
                    wjbCommentContent.setText(wjbCommentContent.getText().toString().substring(0, 500));
                    CharSequence text = wjbCommentContent.getText();
                    if (text instanceof Spannable) {
                        Spannable spanText = (Spannable) text;
                        Selection.setSelection(spanText, text.length());
                    }
                }
            }
        });
    }
    /**
     * Counts the pictures uploaded in the current batch and numbers their file names; it returns
     * to 0 once the last picture is sent.
     */
    int index = 0;
    // 上传图片list
    public void uploadImgs(List<NineImageData> nineImageDataList) {
        // Decoded with getOptions, so the bitmap is half the width and height of the file.
        Bitmap bitmap = BitmapFactory.decodeFile(nineImageDataList.get(0).getLocalImage(), getOptions());
        // 上传的文件
        byte[] bytes = CommUtils.bitmap2Bytes(bitmap);
        String fileName = wjbLoginUserData.getAccount() +"_"+ index + "_" + WjbOssManager.getTimestampImgName();
        // Object key is "c" + common_dir + "comment/" + account + "/" + fileName, which groups
        // each user's comment images under their own account folder.
        wjbOssManager.uploadFile(getActivity(), "c" + WjbOssManager.common_dir + "comment/" + wjbLoginUserData.getAccount() + "/" + fileName
                , bytes, fileName, new WjbOssManager.OnUploadListener() {
                    @Override
                    public void onSuccess(String url) {
                        nineImageDataList.remove(0);
                        // The first URL is stored alone and later ones are appended after ';', so
                        // the field never begins with a separator.
                        wjbSendCommentData.setPictureUrls(WjbStringUtils.isNotEmpty(wjbSendCommentData.getPictureUrls()) ? wjbSendCommentData.getPictureUrls() + ";" + url : url);
                        index++;
                        if (WjbStringUtils.isEmpty(nineImageDataList)) {
                            index = 0;
                            mPresenter.createCommentTopic(wjbSendCommentData);
                        } else {
                            uploadImgs(nineImageDataList);
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        // showErrorMsg also hides the loading dialog that was opened on publish.
                        showErrorMsg(error);
                        if (WjbStringUtils.isNotEmpty(wjbSendCommentData.getPictureUrls())) {
                            // Copied into an ArrayList because the list from Arrays.asList has a
                            // fixed size, and deleteImgs removes entries from it.
                            deleteImgs(new ArrayList<>(Arrays.asList(wjbSendCommentData.getPictureUrls().split(";"))));
                            // Cleared so that a later publish starts collecting URLs from scratch,
                            // not on top of the deleted ones.
                            wjbSendCommentData.setPictureUrls(null);
                        }
                    }

                    @Override
                    public void onProgress(long current, long max) {
                    }
                });
    }

    // 删除图片list
    public void deleteImgs(List<String> imgs) {
        String img = imgs.get(0);
        wjbOssManager.delete(img, getActivity(), new WjbOssManager.OnUploadListener() {
            @Override
            public void onSuccess(String url) {
                imgs.remove(0);
                if (WjbStringUtils.isNotEmpty(imgs)) {
                    deleteImgs(imgs);
                }
            }

            @Override
            public void onFailure(String error) {

            }

            @Override
            public void onProgress(long current, long max) {

            }
        });
    }

    /**
     * inJustDecodeBounds is set true and then false, so only false takes effect and decodeFile
     * returns real pixels. RGB_565 uses 2 bytes per pixel. Example: a 4000×3000 photo decodes to
     * 2000×1500, about 6,000,000 bytes.
     */
    public static BitmapFactory.Options getOptions() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // 宽高各缩小为原图的1/2
        options.inSampleSize = 2;
        options.inJustDecodeBounds = false;
        return options;
    }

    @OnClick({R.id.wjb_back, R.id.wjb_comment_start_1, R.id.wjb_comment_start_2, R.id.wjb_comment_start_3, R.id.wjb_comment_start_4, R.id.wjb_comment_start_5})
    public void onClick(View view) {
        // Tapping star N shows stars 1..N solid and the rest hollow and records N as the rating;
        // the back icon simply closes the screen.
        switch (view.getId()) {
            case R.id.wjb_back:
                finish();
                break;
            case R.id.wjb_comment_start_1:
                wjbCommentStart1.setImageResource(R.mipmap.wjb_comment_start_solid);
                wjbCommentStart2.setImageResource(R.mipmap.wjb_comment_start_hollow);
                wjbCommentStart3.setImageResource(R.mipmap.wjb_comment_start_hollow);
                wjbCommentStart4.setImageResource(R.mipmap.wjb_comment_start_hollow);
                wjbCommentStart5.setImageResource(R.mipmap.wjb_comment_start_hollow);
                wjbSendCommentData.setStar(1);
                break;
            case R.id.wjb_comment_start_2:
                wjbCommentStart1.setImageResource(R.mipmap.wjb_comment_start_solid);
                wjbCommentStart2.setImageResource(R.mipmap.wjb_comment_start_solid);
                wjbCommentStart3.setImageResource(R.mipmap.wjb_comment_start_hollow);
                wjbCommentStart4.setImageResource(R.mipmap.wjb_comment_start_hollow);
                wjbCommentStart5.setImageResource(R.mipmap.wjb_comment_start_hollow);
                wjbSendCommentData.setStar(2);
                break;
            case R.id.wjb_comment_start_3:
                wjbCommentStart1.setImageResource(R.mipmap.wjb_comment_start_solid);
                wjbCommentStart2.setImageResource(R.mipmap.wjb_comment_start_solid);
                wjbCommentStart3.setImageResource(R.mipmap.wjb_comment_start_solid);
                wjbCommentStart4.setImageResource(R.mipmap.wjb_comment_start_hollow);
                wjbCommentStart5.setImageResource(R.mipmap.wjb_comment_start_hollow);
                wjbSendCommentData.setStar(3);
                break;
            case R.id.wjb_comment_start_4:
                wjbCommentStart1.setImageResource(R.mipmap.wjb_comment_start_solid);
                wjbCommentStart2.setImageResource(R.mipmap.wjb_comment_start_solid);
                wjbCommentStart3.setImageResource(R.mipmap.wjb_comment_start_solid);
                wjbCommentStart4.setImageResource(R.mipmap.wjb_comment_start_solid);
                wjbCommentStart5.setImageResource(R.mipmap.wjb_comment_start_hollow);
                wjbSendCommentData.setStar(4);
                break;
            case R.id.wjb_comment_start_5:
                wjbCommentStart1.setImageResource(R.mipmap.wjb_comment_start_solid);
                wjbCommentStart2.setImageResource(R.mipmap.wjb_comment_start_solid);
                wjbCommentStart3.setImageResource(R.mipmap.wjb_comment_start_solid);
                wjbCommentStart4.setImageResource(R.mipmap.wjb_comment_start_solid);
                wjbCommentStart5.setImageResource(R.mipmap.wjb_comment_start_solid);
                wjbSendCommentData.setStar(5);
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Loaded here for the screen's start; the publish click reads it again from preferences.
        wjbLoginUserData = (WjbLoginUserData) SharedPrefUtil.getObject(this, "LOGIN_USER");
        wjbSendCommentData.setGoodsSpecId(getIntent().getStringExtra("goodsSpecId"));
        wjbSendCommentData.setOrderId(getIntent().getStringExtra("orderId"));
        // Defaults the rating to 5, so a review published without tapping any star is sent with
        // five stars.
        wjbSendCommentData.setStar(5);
        GlideImageUtils.loadImageFit(getIntent().getStringExtra("imageUrl"),wjbProductImg);
        wjbProductName.setSourceText(getIntent().getStringExtra("productName"));
    }

    @Override
    protected int initLayout() {
        return R.layout.wjb_comment_release;
    }

    private void initPermissions() {
        // Without storage write permission the picker is not opened: if a rationale is due only a
        // toast points to settings, otherwise the permission is requested with request code 8.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(getActivity(), "请在 设置-应用管理 中开启此应用的储存授权。", Toast.LENGTH_SHORT).show();
            } else {
                ActivityCompat.requestPermissions(
                        getActivity(),
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        8);
            }
        } else {
            // Permission already granted, so the picker opens with the prebuilt galleryConfig.
            GalleryPick.getInstance().setGalleryConfig(galleryConfig)
                    .open(getActivity());
        }
    }

    private void loadImageUtil() {

        // Must run before the builder below, because iHandlerCallBack is passed by its value at
        // that moment and would be null otherwise.
        initGallery();

        // Allows multi-select up to 9 without cropping; the provider authority is used to share
        // files with the picker.
        galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new com.privarix.third.jpushimessage.util.GlideImageLoader())    // ImageLoader 加载框架
                .iHandlerCallBack(iHandlerCallBack)     // 监听接口
                .provider("com.privarix.fileprovider")   // provider
                .pathList(path)                         // 记录已选的图片

                .multiSelect(true)                      // 是否多选
                .multiSelect(true, 9)    // 配置是否多选的同时 配置多选数量
                .maxSize(9)                             // 配置多选时 的多选数量

                .crop(false)                            // 是否开启裁剪功能
                .crop(false, 1, 1, 500, 500)   // 配置裁剪功能的参数
                .isShowCamera(true)                     // 是否显示相机按钮
                .filePath("/Gallery/Pictures")          // 图片存放路径
                .build();
    }

    private void initGallery() {
        // Only onSuccess does anything: the picker's result replaces what the grid shows.
        iHandlerCallBack = new IHandlerCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<String> photoList) {
                // Wraps every returned path as a local image entry, so the grid's list is rebuilt
                // from the picker's full selection and not appended to.
                List<NineImageData> lists = new ArrayList<>();
                for (String path : photoList){
                    NineImageData nineImageData = new NineImageData();
                    nineImageData.setLocalImage(path);
                    lists.add(nineImageData);
                }
                nineGridView.setDataList(lists);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onError() {
            }
        };
    }


    /**
     * Also used for non-error messages such as the publish confirmation, and it always hides the
     * loading dialog first.
     */
    @Override
    public void showErrorMsg(String msg) {
        hideDialogLoading();
        ToastUtils.showShortToast(getActivity(), msg);
    }

    /**
     * These contract callbacks serve other comment screens; this screen only publishes, so they do
     * nothing here.
     */
    @Override
    public void queryCommentTopicSuccess(WjbPageDto<WjbCommentData> pageDto) {

    }

    @Override
    public void queryCommentReplySuccess(WjbPageDto<WjbCommentReplyData> pageDto) {

    }

    @Override
    public void queryNoCommentSuccess(WjbPageDto<WjbCommentData> pageDto) {

    }

    @Override
    public void setCommentFavourSuccess() {

    }

    @Override
    public void createCommentTopicSuccess() {
        // An exception from hiding the keyboard is swallowed, so the confirmation and finish still
        // happen.
        try {
            hidePhoneInput();
        } catch (Exception e) {
        }
        showErrorMsg("发布成功");
        finish();
    }

    @Override
    public void createCommentReplySuccess() {

    }

    @Override
    public void getCommentTopicByIdSuccess(WjbCommentData wjbCommentData) {

    }

}
