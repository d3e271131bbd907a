/*
 * Hosts a ViewPager of vehicle pages under a tab strip, with a right title button that opens an
 * add screen chosen by the selected page. initData builds parallel lists of fragments and titles,
 * passes them to VpAdapter, and only then ties the TabLayout to the pager. A page listener
 * relabels the right button on each selection. One page is added, a VehicleFragment created with
 * "2", so the strip shows a single "车辆" tab.
 */
package com.app.longguan.property.activity.car;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.longguan.property.R;
import com.app.longguan.property.activity.car.fragment.VehicleFragment;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;
import com.app.longguan.property.base.listener.TitleListener;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class CarManageVTActivity extends BaseMvpActivity {
    private TabLayout tbTab;
    private ViewPager vpPage;
    /**
     * Pages and their titles kept in parallel, index by index.
     */
    ArrayList<Fragment> tabFragments;
    ArrayList<String> tabTitles;

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_manage_vt;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initContent();
    }

    @Override
    protected void initView() {
        tbTab = findViewById(R.id.tb_tab);
        vpPage = findViewById(R.id.vp_page);
        setBarTile("我的车辆");
        setBarLeftImage(v -> {
            finish();
        });
        // Chooses the add screen and its TOTAL_TYPE extra from the current page. Page 0 opens
        // AddCarVehicleVTActivity with "3", page 1 opens AddCarGPVTActivity with "6", and page 2
        // opens the same screen with "4". Any other index does nothing.
        setBarRightTile("添加车辆", new TitleListener() {
            @Override
            public void onClick(View view) {
                if (vpPage != null) {
                    int currentItem = vpPage.getCurrentItem();
                    if (currentItem == 0) {
                        Intent intent = new Intent(mContext, AddCarVehicleVTActivity.class);
                        intent.putExtra("TOTAL_TYPE", "3");
                        startActivity(intent);
                    } else if (currentItem == 1) {
                        Intent intent = new Intent(mContext, AddCarGPVTActivity.class);
                        intent.putExtra("TOTAL_TYPE", "6");
                        startActivity(intent);
                    } else if (currentItem == 2) {
                        Intent intent = new Intent(mContext, AddCarGPVTActivity.class);
                        intent.putExtra("TOTAL_TYPE", "4");
                        startActivity(intent);
                    }
                }
            }
        });

    }


    private void initContent() {
        // setupWithViewPager in initTab replaces this tab with tabs rebuilt from the adapter's
        // page titles.
        tbTab.addTab(tbTab.newTab().setText("车辆"));
        tabFragments = new ArrayList<>();
        tabTitles = new ArrayList<>();
        tabTitles.add("车辆");
        tabFragments.add(VehicleFragment.newInstance("2"));
        VpAdapter vpAdapter = new VpAdapter(getSupportFragmentManager(), tabFragments, tabTitles);
        // The adapter is set before initTab, so setupWithViewPager can build the tabs from its
        // titles.
        vpPage.setAdapter(vpAdapter);
        initTab();
        vpPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Relabels the right title for the selected page, using the same index mapping as
                // the button's click handler.
                if (i == 0) {
                    tvTileRight.setText("添加车辆");
                } else if (i == 1) {
                    tvTileRight.setText("添加车库");
                } else if (i == 2) {
                    tvTileRight.setText("添加车位");
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void initTab() {
        tbTab.setTabMode(TabLayout.MODE_SCROLLABLE);
        //设置未选中title的颜色、选中title的颜色
        tbTab.setTabTextColors(ContextCompat.getColor(this, R.color.color_333333), ContextCompat.getColor(this, R.color.color_theme));
        //设置tab下方线条的颜色
        tbTab.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.color_theme));
        //tab和viewpager关联
        tbTab.setupWithViewPager(vpPage);

    }

    /**
     * Serves fragments and titles from two lists that must be the same length, because
     * getPageTitle indexes mTitles with each fragment's position.
     */
    class VpAdapter extends FragmentPagerAdapter {
        ArrayList<Fragment> mArrayFram;
        ArrayList<String> mTitles;

        public VpAdapter(FragmentManager fm, ArrayList<Fragment> mArrayFram, ArrayList<String> mTitles) {
            super(fm);
            this.mArrayFram = mArrayFram;
            this.mTitles = mTitles;
        }

        //核心方法――获取当前page对应的Fragment，其中position参数表示当前Fragment的位置
        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance. FragmentPagerAdapter calls this only when no fragment
            // is already attached for that position.
            return mArrayFram.get(position);
        }

        //核心方法――告知有多少个Fragment
        @Override
        public int getCount() {
            // A null fragment list reports zero pages.
            return mArrayFram != null ? mArrayFram.size() : 0;
        }

        //设置每一页对应的header标题
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }

        /**
         * Both destroyItem overrides are empty, so the superclass never detaches a fragment that
         * leaves the offscreen range and each page keeps its view.
         */
        @Override
        public void destroyItem(@NonNull View container, int position, @NonNull Object object) {

        }


        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        }
    }

}
