package com.privarix.ui.widget.zxing.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privarix.R;

/**
 * Binds the scanner's preview surface and its back and album buttons (which call onClick).
 */
public class CaptureActivity_ViewBinding<T extends CaptureActivity> implements Unbinder {
  protected T target;

  private View wjbCaptureBackView;

  private View wjbCaptureAlbumView;

  @UiThread
  public CaptureActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.wjbCapturePreview = Utils.findRequiredViewAsType(source, R.id.wjb_capture_preview, "field 'wjbCapturePreview'", SurfaceView.class);
    view = Utils.findRequiredView(source, R.id.wjb_capture_back, "field 'wjbCaptureBack' and method 'onClick'");
    target.wjbCaptureBack = Utils.castView(view, R.id.wjb_capture_back, "field 'wjbCaptureBack'", TextView.class);
    wjbCaptureBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.wjb_capture_album, "field 'wjbCaptureAlbum' and method 'onClick'");
    target.wjbCaptureAlbum = Utils.castView(view, R.id.wjb_capture_album, "field 'wjbCaptureAlbum'", TextView.class);
    wjbCaptureAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wjbCapturePreview = null;
    target.wjbCaptureBack = null;
    target.wjbCaptureAlbum = null;

    wjbCaptureBackView.setOnClickListener(null);
    wjbCaptureBackView = null;
    wjbCaptureAlbumView.setOnClickListener(null);
    wjbCaptureAlbumView = null;

    this.target = null;
  }
}
