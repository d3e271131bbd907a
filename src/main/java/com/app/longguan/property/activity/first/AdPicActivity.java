/*
 * Shows a rotating banner of ad images, counts down a fixed number of seconds, and then turns the
 * countdown label into an 开门 button. Intent extras give the ad id, countdown length, image URL
 * list, bind id and open id. Unlike the video screen, the countdown starts straight away in
 * initData rather than waiting for content to load. When it completes, the presenter logs the
 * watched ad. Tapping the label afterwards sends a one-key open request. Presenter results arrive
 * through the contract callbacks, which post a bus refresh or show the tips and close the screen.
 */
package com.app.longguan.property.activity.first;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.longguan.baselibrary.AppManager;
import com.app.longguan.baselibrary.bus.LiveDataBus;
import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.app.longguan.property.R;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;
import com.app.longguan.property.base.basemvp.InjectPresenter;
import com.app.longguan.property.base.view.banner.CustomBanner;
import com.app.longguan.property.entity.req.guard.ReqFaceEntity;
import com.app.longguan.property.entity.resp.guard.RespOneKeyEntity;
import com.app.longguan.property.transfer.contract.guard.OneKeyGuardContract;
import com.app.longguan.property.transfer.presenter.guard.OneKeyGuardPresenter;
import com.bumptech.glide.Glide;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class AdPicActivity extends BaseMvpActivity implements OneKeyGuardContract.OneKeyGuardView {

    private LinearLayout tvBack;
    private TextView     tvTime;
    /**
     * Banner filled by initBanner; it must be looked up in initView before initData or onResume
     * call initBanner.
     */
    private CustomBanner adView;
    private String ad_id, bind_id, open_id;
    /**
     * Countdown length in seconds, also the number of interval ticks taken.
     */
    private int    ad_time;
    /**
     * Image URLs, one banner page per entry; null when the extra is absent.
     */
    private ArrayList<String> ad_path;
    /**
     * Extra keys that callers must use when starting this screen.
     */
    public static final String AD_ID   = "AD_ID";
    public static final String AD_TIME = "AD_TIME";
    public static final String AD_PATH = "AD_PATH";
    public static final String BIND_ID = "BIND_ID";
    public static final String OPEN_ID = "OPEN_ID";

    @InjectPresenter
    OneKeyGuardPresenter oneKeyGuardPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ad_pic;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ad_id = getIntent().getStringExtra(AD_ID);
        // Falls back to 5 seconds when no duration is passed.
        ad_time = getIntent().getIntExtra(AD_TIME, 5);
        ad_path = getIntent().getStringArrayListExtra(AD_PATH);
        bind_id = getIntent().getStringExtra(BIND_ID);
        open_id = getIntent().getStringExtra(OPEN_ID);
        initBanner(ad_path);
        // The first tick arrives one second after subscribing; take(ad_time) stops after ad_time
        // ticks and completes. Work is observed on the main thread because every callback touches
        // views.
        subscribe = Observable.interval(1, TimeUnit.SECONDS).take(ad_time).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                // For ad_time 5, ticks 0 to 4 display 5, 4, 3, 2, 1; completion then overwrites
                // the label, so 0 is never shown.
                long time = ad_time - aLong;
                tvTime.setText(time + "");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        }, new Action() {
            @Override
            public void run() throws Exception {
                // Setting exactly this text is what lets the label's click handler send the open
                // request. An ad_time of 0 makes this run immediately.
                tvTime.setText("开门");
                ReqFaceEntity entity = new ReqFaceEntity();
                // The watch log sends the bind id and ad id, not the device id.
                entity.setBind_id(bind_id).setAdvertise_id(ad_id);
                oneKeyGuardPresenter.addwatchadlog(entity);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because onResume also follows the first initData, the pages are set up twice on start,
        // and again on every later resume.
        if (ad_path != null && adView != null) {
            initBanner(ad_path);
        }
    }

    @Override
    protected void initView() {
        adView = findViewById(R.id.ad_view);
        tvTime = findViewById(R.id.tv_time);
        tvBack = findViewById(R.id.tv_back);
        tvBack.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                AppManager.getInstance().finishActivity();
            }
        });
        tvTime.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Before completion the label shows a number and the tap does nothing; only the 开门
                // text triggers the request.
                String s = tvTime.getText().toString().trim();
                if ("开门".equals(s)) {
                    loadingDialog();
                    ReqFaceEntity entity = new ReqFaceEntity();
                    // The open_id extra is sent as the device id.
                    entity.setBind_id(bind_id).setDevice_id(open_id);
                    oneKeyGuardPresenter.onekeyopen(entity);
                }
            }
        });
    }

    /**
     * Each page is inflated from adapter_image and receives one URL. updateUI casts the page view
     * to ImageView, so that layout's root must be an ImageView.
     */
    private void initBanner(ArrayList<String> ad_path) {
        adView.setPages(new CustomBanner.ViewCreator<String>() {
            @Override
            public View createView(Context context, int type) {
                // Inflating with no parent means the banner owns attaching the page view.
                return LayoutInflater.from(mContext).inflate(R.layout.adapter_image, null, false);
            }

            @Override
            public void updateUI(Context context, View view, int position, String dbean) {
                Glide.with(context).load(dbean).into((ImageView) view);
            }
        }, ad_path);
        // Starts auto-turning with 3600 as the turning interval and 500 as the scroll duration, as
        // passed to CustomBanner.
        adView.startTurning(3600);
        adView.setScrollDuration(500);
        adView.setOnPageClickListener(new CustomBanner.OnPageClickListener<String>() {
            @Override
            public void onPageClick(int position, String dbean) {

            }
        });
    }

    /**
     * Held so onDestroy can stop the countdown; null once disposed.
     */
    private Disposable subscribe;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscribe != null) {
            // Stops the interval so no tick or completion callback runs against destroyed views or
            // sends a log afterwards.
            subscribe.dispose();
            subscribe = null;
        }
    }

    @Override
    public void successlog(String dbean) {
        // Posts 1 under LV_GUARD_REFRESH for any observers of that key, without closing the
        // screen.
        LiveDataBus.get().with("LV_GUARD_REFRESH").postValue(1);
    }

    @Override
    public void successAd(RespOneKeyEntity dbean) {
        // Shows the returned tips and closes the screen through AppManager.
        showBaseToast(dbean.getTips());
        AppManager.getInstance().finishActivity();
    }
}
