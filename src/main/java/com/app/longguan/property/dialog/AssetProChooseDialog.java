/*
 * A bottom-sheet wheel picker for items, built on a RecyclerView whose centred row is the
 * selection. Blank entries are padded above and below the real items so the first and last real
 * items can reach the centre. A one-shot global-layout listener measures the list, adds the
 * padding and creates the adapter. A 100ms delayed post then centres the first real item. After a
 * drag the user starts, the row nearest the centre is snapped there. scrollToCenter is the single
 * path that clamps to real items, scrolls, recolours rows and records chooseDataBean, which the
 * caller reads through getChooseDataBean.
 */
package com.app.longguan.property.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.longguan.baselibrary.dialog.BaseDialog;
import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.app.longguan.baselibrary.utils.ScreenUtils;
import com.app.longguan.baselibrary.utils.SizeUtils;
import com.app.longguan.property.R;
import com.app.longguan.property.entity.resp.RespGetItemEntity;

import java.util.ArrayList;

/**
 * 资产项目(项目/车场)滚轮选择，居中的一行即为选中项
 */
public class AssetProChooseDialog extends BaseDialog {

    /**
     * Public so the caller can attach its own confirm handler.
     */
    public TextView tvDiaOk;
    private RecyclerView rcyDiaItem;
    private ArrayList<RespGetItemEntity.DataBean.ListBean> mDatas;
    private MAdapter mAdapter;
    //上下各补的空行数
    private int childViewHalfCount = 0;
    //列表中心到顶部的距离
    private int centerToTopDistance;
    /**
     * Null until scrollToCenter settles on a row. It is always one of the real entries, never
     * padding.
     */
    private RespGetItemEntity.DataBean.ListBean chooseDataBean;
    //是否手动触摸引起的滚动
    private boolean isTouch = false;

