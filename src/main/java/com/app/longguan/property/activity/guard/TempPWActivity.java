/*
 * Fetches a six-digit temporary door password for one house and shows one digit per box, then
 * counts down its remaining validity on the generate button. initData sends the first request;
 * when the countdown ends the button reads "重新生成" and a tap requests a new password. The countdown
 * subscription is kept so onDestroy can stop it.
 */
package com.app.longguan.property.activity.guard;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.app.longguan.baselibrary.utils.DateUtils;
import com.app.longguan.property.R;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;
import com.app.longguan.property.base.basemvp.InjectPresenter;
import com.app.longguan.property.entity.resp.guard.RespAccessControlReserveEntity;
import com.app.longguan.property.entity.resp.guard.RespAccessControlTemporaryEntity;
import com.app.longguan.property.transfer.contract.guard.GuardPassWordContract;
import com.app.longguan.property.transfer.presenter.guard.GuardPassWordPresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class TempPWActivity extends BaseMvpActivity implements GuardPassWordContract.GuardPassWordView {
    String bind_id;
    String bind_type;

    private TextView tvInputOne;
    private TextView tvInputTwo;
    private TextView tvInputTh;
    private TextView tvInputFo;
    private TextView tvInputFi;
    private TextView tvInputSix;
    private TextView tvGenerate;

    private TextView[] pwList;

    @InjectPresenter
    GuardPassWordPresenter guardPassWordPresenter;

    @Override
    public void initData(Bundle savedInstanceState) {
        bind_id = getIntent().getStringExtra(PasswordGuardActivity.BIND_ID);
        bind_type = getIntent().getStringExtra(PasswordGuardActivity.BIND_TYPE);
        loadingDialog();
        // Type "1" from the calling screen means the estate door and becomes "community"; anything
        // else, including a missing extra, becomes "unit".
        guardPassWordPresenter.accesscontrolTemporary(bind_id, "1".equals(bind_type) ? "community" : "unit");
    }

    @Override
    protected void initView() {
        tvInputOne = findViewById(R.id.tv_input_one);
        tvInputTwo = findViewById(R.id.tv_input_two);
        tvInputTh = findViewById(R.id.tv_input_th);
        tvInputFo = findViewById(R.id.tv_input_fo);
        tvInputFi = findViewById(R.id.tv_input_fi);
        tvInputSix = findViewById(R.id.tv_input_six);
        tvGenerate = findViewById(R.id.tv_generate);
        setBarTile("临时密码");
        setBarLeftImage(v -> finish());

        // Box order matches digit order: index 0 shows the first password character.
        pwList = new TextView[]{tvInputOne, tvInputTwo, tvInputTh, tvInputFo, tvInputFi, tvInputSix};

        tvGenerate.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Taps do nothing while the countdown is running, because the button then shows
                // the remaining time instead of "重新生成".
                if (tvGenerate.getText().toString().trim().equals("重新生成")) {
                    loadingDialog();
                    guardPassWordPresenter.accesscontrolTemporary(bind_id, "1".equals(bind_type) ? "community" : "unit");
                }


            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_temp_p_w;
    }

    @Override
    public void successTemporary(RespAccessControlTemporaryEntity respBaseEntity) {
        loadingOnSuccess();
        RespAccessControlTemporaryEntity.DataBean data = respBaseEntity.getData();
        // Only a password of exactly six characters after trimming is shown, which keeps every
        // index within the six boxes; any other reply leaves the boxes and button unchanged.
        if (data.getPassword() != null && data.getPassword().trim().length() == 6) {
            char[] chars = data.getPassword().trim().toCharArray();
            for (int i = 0; i < chars.length; i++) {
                pwList[i].setText(chars[i] + "");
            }
            // 到期时间
            long millis = DateUtils.dateSubtraction(DateUtils.getCurrentTime(), data.getExpiration_time());
            // Milliseconds become whole seconds, and a negative value becomes zero, so the take
            // count below is never negative.
            long totalRecLen = Math.max(0, millis / 1000);
            // interval emits 0, 1, 2 and so on, one per second, and take stops after totalRecLen
            // values; with a count of zero the stream ends at once and the completion action runs
            // straight away.
            countdownDisposable = Observable.interval(1, TimeUnit.SECONDS).take(totalRecLen)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            // Remaining seconds: with totalRecLen 60 the first tick (0) shows 60
                            // and the last tick (59) shows 1.
                            long l = totalRecLen - aLong;
                            tvGenerate.setText("有效时间:" +l );
                            tvGenerate.setBackground(getResources().getDrawable(R.drawable.btn_bg_line_style));
                            tvGenerate.setTextColor(getResources().getColor(R.color.color_66A6FF));
                        }
                    }, new Consumer<Throwable>() {
                        // Errors in the countdown are ignored, so the button keeps its last text.
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    }, new Action() {
                        // After the last tick the button switches back to the filled style and
                        // reads "重新生成", which re-enables the tap handler.
                        @Override
                        public void run() throws Exception {
                            tvGenerate.setText("重新生成");
                            tvGenerate.setBackground(getResources().getDrawable(R.drawable.btn_bg_submit_style));
                            tvGenerate.setTextColor(getResources().getColor(R.color.white));
                        }
                    });

        }

    }

    @Override
    public void successReserve(RespAccessControlReserveEntity respBaseEntity) {

    }

    private Disposable countdownDisposable;

    @Override
    protected void onDestroy() {
        // Disposing stops the ticks, so no callback tries to update views of a destroyed screen.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
        super.onDestroy();
    }
}
