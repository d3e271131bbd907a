/*
 * Base for the app's screens. onCreate inflates the subclass layout, finds the optional title bar
 * and SmartRefreshLayout by id, then calls initView and initBaseData in that order. Subclasses
 * fill in those hooks and may override onBaseRefresh and onBaseLoadMore, which the refresh
 * listeners call. A single LoadingDialog field is shared by loadingDialog, the success and fail
 * methods, setStatePager and onStop, so the last one to run decides what is open. The empty or
 * error page lives in a ViewStub that is looked up on first use and reused after that.
 */
package com.app.longguan.property.base.basemvp;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.app.longguan.baselibrary.AppManager;
import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.app.longguan.baselibrary.utils.BarUtils;
import com.app.longguan.baselibrary.utils.LogUtils;
import com.app.longguan.baselibrary.utils.SizeUtils;
import com.app.longguan.property.ProApplication;
import com.app.longguan.property.R;
import com.app.longguan.property.base.listener.TitleListener;
import com.app.longguan.property.base.view.ToastUtil;
import com.app.longguan.property.utils.GlideUtils;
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
import io.rong.imkit.RongConfigurationManager;

import java.util.concurrent.TimeUnit;

public abstract   class BaseActivity  extends AppCompatActivity {
    public Context mContext;
    public SmartRefreshLayout refresh;
    protected LoadingDialog mLoadingDialog;
    private AlertDialog mAlertDialog;
    /**
     * Timer from the latest loadingDialog call, kept so that a new call or onDestroy can dispose
     * it.
     */
    Disposable subscribeLoad;
    /**
     * Starts at 1 and is never changed in this class, so paging is left to subclasses.
     */
    protected  int page =1 ;
    /**
     * Holds the ViewStub with id state once setStatePager has looked it up; it is null until then,
     * which the refresh listener and LoadingFail check for.
     */
    protected View viewStub;
    protected ImageView img_state;
    protected TextView tv_state;
   public static final int REQUEST_CODE_CHOOSE = 300;
   public static final int REQUEST_CODE_CHOSE = 301;