    /**
     * The list is passed as a Serializable argument under "key", which initViews reads back.
     */
    public static AssetProChooseDialog newInstance(ArrayList<RespGetItemEntity.DataBean.ListBean> data) {
        Bundle args = new Bundle();
        args.putSerializable("key", data);
        AssetProChooseDialog fragment = new AssetProChooseDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setConfig() {
        // Bottom-anchored and full width at one third of the screen height, e.g. 1920px gives
        // 640px. The transparent background leaves only the layout's own drawing visible.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.getDecorView().setPadding(0, 0, 0, 0);
        lp.gravity = Gravity.BOTTOM;
        lp.height = ScreenUtils.getScreenHeight() / 3;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(lp);
    }

    @Override
    public int getLayoutId() {
        // 与小区选择共用布局
        return R.layout.dialog_estate_choose;
    }

    @Override
    public void initViews(View view) {
        tvDiaOk = view.findViewById(R.id.tv_dia_ok);
        rcyDiaItem = view.findViewById(R.id.rcy_dia_item);
        view.findViewById(R.id.tv_dia_cancel).setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
            }
        });
        // A missing list becomes empty, which leaves only blank padding rows.
        mDatas = (ArrayList<RespGetItemEntity.DataBean.ListBean>) getArguments().getSerializable("key");
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        // Copying keeps the padding rows out of the list held in the arguments.
        mDatas = new ArrayList<>(mDatas);
        rcyDiaItem.setLayoutManager(new LinearLayoutManager(getContext()));
        rcyDiaItem.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 只执行一次：补空行后首个真实项目可滚到中心
                rcyDiaItem.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Vertical centre of the list, the target line for every snap.
                centerToTopDistance = rcyDiaItem.getHeight() / 2;
                // Padding rows per side, assuming 43dp rows. For example, a 600px list with 129px
                // rows gives 600/129 = 4, then (4+1)/2 = 2 blank rows above and below.
                childViewHalfCount = (rcyDiaItem.getHeight() / SizeUtils.dip2px(getContext(), 43) + 1) / 2;
                for (int i = 0; i < childViewHalfCount; i++) {
                    // Inserting at 0 and appending shifts the real items to start at index
                    // childViewHalfCount.
                    mDatas.add(0, new RespGetItemEntity.DataBean.ListBean());
                    mDatas.add(new RespGetItemEntity.DataBean.ListBean());
                }
                initRecyclerView();
            }
        });
        // If layout has not finished within 100ms, mAdapter is still null and nothing is
        // pre-selected.
        rcyDiaItem.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mAdapter != null) {
                    scrollToCenter(childViewHalfCount);
                }
            }
        }, 100);
    }

    public RespGetItemEntity.DataBean.ListBean getChooseDataBean() {
        return chooseDataBean;
    }

    private void initRecyclerView() {
        mAdapter = new MAdapter();
        rcyDiaItem.setAdapter(mAdapter);
        rcyDiaItem.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // 手指滑动停下后，把离中心最近的一行滚到中心
                if (newState != RecyclerView.SCROLL_STATE_IDLE || !isTouch) {
                    return;
                }
                // Cleared before snapping so the snap's scroll cannot re-enter this branch.
                isTouch = false;
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int nearest = -1;
                int minDiffer = Integer.MAX_VALUE;
                for (int i = manager.findFirstVisibleItemPosition(); i <= manager.findLastVisibleItemPosition(); i++) {
                    View child = manager.findViewByPosition(i);
                    if (child == null) {
                        continue;
                    }
                    // Distance from the row's middle to the list centre. A row with top 250 and
                    // height 129 has its middle at 250+64 = 314, which is 14px from a centre of
                    // 300.
                    int differ = Math.abs(child.getTop() + child.getHeight() / 2 - centerToTopDistance);
                    if (differ < minDiffer) {
                        minDiffer = differ;
                        nearest = i;
                    }
                }
                // Stays -1 only when no visible row has a view, and then nothing is snapped.
                if (nearest >= 0) {
                    scrollToCenter(nearest);
                }
            }
        });
        // Returning false still lets RecyclerView handle the touch; the listener only marks the
        // scroll as user-driven.
        rcyDiaItem.setOnTouchListener((v, event) -> {
            isTouch = true;
            return false;
        });
    }

    //滑动使其居中，只能停在真实项目上
    private void scrollToCenter(int position) {
        // Clamps to the real items. With 2 padding rows and 5 real items (9 in total), the allowed
        // range is 2 to 6.
        position = Math.max(position, childViewHalfCount);
        position = Math.min(position, mAdapter.getItemCount() - childViewHalfCount - 1);
        // Rows that are not laid out have no view, so an off-screen position returns without
        // changing the selection.
        View view = rcyDiaItem.getLayoutManager().findViewByPosition(position);
        if (view == null) {
            return;
        }
        // Scrolls by the row's offset from the centre over 500ms; a positive offset moves content
        // up.
        rcyDiaItem.smoothScrollBy(0, view.getTop() + view.getHeight() / 2 - centerToTopDistance, null, 500);
        mAdapter.selectPosition = position;
        // A full rebind is needed so the previously selected row loses its highlight as well.
        mAdapter.notifyDataSetChanged();
        chooseDataBean = mDatas.get(position);
    }

    class MAdapter extends RecyclerView.Adapter<MAdapter.VH> {
        /**
         * -1 means no row is highlighted.
         */
        private int selectPosition = -1;

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new VH(LayoutInflater.from(getContext()).inflate(R.layout.item_recycler_wheel, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull VH vh, int position) {
            vh.tv.setTextColor(getResources().getColor(selectPosition == position ? R.color.color_333333 : R.color.color_b5b5b5));
            // Padding rows are blank beans with no name, so they show no text.
            vh.tv.setText(mDatas.get(position).getName());
            // Tapping a blank padding row is clamped, so the nearest real item is selected
            // instead.
            vh.itemView.setOnClickListener(v -> scrollToCenter(position));
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        class VH extends RecyclerView.ViewHolder {
            TextView tv;

            VH(@NonNull View itemView) {
                super(itemView);
                tv = itemView.findViewById(R.id.tv_ada_wheel);
            }
        }
    }
}
