/*
 * Base fragment that inflates the subclass layout, sizes an optional title bar, wires an optional
 * pull-to-refresh layout to overridable hooks, and fires three loading callbacks at different
 * points of the visibility lifecycle. onCreateView calls initData and, if the fragment is already
 * visible, lazyLoad. onActivityCreated then calls initViews and tryLoadData, which runs
 * lazyLoadData once the view exists and the fragment is visible. setUserVisibleHint calls load on
 * every show and can trigger the other two. The loading dialog, its auto-close timer and the
 * empty-state views are shared by the helper methods and released in onDestroyView.
 */
package com.app.longguan.property.base.basemvp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.app.longguan.baselibrary.utils.BarUtils;
import com.app.longguan.property.ProApplication;
import com.app.longguan.property.R;
import com.app.longguan.property.base.listener.TitleListener;
import com.app.longguan.property.base.view.ToastUtil;
import com.app.longguan.property.utils.loading.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * <p>描述: Fragment基类</p>
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Assigned in onCreateView, so it is null before the first view is created; showToast depends
     * on it.
     */
    protected Context mContext;
    Bundle mbundleData;
    /**
     * Looked up by R.id.refresh in each inflated layout; it stays null when the layout has no such
     * view, and every refresh call below checks for that.
     */
    public SmartRefreshLayout refresh;
    /**
     * 是否第一次加载
     */
    private boolean isFirstLoad = false;
    // 是否处于可视状态，由setUserVisibleHint方法提供
    private boolean isVisibleToUser;
    // UI已初始化
    private boolean isViewCreated;
    //是否加载过数据
    private boolean isDataLoaded;
    private boolean isVisible = false;
    private boolean isViewCreate = false;
    /**
     * Replaced by each loadingDialog call, so setEndLoad, onStop and onDestroyView only close the
     * most recent instance.
     */
    LoadingDialog mLoadingDialog;//加载动画
    /**
     * Interval subscription that closes the dialog; replaced by each loadingDialog call and
     * disposed in onDestroyView.
     */
    private Disposable mLoadingTimer;
    /**
     * 当前页码
     */
    protected int page = 1;

    /**
     * Null until setStatePager first shows the state stub, and reset to null in onDestroyView so
     * the next view looks it up again.
     */
    protected View viewStub;
    protected ImageView img_state;
    protected TextView tv_state;
    protected ImageView imgTitleBack;
    protected ImageView imgTitleRight;
    protected TextView tvTitleCon;
    protected TextView tvTileRight;

    protected RelativeLayout rlRootBar;
    /**
     * Kept so that initViews in onActivityCreated and setStatePager can search the layout after
     * onCreateView has returned.
     */
    View viewRoot;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // initData is called once here for each created view, before initViews.
        viewRoot = inflater.inflate(getLayoutId(), container, false);
        mContext = getContext();
         // The title bar is set up before initData runs, so subclasses can already use the bar
         // fields there.
         initTitleBar(viewRoot);
        try {
            refresh = viewRoot.findViewById(R.id.refresh);
        } catch (Exception e) {

        }
        // Refresh and load-more listeners are attached only when the layout contains the refresh
        // view.
        if (refresh != null) {
            initRefersh();
        }

        initData(savedInstanceState);
        // Marks lazyLoad as still owed. The flag is cleared either just below, when the fragment
        // is already visible, or by the first setUserVisibleHint(true).
        isFirstLoad = true;

        //在懒加载中自己实现数据加载逻辑
        if (getUserVisibleHint()) {
            lazyLoad();
            isFirstLoad = false;
        }
        return viewRoot;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The flag is set only here, after the view exists, so lazyLoadData cannot run before
        // initViews has prepared the views.
        isViewCreated = true;
        initViews(viewRoot);
        // Covers the case where the visibility hint arrived before the view was created and
        // tryLoadData skipped loading then.
        tryLoadData();
    }

    protected void initTitleBar( View view) {
        rlRootBar = view.findViewById(R.id.bar_root);
        if (rlRootBar!=null){
            // Height is the dimen_42dp resource plus the status bar height, so the bar content
            // sits below the status bar. For example, 126 px plus 72 px gives 198 px.
            rlRootBar.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.dimen_42dp) + BarUtils.getStatusBarHeight();
            tvTitleCon=view.findViewById(R.id.tv_bar_title);
            tvTileRight=view.findViewById(R.id.tv_bar_right);
            imgTitleBack=view.findViewById(R.id.img_bar_back);
            imgTitleRight=view.findViewById(R.id.img_bar_right);
        }

    }

    // 首次可见时调用
    protected void lazyLoad() {

    }

    // 当前UI可见时调用
    protected void load() {
    }

    // 请尝试着在此方法中进行UI初始化操作
    public abstract void initViews(View view);

    // 请尝试着在此方法中加载数据或构建显示内容
    public abstract void lazyLoadData();

    /**
     * @return 填充给Fragment的布局
     */
    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    /**
     * 可以由此确定当前UI是否可见，也可以在此方法中构造UI逻辑
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Stored for tryLoadData, which needs both this flag and a created view.
        this.isVisibleToUser = isVisibleToUser;

        // 当UI可见并且切是第一次加载时，才去自己实现加载数据内容
        if (isVisibleToUser) {
            // load runs on every visible hint, including hints that arrive before any view exists.
            load();
        }
        // isFirstLoad is true only between onCreateView and the first lazyLoad, so lazyLoad runs
        // at most once per created view.
        if (isVisibleToUser && isFirstLoad) {
            lazyLoad();
            isFirstLoad = false;
        }

        // Called for both true and false hints; only a true hint with a created view can load
        // data.
        tryLoadData();
    }

    /**
     * 用标志位保证在UI初始化完毕和Fragment可见时都能调用该初始化方法且保证数据只加载一次
     */
    public void tryLoadData() {
        // isDataLoaded is never reset in this class, so lazyLoadData runs once per fragment
        // instance, even when the view is recreated.
        if (isViewCreated && isVisibleToUser && !isDataLoaded) {
            lazyLoadData();
            isDataLoaded = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //在Fragment销毁的时候重置首次加载标志
        isFirstLoad = false;
        if (mLoadingDialog != null) {
            mLoadingDialog.close();
        }
        if (mLoadingTimer != null) {
            // Disposing the subscription stops the interval from firing after the view is gone.
            mLoadingTimer.dispose();
            mLoadingTimer = null;
        }
        // Nulling these forces setStatePager to look them up again in the next inflated layout.
        viewStub = null;
        img_state = null;
        tv_state = null;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * 设置Bar的标题名称
     *
     * @param title
     */
    protected void setBarTile(String title) {
        // tvTitleCon is only assigned when the layout has bar_root, so this requires a title bar
        // in the layout; the other bar setters have the same precondition.
        tvTitleCon.setVisibility(View.VISIBLE);
        tvTitleCon.setText(title);
    }

    /**
     * 设置Bar右侧标题
     *
     * @param title
     * @param listener
     */
    protected void setBarRightTile(String title, TitleListener listener) {
        tvTileRight.setVisibility(View.VISIBLE);
        tvTileRight.setText(title);
        // Clicks reach the given TitleListener through ViewOnClickListener.onSingleClick.
        tvTileRight.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View view) {
                listener.onClick(view);
            }
        });
    }

    /**
     * 设置Bar左侧返回按钮图标
     * @param listener
     */
    protected void setBarLeftImage(TitleListener listener) {
        imgTitleBack.setVisibility(View.VISIBLE);
        imgTitleBack.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View view) {
                listener.onClick(view);
            }
        });
    }

    /**
     * 设置Bar右侧按钮图标
     * @param listener
     */
    protected void setBarRightImage(TitleListener listener) {
        imgTitleRight.setVisibility(View.VISIBLE);
        imgTitleRight.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View view) {
                listener.onClick(view);
            }
        });
    }

    /**
     * Finishes both the load-more and the refresh animation, so it works after either gesture, and
     * closes any loading dialog.
     */
    protected void setEndLoad() {
        if (refresh != null) {
            refresh.finishLoadMore();
            refresh.finishRefresh();
        }
        if (mLoadingDialog != null) {
            mLoadingDialog.close();
        }

    }

    protected void setBarRelate(View title) {
        if (title != null) {
            // Requires the view's layout params to be RelativeLayout params; any other parent type
            // throws ClassCastException at this cast.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) title.getLayoutParams();
            layoutParams.height = BarUtils.getStatusBarHeight();
            title.setLayoutParams(layoutParams);
        }
    }

    /**
     * fragment传递参数获取bundle出来的参数
     *
     * @return
     */
    public Bundle getBundle() {
        // Returns the fragment arguments, or null when none were set.
        mbundleData = getArguments();
        if (mbundleData != null) {
            return mbundleData;
        }
        return null;
    }

