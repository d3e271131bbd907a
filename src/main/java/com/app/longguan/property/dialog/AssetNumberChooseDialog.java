/*
 * Shows a bottom-sheet wheel picker over asset rows, listing each row's asset number, with the
 * list passed in as a serializable argument under "key". Once the list is first laid out, its
 * height sets how many blank rows pad each end. initData then builds the padded list and findView
 * attaches the adapter and the scroll and touch listeners. A delayed task selects the first real
 * row. After that, a finger-driven scroll that settles, or a tap on a row, goes through
 * scrollToCenter. It animates the nearest real row to the vertical centre and records it as the
 * chosen bean and index.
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
import com.app.longguan.property.entity.RespAssetByItemEntity;

import java.util.ArrayList;
import java.util.List;

public class AssetNumberChooseDialog extends BaseDialog {
    private TextView tvDiaCancel;
    /**
     * Nothing in this class listens for clicks on it; being public, it can be reached from outside
     * the dialog.
     */
    public TextView tvDiaOk;
    private RecyclerView rcyDiaItem;

    /**
     * Padded after layout with childViewHalfCount blank beans at each end; adapter positions index
     * this list directly.
     */
    private ArrayList<RespAssetByItemEntity.DataBean.ListBean> mDatas;
    private MAdapter mAdapter;

    /**
     * Number of blank rows at each end; it stays 0 until the first layout pass has run.
     */
    private int childViewHalfCount = 0;
    /**
     * Pixel offset of the list's vertical centre from its top, filled in on the first layout.
     */
    private int centerToTopDistance;
    private int selectItemIndex=-1;

    /**
     * True between a touch and the next idle state. Snaps run only when it is set, so the idle
     * that ends a snap animation does not snap again.
     */
    private boolean isTouch = false;
    /**
     * Holds the three rows examined around the centre at each touch-driven idle.
     */
    private List<CenterViewItem> centerViewItems = new ArrayList<>();

    /**
     * @param datas
     * @return
     */
    public static AssetNumberChooseDialog newInstance(ArrayList<RespAssetByItemEntity.DataBean.ListBean> datas) {
        Bundle bundle = new Bundle();
        // Stored under "key", the key initViews reads it back with.
        bundle.putSerializable("key", datas);
        AssetNumberChooseDialog mDialog = new AssetNumberChooseDialog();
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
        // Unchecked cast; a missing list gives null, which initData replaces with an empty list.
        mDatas = (ArrayList<RespAssetByItemEntity.DataBean.ListBean>) getArguments().getSerializable("key");
        initRecyclerViewItem();
    }

    /**
     * 初始化RecyclerView  Item
     */
    private void initRecyclerViewItem() {
        rcyDiaItem.setLayoutManager(new LinearLayoutManager(getContext()));
        // Everything that depends on the list height waits for this first layout callback.
        rcyDiaItem.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    //4.1+
                    rcyDiaItem.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                centerToTopDistance = rcyDiaItem.getHeight() / 2;
                int itemHeight = SizeUtils.dip2px(getContext(), 43);
                // Example: a 430 px list with 43 px rows shows 10 rows, so (10+1)/2 = 5 blank rows
                // go at each end.
                childViewHalfCount = (rcyDiaItem.getHeight() / itemHeight + 1) / 2;
                // Must come before findView, which creates the adapter over the padded list.
                initData();
                findView();
            }
        });
        // Selects the first real row at index childViewHalfCount. If the layout listener has not
        // set mAdapter yet, it tries again 100 ms later.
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
        // Counts the leading blank rows, so the first real row reports childViewHalfCount; -1
        // until a row is selected.
        return selectItemIndex;
    }

    public RespAssetByItemEntity.DataBean.ListBean getChooseDataBean() {
        // Null until scrollToCenter has selected a row that was on screen.
        return chooseDataBean;
    }

    private RespAssetByItemEntity.DataBean.ListBean chooseDataBean;

    /**
     * ③获取数据
     */
    private void initData() {
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        } else {
            // Padding is added to a new list, not to the one taken from the arguments.
            mDatas = new ArrayList<>(mDatas);
        }
        for (int i = 0; i < childViewHalfCount; i++) {
            // Each blank inserted at the front shifts the real rows down one position.
            mDatas.add(0, new RespAssetByItemEntity.DataBean.ListBean());
        }
        for (int i = 0; i < childViewHalfCount; i++) {
            mDatas.add(new RespAssetByItemEntity.DataBean.ListBean());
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

                    // Scroll ends that no touch started, such as a finished snap, are skipped
                    // here.
                    if (isTouch) {
                        isTouch = false;
                    } else {
                        return;
                    }
                    // Estimated centre row, e.g. first visible 1 and last visible 9 give 1 + 8/2 =
                    // 5.
                    int centerPostion = firstVisibleItemPosition + (lastVisibleItemPosition - firstVisibleItemPosition) / 2;
                    centerViewItems.clear();
                    // At position 0 the neighbour lookup would start at -1, so that estimate goes
                    // straight to scrollToCenter, which clamps it.
                    if (centerPostion != 0) {
                        // Examines rows i-1, i and i+1 and records how far each row's centre lies
                        // from the centre line.
                        for (int i = centerPostion - 1; i < centerPostion + 2; i++) {
                            View childView = recyclerView.getLayoutManager().findViewByPosition(i);
                            if (childView == null) {
                                // One missing neighbour view stops the snap entirely.
                                return;
                            }
                            int childCenterPosToTop = childView.getTop() + childView.getHeight() / 2;
                            int differ = Math.abs(centerToTopDistance - childCenterPosToTop);
                            centerViewItems.add(new CenterViewItem(i, differ));
                        }
                        // The smallest distance wins, e.g. 12, 30, 52 picks the first row.
                        CenterViewItem minDifferItem = getMinDifferItem(centerViewItems);
                        centerPostion = minDifferItem.position;
                    }
                    scrollToCenter(centerPostion);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Redraws every visible child on each scroll step.
                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    recyclerView.getChildAt(i).invalidate();
                }
            }
        });
        rcyDiaItem.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                isTouch = true;
                // Returning false does not consume the event, so the RecyclerView still scrolls.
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
        // Keeps the target on real rows. Example: 5 real rows plus one blank at each end make 7
        // items, so position stays within 1..5. With no real rows there is nothing to select.
        if (mAdapter.getItemCount() - 2 * childViewHalfCount <= 0) {
            return;
        }
        // Blank rows at either end are never selected; targets on them move to the nearest real
        // row.
        if (position < childViewHalfCount) {
            position = childViewHalfCount;
        }
        if (position >= (mAdapter.getItemCount() - childViewHalfCount - 1)) {
            position = (mAdapter.getItemCount() - childViewHalfCount - 1);
        }
        LinearLayoutManager manager = (LinearLayoutManager) rcyDiaItem.getLayoutManager();
        View childView = manager.findViewByPosition(position);
        // Rows that are not laid out cannot be measured, so the call leaves the selection as it
        // was.
        if (childView == null) {
            return;
        }
        int centerPadding = childView.getHeight() / 2;
        int childViewTop = childView.getTop();
        // Example: centre 215, row top 100, row height 43 gives 100 - 215 + 21 = -94, so the list
        // scrolls up 94 px and the row centre moves from 121 to 215.
        int destinationPosition = (childViewTop - centerToTopDistance) + centerPadding;
        Log.i("ccb", "\n居中位置距离顶部距离: " + centerToTopDistance +
                "\n当前居中控件距离顶部距离: " + childViewTop +
                "\n当前居中控件的一半高度: " + centerPadding +
                "\n滑动后再次移动距离: " + destinationPosition);
        rcyDiaItem.smoothScrollBy(0, destinationPosition, null, 500);
        // The selection is recorded immediately, without waiting for the 500 ms scroll.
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
        // Expects at least one item; the caller supplies three. With <=, an equal distance
        // replaces the current best, so ties pick the later row.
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
        // Window sits at the bottom, spans the full width and takes a third of the screen height.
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
            // Highlighting follows selectPosition, which setSelectPosition updates.
            if (selectPosition == position) {
                vh.tv.setTextColor(getResources().getColor(R.color.color_333333));
            } else {
                vh.tv.setTextColor(getResources().getColor(R.color.color_b5b5b5));
            }
            vh.tv.setText(mDatas.get(position).getAsset_no());
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time; rows tapped in the blank padding
                    // are clamped to a real row.
                    scrollToCenter(position);
                }
            });
        }

        public void setSelectPosition(int position) {
            // The adapter highlight and the dialog's selectItemIndex change together;
            // notifyDataSetChanged rebinds all rows so only the new one stays dark.
            this.selectPosition = position;
            selectItemIndex=position;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // Returns 0 while mDatas is still null, i.e. before initViews has run.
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
