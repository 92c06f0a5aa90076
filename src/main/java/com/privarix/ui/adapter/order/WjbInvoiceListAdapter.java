/*
 * Lists saved invoice titles, one row per WjbInvoiceData, showing the title, a personal or company
 * label and a default marker. Taps go out through an optional UpdateDataListener: the edit area
 * opens WjbInvoiceSaveActivity with the row's data and then reports the position as last edited,
 * while a tap elsewhere on the row reports position and data as selected. With no listener set,
 * the edit area still opens the editor and row taps do nothing.
 */
package com.privarix.ui.adapter.order;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privarix.R;
import com.privarix.base.BaseRecyclerAdapter;
import com.privarix.entity.order.WjbInvoiceData;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.widget.wjb_onclicklistener.OnClickFastListener;
import com.privarix.library.widget.wjb_widget.FixTextView;
import com.privarix.ui.activity.order.WjbInvoiceSaveActivity;

import java.util.List;

public class WjbInvoiceListAdapter extends BaseRecyclerAdapter<WjbInvoiceData> {

    private Context mContext;

    private UpdateDataListener mUpdateDataListener;// 更新

    /**
     * Can be called at any time; the click handlers read this field when tapped, not when the row
     * is bound.
     */
    public void setmUpdateDataListener(UpdateDataListener mUpdateDataListener) {
        this.mUpdateDataListener = mUpdateDataListener;
    }

    public WjbInvoiceListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onBindData(final RecyclerView.ViewHolder holder, final int position, final WjbInvoiceData data) {
        final InvoiceViewHolder mHolder = (InvoiceViewHolder) holder;

        mHolder.wjbInvoiceName.setSourceText(data.getTitle());
        // Title type "0" gets the personal-title label; every other value gets the company label.
        if (WjbStringUtils.equals(data.getTitleType(), "0")) {
            mHolder.wjbInvoiceType.setText("个人抬头");
        } else {
            mHolder.wjbInvoiceType.setText("企业抬头");
        }
        // 默认
        if (WjbStringUtils.equals("0", data.getDefaultOption())) {
            // Shown only when the default option equals "0"; otherwise GONE, so the row keeps no
            // space for the marker.
            mHolder.wjbDefault.setVisibility(View.VISIBLE);
        } else {
            mHolder.wjbDefault.setVisibility(View.GONE);
        }
        // 更新操作
        mHolder.wjbUpdateOperation.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View v) {
                // The extra requires WjbInvoiceData to be Serializable or Parcelable; the editor
                // is started before the listener hears the position.
                Intent i = new Intent(mContext, WjbInvoiceSaveActivity.class);
                i.putExtra("wjbInvoiceData", data);//序列化
                mContext.startActivity(i);
                if (WjbStringUtils.isNotNull(mUpdateDataListener)) {
                    mUpdateDataListener.lastEditPosition(position);
                }
            }
        });

        // 整个条目
        mHolder.itemView.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View v) {
                if (WjbStringUtils.isNotNull(mUpdateDataListener)) {
                    // position and data are the values captured when this row was last bound.
                    mUpdateDataListener.lastSelectPosition(position, data);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Runs the base class's binding first, then sets title, label and default marker again
        // from mList at the given position; click listeners are not reassigned here.
        super.onBindViewHolder(holder, position, payloads);

        final InvoiceViewHolder mHolder = (InvoiceViewHolder) holder;
        WjbInvoiceData wjbInvoiceData = mList.get(position);
        mHolder.wjbInvoiceName.setSourceText(wjbInvoiceData.getTitle());
        if (WjbStringUtils.equals(wjbInvoiceData.getTitleType(), "0")) {
            mHolder.wjbInvoiceType.setText("个人抬头");
        } else {
            mHolder.wjbInvoiceType.setText("企业抬头");
        }

        // 默认
        if (WjbStringUtils.equals("0", wjbInvoiceData.getDefaultOption())) {
            mHolder.wjbDefault.setVisibility(View.VISIBLE);
        } else {
            mHolder.wjbDefault.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.wjb_invoice_list_item, parent, false);
        return new InvoiceViewHolder(itemView);
    }

    public class InvoiceViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.wjb_invoice_name)
        FixTextView wjbInvoiceName;
        @BindView(R.id.wjb_invoice_type)
        TextView wjbInvoiceType;
        @BindView(R.id.wjb_default)
        ImageView wjbDefault;
        @BindView(R.id.wjb_update_operation)
        LinearLayout wjbUpdateOperation;

        public InvoiceViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binds the four annotated fields from itemView; a missing id makes construction
            // throw.
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Row events for the host screen; both methods are called only when a listener has been set.
     */
    public interface UpdateDataListener {
        void lastEditPosition(int position);//更新

        void lastSelectPosition(int position, WjbInvoiceData data);//选中
    }
}