   protected static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;
   protected static final int REQUEST_STORAGE_WRITE_ACCESS_PERMISSION = 102;//读写请求码
   protected static final int REQUEST_LOCATION = 103;
   protected TextView tvTitleCon;
   protected TextView tvTileRight;
   protected ImageView imgTitleBack;
   protected ImageView imgTitleRight;
   protected RelativeLayout rlRootBar;
    /**
     * Wraps the base context in the one that Rong's configuration manager returns, before onCreate
     * runs.
     */
    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(RongConfigurationManager.getInstance().getConfigurationContext(context));
    }

    /**
     * Order matters: the layout must be set before any findViewById, the title bar and refresh
     * views must be found before initView so subclasses can use them, and initBaseData runs last
     * so that loading starts against finished views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        BarUtils.setStatusBarLightMode(getWindow(),true);
        BarUtils.setStatusBarColor(getWindow(), getResources().getColor(R.color.color_ffffff));
        setContentView(getLayoutId());
        mContext = this;
        initTitleBar();//初始化bar
       // A layout without this id leaves refresh null, and every later use checks for that.
       try {
           refresh = findViewById(R.id.refresh);
       }catch (Exception e){
           e.fillInStackTrace();
       }

        initView();
        if(refresh!=null){
            initRefersh();
        }
        initBaseData(savedInstanceState);
        RongTokeConnection();
    }

    /**
     * Stops both the pull-to-refresh and the load-more spinners and closes the loading dialog;
     * each step is skipped when its object is null.
     */
    protected  void setEndLoad(){
        if(refresh!=null){
            refresh.finishLoadMore();
            refresh.finishRefresh();
        }
        if(mLoadingDialog!=null){
            mLoadingDialog.close();
        }
    }


    protected void goActivity(Class clz) {
        startActivity(new Intent(mContext, clz));
    }
    /**
     * Only runs when the layout contains bar_root; otherwise all four title views stay null and
     * the setBar title methods must not be called.
     */
    protected void initTitleBar(){
        rlRootBar = findViewById(R.id.bar_root);
        if(rlRootBar!=null) {
            ViewGroup.LayoutParams layoutParams = rlRootBar.getLayoutParams();
            // Bar height is the status bar height from BarUtils plus 42dp in pixels; for example,
            // 72 plus 126 (42dp at density 3) gives 198.
            layoutParams.height = BarUtils.getStatusBarHeight() + getResources().getDimensionPixelSize(R.dimen.dimen_42dp);
            LogUtils.error("----bar" + SizeUtils.dip2px(mContext,BarUtils.getStatusBarHeight()) + "----px" + BarUtils.getStatusBarHeight() + "  height" + layoutParams.height);

            tvTitleCon = findViewById(R.id.tv_bar_title);
            tvTileRight = findViewById(R.id.tv_bar_right);
            imgTitleBack = findViewById(R.id.img_bar_back);
            imgTitleRight = findViewById(R.id.img_bar_right);
        }
    }

    public abstract int getLayoutId();

    /**
     * 联网操作在这里，
     */
    public abstract void initBaseData(Bundle savedInstanceState);


    /**
     * 初始化界面和事件
     */
   protected abstract void initView();
    /**
     * 设置bar 位置
     * @param v
     */
    protected  void setBarRelate(View v){
        // Only RelativeLayout views are changed: the top padding becomes the status bar height
        // plus 10 (72 gives 82), which moves the content down by that amount; other views are left
        // as they are.
        if(v!=null){
            if(v instanceof RelativeLayout){
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
                v.setPadding(0,BarUtils.getStatusBarHeight()+10,0,0);
                v.setLayoutParams(layoutParams);
            }
        }

    }
    /**
     * 设置bar 位置
     * @param v
     */
    protected  void setBarRelateMargin(View v){
        // Uses the same offset as setBarRelate but applies it as a top margin, so the view itself
        // moves rather than its content; the existing params are reapplied so the change takes
        // effect.
        if(v!=null){
            if(v instanceof RelativeLayout){
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
                layoutParams.setMargins(0,BarUtils.getStatusBarHeight() + 10,0,0);
                v.setLayoutParams(layoutParams);
            }
        }

    }
    /**
     * 设置bar 背景
     *
     */
    protected  void  setBarBgColor(int resourceid){
        // Switches the bar to the given background drawable with a white title and a white back
        // icon; it assumes initTitleBar found the title and back views.
        if(rlRootBar!=null){
            rlRootBar.setBackground(getResources().getDrawable(resourceid));
            tvTitleCon.setTextColor(getResources().getColor(R.color.white));
            GlideUtils.loadGlideResId(mContext,R.mipmap.icon_shezhi_fanhui_white,imgTitleBack);

        }
    }
    private void setStatebar(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }

    }
    /**
     * 设置bar title
     * @param titleContent
     */
    protected void  setBarTile(String titleContent){
        // tvTitleCon is only set by initTitleBar when bar_root exists, so call this only on
        // layouts that have the title bar.
        tvTitleCon.setVisibility(View.VISIBLE);
        tvTitleCon.setText(titleContent);
    }

    /**
     * 右文字
     * @param tilRightcontent
     */
    protected  void setBarRightTile( String tilRightcontent,final TitleListener mListener){
        tvTileRight.setVisibility(View.VISIBLE);
        tvTileRight.setText(tilRightcontent);
        // The listener may be null, in which case a tap does nothing.
        tvTileRight.setOnClickListener(new ViewOnClickListener(){
            @Override
            public void onSingleClick(View view) {
                if(mListener!=null){
                    mListener.onClick(view);
                }

            }
        });

    }

    /**
     * 左图片
     */
    protected  void setBarLeftImage(final TitleListener mListener){
        imgTitleBack.setVisibility(View.VISIBLE);
        imgTitleBack.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View view) {
                mListener.onClick(view);
            }
        });

    }
    /**
     *  右图片
     */
    protected  void setBarRightImage(final TitleListener mListener){
        imgTitleRight.setVisibility(View.VISIBLE);
        imgTitleRight.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View view) {
                mListener.onClick(view);
            }
        });

    }

    /**
     *   融云相关
     */
    private void RongTokeConnection(){
    }


     /**
     * Intent获取 数据
     * @param key
     * @return
     */
    public  Object getIntentData(String key){
             // Returns whatever Serializable was put under key, or null when the intent has no
             // such extra; callers cast the result.
             return getIntent().getSerializableExtra(key);
       }

     /**
      *      弹吐司
      *
      */
    public void showBaseToast(String message){
        ToastUtil.showToast(ProApplication.getAppConext(),message).show();
    }

    public void loadingDialog(String... message) {
        // Each call replaces mLoadingDialog with a fresh dialog, so a dialog opened by an earlier
        // call can no longer be reached through the field.
        mLoadingDialog = new LoadingDialog(this);
        if(!mLoadingDialog.getmLoadingDialog().isShowing()){
            mLoadingDialog.setShowTime(8000)
                    .setLoadingText("加载中...")
                    .show();
        }
         // Closes the loading dialog on each tick: the first after 10 seconds, then every 10
         // seconds, at most 8 times (the last at 80 seconds). This subscription is disposed in
         // onDestroy or when the next call starts a new one.
         if(subscribeLoad!=null){
             subscribeLoad.dispose();
         }
         // The timer closes the dialog captured here, not whatever mLoadingDialog holds later, so
         // the ticks still reach this dialog after onStop clears the field.
         final LoadingDialog dialog = mLoadingDialog;
         subscribeLoad = Observable.interval(10, TimeUnit.SECONDS).take(8)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if(dialog!=null){
                           dialog.close();
                       }
                    }
                });

    }
    /**
     * Shows the same dialog as loadingDialog but without the closing timer, so it stays open until
     * a success or fail method, setStatePager, setEndLoad or onStop closes it.
     */
    public void loadingDialogUpLoad() {
        mLoadingDialog = new LoadingDialog(this);
        if(!mLoadingDialog.getmLoadingDialog().isShowing()){
            mLoadingDialog.setShowTime(8000)
                    .setLoadingText("加载中...")
                    .show();
        }

    }
    /**
     * Closes the dialog but keeps the field, unlike loadingOnSuccess.
     */
    public void loadingSuccess() {
        if(mLoadingDialog!=null) {
            mLoadingDialog.close();
        }

    }
    /**
     * Clears the field after closing it, so the setEndLoad call that follows only stops the
     * refresh spinners.
     */
    public void loadingOnSuccess() {
        if(mLoadingDialog!=null) {
            mLoadingDialog.close();
            mLoadingDialog = null;
        }
        if(refresh!=null){
            setEndLoad();
        }

    }
    /**
     * Shows the network-error page only when an earlier setStatePager call already looked up the
     * state stub; otherwise only the dialog is closed.
     */
    public void LoadingFail(String... message) {
        if(mLoadingDialog!=null) {
            mLoadingDialog.close();

        }
      if(viewStub!=null) {
                setStatePager(1);
            }


    }
    protected void showAlertDialog(String title, String message,
                                   DialogInterface.OnClickListener onOkClickListener, String okMessage,
                                   DialogInterface.OnClickListener onCannelClickListener, String cannelMessage) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton(okMessage, onOkClickListener);
        alertDialog.setNegativeButton(cannelMessage, onCannelClickListener);
        // Kept so that onStop can dismiss it when the activity stops.
        mAlertDialog = alertDialog.show();
    }

    /**
     * Dismisses an open alert and drops the loading dialog, so no dialog stays attached while the
     * activity is not visible; a running timer keeps its own reference to its dialog.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if(mAlertDialog!=null) {
            if(mAlertDialog.isShowing()){
                mAlertDialog.dismiss();
            }
        }

        if(mLoadingDialog!=null) {
            mLoadingDialog.close();
            mLoadingDialog = null;
        }
    }
    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy so that no tick reaches the dialog of a destroyed
        // activity.
        if(subscribeLoad!=null){
            subscribeLoad.dispose();
            subscribeLoad = null;
        }

        super.onDestroy();
    }
    private void initRefersh(){
        // A pull-to-refresh first hides the state page, image and text so that the list shows
        // again, then hands control to onBaseRefresh.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新操作
                if(viewStub!=null){
                    viewStub.setVisibility(View.INVISIBLE);
                }
                if(img_state!=null){
                    img_state.setVisibility(View.INVISIBLE);
                }
                if(tv_state!=null){
                    tv_state.setVisibility(View.INVISIBLE);
                }
                onBaseRefresh(refreshLayout);

            }
        });//刷新
         refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                    onBaseLoadMore(refreshlayout);

            }
        });
    }
    /**
     * Empty by default; subclasses override it to reload and must end the spinner themselves, for
     * example through setEndLoad.
     */
    protected void onBaseRefresh(RefreshLayout refreshlayout){

    }
    protected void onBaseLoadMore(RefreshLayout refreshlayout){

    }

    /**
     * 设置默认不可见
     */
    protected void setStateInVisible(){
        // Each view is checked for null because the state page may not have been looked up yet.
        if(viewStub!=null){
            viewStub.setVisibility(View.INVISIBLE);
        }
        if(tv_state!=null){
            tv_state.setVisibility(View.INVISIBLE);
        }
        if(img_state!=null){
            img_state.setVisibility(View.INVISIBLE);
        }

    }
    /**
     * Shows the state page with a message chosen by the first argument: no argument gives the
     * no-data text, 1 the network text, 2 the no-payment text and 3 the no-order text, so
     * setStatePager(2) shows the payment message, and each of these disables load more. Any other
     * value keeps the previous image and text but still shows the page.
     */
    protected void setStatePager(int... param){
        if(mLoadingDialog!=null) {
            mLoadingDialog.close();
        }
        if(viewStub==null){
            // Needs a layout with a ViewStub of id state; making a ViewStub visible inflates its
            // layout, which is why img_state and tv_state are looked up only afterwards.
            viewStub = (ViewStub) findViewById(R.id.state);
            viewStub.setVisibility(View.VISIBLE);
        }else {
            viewStub.setVisibility(View.VISIBLE);
        }

        if(img_state ==null){
            img_state = findViewById(R.id.img_state) ;
            tv_state = findViewById(R.id.tv_state);
        }
        // Varargs called with no arguments arrive as an empty array, not null, which selects the
        // no-data branch.
        if(param!=null){
            if(param.length==0){
                img_state.setImageDrawable(getResources().getDrawable(R.mipmap.icon_kuaisuyanzheng_fangwu));
                tv_state.setText("目前没有任何数据哦~");
                if(refresh!=null){
                    refresh.setEnableLoadMore(false);
                }
            }else if(param[0]==1) {
                img_state.setImageDrawable(getResources().getDrawable(R.mipmap.icon_kuaisuyanzheng_fangwu));
                tv_state.setText("请您检查相关网络！");
                if(refresh!=null){
                    refresh.setEnableLoadMore(false);
                }
            }else if(param[0] ==2){
                img_state.setImageDrawable(getResources().getDrawable(R.mipmap.icon_kuaisuyanzheng_fangwu));
                tv_state.setText("没有缴费信息哦~");
                if(refresh!=null){
                    refresh.setEnableLoadMore(false);
                }
            }else if(param[0] ==3){
                img_state.setImageDrawable(getResources().getDrawable(R.mipmap.icon_kuaisuyanzheng_fangwu));
                tv_state.setText("没有订单通知哦~");
                if(refresh!=null){
                    refresh.setEnableLoadMore(false);
                }
            }
            viewStub.setVisibility(View.VISIBLE);
            img_state.setVisibility(View.VISIBLE);
            tv_state.setVisibility(View.VISIBLE);
        }

    }
    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the framework's status_bar_height dimension by name; if it is absent, the id is
        // 0, getDimensionPixelSize throws NotFoundException, and 0 is returned.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        try {
            result = getResources().getDimensionPixelSize(resourceId);
        } catch (Resources.NotFoundException e) {
            return 0;
        }

        return result;
    }

}