//初始化下拉上拉

    private void initRefersh() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down hides the empty-state view first, so it does not stay over the
                // reloaded content.
                if (viewStub != null) {
                    viewStub.setVisibility(View.GONE);
                }
                onBaseRefresh(refreshLayout);
            }


        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                onBaseLoadMore(refreshLayout);
            }
        });
    }

    /**
     * Empty by default; subclasses override it to reload, usually ending with setEndLoad or one of
     * the loading* methods.
     */
    protected void onBaseRefresh(RefreshLayout refreshLayout) {

    }

    protected void onBaseLoadMore(RefreshLayout refreshLayout) {

    }

    public void loadingDialog() {
        // A new dialog is built on every call, showing the text "加载中...". The 5000 value is passed
        // to LoadingDialog.setShowTime.
        mLoadingDialog = new LoadingDialog(getContext());

        mLoadingDialog
                .setShowTime(5000)
                .setLoadingText("加载中...")
                .show();
        // Disposing the previous timer keeps only one auto-close subscription alive.
        if (mLoadingTimer != null) {
            mLoadingTimer.dispose();
        }
        // The interval first emits after 10000 ms and then every 10000 ms until disposed. Each
        // tick closes the dialog on the main thread, so a request that never reports back leaves
        // the dialog up for at most 10 s.
        mLoadingTimer = Observable.interval(10000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (mLoadingDialog != null) {
                            mLoadingDialog.close();
                        }

                    }
                });
    }

    public void loadingSuccess() {
        if (mLoadingDialog != null) {
            // The success animation is played on the existing dialog. setEndLoad is only reached
            // when a refresh layout exists.
            mLoadingDialog.closeSuccessAnim();
            mLoadingDialog.loadSuccess();
        }
        if (refresh != null) {
            setEndLoad();
        }

    }

    public void loadingOnSuccess() {
        if (mLoadingDialog != null) {
            mLoadingDialog.close();
        }
        if (refresh != null) {
            setEndLoad();
        }

    }

    public void loadingFail(String message) {

        if (mLoadingDialog != null) {
            mLoadingDialog.loadFailed();
        }
        if (refresh != null) {
            setEndLoad();
        }
    }

    // 隐藏页面状态视图
    protected void setStateInVisible() {
        // INVISIBLE keeps the state views' space in the layout, unlike the GONE used on pull-down
        // refresh.
        if (viewStub != null) {
            viewStub.setVisibility(View.INVISIBLE);
        }
        if (tv_state != null) {
            tv_state.setVisibility(View.INVISIBLE);
        }
        if (img_state != null) {
            img_state.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * @param state 状态：
     *              无参数：无数据
     *              1：网络无连接
     *              2：无缴费信息
     *              3：无订单通知
     */
    protected void setStatePager(int... state) {

        // Setting a ViewStub to VISIBLE inflates its layout the first time. That is why img_state
        // and tv_state are looked up only after this step.
        if (viewStub == null) {
            viewStub = (ViewStub) viewRoot.findViewById(R.id.state);
            viewStub.setVisibility(View.VISIBLE);
        } else {
            viewStub.setVisibility(View.VISIBLE);
        }
        if (img_state == null) {
            img_state = (ImageView) viewRoot.findViewById(R.id.img_state);
            tv_state = (TextView) viewRoot.findViewById(R.id.tv_state);
        }

        // For example, setStatePager() takes the empty-array branch and shows the no-data text,
        // and setStatePager(2) shows the payment text. A code such as 5 leaves the previous image
        // and text unchanged. Every matched branch also disables load-more.
        if (state != null && img_state != null) {
            if (state.length == 0) {
                img_state.setImageDrawable(getResources().getDrawable(
                        R.mipmap.icon_kuaisuyanzheng_fangwu));
                tv_state.setText("目前没有任何数据哦~");
                if (refresh != null) {
                    refresh.setEnableLoadMore(false);
                }
            } else if (state[0] == 1) {
                img_state.setImageDrawable(getResources().getDrawable(
                        R.mipmap.icon_kuaisuyanzheng_fangwu));
                tv_state.setText("请您检查相关网络！");
                if (refresh != null) {
                    refresh.setEnableLoadMore(false);
                }
            } else if (state[0] == 2) {
                img_state.setImageDrawable(getResources().getDrawable(
                        R.mipmap.icon_kuaisuyanzheng_fangwu));
                tv_state.setText("没有缴费信息哦~");
                if (refresh != null) {
                    refresh.setEnableLoadMore(false);
                }
            } else if (state[0] == 3) {
                img_state.setImageDrawable(getResources().getDrawable(
                        R.mipmap.icon_kuaisuyanzheng_fangwu));
                tv_state.setText("没有订单通知哦~");
                if (refresh != null) {
                    refresh.setEnableLoadMore(false);
                }
            }
        }

    }

    /**
     * toast 弹出信息
     */
    public void showToast(String msg) {
        // Uses mContext, so it works only after onCreateView. showBaseToast uses the application
        // context and needs no view.
        ToastUtil.showToast(mContext, msg).show();
    }
    public void showBaseToast(String msg) {
        ToastUtil.showToast(ProApplication.getAppConext(), msg).show();
    }
    @Override
    public void onStop() {
        // Closes any loading dialog when the fragment stops, so it does not stay open over another
        // screen.
        super.onStop();
        if (mLoadingDialog != null) {
            mLoadingDialog.close();
        }
    }
}
