/*
 * Shows a bottom-sheet wheel picker over community list rows, which arrive as a serializable list
 * stored under the argument "key". After the first layout pass, the list height sets how many
 * blank rows pad each end so that the first and last real rows can reach the centre line. Only
 * then are the adapter and listeners built and the first real row selected. When a scroll that
 * began with a touch comes to rest, or a row is tapped, scrollToCenter smooth-scrolls the nearest
 * real row to the centre, highlights it and stores it as the chosen bean. getSelectItemIndex
 * reports positions in the padded list, so the leading blank rows are counted in it.
 */
package com.app.longguan.property.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.app.longguan.property.entity.RespAssetByCommunityEntity;

import java.util.ArrayList;
import java.util.List;

public class AssetCommunityChooseDialog extends BaseDialog {
    private TextView tvDiaCancel;
    /**
     * This class sets no click listener on it; it is public so code outside the dialog can reach
     * it.
     */
    public TextView tvDiaOk;
    private RecyclerView rcyDiaItem;

    /**
     * After initData runs, this holds childViewHalfCount blank beans at each end around the real
     * rows, and adapter positions index it directly.
     */
    private ArrayList<RespAssetByCommunityEntity.DataBean.ListBean> mDatas;
    private MAdapter mAdapter;

    /**
     * Stays 0 until the first global layout measures the list, so any clamp applied before then
     * uses no padding.
     */
    private int childViewHalfCount = 0;
    /**
     * Half the list height in pixels: the centre line that every row centre is measured against.
     */
    private int centerToTopDistance;
    private int selectItemIndex=-1;

    /**
     * Set on any touch and cleared at the next idle state, so only scrolls started by a finger get
     * snapped. The snap's own smoothScrollBy ends idle with the flag already false, so it does not
     * start another snap.
     */
    private boolean isTouch = false;
    /**
     * Scratch list, cleared and refilled with the three candidate rows at each touch-driven idle.
     */
    private List<CenterViewItem> centerViewItems = new ArrayList<>();

    /**
     * @param datas
     * @return
     */
    public static AssetCommunityChooseDialog newInstance(ArrayList<RespAssetByCommunityEntity.DataBean.ListBean> datas) {
        Bundle bundle = new Bundle();
        // initViews reads the list back under this same key.
        bundle.putSerializable("key", datas);
        AssetCommunityChooseDialog mDialog = new AssetCommunityChooseDialog();
        mDialog.setArguments(bundle);
        return mDialog;
    }

