/*
 * Base adapter for lists that use one row layout: onCreateViewHolder inflates layoutId,
 * onBindViewHolder forwards to the subclass's bindView, and subclasses read mData by position.
 * setmData replaces the data and setLoadmData appends to it, and both refresh every row. The
 * holder caches child views by id, so repeated binds skip findViewById.
 */
package com.app.longguan.property.base;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 单一布局的通用列表适配器：子类在 bindView 里按位置绑定数据。
 */
public abstract class BaseRcyAdapter<T> extends RecyclerView.Adapter<BaseRcyAdapter.BaseViewHolder> {

    /**
     * Can be null after setmData(null), which is why the count and append paths check for it.
     */
    protected List<T> mData;
    private final int layoutId;

    public BaseRcyAdapter(List<T> data, int layoutId) {
        // The passed list is kept by reference, not copied, so later appends also change the
        // caller's list.
        this.mData = data == null ? new ArrayList<>() : data;
        this.layoutId = layoutId;
    }

    public abstract void bindView(BaseViewHolder holder, int position);

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        bindView(holder, position);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public List<T> getmData() {
        return mData;
    }

    /**
     * 替换全部数据（null 为清空）
     */
    public void setmData(List<T> data) {
        this.mData = data;
        // A full refresh: every visible row is rebound, with no per-item animations.
        notifyDataSetChanged();
    }

    /**
     * 加载更多：追加到现有数据后面
     */
    public void setLoadmData(List<T> data) {
        if (mData == null) {
            // Recreated here when an earlier setmData(null) cleared the list, so appending after a
            // clear still works.
            mData = new ArrayList<>();
        }
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        /**
         * Maps a view id to its found child; a holder is reused across positions, so each id is
         * looked up once per holder.
         */
        private final SparseArray<View> views = new SparseArray<>();

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int viewId) {
            View view = views.get(viewId);
            // A cached null counts as a miss, so an id absent from the layout is searched again on
            // each call and the setters below then throw a NullPointerException.
            if (view == null) {
                view = itemView.findViewById(viewId);
                views.put(viewId, view);
            }
            // Unchecked: the type comes from the assignment, so asking for the wrong widget type
            // fails with a ClassCastException at the caller.
            return (V) view;
        }

        /**
         * Each setter returns the holder so that calls can be chained inside bindView.
         */
        public BaseViewHolder setText(int viewId, CharSequence text) {
            TextView textView = getView(viewId);
            textView.setText(text);
            return this;
        }

        public BaseViewHolder setTextColor(int viewId, int color) {
            TextView textView = getView(viewId);
            textView.setTextColor(color);
            return this;
        }

        public BaseViewHolder setImageResource(int viewId, int resId) {
            ImageView imageView = getView(viewId);
            imageView.setImageResource(resId);
            return this;
        }

        /**
         * false 为 GONE，不占位置
         */
        public BaseViewHolder setVisible(int viewId, boolean visible) {
            getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
            return this;
        }

        public BaseViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
            getView(viewId).setOnClickListener(listener);
            return this;
        }
    }
}
