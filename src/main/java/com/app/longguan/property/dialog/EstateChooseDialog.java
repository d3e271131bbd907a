/*
 * Shows a list of community entries as a wheel-style picker in a bottom dialog. The list comes in
 * through the argument Bundle. Once the RecyclerView has a height, a global-layout callback works
 * out how many rows fit and pads the list with blank entries at both ends, so the first and last
 * real rows can reach the middle. The same callback then installs the adapter and listeners. Every
 * selection goes through scrollToCenter, which scrolls a row to the vertical centre and records
 * its padded index and entry. A drag that comes to rest, a row tap and the first delayed post all
 * end there, and callers read the result through getChooseDataBean and getSelectItemIndex.
 */
package com.app.longguan.property.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.app.longguan.property.entity.resp.RespCommunityListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 小区选择
 */
public class EstateChooseDialog extends BaseDialog {

    //数据list
    private ArrayList<RespCommunityListEntity.DataBean.ListBean> mDatas;
    //item竖向滑动的recyclerview
    private RecyclerView rcyDiaItem;
    //适配器
    private MAdapter mAdapter;
    //item竖向数量的一半
    private int childViewHalfCount = 0;
    //居中控件距离顶部距离
    private int centerToTopDistance;
    //滑动中心点控件以及其相邻控件的list
    private List<CenterViewItem> centerViewItems;
    //当前选中的item位置
    private int selectItemIndex = -1;
    //当前选中的对象
    private RespCommunityListEntity.DataBean.ListBean chooseDataBean;

    //选择结束点击事件
    public TextView tvDiaOk;

    private TextView tvDiaCancel;

    //是否手动触摸引起的滚动
    private boolean isTouch = false;

    /**
     * The list is stored as a Serializable under "key" and read back in initViews; initData later
     * inserts blank padding items into a copy of the list it reads.
     */
    public static EstateChooseDialog newInstance(ArrayList<RespCommunityListEntity.DataBean.ListBean> data) {
        Bundle args = new Bundle();
        args.putSerializable("key", data);
        EstateChooseDialog fragment = new EstateChooseDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public EstateChooseDialog() {
        // Created once and reused: the idle-scroll handler clears it before it measures the three
        // rows around the centre.
        centerViewItems = new ArrayList<>();
    }

    @Override
    public void setConfig() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Zero decor padding and a transparent background let the layout reach both screen edges
        // and the bottom. The height is a third of the screen, e.g. 800 px on a 2400 px screen.
        window.getDecorView().setPadding(0, 0, 0, 0);
        lp.gravity = Gravity.BOTTOM;
        lp.height = ScreenUtils.getScreenHeight() / 3;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(lp);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_estate_choose;
    }

