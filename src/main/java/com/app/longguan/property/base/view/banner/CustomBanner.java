/*
 * An image carousel that wraps a ViewPager it creates itself. setPages installs an adapter whose
 * instantiateItem asks the ViewCreator for a fresh view, fills it with that page's data and routes
 * clicks to the page-click listener. startTurning posts a self-rescheduling Runnable on a
 * main-thread Handler that advances one page per interval and wraps from last to first.
 * onDetachedFromWindow removes that Runnable. setScrollDuration replaces ViewPager's private
 * scroller through reflection to fix the page-change animation length.
 */
package com.app.longguan.property.base.view.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：每页的视图由 ViewCreator 创建并填充，可自动翻页，点击页面回调 OnPageClickListener
 */
public class CustomBanner<T> extends FrameLayout {

    /**
     * For each page instantiation, createView and then updateUI are called once, in that order.
     * Views are not recycled, so a page that scrolls back in gets a new view.
     */
    public interface ViewCreator<T> {
        View createView(Context context, int position);

        void updateUI(Context context, View view, int position, T data);
    }

    public interface OnPageClickListener<T> {
        void onPageClick(int position, T data);
    }

    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<T> datas = new ArrayList<>();
    private OnPageClickListener<T> onPageClickListener;
    /**
     * Set by startTurning and read again by every tick of turning.
     */
    private long intervalTime;

    private final Runnable turning = new Runnable() {
        @Override
        public void run() {
            // With zero or one page nothing moves but the task still reschedules, so pages added
            // later start turning without another call. With 3 pages and current page 2, (2+1)%3 =
            // 0 wraps back to the first page.
            int count = datas.size();
            if (count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
            }
            // The task re-posts itself, so the loop runs until removeCallbacks is called.
            handler.postDelayed(this, intervalTime);
        }
    };

    public CustomBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 设置页面，datas 为 null 时没有页面
     */
    public void setPages(ViewCreator<T> creator, List<T> datas) {
        // The caller's list is stored as is, not copied. A null list becomes an empty one, so
        // getCount returns 0 instead of throwing.
        this.datas = datas == null ? new ArrayList<>() : datas;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return CustomBanner.this.datas.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself, so the view is its own key.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                T data = CustomBanner.this.datas.get(position);
                View view = creator.createView(getContext(), position);
                creator.updateUI(getContext(), view, position, data);
                // position and data are captured when the page view is created, so a click reports
                // the values that view was built with.
                view.setOnClickListener(v -> {
                    if (onPageClickListener != null) {
                        onPageClickListener.onPageClick(position, data);
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    /**
     * 每隔 intervalTime 毫秒翻到下一页，最后一页之后回到第一页
     */
    public void startTurning(long intervalTime) {
        this.intervalTime = intervalTime;
        // Removing the task first means repeated calls restart the timer rather than run several
        // loops at once.
        handler.removeCallbacks(turning);
        handler.postDelayed(turning, intervalTime);
    }

    /**
     * 翻页动画的时长(毫秒)
     */
    public void setScrollDuration(int duration) {
        try {
            // Depends on ViewPager's private field "mScroller". If the lookup or assignment fails,
            // the trace is printed and the default duration stays.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, new Scroller(getContext(), new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnPageClickListener(OnPageClickListener<T> listener) {
        onPageClickListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops auto-turning once the banner leaves the window. Reattaching does not restart it;
        // startTurning must be called again.
        handler.removeCallbacks(turning);
        super.onDetachedFromWindow();
    }
}
