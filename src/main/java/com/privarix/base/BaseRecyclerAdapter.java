/*
 * Holds a list of T for a RecyclerView and sends a notify call for each change. Appends notify a
 * range insert, insertion at a position a single insert, swaps a move, and removals a removal plus
 * a refresh of later rows; setData, addItem at the end and clear refresh everything.
 * onBindViewHolder hands each item to the subclass's onBindData.
 */
package com.privarix.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.privarix.library.utils.WjbStringUtils;
import com.privarix.utils.SharedPrefUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected List<T> mList = new ArrayList<T>();
    protected final Context mContext;
    protected LayoutInflater mInflater;

    public BaseRecyclerAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    public T getItem(int position) {
        return (mList != null && mList.size() > position)? mList.get(position):null;
    }

    public void addData(List<T> list) {
        final int oldItemCount = this.mList.size();
        // addAll returns false for an empty list, so nothing is notified then; e.g. 3 items plus 2
        // new ones notifies an insert at 3 of count 2.
        if (this.mList.addAll(list)) {
            notifyItemRangeInserted(oldItemCount, list.size());
        }
    }

    public void setData(List<T> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        return mList;
    }

    public void addItem(T item) {
        this.mList.add(item);
        notifyDataSetChanged();
    }

    public void addItem(int position, T item) {
        this.mList.add(position, item);
        notifyItemInserted(position);
    }

    public void remove(int position) {
        this.mList.remove(position);
        notifyItemRemoved(position);
        // 刷新被删除位置之后的条目
        if (position != getData().size()) {
            // Later rows shift up and would keep stale bound positions; e.g. removing position 1
            // of 5 leaves 4 items and refreshes positions 1 to 3. Removing the last row skips this
            // because position then equals the new size.
            notifyItemRangeChanged(position, mList.size() - position);
        }
    }

    public void swapItem(int fromPosition, int toPosition) {
        Collections.swap(this.mList, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }


    public void clear() {
        this.mList.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding is skipped for a null list or a position past its end.
        if (mList != null && mList.size() > position) {
            final T mItem = mList.get(position);
            this.onBindData(holder, position, mItem);
        }
    }

    protected abstract void onBindData(final RecyclerView.ViewHolder holder, final int positon, final T item);

    /**
     * 检查登录
     * @return
     */
    public boolean checkLogin(){
        // Reads the TOKEN_DATA preference with null as the default; the user counts as logged in
        // unless WjbStringUtils.isEmpty reports the token empty.
        String token = SharedPrefUtil.getValue(mContext, "TOKEN_DATA", null);
        return !WjbStringUtils.isEmpty(token);
    }

}