    @Override
    public void initViews(View view) {
        tvDiaCancel = view.findViewById(R.id.tv_dia_cancel);
        tvDiaOk = view.findViewById(R.id.tv_dia_ok);
        rcyDiaItem = view.findViewById(R.id.rcy_dia_item);
        tvDiaCancel.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
            }
        });
        // Unchecked cast of the Serializable stored by newInstance. mDatas is later replaced by a
        // padded copy in initData.
        mDatas = (ArrayList<RespCommunityListEntity.DataBean.ListBean>) getArguments().getSerializable("key");
        initRecyclerViewItem();
    }

    private void initRecyclerViewItem() {
        rcyDiaItem.setLayoutManager(new LinearLayoutManager(getContext()));
        rcyDiaItem.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener makes the measuring, padding and adapter setup run once.
                // Below API 16 that method does not exist, so the listener stays registered.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    rcyDiaItem.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                //重点 initData 方法只能调用一次
                centerToTopDistance = rcyDiaItem.getHeight() / 2;
                int itemHeight = SizeUtils.dip2px(getContext(), 43);
                // Rows that fit plus one, then halved: with a 600 px list and 129 px rows, 600 /
                // 129 + 1 = 5, so childViewHalfCount = 2 and two blank rows go on each side.
                int childViewCount = rcyDiaItem.getHeight() / itemHeight + 1;
                childViewHalfCount = childViewCount / 2;
                // initData must come before findView, because the adapter counts and binds from
                // the padded mDatas.
                initData();
                findView();
            }
        });
        // If the layout callback has not created mAdapter yet, this tries again 100 ms later.
        // childViewHalfCount is the index of the first real item after padding.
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


    /**
     * Padded index of the selection, or -1 until scrollToCenter first succeeds.
     */
    public int getSelectItemIndex() {
        return selectItemIndex;
    }

    /**
     * Null until the first scrollToCenter that finds a laid-out row.
     */
    public RespCommunityListEntity.DataBean.ListBean getChooseDataBean() {
        return chooseDataBean;
    }

    private void initData() {
        // A null argument list yields a list of blank padding rows only.
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        // Padding a new list leaves the list in the arguments at its original size. For 5 entries
        // and childViewHalfCount 2 the result has 9 entries, with the real ones at indices 2 to 6.
        mDatas = new ArrayList<>(mDatas);

        for (int i = 0; i < childViewHalfCount; i++) {
            // Inserting at index 0 each time puts childViewHalfCount blank entries before the
            // first real one.
            mDatas.add(0, new RespCommunityListEntity.DataBean.ListBean());
        }
        for (int i = 0; i < childViewHalfCount; i++) {
            mDatas.add(new RespCommunityListEntity.DataBean.ListBean());
        }
    }

    private void findView() {
        mAdapter = new MAdapter();
        rcyDiaItem.setAdapter(mAdapter);
        rcyDiaItem.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 0 is RecyclerView.SCROLL_STATE_IDLE, so this runs once a drag or fling has
                // stopped.
                if (newState == 0) {

                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstVisibleItemPosition = manager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = manager.findLastVisibleItemPosition();
                    //手动触碰停下重新定位
                    if (isTouch) {
                        // Reset so that the next idle state re-snaps only if another touch starts
                        // it.
                        isTouch = false;
                    } else {
                        // The idle state that follows the programmatic scroll from scrollToCenter
                        // ends here, so one snap does not start another.
                        return;
                    }
                    int visibleItemCount = lastVisibleItemPosition - firstVisibleItemPosition;
                    // The middle visible row is a first guess: rows 2 to 6 visible give 2 + 4 / 2
                    // = 4.
                    int position = firstVisibleItemPosition + visibleItemCount / 2;
                    centerViewItems.clear();
                    //上下各一个
                    View view;
                    // Position 0 has no row above to measure. scrollToCenter then clamps 0 up to
                    // childViewHalfCount.
                    if (position != 0) {
                        for (int i = position - 1; i < position + 2; i++) {
                            //获取中心点相邻的元素
                            view = recyclerView.getLayoutManager().findViewByPosition(i);
                            if (view == null) {
                                // If any of the three rows has no laid-out view, the list stays
                                // where it stopped and the selection is unchanged.
                                return;
                            }
                            int viewCenterY = view.getTop() + view.getHeight() / 2;
                            // differ is the pixel distance between this row's centre and the
                            // list's centre.
                            centerViewItems.add(new CenterViewItem(i, Math.abs(centerToTopDistance - viewCenterY)));
                        }
                        position = getMinDifferItem(centerViewItems).position;
                    }
                    scrollToCenter(position);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    // Asks every attached row to redraw on each scroll step.
                    recyclerView.getChildAt(i).invalidate();
                }
            }
        });
        rcyDiaItem.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false leaves the event to the RecyclerView. The listener only marks
                // that the coming scroll is driven by a finger.
                isTouch = true;
                return false;
            }
        });
    }

    //滑动使其居中
    private void scrollToCenter(int position) {
        // Clamps to real entries: with 9 entries and childViewHalfCount 2, any position is forced
        // into 2 to 9 - 2 - 1 = 6, so a padding row is never selected.
        if (position < childViewHalfCount) {
            position = childViewHalfCount;
        }
        if (position >= mAdapter.getItemCount() - childViewHalfCount - 1) {
            position = mAdapter.getItemCount() - childViewHalfCount - 1;
        }

        LinearLayoutManager layoutManager = (LinearLayoutManager) rcyDiaItem.getLayoutManager();
        //需要滑动的控件
        View view = layoutManager.findViewByPosition(position);
        // A row with no attached view cannot be measured. The method then returns before touching
        // the selection, so the previous choice is kept.
        if (view == null) {
            return;
        }
        int height = view.getHeight() / 2;
        int top = view.getTop();
        // Positive values scroll the content up: a row with top 350, half height 64 and a centre
        // of 300 needs 350 - 300 + 64 = 114 px.
        int topDistance = top - centerToTopDistance + height;
        Log.i("ccb", "\n居中位置距离顶部距离: " + centerToTopDistance + "\n" +
                "当前居中控件距离顶部距离: " + top + "\n" +
                "当前居中控件的一半高度: " + height + "\n" +
                "滑动后再次移动距离: " + topDistance
        );

        // The scroll animates over 500 ms, while the selection below is recorded at once.
        rcyDiaItem.smoothScrollBy(0, topDistance, null, 500);
        mAdapter.setSelectPosition(position);
        // Taken from the padded list. selectItemIndex holds the padded index, so subtract
        // childViewHalfCount to get the index in the list given to newInstance.
        chooseDataBean = mDatas.get(position);
    }

    private static CenterViewItem getMinDifferItem(List<CenterViewItem> list) {
        // Ties go to the later entry because of <=. The list must not be empty, and the only
        // caller adds three items before calling.
        CenterViewItem minDifferItem = list.get(0);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).differ <= minDifferItem.differ) {
                minDifferItem = list.get(i);
            }
        }
        return minDifferItem;
    }

    //滑动的中心点View
    static class CenterViewItem {
        /**
         * Adapter position of a measured row; differ is its distance in pixels from the list
         * centre.
         */
        public int position;
        public int differ;

        public CenterViewItem(int position, int differ) {
            this.position = position;
            this.differ = differ;
        }
    }

    class MAdapter extends RecyclerView.Adapter<MAdapter.VH> {
        //当前选中位置
        private int selectPosition = -1;

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_recycler_wheel, viewGroup, false);
            return new VH(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull VH vh, int position) {
            // Only the row at selectPosition gets the dark text colour; every other row gets the
            // light grey.
            if (selectPosition == position) {
                vh.tv.setTextColor(getResources().getColor(R.color.color_333333));
            } else {
                vh.tv.setTextColor(getResources().getColor(R.color.color_b5b5b5));
            }

            // Rows whose community name is null or empty show getName instead.
            if (TextUtils.isEmpty(mDatas.get(position).getCommunity_name())) {
                vh.tv.setText(mDatas.get(position).getName());
            } else {
                vh.tv.setText(mDatas.get(position).getCommunity_name());
            }
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Captures the bound position, so a tapped row snaps to the centre through the
                    // same clamping as a drag.
                    scrollToCenter(position);
                }
            });
        }

        public void setSelectPosition(int position) {
            selectPosition = position;
            // Also stores the index in the dialog's selectItemIndex. notifyDataSetChanged rebinds
            // all rows, so both the old and the new selection change colour.
            selectItemIndex = position;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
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

}
