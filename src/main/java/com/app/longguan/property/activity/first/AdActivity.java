/*
 * Plays an advertising video in a loop and, once playback is first prepared, counts down a fixed
 * number of seconds before turning the countdown label into an 开门 button. Intent extras supply the
 * ad id, countdown length, video path, bind id and open id. initData reads them and depends on the
 * views initView looked up. When the countdown completes, the presenter is asked to log the
 * watched ad. Tapping the label after that sends a one-key open request. Results come back through
 * the contract callbacks, which post a bus refresh or show the returned tips and close the screen.
 */
package com.app.longguan.property.activity.first;

import android.media.MediaPlayer;
import android.os.Bundle;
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
import com.app.longguan.property.entity.req.guard.ReqFaceEntity;
import com.app.longguan.property.entity.resp.guard.RespOneKeyEntity;
import com.app.longguan.property.transfer.contract.guard.OneKeyGuardContract;
import com.app.longguan.property.transfer.presenter.guard.OneKeyGuardPresenter;
import com.app.longguan.property.view.CustomVideoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class AdActivity extends BaseMvpActivity implements OneKeyGuardContract.OneKeyGuardView {

    /**
     * Looked up in initView and used by initData and onResume, so initView must run before either
     * touches them.
     */
    private CustomVideoView viewVideo;
    private TextView      tvTime;
    private LinearLayout  tvBack;
    private ImageView     imgFirstFrame;
    private String        ad_id, ad_path, bind_id, open_id;
    /**
     * Countdown length in seconds; it also sets how many ticks the interval emits.
     */
    private int    ad_time;
    /**
     * Extra keys the launching screen must use when putting values into the Intent read in
     * initData.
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
        return R.layout.activity_ad;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ad_id = getIntent().getStringExtra(AD_ID);
        // Defaults to 5 seconds when the extra is absent.
        ad_time = getIntent().getIntExtra(AD_TIME,5);
        ad_path = getIntent().getStringExtra(AD_PATH);
        bind_id = getIntent().getStringExtra(BIND_ID);
        open_id = getIntent().getStringExtra(OPEN_ID);
        viewVideo.setVideoPath(ad_path);
        viewVideo.start();
        // Glide's frame(0) option loads the video's first frame into the placeholder image, which
        // stays visible until the player is prepared.
        if (ad_path != null) {
            Glide.with(mContext).setDefaultRequestOptions(new RequestOptions().frame(0).centerCrop()).load(ad_path).into(imgFirstFrame);
        }
        viewVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Restarting on completion makes the ad loop for as long as the screen is open.
                viewVideo.start();
            }
        });
        viewVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                imgFirstFrame.setVisibility(View.GONE);
                // onPrepared fires again whenever setVideoPath is called again, as onResume does,
                // so this guard keeps one countdown instead of starting a new one on each
                // preparation.
                if (subscribe != null) return;
                // interval emits 0, 1, 2 and so on, one per second, starting one second after
                // subscribing. take(ad_time) completes after ad_time values. observeOn moves the
                // callbacks to the main thread because they update views.
                subscribe = Observable.interval(1, TimeUnit.SECONDS).take(ad_time).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // With ad_time 5 the values 0 to 4 display as 5, 4, 3, 2, 1, so the label
                        // never reads 0 before completion replaces it.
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
                        // This exact text is what the label's click handler compares against, so
                        // setting it arms the open request. With ad_time 0, take completes at once
                        // and this runs right after preparation.
                        tvTime.setText("开门");
                        ReqFaceEntity entity = new ReqFaceEntity();
                        // The watch log carries the bind id and ad id; the device id is not sent
                        // here.
                        entity.setBind_id(bind_id).setAdvertise_id(ad_id);
                        oneKeyGuardPresenter.addwatchadlog(entity);
                    }
                });
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs after initData on first start, so the path is set and playback
        // started a second time, which triggers onPrepared again.
        if (ad_path != null && viewVideo != null) {
            viewVideo.setVideoPath(ad_path);
            viewVideo.start();
        }
    }

    @Override
    protected void initView() {
        viewVideo = findViewById(R.id.view_video);
        tvTime = findViewById(R.id.tv_time);
        tvBack = findViewById(R.id.tv_back);
        imgFirstFrame = findViewById(R.id.img_first_frame);
        tvBack.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                AppManager.getInstance().finishActivity();
            }
        });
        tvTime.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Until the countdown finishes the label holds a number and taps are ignored; trim
                // drops surrounding whitespace before the comparison.
                String s = tvTime.getText().toString().trim();
                if ("开门".equals(s)) {
                    loadingDialog();
                    ReqFaceEntity entity = new ReqFaceEntity();
                    // The open request uses open_id as the device id, together with the bind id.
                    entity.setBind_id(bind_id).setDevice_id(open_id);
                    oneKeyGuardPresenter.onekeyopen(entity);
                }
            }
        });
    }

    @Override
    public void successlog(String dbean) {
        // Posts 1 under LV_GUARD_REFRESH for observers of that key; this screen stays open.
        LiveDataBus.get().with("LV_GUARD_REFRESH").postValue(1);
    }

    @Override
    public void successAd(RespOneKeyEntity dbean) {
        // Shows the tips from the response, then closes the screen through AppManager.
        showBaseToast(dbean.getTips());
        AppManager.getInstance().finishActivity();
    }

    /**
     * Shared by the onPrepared guard and onDestroy; null means no countdown has started yet or it
     * has been disposed.
     */
    private Disposable subscribe;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscribe != null) {
            // Disposing stops the interval, so tick and completion callbacks can't update views or
            // send the watch log after destruction.
            subscribe.dispose();
            subscribe = null;
        }
    }
}