    @Override
    public void initViews(View rootView) {
        tvDiaCancel = rootView.findViewById(R.id.tv_dia_cancel);
        tvDiaOk = rootView.findViewById(R.id.tv_dia_ok);
        rcyDiaItem = rootView.findViewById(R.id.rcy_dia_item);
        tvDiaCancel.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
            }
        });
        // Unchecked cast; if no list was stored the result is null, and initData later turns it
        // into an empty list.
        mDatas = (ArrayList<RespAssetByCommunityEntity.DataBean.ListBean>) getArguments().getSerializable("key");
        initRecyclerViewItem();
    }

    /**
     * 初始化RecyclerView  Item
     */
    private void initRecyclerViewItem() {
        rcyDiaItem.setLayoutManager(new LinearLayoutManager(getContext()));
        // Padding and centring need the measured height, so data setup and adapter creation wait
        // for the first global layout.
        rcyDiaItem.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    //4.1+
                    rcyDiaItem.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                centerToTopDistance = rcyDiaItem.getHeight() / 2;
                int itemHeight = SizeUtils.dip2px(getContext(), 43);
                // Example: a 300 px list with 43 px rows gives 300/43 = 6 visible rows, so (6+1)/2
                // = 3 blank rows at each end.
                childViewHalfCount = (rcyDiaItem.getHeight() / itemHeight + 1) / 2;
                // initData must run first so the adapter created in findView sees the padded list.
                initData();
                findView();
            }
        });
        // Selects the first real row, which sits at index childViewHalfCount after padding. If the
        // layout listener has not created mAdapter yet, it tries again 100 ms later.
        rcyDiaItem.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mAdapter == null) {
                    rcyDiaItem.postDelayed(this, 100);
                    return;
                }
                scrollToCenter(childViewHalfCount);
            }
        }, 100);
    }

    public int getSelectItemIndex() {
        // Subtract childViewHalfCount from this to get the index in the list passed to
        // newInstance; -1 means nothing has been selected yet.
        return selectItemIndex;
    }

    public RespAssetByCommunityEntity.DataBean.ListBean getChooseDataBean() {
        // Stays null until scrollToCenter has found the target row on screen.
        return chooseDataBean;
    }

    private RespAssetByCommunityEntity.DataBean.ListBean chooseDataBean;

    /**
     * ③获取数据
     */
    private void initData() {
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        // The padding goes into a fresh list rather than the one read from the arguments.
        mDatas = new ArrayList<>(mDatas);
        for (int i = 0; i < childViewHalfCount; i++) {
            // Blank beans inserted at the front shift every real row down by childViewHalfCount.
            mDatas.add(0, new RespAssetByCommunityEntity.DataBean.ListBean());
        }
        for (int i = 0; i < childViewHalfCount; i++) {
            mDatas.add(new RespAssetByCommunityEntity.DataBean.ListBean());
        }
    }

    /**
     * ⑤配置页面控件
     */
    private void findView() {
        mAdapter = new MAdapter();
        rcyDiaItem.setAdapter(mAdapter);
        rcyDiaItem.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

                    // An idle state that no touch preceded, such as the end of a snap animation,
                    // is ignored.
                    if (isTouch) {
                        isTouch = false;
                    } else {
                        return;
                    }
                    // Middle of the visible range, e.g. first 2 and last 8 give 2 + 6/2 = 5.
                    int centerPostion = firstVisibleItemPosition + (lastVisibleItemPosition - firstVisibleItemPosition) / 2;
                    centerViewItems.clear();
                    // Position 0 skips the neighbour check, which would look up position -1, and
                    // goes straight to scrollToCenter, where it is clamped.
                    if (centerPostion != 0) {
                        // Measures the estimate and its two neighbours, i-1 to i+1, by how far
                        // each row's centre lies from the centre line.
                        for (int i = centerPostion - 1; i < centerPostion + 2; i++) {
                            View childView = recyclerView.getLayoutManager().findViewByPosition(i);
                            if (childView == null) {
                                // If any of the three rows is not laid out, the whole snap is
                                // abandoned.
                                return;
                            }
                            int childCenterPosToTop = childView.getTop() + childView.getHeight() / 2;
                            int differ = Math.abs(centerToTopDistance - childCenterPosToTop);
                            centerViewItems.add(new CenterViewItem(i, differ));
                        }
                        // Example: distances 40, 3 and 46 pick the middle row.
                        CenterViewItem minDifferItem = getMinDifferItem(centerViewItems);
                        centerPostion = minDifferItem.position;
                    }
                    scrollToCenter(centerPostion);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Forces every visible row to redraw on each scroll step.
                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    recyclerView.getChildAt(i).invalidate();
                }
            }
        });
        rcyDiaItem.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                isTouch = true;
                // Returning false leaves the event to the RecyclerView, so scrolling still works.
                return false;
            }
        });
    }

    /**
     * ⑥滚动到指定位置
     *
     * @param position
     */
    private void scrollToCenter(int position) {
        // Clamps to real rows. With 5 real rows and 3 blanks at each end there are 11 items, so
        // position stays within 3..7.
        if (position < childViewHalfCount) {
            position = childViewHalfCount;
        }
        if (position >= (mAdapter.getItemCount() - childViewHalfCount - 1)) {
            position = (mAdapter.getItemCount() - childViewHalfCount - 1);
        }
        LinearLayoutManager manager = (LinearLayoutManager) rcyDiaItem.getLayoutManager();
        View childView = manager.findViewByPosition(position);
        // An off-screen target cannot be measured, so nothing changes, the selection included.
        if (childView == null) {
            return;
        }
        int centerPadding = childView.getHeight() / 2;
        int childViewTop = childView.getTop();
        // Example: centre 150, row top 200, row height 43 gives 200 - 150 + 21 = 71, so a 71 px
        // scroll moves the row centre from 221 to 150.
        int destinationPosition = (childViewTop - centerToTopDistance) + centerPadding;
        Log.i("ccb", "\n居中位置距离顶部距离: " + centerToTopDistance +
                "\n当前居中控件距离顶部距离: " + childViewTop +
                "\n当前居中控件的一半高度: " + centerPadding +
                "\n滑动后再次移动距离: " + destinationPosition);
        rcyDiaItem.smoothScrollBy(0, destinationPosition, null, 500);
        // The highlight and chosen bean are updated at once, before the 500 ms animation ends.
        mAdapter.setSelectPosition(position);
        chooseDataBean = mDatas.get(position);
    }

    /**
     * 获取该聚焦的 Item
     *
     * @param list
     * @return
     */
    private static CenterViewItem getMinDifferItem(List<CenterViewItem> list) {
        // Needs a non-empty list; the caller always passes three items. Because the test is <=, a
        // tie goes to the later position, i.e. the lower row.
        CenterViewItem minItem = list.get(0);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).differ <= minItem.differ) {
                minItem = list.get(i);
            }
        }
        return minItem;
    }

    @Override
    public void setConfig() {
        //获取屏幕的高度
        int mScreenHeight = ScreenUtils.getScreenHeight();
        // Places the window at the bottom, full width and one third of the screen height.
        Window window = this.getDialog().getWindow();
        WindowManager.LayoutParams attr = window.getAttributes();
        window.getDecorView().setPadding(0, 0, 0, 0);
        //设置该属性使弹窗显示在底部
        attr.gravity = Gravity.BOTTOM;
        //设置具体高度属性
        attr.height = mScreenHeight / 3;
        //设置具体宽度属性
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        //使弹窗以外的区域变为透明
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(attr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_estate_choose;
    }

    class MAdapter extends RecyclerView.Adapter {
        private int selectPosition = -1;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new VH(LayoutInflater.from(getContext()).inflate(R.layout.item_recycler_wheel, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            VH vh = (VH) holder;
            // Only the row at selectPosition gets the darker text colour.
            if (selectPosition == position) {
                vh.tv.setTextColor(getResources().getColor(R.color.color_333333));
            } else {
                vh.tv.setTextColor(getResources().getColor(R.color.color_b5b5b5));
            }
            vh.tv.setText(mDatas.get(position).getCommunity_name());
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping any row centres it; a tap on a blank row is clamped to the nearest
                    // real row.
                    scrollToCenter(position);
                }
            });
        }

        public void setSelectPosition(int position) {
            // Keeps the adapter highlight and the dialog's selectItemIndex equal;
            // notifyDataSetChanged rebinds every row so the old highlight is cleared.
            this.selectPosition = position;
            selectItemIndex=position;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // mDatas is null until initViews reads the arguments.
            return mDatas == null ? 0 : mDatas.size();
        }

        class VH extends RecyclerView.ViewHolder {
            public TextView tv;

            public VH(@NonNull View itemView) {
                super(itemView);
                tv = itemView.findViewById(R.id.tv_ada_wheel);
            }
        }
    }

    /**
     * 描述控件和中心点差值
     */
    static class CenterViewItem {
        public int position;
        public int differ;

        public CenterViewItem(int position, int differ) {
            this.position = position;
            this.differ = differ;
        }
    }

}
