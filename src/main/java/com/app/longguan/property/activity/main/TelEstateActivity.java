/*
 * Shows a property's departments as scrollable tabs, and each tab's page is a staff list for that
 * department. initData reads the estate id from the intent and asks the presenter for the
 * departments. successDepartment shows the empty-state pager if none come back. Otherwise
 * initContent builds one title and one AccessFrament per department, using the estate id and that
 * department's id, and attaches them to the ViewPager. initTab styles the tabs and links them to
 * the pager; it runs once from initView and again after the adapter is set.
 */
package com.app.longguan.property.activity.main;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.longguan.property.R;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;
import com.app.longguan.property.base.basemvp.InjectPresenter;
import com.app.longguan.property.entity.resp.main.RespTelephoneEntity;
import com.app.longguan.property.entity.resp.tel.RespDepartmentEntity;
import com.app.longguan.property.entity.resp.tel.RespStaffEntity;
import com.app.longguan.property.transfer.contract.main.TelEstateContract;
import com.app.longguan.property.transfer.presenter.main.TelEstatePresenter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class TelEstateActivity extends BaseMvpActivity implements TelEstateContract.TelEstateView {

    private TabLayout tbTab;
    private ViewPager vpPage;
    @InjectPresenter
    TelEstatePresenter estatePresenter;
    String estate_id;
    /**
     * Intent extra key for the estate id, which each AccessFrament receives as its community id.
     */
    public static final String ESTATE_ID = "ESTATE_ID";

    @Override
    public int getLayoutId() {
        return R.layout.activity_tel_estate;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        estate_id = getIntent().getStringExtra(ESTATE_ID);
        estatePresenter.contactdepartment(estate_id);
    }

    @Override
    protected void initView() {
        tbTab = findViewById(R.id.tb_tab);
        vpPage = findViewById(R.id.vp_page);
        setBarTile("联系物业");
        setBarLeftImage(v -> finish());
        initTab();
    }

    /**
     * initContent fills both lists in step, so index i in each refers to the same department.
     */
    ArrayList<Fragment> tabFragments;
    ArrayList<String> tabTitles;


    private ArrayList<RespDepartmentEntity.DataBean.ListBean> departmentListBean;

    /**
     * 设置内容
     */
    @Override
    public void successDepartment(RespDepartmentEntity entity) {

        departmentListBean = entity.getData().getList();
        // A null or empty list stops here, and the pager is left without an adapter.
        if (departmentListBean == null || departmentListBean.size() <= 0) {
            setStatePager();
            return;
        }
        initContent(departmentListBean);
    }

    private void initContent(ArrayList<RespDepartmentEntity.DataBean.ListBean> departments) {
        tabFragments = new ArrayList<>();
        tabTitles = new ArrayList<>();
        for (int i = 0; i < departments.size(); i++) {
            RespDepartmentEntity.DataBean.ListBean department = departments.get(i);
            // setupWithViewPager in initTab rebuilds the tabs from the adapter's page titles, so
            // the titles in tabTitles are the ones that end up shown.
            tbTab.addTab(tbTab.newTab().setText(department.getTitle()));
            tabTitles.add(department.getTitle());
            tabFragments.add(AccessFrament.newInstance(estate_id, department.getId()));
        }

        VpAdapter vpAdapter = new VpAdapter(getSupportFragmentManager(), tabFragments, tabTitles);
        vpPage.setAdapter(vpAdapter);
        initTab();
    }

    /**
     * 初始化TaBBar
     */
    private void initTab() {
        tbTab.setTabMode(TabLayout.MODE_SCROLLABLE);
        tbTab.setTabTextColors(ContextCompat.getColor(this, R.color.color_333333),
                ContextCompat.getColor(this, R.color.color_theme));
        // 设置下划线颜色
        tbTab.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.color_theme));
        // 与ViewPager进行关联
        tbTab.setupWithViewPager(vpPage);
    }

    /**
     * Returns the prebuilt fragments and titles by position; getCount gives 0 when the fragment
     * list is null.
     */
    class VpAdapter extends FragmentPagerAdapter {

        ArrayList<Fragment> mArrayFram;
        ArrayList<String> mTitles;

        public VpAdapter(FragmentManager fm, ArrayList<Fragment> arrayList, ArrayList<String> titles) {
            super(fm);
            mArrayFram = arrayList;
            mTitles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return mArrayFram.get(position);
        }

        @Override
        public int getCount() {
            return mArrayFram != null ? mArrayFram.size() : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }

        /**
         * Both destroyItem overloads are empty, so the base class never detaches a page that
         * scrolls out of range and it stays attached.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

    }

    @Override
    public void successTelePhone(RespTelephoneEntity entity) {

    }

    @Override
    public void successStaff(RespStaffEntity entity) {

    }

}
