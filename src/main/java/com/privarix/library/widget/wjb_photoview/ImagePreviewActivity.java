package com.privarix.library.widget.wjb_photoview;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.privarix.R;
import com.privarix.library.utils.GlideImageUtils;

import java.util.ArrayList;

/**
 * Full-screen image pager. Extras: "args_list" (ArrayList of NineImageData; the local file is
 * shown when set, else the URL) and "args_position" (index shown first). A tap closes it.
 */
public class ImagePreviewActivity extends AppCompatActivity {

    private ArrayList<NineImageData> mImageList;
    private TextView mIndicator;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.widget_image_preview);

        mImageList = (ArrayList<NineImageData>) getIntent().getSerializableExtra("args_list");
        int position = getIntent().getIntExtra("args_position", 0);

        mIndicator = (TextView) findViewById(R.id.widget_image_preview_indicator);
        ViewPager pager = (ViewPager) findViewById(R.id.widget_image_preview_pager);
        pager.setAdapter(new ImagePagerAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        pager.setCurrentItem(position);
        showIndicator(pager.getCurrentItem());
    }

    /**
     * "n/total", e.g. "2/5" on the second of five images.
     */
    private void showIndicator(int position) {
        mIndicator.setText((position + 1) + "/" + mImageList.size());
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImageList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            NineImageData data = mImageList.get(position);
            ImageView imageView = new ImageView(ImagePreviewActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            String path = data.getLocalImage() != null ? data.getLocalImage() : data.getHostPath();
            GlideImageUtils.loadImageFit(path, imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
