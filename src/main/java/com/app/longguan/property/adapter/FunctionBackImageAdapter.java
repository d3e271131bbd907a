/*
 * Lists image cells, followed by an add cell while fewer than selectMax images are shown; both the
 * item count and the add cell's position come from the list size. The add cell calls the add
 * listener, and image cells call the optional item listener with their current position. setList
 * and setSelectMax only store values, so the caller must notify the adapter to redraw.
 */
package com.app.longguan.property.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.longguan.property.R;
import com.app.longguan.property.entity.comm.FileInfoUpLoadBean;
import com.app.longguan.property.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 反馈图片九宫格：已上传的图片，未满 selectMax 张时最后多一格"添加"
 */
public class FunctionBackImageAdapter extends RecyclerView.Adapter<FunctionBackImageAdapter.ViewHolder> {

    private final Context mContext;
    private final onAddPicClickListener mOnAddPicClickListener;
    /**
     * setList keeps the caller's list object, so later edits to that list show after a notify.
     */
    private List<FileInfoUpLoadBean> list = new ArrayList<>();
    private int selectMax = 9;
    private OnItemClickListener mItemClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public FunctionBackImageAdapter(Context context, onAddPicClickListener listener) {
        mContext = context;
        mOnAddPicClickListener = listener;
    }

    public void setList(List<FileInfoUpLoadBean> list) {
        this.list = list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    private boolean isAddItem(int position) {
        // A position equal to the list size is one past the last image; for example, 3 images put
        // the add cell at position 3.
        return position == list.size();
    }

    @Override
    public int getItemCount() {
        // 3 images with a max of 9 give 4 cells, while 9 images give 9 cells and no add cell; a
        // max lowered below the size still shows all images.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_function_back_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (isAddItem(position)) {
            // Both views are set in each branch because a recycled holder may have shown the other
            // cell type.
            holder.imgPic.setVisibility(View.GONE);
            holder.tvAdd.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
        } else {
            holder.tvAdd.setVisibility(View.GONE);
            holder.imgPic.setVisibility(View.VISIBLE);
            GlideUtils.loadGlide(mContext, list.get(position).getUrl(), holder.imgPic);
            holder.itemView.setOnClickListener(v -> {
                if (mItemClickListener != null) {
                    // Read at click time, because the bound position can change after inserts or
                    // removals.
                    mItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            });
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgPic;
        View tvAdd;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            imgPic = itemView.findViewById(R.id.img_pic);
            tvAdd = itemView.findViewById(R.id.tv_add);
        }
    }
}
