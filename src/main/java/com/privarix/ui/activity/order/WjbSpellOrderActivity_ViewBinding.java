/*
 * Copies views from an inflated layout onto fields of a WjbSpellOrderActivity and routes clicks on
 * five views to that activity's onClick. The constructor looks up each view by resource id through
 * Butter Knife's Utils, which throws with the quoted description if a required view is absent or
 * has the wrong type. The constructor also keeps a private reference to every clickable view, so
 * that unbind can later detach its listener. unbind clears the target's fields, removes those
 * listeners and forgets the target, and a second call throws. The constructor is marked to run on
 * the UI thread.
 */
package com.privarix.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privarix.R;
import com.privarix.ui.widget.ImageLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The type parameter lets one binding serve WjbSpellOrderActivity or any subclass, and it writes
 * straight into the target's fields, so those fields must not be private.
 */
public class WjbSpellOrderActivity_ViewBinding<T extends WjbSpellOrderActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value is what marks the bindings as already
   * cleared.
   */
  protected T target;

  /**
   * Back and rule views are kept only so their listeners can be removed in unbind; none of them
   * has a field on the target.
   */
  private View wjbBackView;

  private View wjbCoffeeActivityRuleOneView;

  private View wjbCoffeeActivityRuleTwoView;

  private View wjbCoffeeActivityRuleThirdView;

  private View tvAddGroupView;

  @UiThread
  public WjbSpellOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused as scratch for each view that needs a click listener.
    View view;
    target.wjbTitle = Utils.findRequiredViewAsType(source, R.id.wjb_title, "field 'wjbTitle'", TextView.class);
    target.relateViewAddGroup = Utils.findRequiredViewAsType(source, R.id.relate_view_add_group, "field 'relateViewAddGroup'", RelativeLayout.class);
    // Found first as a plain View so the same reference serves both the typed field and the
    // listener; the description names both uses, so a missing id reports which binding needed it.
    view = Utils.findRequiredView(source, R.id.tv_add_group, "field 'tvAddGroup' and method 'onClick'");
    target.tvAddGroup = Utils.castView(view, R.id.tv_add_group, "field 'tvAddGroup'", TextView.class);
    tvAddGroupView = view;
    // Butter Knife's debouncing listener ignores a further click until the pending one has been
    // handled, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same onClick, so the activity must tell the sources apart by
        // the id of the view passed in.
        target.onClick(p0);
      }
    });
    target.tvAddGroupHowPlay = Utils.findRequiredViewAsType(source, R.id.start_liner_view_other_how_play, "field 'tvAddGroupHowPlay'", LinearLayout.class);
    target.relateViewMyGroup = Utils.findRequiredViewAsType(source, R.id.relate_view_my_group, "field 'relateViewMyGroup'", RelativeLayout.class);
    target.imageMyGroupAdd = Utils.findRequiredViewAsType(source, R.id.image_my_group_add, "field 'imageMyGroupAdd'", ImageView.class);
    target.tvMyAddGroup = Utils.findRequiredViewAsType(source, R.id.tv_my_add_group, "field 'tvMyAddGroup'", TextView.class);
    target.tvGroupMyYaoQingBtn = Utils.findRequiredViewAsType(source, R.id.tv_group_my_yaoqing_btn, "field 'tvGroupMyYaoQingBtn'", TextView.class);
    target.relateViewOtherGroup = Utils.findRequiredViewAsType(source, R.id.relate_view_other_group, "field 'relateViewOtherGroup'", RelativeLayout.class);
    target.otherHowPlay = Utils.findRequiredViewAsType(source, R.id.liner_view_other_how_play, "field 'otherHowPlay'", LinearLayout.class);
    target.imageOtherGroupAdd = Utils.findRequiredViewAsType(source, R.id.image_other_group_add, "field 'imageOtherGroupAdd'", ImageView.class);
    target.tvOtherGroupPindan = Utils.findRequiredViewAsType(source, R.id.tv_other_group_pindan, "field 'tvOtherGroupPindan'", TextView.class);
    target.tvGroupOtherYaoQingBtn = Utils.findRequiredViewAsType(source, R.id.tv_group_other_yaoqing_btn, "field 'tvGroupOtherYaoQingBtn'", TextView.class);
    target.tvGroupOtherName = Utils.findRequiredViewAsType(source, R.id.tv_gorup_other_name, "field 'tvGroupOtherName'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.wjb_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.image_view_my_person = Utils.findRequiredViewAsType(source, R.id.image_view_my_person, "field 'image_view_my_person'", ImageLayout.class);
    target.image_view_other_person = Utils.findRequiredViewAsType(source, R.id.image_view_other_person, "field 'image_view_other_person'", ImageLayout.class);
    // Bound for its click only, so no cast is done and no target field is set.
    view = Utils.findRequiredView(source, R.id.wjb_back, "method 'onClick'");
    wjbBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wjb_coffee_activity_rule_one, "method 'onClick'");
    wjbCoffeeActivityRuleOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wjb_coffee_activity_rule_two, "method 'onClick'");
    wjbCoffeeActivityRuleTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wjb_coffee_activity_rule_third, "method 'onClick'");
    wjbCoffeeActivityRuleThirdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, which would otherwise fail on the listener views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.wjbTitle = null;
    target.relateViewAddGroup = null;
    target.tvAddGroup = null;
    target.tvAddGroupHowPlay = null;
    target.relateViewMyGroup = null;
    target.imageMyGroupAdd = null;
    target.tvMyAddGroup = null;
    target.tvGroupMyYaoQingBtn = null;
    target.relateViewOtherGroup = null;
    target.otherHowPlay = null;
    target.imageOtherGroupAdd = null;
    target.tvOtherGroupPindan = null;
    target.tvGroupOtherYaoQingBtn = null;
    target.tvGroupOtherName = null;
    target.smartRefreshLayout = null;
    target.image_view_my_person = null;
    target.image_view_other_person = null;

    // Listeners are removed before the references are dropped; each anonymous listener captures
    // the target, so a view left with its listener would keep the activity reachable.
    tvAddGroupView.setOnClickListener(null);
    tvAddGroupView = null;
    wjbBackView.setOnClickListener(null);
    wjbBackView = null;
    wjbCoffeeActivityRuleOneView.setOnClickListener(null);
    wjbCoffeeActivityRuleOneView = null;
    wjbCoffeeActivityRuleTwoView.setOnClickListener(null);
    wjbCoffeeActivityRuleTwoView = null;
    wjbCoffeeActivityRuleThirdView.setOnClickListener(null);
    wjbCoffeeActivityRuleThirdView = null;

    // Cleared last so that a repeated call hits the guard above.
    this.target = null;
  }
}
