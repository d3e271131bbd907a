/*
 * Lets the user issue a visitor password for a bound access-control device. initData asks the
 * presenter for device info. successInfo fills the device list and, when the server sends a
 * six-character password, stores it and shows one character per box. The user then picks a start
 * and an end time in two date dialogs, with the end picker bounded below by the chosen start, and
 * types a visitor name. Submitting sends these to the presenter, and successVt opens the result
 * screen with the password and both times.
 */
package com.app.longguan.property.activity.guard;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.longguan.baselibrary.AppManager;
import com.app.longguan.baselibrary.dialog.DialogCallBack;
import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.app.longguan.baselibrary.utils.DateUtils;
import com.app.longguan.property.R;
import com.app.longguan.property.base.BaseRcyAdapter;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;
import com.app.longguan.property.base.basemvp.InjectPresenter;
import com.app.longguan.property.dialog.DateDialog;
import com.app.longguan.property.entity.req.guard.ReqAccessControlEntity;
import com.app.longguan.property.entity.resp.guard.RespAccessControlPWInfoEntity;
import com.app.longguan.property.fragment.main.FourFragment;
import com.app.longguan.property.transfer.contract.guard.VTGuardContract;
import com.app.longguan.property.transfer.presenter.guard.VTGuardPresenter;
import com.app.longguan.property.view.RecyclerViewDivider;
import com.loper7.date_time_picker.DateTimePicker;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class PWOpenDoorActivity extends BaseMvpActivity implements VTGuardContract.VTGuardView, View.OnClickListener {
    private TextView tvInputOne;
    private TextView tvInputTwo;
    private TextView tvInputTh;
    private TextView tvInputFo;
    private TextView tvInputFi;
    private TextView tvInputSix;
    private RecyclerView rcyItem;
    private RelativeLayout rlStartDate;
    private TextView tvStartDate;
    private RelativeLayout rlEndTime;
    private TextView tvEndTime;
    private EditText edtName;
    private TextView tvSubmit;
    @InjectPresenter
    VTGuardPresenter vtGuardPresenter;

    private BaseRcyAdapter baseRcyAdapter;

    /**
     * The six password boxes in left-to-right order. successInfo writes character i into
     * pwList[i], so this order sets the display order.
     */
    private TextView[] pwList;
    /**
     * Stays null until successInfo receives a six-character password; submit refuses to send while
     * it is empty.
     */
    String password;
    private String bind_id;
    /**
     * Last start time reported by the start picker, in milliseconds. It sets the end picker's
     * minimum and the default end time.
     */
    long limit;
    /**
     * Formatted text of the last value each picker reported. It is written into the text views
     * only when the user confirms.
     */
    String startDate;
    String endDate;
    /**
     * Read back from the text views at submit. successVt passes these same values on, so the
     * result screen shows what was sent.
     */
    String startTime;
    String endTime;

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The bind id is read with FourFragment's key, not GuardActivity's key used by the history
        // screens, so launchers must use this key.
        bind_id = intent.getStringExtra(FourFragment.BIND_ID);

        loadingDialog();
        vtGuardPresenter.getAccessControlGetInfo(bind_id);
    }

    @Override
    protected void initView() {
        tvInputOne = findViewById(R.id.tv_input_one);
        tvInputTwo = findViewById(R.id.tv_input_two);
        tvInputTh = findViewById(R.id.tv_input_th);
        tvInputFo = findViewById(R.id.tv_input_fo);
        tvInputFi = findViewById(R.id.tv_input_fi);
        tvInputSix = findViewById(R.id.tv_input_six);
        rcyItem = findViewById(R.id.rcy_item);
        rlStartDate = findViewById(R.id.rl_start_date);
        tvStartDate = findViewById(R.id.tv_start_date);
        // The ids rl_start_time and tv_start_time are bound to the end-time fields. In onClick,
        // the tv_start_time case therefore opens the end picker.
        rlEndTime = findViewById(R.id.rl_start_time);
        tvEndTime = findViewById(R.id.tv_start_time);
        edtName = findViewById(R.id.edt_name);
        tvSubmit = findViewById(R.id.tv_submit);


        setBarTile("访客邀请");
        setBarLeftImage((View v) -> finish());

        // Array order must match the on-screen box order, because successInfo fills the boxes by
        // index.
        pwList = new TextView[]{tvInputOne, tvInputTwo, tvInputTh, tvInputFo, tvInputFi, tvInputSix};

        tvSubmit.setOnClickListener(this);
        tvStartDate.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);

        initRecyclerViewItem();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_start_date:
                DateDialog startDialog = DateDialog.newInstance();
                startDialog.setmCallBak(new DialogCallBack() {
                    @Override
                    public void initView(View dialogView) {
                        DateTimePicker dtPicker = (DateTimePicker) dialogView.findViewById(R.id.dt_picker);
                        TextView tvOk = (TextView) dialogView.findViewById(R.id.tv_dia_ok);

                        // Both pickers show six fields (display types 0 to 5). This one refuses
                        // times earlier than the moment the dialog opens.
                        dtPicker.setDisplayType(new int[]{0, 1, 2, 3, 4, 5});
                        dtPicker.setMinMillisecond(System.currentTimeMillis());
                        dtPicker.setOnDateTimeChangedListener(new Function1<Long, Unit>() {
                            @Override
                            public Unit invoke(Long aLong) {
                                // limit and startDate update on every picker change, not on
                                // confirm. Closing the dialog without OK still moves limit, and
                                // with it the end picker's minimum.
                                limit = aLong;
                                startDate = DateUtils.transferOnlyLongToDate(aLong + "");
                                return null;
                            }
                        });

                        tvOk.setOnClickListener(new ViewOnClickListener() {
                            @Override
                            public void onSingleClick(View v) {
                                tvStartDate.setText(startDate);
                                // Confirming a start also prefills the end as start plus two
                                // hours. Since 2 * 60 * 60 * 1000 = 7,200,000 ms, a start at 09:00
                                // gives an end at 11:00.
                                tvEndTime.setText(DateUtils.transferOnlyLongToDate((limit + 2 * 60 * 60 * 1000) + ""));
                                startDialog.dismiss();
                            }
                        });
                    }
                });
                startDialog.show((FragmentActivity) mContext);
                break;
            case R.id.tv_start_time:
                // The end picker needs a start first. The check reads the text view, not limit, so
                // a start counts only once it has been confirmed.
                startTime = tvStartDate.getText().toString().trim();
                if (TextUtils.isEmpty(startTime)) {
                    showBaseToast("请选择开始日期时间!");
                    return;
                }
                DateDialog endDialog = DateDialog.newInstance();
                endDialog.setmCallBak(new DialogCallBack() {
                    @Override
                    public void initView(View dialogView) {
                        DateTimePicker dtPicker = (DateTimePicker) dialogView.findViewById(R.id.dt_picker);
                        TextView tvOk = (TextView) dialogView.findViewById(R.id.tv_dia_ok);

                        dtPicker.setDisplayType(new int[]{0, 1, 2, 3, 4, 5});
                        // Bounding the end picker by limit keeps the end from being earlier than
                        // the chosen start.
                        dtPicker.setMinMillisecond(limit);
                        dtPicker.setOnDateTimeChangedListener(new Function1<Long, Unit>() {
                            @Override
                            public Unit invoke(Long aLong) {
                                endDate = DateUtils.transferOnlyLongToDate(aLong + "");
                                return null;
                            }
                        });

                        tvOk.setOnClickListener(new ViewOnClickListener() {
                            @Override
                            public void onSingleClick(View v) {
                                tvEndTime.setText(endDate);

                                endDialog.dismiss();
                            }
                        });
                    }
                });
                endDialog.show((FragmentActivity) mContext);
                break;
            case R.id.tv_submit:
                startTime = tvStartDate.getText().toString().trim();
                endTime = tvEndTime.getText().toString().trim();
                String visitorName = edtName.getText().toString().trim();
                // Both times are required, but the name may be empty and is then sent as an empty
                // string.
                if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
                    showBaseToast("请选择密码生效日期!");
                    return;
                }


                // These checks come before loadingDialog, so a rejected submit never leaves a
                // loading dialog open.
                if (TextUtils.isEmpty(password)) {
                    showBaseToast("密码获取失败!");
                    return;
                }
                loadingDialog();
                ReqAccessControlEntity reqACEntity = new ReqAccessControlEntity();
                // The request carries the password received from the server in successInfo, not
                // one typed by the user.
                reqACEntity.setBind_id(bind_id)
                        .setPassword(password)
                        .setEffective_time(startTime)
                        .setExpiration_time(endTime)
                        .setVisitor_name(visitorName == null ? "" : visitorName);

                vtGuardPresenter.getAccessControlPwCreate(reqACEntity);


                break;
        }
    }

    //初始化设备列表数据
    private void initRecyclerViewItem() {
        rcyItem.setLayoutManager(new LinearLayoutManager(mContext));
        rcyItem.setNestedScrollingEnabled(false);
        rcyItem.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL, R.drawable.divider_item_divider_style));

        // Starts empty; successInfo fills it with the device list, and each row shows one device
        // name.
        baseRcyAdapter = new BaseRcyAdapter(null, R.layout.adapter_label_guard) {
            @Override
            public void bindView(BaseViewHolder holder, int position) {
                RespAccessControlPWInfoEntity.DataBean.AcListBean listBean = (RespAccessControlPWInfoEntity.DataBean.AcListBean) getmData().get(position);
                holder.setText(R.id.tv_ada_label, listBean.getName());
            }
        };

        rcyItem.setAdapter(baseRcyAdapter);
    }


    @Override
    public void successVt(String respStr) {
        loadingOnSuccess();
        showBaseToast(respStr);
        // The result screen receives the password and both times under the RES_ keys.
        // startActivity is called before the finish call, so the result screen is launched first.
        Intent intent = new Intent(mContext, ResultPwActivity.class);
        intent.putExtra("RES_PASSWORD", password);
        intent.putExtra("RES_START_TIME", startTime);
        intent.putExtra("RES_END_TIME", endTime);
        startActivity(intent);

        AppManager.getInstance().finishActivity();
    }

    @Override
    public void successInfo(RespAccessControlPWInfoEntity pwInfoEntity) {
        loadingOnSuccess();
        RespAccessControlPWInfoEntity.DataBean dataBean = pwInfoEntity.getData();
        //列表
        ArrayList<RespAccessControlPWInfoEntity.DataBean.AcListBean> list = dataBean.getAc_list();
        // The device list is set before the password check, so devices are shown even when no
        // usable password arrives.
        baseRcyAdapter.setmData(list);

        // 密码
        if (dataBean.getPassword() != null && dataBean.getPassword().trim().length() == 6) {
            String pw = dataBean.getPassword().trim();
            password = pw;
            char[] pwArr = pw.toCharArray();
            for (int i = 0; i < pwArr.length; i++) {
                pwList[i].setText(pwArr[i] + "");
            }
        }


    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_pw_open_door;
    }
}
