/*
 * Connects WjbVideoRechargeActivity to its layout. The constructor assigns all eight LinearLayout
 * fields. For six of them (the back row, the four provider rows and the record row) it also keeps
 * the view in a private field and sets a listener that forwards clicks to onViewClicked. unbind
 * clears the eight fields, removes the six listeners and drops the kept views, and throws
 * IllegalStateException if it is called again. Lookups run in their own order rather than the
 * field declaration order; each one is matched by id and field name, so the order has no effect.
 */
package com.privarix.ui.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privarix.R;

public class WjbVideoRechargeActivity_ViewBinding<T extends WjbVideoRechargeActivity> implements Unbinder {
  protected T target;

  /**
   * Each viewNNN field keeps one clicked view for unbind: view2131297018 is wjb_back_new,
   * view2131296598 is liner_ai_qi_yi, view2131296602 is liner_teng_xun, view2131296610 is
   * liner_you_ku, view2131296601 is liner_mang_guo and view2131296603 is
   * liner_title_recharge_record.
   */
  private View view2131297018;

  private View view2131296603;

  private View view2131296598;

  private View view2131296610;

  private View view2131296602;

  private View view2131296601;

  @UiThread
  public WjbVideoRechargeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click source is found once and then cast. The message
    // names both uses, so a missing id reports the field and the method together.
    view = Utils.findRequiredView(source, R.id.wjb_back_new, "field 'wjbBackNew' and method 'onViewClicked'");
    target.wjbBackNew = Utils.castView(view, R.id.wjb_back_new, "field 'wjbBackNew'", LinearLayout.class);
    view2131297018 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // wjbTopTitle is only assigned and gets no click listener, like linerViewTopVideo at the end.
    target.wjbTopTitle = Utils.findRequiredViewAsType(source, R.id.wjb_top_title, "field 'wjbTopTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.liner_ai_qi_yi, "field 'linerAiQiYi' and method 'onViewClicked'");
    target.linerAiQiYi = Utils.castView(view, R.id.liner_ai_qi_yi, "field 'linerAiQiYi'", LinearLayout.class);
    view2131296598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_teng_xun, "field 'linerTengXun' and method 'onViewClicked'");
    target.linerTengXun = Utils.castView(view, R.id.liner_teng_xun, "field 'linerTengXun'", LinearLayout.class);
    view2131296602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_you_ku, "field 'linerYouKu' and method 'onViewClicked'");
    target.linerYouKu = Utils.castView(view, R.id.liner_you_ku, "field 'linerYouKu'", LinearLayout.class);
    view2131296610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_mang_guo, "field 'linerMangGuo' and method 'onViewClicked'");
    target.linerMangGuo = Utils.castView(view, R.id.liner_mang_guo, "field 'linerMangGuo'", LinearLayout.class);
    view2131296601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_title_recharge_record, "field 'linerTitleRechargeRecord' and method 'onViewClicked'");
    target.linerTitleRechargeRecord = Utils.castView(view, R.id.liner_title_recharge_record, "field 'linerTitleRechargeRecord'", LinearLayout.class);
    view2131296603 = view;
    // All six listeners forward to the same onViewClicked, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linerViewTopVideo = Utils.findRequiredViewAsType(source, R.id.liner_view_top_video, "field 'linerViewTopVideo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wjbBackNew = null;
    target.wjbTopTitle = null;
    target.linerAiQiYi = null;
    target.linerTengXun = null;
    target.linerYouKu = null;
    target.linerMangGuo = null;
    target.linerTitleRechargeRecord = null;
    target.linerViewTopVideo = null;

    // Listeners are removed before each kept view is dropped, so none of these views still calls
    // into the activity after unbind.
    view2131297018.setOnClickListener(null);
    view2131297018 = null;
    view2131296598.setOnClickListener(null);
    view2131296598 = null;
    view2131296602.setOnClickListener(null);
    view2131296602 = null;
    view2131296610.setOnClickListener(null);
    view2131296610 = null;
    view2131296601.setOnClickListener(null);
    view2131296601 = null;
    view2131296603.setOnClickListener(null);
    view2131296603 = null;

    this.target = null;
  }
}
