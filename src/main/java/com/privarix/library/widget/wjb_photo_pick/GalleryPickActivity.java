package com.privarix.library.widget.wjb_photo_pick;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.privarix.library.R;
import com.privarix.library.widget.wjb_photo_pick.config.GalleryConfig;
import com.privarix.library.widget.wjb_photo_pick.config.GalleryPick;
import com.privarix.library.widget.wjb_photo_pick.inter.IHandlerCallBack;
import com.privarix.library.widget.wjb_photo_pick.utils.ScreenUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Screen of the photo picker opened by {@link GalleryPick#open}: a grid of the device's images
 * (MediaStore, newest first), with a camera cell first when the config shows the camera. In
 * multi-select mode taps tick up to maxSize photos (the config's path list is ticked at start)
 * and the confirm button returns them; in single mode a tap returns that photo. A camera photo is
 * saved under external storage + filePath and returned with the ticked ones. The result replaces
 * the config's path list and goes to IHandlerCallBack.onSuccess; back gives onCancel, an
 * unreadable image store onError; onFinish follows each of them.
 */
public class GalleryPickActivity extends AppCompatActivity {

    private static final int REQUEST_CAMERA = 1;

    private GalleryConfig config;
    private IHandlerCallBack callBack;
    private List<String> photos = new ArrayList<>();
    private List<String> selected;
    private TextView confirmView;
    private PhotoAdapter adapter;
    private int cellSize;
    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_gallery_pick);
        config = GalleryPick.getInstance().getGalleryConfig();
        callBack = config.getIHandlerCallBack();
        selected = new ArrayList<>(config.getPathList());

        findViewById(R.id.widget_gallery_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        confirmView = (TextView) findViewById(R.id.widget_gallery_confirm);
        confirmView.setVisibility(config.isMultiSelect() ? View.VISIBLE : View.GONE);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                success(selected);
            }
        });

        try {
            loadPhotos();
        } catch (SecurityException e) {
            callBack.onError();
            callBack.onFinish();
            finish();
            return;
        }

        cellSize = ScreenUtils.getScreenWidth(this) / 3;
        GridView grid = (GridView) findViewById(R.id.widget_gallery_grid);
        adapter = new PhotoAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = adapter.getItem(position);
                if (path == null) {
                    openCamera();
                } else if (!config.isMultiSelect()) {
                    success(Collections.singletonList(path));
                } else if (selected.contains(path)) {
                    selected.remove(path);
                    adapter.notifyDataSetChanged();
                    updateConfirm();
                } else if (isFull()) {
                    showFullToast();
                } else {
                    selected.add(path);
                    adapter.notifyDataSetChanged();
                    updateConfirm();
                }
            }
        });
        updateConfirm();

        if (config.isOpenCamera()) {
            openCamera();
        }
    }

    @Override
    public void onBackPressed() {
        cancel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        if (resultCode == RESULT_OK) {
            String path = cameraFile.getAbsolutePath();
            MediaScannerConnection.scanFile(this, new String[]{path}, null, null);
            if (config.isMultiSelect()) {
                selected.add(path);
                success(selected);
            } else {
                success(Collections.singletonList(path));
            }
        } else if (config.isOpenCamera()) {
            cancel();
        }
    }

    /**
     * Image file paths from MediaStore, newest first.
     */
    private void loadPhotos() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                photos.add(cursor.getString(0));
            }
            cursor.close();
        }
    }

    /**
     * Takes a photo into external storage + filePath, shared through the config's FileProvider
     * from Android 7 on.
     */
    private void openCamera() {
        if (config.isMultiSelect() && isFull()) {
            showFullToast();
            return;
        }
        File dir = new File(Environment.getExternalStorageDirectory(), config.getFilePath());
        dir.mkdirs();
        cameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        if (Build.VERSION.SDK_INT < 24) {
            uri = Uri.fromFile(cameraFile);
        } else {
            uri = FileProvider.getUriForFile(this, config.getProvider(), cameraFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    private boolean isFull() {
        return selected.size() >= config.getMaxSize();
    }

    private void showFullToast() {
        Toast.makeText(this, "最多只能选择" + config.getMaxSize() + "张图片", Toast.LENGTH_SHORT).show();
    }

    private void updateConfirm() {
        confirmView.setText("完成(" + selected.size() + "/" + config.getMaxSize() + ")");
    }

    private void success(List<String> result) {
        List<String> photoList = new ArrayList<>(result);
        config.getPathList().clear();
        config.getPathList().addAll(photoList);
        callBack.onSuccess(photoList);
        callBack.onFinish();
        finish();
    }

    private void cancel() {
        callBack.onCancel();
        callBack.onFinish();
        finish();
    }

    /**
     * Grid cells: the camera first when shown (getItem returns null for it), then the photos,
     * each with its tick when selected.
     */
    private class PhotoAdapter extends BaseAdapter {

        private int offset() {
            return config.isShowCamera() ? 1 : 0;
        }

        @Override
        public int getCount() {
            return photos.size() + offset();
        }

        @Override
        public String getItem(int position) {
            return position < offset() ? null : photos.get(position - offset());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View cell = convertView;
            if (cell == null) {
                cell = getLayoutInflater().inflate(R.layout.widget_gallery_pick_item, parent, false);
                cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellSize));
            }
            ImageView image = (ImageView) cell.findViewById(R.id.widget_gallery_item_image);
            TextView check = (TextView) cell.findViewById(R.id.widget_gallery_item_check);
            String path = getItem(position);
            if (path == null) {
                Glide.clear(image);
                image.setScaleType(ImageView.ScaleType.CENTER);
                image.setBackgroundColor(Color.parseColor("#444444"));
                image.setImageResource(android.R.drawable.ic_menu_camera);
                check.setVisibility(View.GONE);
            } else {
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setBackgroundColor(Color.TRANSPARENT);
                config.getImageLoader().displayImage(path, image, cellSize, cellSize);
                check.setVisibility(config.isMultiSelect() ? View.VISIBLE : View.GONE);
                check.setSelected(selected.contains(path));
                check.setText(selected.contains(path) ? "✓" : "");
            }
            return cell;
        }
    }
}
