package com.privarix.ui.adapter.product;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privarix.R;
import com.privarix.base.BaseRecyclerAdapter;
import com.privarix.library.widget.wjb_lrecycleview.interfaces.OnItemClickListener;

/**
 * 分类/系列名称列表：一行一个名称，选中的一项红字白底，点击交给 OnItemClickListener。
 * 用于分类页的一级分类、分类详情的子分类面板和系列选择。
 */
public class WjbTypeNameAdapter extends BaseRecyclerAdapter<String> {
    private int mSelected = -1;
    private OnItemClickListener mOnItemClickListener;

    public WjbTypeNameAdapter(Context context) {
        super(context);
    }

    public void setSelected(int position) {
        mSelected = position;
        notifyDataSetChanged();
    }

    public int getSelected() {
        return mSelected;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.wjb_type_name_item, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    protected void onBindData(final RecyclerView.ViewHolder holder, final int position, String item) {
        TextView name = (TextView) holder.itemView.findViewById(R.id.wjb_type_item_name);
        name.setText(item);
        boolean selected = position == mSelected;
        name.setTextColor(selected ? 0xFFE60012 : 0xFF333333);
        holder.itemView.setBackgroundColor(selected ? 0xFFFFFFFF : 0xFFF5F5F5);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }
}
