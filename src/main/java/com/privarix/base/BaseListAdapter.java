/*
 * Backs a ListView-style BaseAdapter with an in-memory list of T. Callers replace, append, insert,
 * remove or clear items, and each data method then calls notifyDataSetChanged so the attached view
 * redraws. getView returns null here, so a subclass supplies the rows, using the inflater that
 * getLayoutInflater caches.
 */
package com.privarix.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class BaseListAdapter<T> extends BaseAdapter {

    protected Context mContext;
    /**
     * Starts empty but becomes null after setData(null); getCount, getItem and the add methods
     * check for that, and getData puts a new empty list back.
     */
    protected List<T> mList = new ArrayList<T>();

    public BaseListAdapter(Context context) {
        this.mContext = context;
    }

    protected LayoutInflater getLayoutInflater(Context context) {
        // Looked up from the given context on the first call only and reused afterwards, even when
        // a later call passes another context.
        if (mInflater == null)
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return mInflater;
    }

    private LayoutInflater mInflater;

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public T getItem(int position) {
        // Positions past the end give null instead of throwing; e.g. with 3 items, position 3
        // returns null.
        return (mList != null && mList.size() > position) ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    public List<T> getData() {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        return mList;
    }

    public void setData(List<T> data) {
        // Stores the caller's list itself, so later changes the caller makes to it show up here.
        mList = data;
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        if (mList != null && data != null && !data.isEmpty())
            mList.addAll(data);
        notifyDataSetChanged();
    }

    public void addItem(T info) {
        if (mList != null)
            mList.add(info);
        notifyDataSetChanged();
    }

    public void addItem(int position, T info) {
        if (mList != null)
            mList.add(position, info);
        notifyDataSetChanged();
    }

    public void removeItem(Object info) {
        mList.remove(info);
        notifyDataSetChanged();
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

}
