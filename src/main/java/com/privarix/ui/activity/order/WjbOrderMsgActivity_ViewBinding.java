/*
 * Connects the activity's four annotated fields to views looked up by id in a source view, and
 * clears them on unbind. findRequiredViewAsType finds each id and casts the view to the field's
 * type. unbind sets the fields and the stored target to null, so a second call fails the null
 * check and throws IllegalStateException.
 */
package com.privarix.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WjbOrderMsgActivity_ViewBinding<T extends WjbOrderMsgActivity> implements Unbinder {
	protected T target;

	@UiThread
	public WjbOrderMsgActivity_ViewBinding(T target, View source) {
		this.target = target;

		// A missing id or a view of another type makes binding fail with an exception that names
		// the field, so the source view must contain all four ids.
		target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.wjb_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
		target.scrollToTop = Utils.findRequiredViewAsType(source, R.id.wjb_to_top, "field 'scrollToTop'", RelativeLayout.class);
		target.luRecyclerView = Utils.findRequiredViewAsType(source, R.id.wjb_msg_list, "field 'luRecyclerView'", LuRecyclerView.class);
		target.returnBack = Utils.findRequiredViewAsType(source, R.id.wjb_goods_list_arrow, "field 'returnBack'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.smartRefreshLayout = null;
		target.scrollToTop = null;
		target.luRecyclerView = null;
		target.returnBack = null;

		this.target = null;
	}
}
