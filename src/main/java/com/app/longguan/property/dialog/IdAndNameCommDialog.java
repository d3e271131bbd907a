/*
 * Offers a list of ConNameAndIdModel entries as a wheel-style picker at the bottom of the screen,
 * reusing the community picker's layout and labelling each row with getName. The list comes in
 * through the argument Bundle. After the first layout, the dialog sizes blank padding from the
 * RecyclerView height and pads a copy of the list at both ends. It then attaches the adapter, a
 * scroll listener and a touch listener. A resting drag, a row tap and an initial delayed post all
 * call scrollToCenter, which centres a real row and stores its padded index and model for
 * getSelectItemIndex and getChooseDataBean.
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
import com.app.longguan.property.entity.comm.ConNameAndIdModel;

import java.util.ArrayList;
import java.util.List;

/**
 * ConNameAndIdModel对象滚轮选择对话框
 */
public class IdAndNameCommDialog extends BaseDialog {

    //数据list
    private ArrayList<ConNameAndIdModel> mDatas;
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
    private ConNameAndIdModel chooseDataBean;

    //选择结束点击事件
    public TextView tvDiaOk;

    private TextView tvDiaCancel;

    //是否手动触摸引起的滚动
    private boolean isTouch = false;

    /**
     * The list is stored as a Serializable under "key". initViews reads it and initData pads a
     * copy of it with blank models.
     */
    public static IdAndNameCommDialog newInstance(ArrayList<ConNameAndIdModel> data) {
        Bundle args = new Bundle();
        args.putSerializable("key", data);
        IdAndNameCommDialog fragment = new IdAndNameCommDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public IdAndNameCommDialog() {
        // One list reused on every idle snap, which clears it before adding the three measured
        // rows.
        centerViewItems = new ArrayList<>();
    }

    @Override
    public void setConfig() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.getDecorView().setPadding(0, 0, 0, 0);
        lp.gravity = Gravity.BOTTOM;
        // Multiplying before dividing keeps integer precision: a 2400 px screen gives 4800 / 5 =
        // 960 px, two fifths of the height.
        lp.height = ScreenUtils.getScreenHeight() * 2 / 5;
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
        // Unchecked cast of the list saved by newInstance. initData replaces mDatas with a padded
        // copy after layout.
        mDatas = (ArrayList<ConNameAndIdModel>) getArguments().getSerializable("key");
        initRecyclerViewItem();
    }

