/*
 * A bottom wheel picker that lets the user choose one of three fixed identity entries from a
 * vertical RecyclerView. When the list is first laid out, a layout callback measures it and adds
 * blank rows above and below the data, so the first and last real entries can reach the middle.
 * The same callback then builds the adapter and the scroll handling. When a touch-driven scroll
 * comes to rest, or a row is tapped, scrollToCenter limits the target to a real entry,
 * smooth-scrolls it to the middle and records it as the selection that the getters return.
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

import java.util.ArrayList;
import java.util.List;

public class IdentityChooseDialog extends BaseDialog {

    public TextView tvDiaOk;
    private TextView tvDiaCancel;
    private RecyclerView rcyDiaItem;
    private ArrayList<String> mDatas;
    private MAdapter mAdapter;
    /**
     * This is a position in mDatas with the blank rows included, so the first real entry sits at
     * childViewHalfCount, not 0. It is set only by scrollToCenter.
     */
    private int chooseIndexItem;
    private String chooseItem;
    private int centerToTopDistance;  //居中位置距离顶部距离
    private int childViewHalfCount = 0; //当前屏幕可显示item个数的一半
    private boolean isTouch = false; //是否触摸滑动

    public static IdentityChooseDialog newInstance() {
        Bundle args = new Bundle();
        IdentityChooseDialog fragment = new IdentityChooseDialog();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initViews(View view) {
        tvDiaCancel = (TextView) view.findViewById(R.id.tv_dia_cancel);
        tvDiaOk = (TextView) view.findViewById(R.id.tv_dia_ok);
        rcyDiaItem = (RecyclerView) view.findViewById(R.id.rcy_dia_item);
        tvDiaCancel.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
            }
        });

        initRecyclerViewItem();
    }

    private void initRecyclerViewItem() {
        rcyDiaItem.setLayoutManager(new LinearLayoutManager(getContext()));
        rcyDiaItem.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (Build.VERSION.SDK_INT >= 16) {
                            rcyDiaItem.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                        // This is half the list height: the y offset a row's centre must reach to
                        // count as the chosen row.
                        centerToTopDistance = rcyDiaItem.getHeight() / 2;

                        //根据当前控件总高度 ，计算一页要显示当前item个数
                        int height = SizeUtils.dip2px(getContext(), 43F);
                        // Example: a 300 px list with 43 dp rows of 86 px gives 300 / 86 = 3, then
                        // (3 + 1) / 2 = 2 blank rows on each side.
                        childViewHalfCount = (rcyDiaItem.getHeight() / height + 1) / 2;

                        // initData must run before findView, so the adapter created there sees the
                        // padded list. Both depend on childViewHalfCount, which is computed just
                        // above.
                        initData();
                        findView();
                    }
                });

        // This tries to centre the first real entry, which sits at index childViewHalfCount. If
        // that row is not laid out yet, scrollToCenter returns early and nothing is selected; if
        // the layout listener has not created mAdapter yet, it tries again 100 ms later.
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
     * Both getters return the result of the last scrollToCenter call that reached a laid-out row.
     * Until then chooseItem is null and the index is 0.
     */
    public String getChooseItem() {
        return chooseItem;
    }

    public int getChooseIndexItem() {
        return chooseIndexItem;
    }

    /**
     * With childViewHalfCount 2 the list becomes two blanks, the three entries, then two blanks:
     * seven items, with the real entries at positions 2 to 4.
     */
    private void initData() {
        if (mDatas == null)
            mDatas = new ArrayList<>();

        mDatas.add("业主");
        mDatas.add("亲属");
        mDatas.add("租客");
        //前后各设置childViewHalfCount个空项占位
        for (int i = 0; i < childViewHalfCount; i++) {
            mDatas.add(0, "");
        }

        for (int i = 0; i < childViewHalfCount; i++) {
            mDatas.add("");
        }
    }

    private void findView() {
        mAdapter = new MAdapter();
        rcyDiaItem.setAdapter(mAdapter);

        rcyDiaItem.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    //当前列表第一个可见item
                    int firstItem = linearLayoutManager.findFirstVisibleItemPosition();

                    //当前列表最后一个可见item
                    int lastItem = linearLayoutManager.findLastVisibleItemPosition();

                    // isTouch is cleared before snapping, so the idle state that ends the smooth
                    // scroll started below does not trigger another snap.
                    if (isTouch) {
                        isTouch = false;
                        // The midpoint of the visible range is only a first guess. The three rows
                        // around it are then measured against the list centre.
                        int centerItem = firstItem + (lastItem - firstItem) / 2;
                        centerViewItems.clear();
                        // A guess of position 0 goes straight to scrollToCenter, which raises it
                        // to the first real entry.
                        if (centerItem != 0) {
                            for (int i = centerItem - 1; i < centerItem + 2; i++) {
                                View view = recyclerView.getLayoutManager().findViewByPosition(i);
                                if (view == null) {
                                    // If any of the three rows is not attached, the method returns
                                    // here. The list then stays where it stopped, with no snap and
                                    // no change to the selection.
                                    return;
                                } else {
                                    int viewCenter = view.getTop() + view.getHeight() / 2;
                                    centerViewItems.add(new CenterViewItem(i, Math.abs(centerToTopDistance - viewCenter)));
                                }
                            }
                            // Of the three candidates, the one whose centre is closest to the list
                            // centre wins.
                            centerItem = getMinDifferItem(centerViewItems).position;
                        }

                        scrollToCenter(centerItem);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Each scroll step invalidates the visible rows so they are redrawn at their new
                // offsets.
                for(int i=0;i<recyclerView.getChildCount();i++){
                    View childView = recyclerView.getChildAt(i);
                    childView.invalidate();
                }
            }
        });

        rcyDiaItem.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                isTouch = true;
                // Returning false leaves the event to the RecyclerView. This listener only marks
                // that the next idle state came from the user.
                return false;
            }
        });
    }

    /**
     * The target is limited to the real entries. With 7 items and childViewHalfCount 2, anything
     * below 2 becomes 2 and anything from 4 up becomes 4, so a tap on blank row 5 selects position
     * 4.
     */
    private void scrollToCenter(int centerItem) {
        if (centerItem < childViewHalfCount) {
            centerItem = childViewHalfCount;
        }

        if (centerItem >= mAdapter.getItemCount() - childViewHalfCount - 1) {
            centerItem = mAdapter.getItemCount() - childViewHalfCount - 1;
        }

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rcyDiaItem.getLayoutManager();
        View view = linearLayoutManager.findViewByPosition(centerItem);
        // If the target row is not laid out, nothing scrolls and the selection stays as it was.
        if (view == null) {
            return;
        }
        int half = view.getHeight() / 2;
        int viewTop = view.getTop();
        // This is the gap between the row's centre and the list's centre. With a 300 px list
        // (centre 150), a row top of 172 and height 86: 172 - 150 + 43 = 65 px upward.
        int scrollDistance = viewTop - centerToTopDistance + half;
        Log.i("ccb", "\n居中位置距离顶部距离: " + centerToTopDistance + "\n当前居中控件距离顶部距离: " + viewTop + "\n当前居中控件的一半高度: " + half + "\n滑动后再次移动距离: " + scrollDistance);
        rcyDiaItem.smoothScrollBy(0, scrollDistance,null,500);

        //更新居中item position
        chooseIndexItem = centerItem;
        // setSelectPosition rebinds every row, so only the new centre row gets the darker text
        // colour.
        mAdapter.setSelectPosition(centerItem);
        chooseItem = mDatas.get(centerItem);
    }

    /**
     * A scratch list reused on every snap. It is cleared before the three candidate rows are
     * added.
     */
    private List<CenterViewItem> centerViewItems = new ArrayList<>();

    /**
     * Holds a candidate row's position and the absolute pixel distance of its centre from the list
     * centre.
     */
    static class CenterViewItem{
        public int position;
        public int differ;

        public CenterViewItem(int position, int differ) {
            this.position = position;
            this.differ = differ;
        }
    }

    /**
     * Expects a non-empty list. Because the comparison is <=, a tie goes to the later entry, which
     * is the lower row.
     */
    private static CenterViewItem getMinDifferItem(List<CenterViewItem> centerViewItems){
        CenterViewItem centerItem = centerViewItems.get(0);

        for(int j=0;j<centerViewItems.size();j++){
            if(centerViewItems.get(j).differ<=centerItem.differ){
                centerItem = centerViewItems.get(j);
            }
        }

        return centerItem;

    }


    class MAdapter extends RecyclerView.Adapter {

        /**
         * -1 means no row is highlighted until scrollToCenter first sets a position.
         */
        private int selectPosition = -1;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new VH(LayoutInflater.from(getContext()).inflate(R.layout.item_recycler_wheel, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            VH vh = (VH) holder;
            if (selectPosition == position) {
                vh.tv.setTextColor(getResources().getColor(R.color.color_333333));
            } else {
                vh.tv.setTextColor(getResources().getColor(R.color.color_b5b5b5));
            }

            vh.tv.setText(mDatas.get(position));

            // Tapping any row, blank ones included, snaps through scrollToCenter, which moves
            // blank rows to the nearest real entry.
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    scrollToCenter(position);
                }
            });
        }

        public void setSelectPosition(int selectPosition) {
            this.selectPosition = selectPosition;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // Returns zero until initData has filled mDatas.
            return mDatas == null ? 0 : mDatas.size();
        }

        class VH extends RecyclerView.ViewHolder {
            public TextView tv;

            public VH(@NonNull View itemView) {
                super(itemView);
                tv = (TextView) itemView.findViewById(R.id.tv_ada_wheel);
            }
        }
    }


    @Override
    public void setConfig() {
        // Anchors the dialog at the bottom, full width and one third of the screen tall. Window
        // padding is removed and the background made transparent, so only the layout's own drawing
        // shows.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.getDecorView().setPadding(0, 0, 0, 0);
        lp.gravity = Gravity.BOTTOM;
        lp.height = ScreenUtils.getScreenHeight() / 3;  //屏幕高度的三分之一
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(lp);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_estate_choose;
    }

}
