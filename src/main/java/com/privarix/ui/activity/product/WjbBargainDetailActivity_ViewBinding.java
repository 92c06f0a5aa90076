/*
 * Looks up the fifteen views of the bargain detail screen inside the given root and assigns them
 * to the activity's bound fields, then sets all of them to null on unbind. The activity uses these
 * fields from initView onward, so the constructor must finish first, and after unbind every such
 * field reads as null. Each lookup fails at bind time with a message naming the field if the id is
 * missing from the layout or the view has another class.
 */
package com.privarix.ui.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WjbBargainDetailActivity_ViewBinding<T extends WjbBargainDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public WjbBargainDetailActivity_ViewBinding(T target, View source) {
        // target is kept so that unbind can clear the same object later.
        this.target = target;

        target.bargainImage = Utils.findRequiredViewAsType(source, R.id.bargain_image, "field 'bargainImage'", ImageView.class);
        target.bargainName = Utils.findRequiredViewAsType(source, R.id.bargain_goods_name, "field 'bargainName'", TextView.class);
        target.bargainPrice = Utils.findRequiredViewAsType(source, R.id.bargain_goods_market, "field 'bargainPrice'", TextView.class);
        target.bargainPriceFinal = Utils.findRequiredViewAsType(source, R.id.bargain_final_price, "field 'bargainPriceFinal'", TextView.class);
        target.bargainTime = Utils.findRequiredViewAsType(source, R.id.bargain_time, "field 'bargainTime'", TextView.class);
        target.bargainHelpNum = Utils.findRequiredViewAsType(source, R.id.bargain_help_num, "field 'bargainHelpNum'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.wjb_bargain_help_rec, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.wjb_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.bargainRule = Utils.findRequiredViewAsType(source, R.id.bargain_rule, "field 'bargainRule'", TextView.class);
        target.buyNow = Utils.findRequiredViewAsType(source, R.id.bargain_buy_now, "field 'buyNow'", TextView.class);
        target.bargainFail = Utils.findRequiredViewAsType(source, R.id.bargain_fail, "field 'bargainFail'", TextView.class);
        target.bargainShareButton = Utils.findRequiredViewAsType(source, R.id.bargain_share_wx, "field 'bargainShareButton'", TextView.class);
        // Each lookup stands on its own and their order does not matter. Adding a bound view takes
        // one lookup here and one matching null in unbind.
        target.arrow = Utils.findRequiredViewAsType(source, R.id.wjb_back, "field 'arrow'", LinearLayout.class);
        target.wjbEmpty = Utils.findRequiredViewAsType(source, R.id.wjb_empty, "field 'wjbEmpty'", LinearLayout.class);
        target.wjbTitle = Utils.findRequiredViewAsType(source, R.id.wjb_title, "field 'wjbTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.bargainImage = null;
        target.bargainName = null;
        target.bargainPrice = null;
        target.bargainPriceFinal = null;
        target.bargainTime = null;
        target.bargainHelpNum = null;
        target.recyclerView = null;
        target.smartRefreshLayout = null;
        target.bargainRule = null;
        target.buyNow = null;
        target.bargainFail = null;
        target.bargainShareButton = null;
        target.arrow = null;
        target.wjbEmpty = null;
        target.wjbTitle = null;

        // Clearing the reference releases the activity and marks this binding as used.
        this.target = null;
    }
}
