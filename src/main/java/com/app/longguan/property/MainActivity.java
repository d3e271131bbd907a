/*
 * Shows four pages in a ViewPager with four text tabs. Tapping a tab jumps to its page without
 * animation, and each page change recolors the tabs. All page fragments are built in initData and
 * kept attached. The RongConService connection starts on creation when the user is logged in and
 * stops in onDestroy, and a new intent recreates the whole activity.
 */
package com.app.longguan.property;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.longguan.property.base.basemvp.BaseMvpActivity;
import com.app.longguan.property.fragment.main.FiveFragment;
import com.app.longguan.property.fragment.main.FourFragment;
import com.app.longguan.property.fragment.main.MainFragment;
import com.app.longguan.property.fragment.main.ThreeFragment;
import com.app.longguan.property.sevice.RongConService;

/**
 * 主界面：首页、消息、门禁、我的四个 tab。
 * 各 tab 的 BaseFragment 只在 setUserVisibleHint(true) 时加载数据，所以用
 * BEHAVIOR_SET_USER_VISIBLE_HINT 的 FragmentPagerAdapter 承载；登录等刷新由各 fragment 自己监听 LiveDataBus。
 */
public class MainActivity extends BaseMvpActivity {
    private ViewPager vpMain;
    private TextView[] tabs;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        vpMain = findViewById(R.id.vp_main);
        tabs = new TextView[]{findViewById(R.id.tv_tab_home), findViewById(R.id.tv_tab_message),
                findViewById(R.id.tv_tab_guard), findViewById(R.id.tv_tab_mine)};
        for (int i = 0; i < tabs.length; i++) {
            // Copied into a final local so each lambda keeps its own tab index.
            int index = i;
            tabs[i].setOnClickListener(v -> vpMain.setCurrentItem(index, false));
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Fragment[] fragments = {MainFragment.newInstance(), ThreeFragment.newInstance(),
                FourFragment.newInstance(), FiveFragment.newInstance()};
        // A limit of count minus one keeps all four pages alive, so switching tabs never tears a
        // page down.
        vpMain.setOffscreenPageLimit(fragments.length - 1);
        vpMain.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // When the FragmentManager already holds a page for this position, as after
                // recreate, the adapter reuses that page and getItem is not called.
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        vpMain.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // onPageSelected does not fire for the first page, so the starting tab is colored here.
        selectTab(vpMain.getCurrentItem());
        if (LoginInfoUtils.isLogin()) {
            RongConService.start();
        }
    }

    /** Started again (logout, a push): the one main screen rebuilds its tabs for the new login state. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // recreate runs onDestroy, which stops RongConService, and the new instance's initData
        // starts it again only if the user is still logged in.
        recreate();
    }

    @Override
    protected void onDestroy() {
        RongConService.stop();
        super.onDestroy();
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(getResources().getColor(i == position ? R.color.color_theme : R.color.color_666666));
        }
    }
}
