// Stand-in for MarqueeView's MultiItemTypeAdapter: builds one view per item and reports clicks on it.
package com.xj.marqueeview.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class MultiItemTypeAdapter<T> {
    protected Context mContext;
    protected List<T> mDatas;
    private OnItemClickListener mOnItemClickListener;

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    /** Builds the view that shows one item. */
    protected abstract View convert(ViewGroup parent, T item, int position);

    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public View getView(ViewGroup parent, int position) {
        View view = convert(parent, mDatas.get(position), position);
        view.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(position, v);
            }
        });
        return view;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}