    private void initRecyclerViewItem() {
        rcyDiaItem.setLayoutManager(new LinearLayoutManager(getContext()));
        rcyDiaItem.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // Unregistering keeps the padding from being added again on later layouts. The
                    // call needs API 16, so older versions keep the listener.
                    rcyDiaItem.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                //重点 initData 方法只能调用一次
                centerToTopDistance = rcyDiaItem.getHeight() / 2;
                int itemHeight = SizeUtils.dip2px(getContext(), 43);
                // With a 500 px list and 129 px rows: 500 / 129 + 1 = 4, giving childViewHalfCount
                // 2.
                int childViewCount = rcyDiaItem.getHeight() / itemHeight + 1;
                childViewHalfCount = childViewCount / 2;
                // Order matters: the adapter created in findView reads the padded mDatas for its
                // count and labels.
                initData();
                findView();
            }
        });
        // It scrolls to the first real item, which is at index childViewHalfCount. If the layout
        // callback has not created mAdapter yet, it tries again 100 ms later.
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
     * Index in the padded list, -1 until a row has been centred; the caller's own index is this
     * minus childViewHalfCount.
     */
    public int getSelectItemIndex() {
        return selectItemIndex;
    }

    /**
     * Stays null until scrollToCenter finds the target row laid out.
     */
    public ConNameAndIdModel getChooseDataBean() {
        return chooseDataBean;
    }

    private void initData() {
        // A null list still gets padding, so the wheel shows only blank rows.
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        // New list, so the padding is not added to the argument list. 3 models with
        // childViewHalfCount 2 become 7, with the real ones at 2 to 4.
        mDatas = new ArrayList<>(mDatas);

        for (int i = 0; i < childViewHalfCount; i++) {
            // Each insert at the front pushes the earlier ones down, giving childViewHalfCount
            // blanks before the first model.
            mDatas.add(0, new ConNameAndIdModel());
        }
        for (int i = 0; i < childViewHalfCount; i++) {
            mDatas.add(new ConNameAndIdModel());
        }
    }

    private void findView() {
        mAdapter = new MAdapter();
        rcyDiaItem.setAdapter(mAdapter);
        rcyDiaItem.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 0 is SCROLL_STATE_IDLE: the list has just stopped moving.
                if (newState == 0) {

                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstVisibleItemPosition = manager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = manager.findLastVisibleItemPosition();
                    //手动触碰停下重新定位
                    if (isTouch) {
                        // Cleared so that only a new touch can trigger the next re-snap.
                        isTouch = false;
                    } else {
                        // A scroll that started without a touch, such as the snap from
                        // scrollToCenter, is not re-snapped, which stops snaps from chaining.
                        return;
                    }
                    int visibleItemCount = lastVisibleItemPosition - firstVisibleItemPosition;
                    // Rough centre from the visible range: first 1 and last 5 give 1 + 4 / 2 = 3.
                    int position = firstVisibleItemPosition + visibleItemCount / 2;
                    centerViewItems.clear();
                    //上下各一个
                    View view;
                    // Skips measuring at position 0, where position - 1 does not exist; the clamp
                    // in scrollToCenter moves it to the first real row.
                    if (position != 0) {
                        for (int i = position - 1; i < position + 2; i++) {
                            //获取中心点相邻的元素
                            view = recyclerView.getLayoutManager().findViewByPosition(i);
                            if (view == null) {
                                // One unmeasurable neighbour abandons the snap for this stop.
                                return;
                            }
                            int viewCenterY = view.getTop() + view.getHeight() / 2;
                            // Distance in pixels from the row's vertical centre to the list's
                            // centre; the smallest wins.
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
                    // Invalidates each attached row on every scroll step, so each one is redrawn.
                    recyclerView.getChildAt(i).invalidate();
                }
            }
        });
        rcyDiaItem.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only records a touch; returning false lets the RecyclerView handle the event as
                // usual.
                isTouch = true;
                return false;
            }
        });
    }

    //滑动使其居中
    private void scrollToCenter(int position) {
        // Keeps the choice inside the real models: with 7 entries and childViewHalfCount 2, any
        // position becomes 2 to 7 - 2 - 1 = 4.
        if (position < childViewHalfCount) {
            position = childViewHalfCount;
        }
        if (position >= mAdapter.getItemCount() - childViewHalfCount - 1) {
            position = mAdapter.getItemCount() - childViewHalfCount - 1;
        }

        LinearLayoutManager layoutManager = (LinearLayoutManager) rcyDiaItem.getLayoutManager();
        //需要滑动的控件
        View view = layoutManager.findViewByPosition(position);
        // An offscreen or not yet laid-out row is skipped without updating the selection.
        if (view == null) {
            return;
        }
        int height = view.getHeight() / 2;
        int top = view.getTop();
        // Offset that puts the row's centre on the list's centre: top 200, half height 64 and
        // centre 240 give 24 px down.
        int topDistance = top - centerToTopDistance + height;
        Log.i("ccb", "\n居中位置距离顶部距离: " + centerToTopDistance + "\n" +
                "当前居中控件距离顶部距离: " + top + "\n" +
                "当前居中控件的一半高度: " + height + "\n" +
                "滑动后再次移动距离: " + topDistance
        );

        // Animated over 500 ms; the selection fields are set before the animation finishes.
        rcyDiaItem.smoothScrollBy(0, topDistance, null, 500);
        mAdapter.setSelectPosition(position);
        // Read from the padded list at the clamped index, so it is always one of the models passed
        // in.
        chooseDataBean = mDatas.get(position);
    }

    private static CenterViewItem getMinDifferItem(List<CenterViewItem> list) {
        // Needs a non-empty list; with <=, the last of several equally close rows is chosen.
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
         * Adapter position of a candidate row; differ is its pixel distance from the list centre.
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
            // The selected row uses the dark colour and the rest use grey; setSelectPosition
            // triggers the rebind.
            if (selectPosition == position) {
                vh.tv.setTextColor(getResources().getColor(R.color.color_333333));
            } else {
                vh.tv.setTextColor(getResources().getColor(R.color.color_b5b5b5));
            }

            // Every row, the blank padding models included, shows getName.
            vh.tv.setText(mDatas.get(position).getName());
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping a row centres it through the same clamping as a drag, so padding
                    // rows cannot be chosen.
                    scrollToCenter(position);
                }
            });
        }

        public void setSelectPosition(int position) {
            selectPosition = position;
            // Writes the dialog's selectItemIndex too. The full rebind recolours both the old and
            // the new selected rows.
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
