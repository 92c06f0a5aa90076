/*
 * Binds the spell-info row holder's fields to the views in its row, looking each one up by id, and
 * clears them again. The constructor fills every field from the inflated row. unbind() sets those
 * fields and the stored target to null. A second unbind() therefore throws instead of passing
 * silently.
 */
package com.privarix.ui.adapter.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;

public class WjbGoodsDetailSpellInfoAdapter$ViewHolder_ViewBinding<T extends WjbGoodsDetailSpellInfoAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder being bound; it is null once unbind() has run, and that null is how a repeated unbind
   * is detected.
   */
  protected T target;

  @UiThread
  public WjbGoodsDetailSpellInfoAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class; the quoted
    // field name appears in that error.
    target.wjbGroupPerson = Utils.findRequiredViewAsType(source, R.id.wjb_group_person, "field 'wjbGroupPerson'", LinearLayout.class);
    target.wjbIsSpellPersonNum = Utils.findRequiredViewAsType(source, R.id.wjb_is_spell_person_num, "field 'wjbIsSpellPersonNum'", TextView.class);
    target.wjbSpellMoreInfo = Utils.findRequiredViewAsType(source, R.id.wjb_spell_more_info, "field 'wjbSpellMoreInfo'", TextView.class);
    target.wjbSpellMoreTime = Utils.findRequiredViewAsType(source, R.id.wjb_spell_more_time, "field 'wjbSpellMoreTime'", TextView.class);
    target.wjbSpellPersonName = Utils.findRequiredViewAsType(source, R.id.wjb_spell_person_name, "field 'wjbSpellPersonName'", TextView.class);
    target.wjbToSpell = Utils.findRequiredViewAsType(source, R.id.wjb_to_spell, "field 'wjbToSpell'", LinearLayout.class);
    // Only a plain View lookup is needed here because the holder declares this field as View.
    target.wjbZhanWei = Utils.findRequiredView(source, R.id.wjb_zhan_wei, "field 'wjbZhanWei'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails fast so a double unbind is not ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wjbGroupPerson = null;
    target.wjbIsSpellPersonNum = null;
    target.wjbSpellMoreInfo = null;
    target.wjbSpellMoreTime = null;
    target.wjbSpellPersonName = null;
    target.wjbToSpell = null;
    target.wjbZhanWei = null;

    // Dropping the target lets the holder and its views be garbage-collected after unbinding.
    this.target = null;
  }
}
