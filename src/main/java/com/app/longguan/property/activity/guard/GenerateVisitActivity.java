/*
 * Collects a visitor name and a validity window made of a start date and time and an end date and
 * time, then requests a visitor password through GuardPassWordPresenter.accesscontrolReserve. Each
 * of the four rows opens its own DateDialog holding a DateTimePicker. The picker's change listener
 * stores a formatted value in a field, and the dialog's OK button copies that field into the row's
 * TextView. The start-date picker also records its millis in limit, which becomes the minimum of
 * the end-date picker. On success the reservation data goes to VisitPWActivity along with the bind
 * id and type, and this screen finishes.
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

import com.app.longguan.baselibrary.dialog.DialogCallBack;
import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.app.longguan.baselibrary.utils.DateUtils;
import com.app.longguan.property.R;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;
import com.app.longguan.property.base.basemvp.InjectPresenter;
import com.app.longguan.property.dialog.DateDialog;
import com.app.longguan.property.entity.resp.guard.RespAccessControlReserveEntity;
import com.app.longguan.property.entity.resp.guard.RespAccessControlTemporaryEntity;
import com.app.longguan.property.transfer.contract.guard.GuardPassWordContract;
import com.app.longguan.property.transfer.presenter.guard.GuardPassWordPresenter;
import com.loper7.date_time_picker.DateTimePicker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.Calendar;

public class GenerateVisitActivity extends BaseMvpActivity implements GuardPassWordContract.GuardPassWordView {
    private RelativeLayout rlStartDate;
    private TextView tvStartDate;
    private RelativeLayout rlStartTime;
    private TextView tvStartTime;
    private RelativeLayout rlEndDate;
    private TextView tvEndDate;
    private RelativeLayout rlEndTime;
    private TextView tvEndTime;
    private TextView tvSubmit;
    /**
     * Millis last reported by the start-date picker. It is 0 until that picker changes, so before
     * then the end-date picker's minimum is the epoch.
     */
    private long limit;
    /**
     * These four fields hold picker values between a change event and OK. OK copies whatever the
     * listener last stored, which is null if the listener has not run yet.
     */
    private String startDate;
    private String endDate;
    private String startTime;
    private String endTime;
    private EditText edtName;
    /**
     * Intent extra key for the reservation data sent to VisitPWActivity.
     */
    public static String PASSWORD = "password";
    /**
     * Read from the PasswordGuardActivity extras and passed on to both the history screen and the
     * password screen.
     */
    String bind_id;
    String bind_type;

    @InjectPresenter
    GuardPassWordPresenter guardPassWordPresenter;


    @Override
    public void initData(Bundle savedInstanceState) {
        bind_id = getIntent().getStringExtra(PasswordGuardActivity.BIND_ID);
        bind_type = getIntent().getStringExtra(PasswordGuardActivity.BIND_TYPE);
        tvSubmit.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The checks run in order and the first empty field shows its toast and stops.
                // They read the TextViews rather than the fields, so only values confirmed with OK
                // count.
                if (TextUtils.isEmpty(tvStartDate.getText().toString().trim())){
                    showBaseToast("请选择生效日期!");
                    return;
                }
                if (TextUtils.isEmpty(tvStartTime.getText().toString().trim())){
                    showBaseToast("请选择生效时间!");
                    return;
                }
                if (TextUtils.isEmpty(tvEndDate.getText().toString().trim())){
                    showBaseToast("请选择失效日期!");
                    return;
                }
                if (TextUtils.isEmpty(tvEndTime.getText().toString().trim())){
                    showBaseToast("请选择失效时间!");
                    return;
                }
                if (TextUtils.isEmpty(edtName.getText().toString().trim())){
                    showBaseToast("请输入访客姓名!");
                    return;
                }
                loadingDialog();
                // A bind_type of "1" maps to "community" and any other value, null included, maps
                // to "unit". Each bound is the date text and the time text joined by one space:
                // date D and time T give "D T".
                guardPassWordPresenter.accesscontrolReserve(bind_id,
                        "1".equals(bind_type)?"community":"unit",
                        tvStartDate.getText().toString().trim()+" "+tvStartTime.getText().toString().trim(),
                        tvEndDate.getText().toString().trim()+" "+tvEndTime.getText().toString().trim(),
                        edtName.getText().toString().trim());
            }
        });
    }


    @Override
    protected void initView() {

        rlStartDate=findViewById(R.id.rl_start_date);
        tvStartDate=findViewById(R.id.tv_start_date);
        rlStartTime=findViewById(R.id.rl_start_time);
        tvStartTime=findViewById(R.id.tv_start_time);
        rlEndDate=findViewById(R.id.rl_end_date);
        tvEndDate=findViewById(R.id.tv_end_date);
        rlEndTime=findViewById(R.id.rl_end_time);
        tvEndTime=findViewById(R.id.tv_end_time);
        tvSubmit=findViewById(R.id.tv_submit);
        edtName=findViewById(R.id.edt_name);
        setBarTile("密码开门");
        setBarLeftImage(v->finish());
        setBarRightTile("预约记录", v -> {
            // bind_id and bind_type are read when the button is clicked, so they hold the values
            // set in initData.
            Intent intent = new Intent(mContext, VisitHistoryActivity.class);
            intent.putExtra(PasswordGuardActivity.BIND_ID, bind_id);
            intent.putExtra(PasswordGuardActivity.BIND_TYPE, bind_type);
            startActivity(intent);
        });
        rlEndDate.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                // A new dialog is built on every click, so the picker keeps no state between
                // openings; only the fields do.
                DateDialog endDialog = DateDialog.newInstance();
                endDialog.setmCallBak(new DialogCallBack() {
                    @Override
                    public void initView(View dialogView) {
                        DateTimePicker dtPicker = dialogView.findViewById(R.id.dt_picker);
                        TextView tvOk = dialogView.findViewById(R.id.tv_dia_ok);
                        dtPicker.setDisplayType(new int[]{0, 1, 2});
                        // limit is read when this dialog is built, so the end date cannot be set
                        // earlier than the start-date value chosen before the dialog opened.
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
                                tvEndDate.setText(endDate);
                                endDialog.dismiss();
                            }
                        });
                    }
                });
                endDialog.show((FragmentActivity) mContext);
            }
        });

        rlEndTime.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                DateDialog endDialog = DateDialog.newInstance();
                endDialog.setmCallBak(new DialogCallBack() {
                    @Override
                    public void initView(View dialogView) {
                        DateTimePicker dtPicker = dialogView.findViewById(R.id.dt_picker);
                        TextView tvOk = dialogView.findViewById(R.id.tv_dia_ok);
                        dtPicker.setDisplayType(new int[]{3, 4});
                        // Both time pickers have the start of today as their minimum, so any
                        // hour and minute can be chosen whatever date was chosen.
                        dtPicker.setMinMillisecond(startOfToday());
                        dtPicker.setOnDateTimeChangedListener(new Function1<Long, Unit>() {
                            @Override
                            public Unit invoke(Long aLong) {
                                endTime = DateUtils.transferLongTime(aLong + "");
                                return null;
                            }
                        });
                        tvOk.setOnClickListener(new ViewOnClickListener() {
                            @Override
                            public void onSingleClick(View v) {
                                tvEndTime.setText(endTime);
                                endDialog.dismiss();
                            }
                        });
                    }
                });
                endDialog.show((FragmentActivity) mContext);
            }
        });

        rlStartDate.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                DateDialog startDialog = DateDialog.newInstance();
                startDialog.setmCallBak(new DialogCallBack() {
                    @Override
                    public void initView(View dialogView) {
                        DateTimePicker dtPicker = dialogView.findViewById(R.id.dt_picker);
                        TextView tvOk = dialogView.findViewById(R.id.tv_dia_ok);
                        dtPicker.setDisplayType(new int[]{0, 1, 2});
                        // The start date cannot be earlier than the current moment.
                        dtPicker.setMinMillisecond(System.currentTimeMillis());
                        dtPicker.setOnDateTimeChangedListener(new Function1<Long, Unit>() {
                            @Override
                            public Unit invoke(Long aLong) {
                                // limit follows every change, before OK, so it tracks the picker
                                // even if OK is never pressed.
                                limit = aLong;
                                startDate = DateUtils.transferOnlyLongToDate(aLong + "");
                                return null;
                            }
                        });
                        tvOk.setOnClickListener(new ViewOnClickListener() {
                            @Override
                            public void onSingleClick(View v) {
                                tvStartDate.setText(startDate);
                                startDialog.dismiss();
                            }
                        });
                    }
                });
                startDialog.show((FragmentActivity) mContext);
            }
        });

        rlStartTime.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                DateDialog startDialog = DateDialog.newInstance();
                startDialog.setmCallBak(new DialogCallBack() {
                    @Override
                    public void initView(View dialogView) {
                        DateTimePicker dtPicker = dialogView.findViewById(R.id.dt_picker);
                        TextView tvOk = dialogView.findViewById(R.id.tv_dia_ok);
                        dtPicker.setDisplayType(new int[]{3, 4});
                        dtPicker.setMinMillisecond(startOfToday());
                        dtPicker.setOnDateTimeChangedListener(new Function1<Long, Unit>() {
                            @Override
                            public Unit invoke(Long aLong) {
                                startTime = DateUtils.transferLongTime(aLong + "");
                                return null;
                            }
                        });
                        tvOk.setOnClickListener(new ViewOnClickListener() {
                            @Override
                            public void onSingleClick(View v) {
                                tvStartTime.setText(startTime);
                                startDialog.dismiss();
                            }
                        });
                    }
                });
                startDialog.show((FragmentActivity) mContext);
            }
        });


    }

    /**
     * Returns today's local midnight in the default time zone: called at 15:42, it gives the
     * millis of 00:00:00.000 on the same day.
     */
    private static long startOfToday() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_generate_visit;
    }

    @Override
    public void successReserve(RespAccessControlReserveEntity entity) {
        // The data is passed as an extra and this form is finished, so going back from
        // VisitPWActivity skips this screen.
        loadingOnSuccess();
        RespAccessControlReserveEntity.DataBean data = entity.getData();
        Intent intent = new Intent(mContext, VisitPWActivity.class);
        intent.putExtra(PasswordGuardActivity.BIND_ID, bind_id);
        intent.putExtra(PasswordGuardActivity.BIND_TYPE, bind_type);
        intent.putExtra(PASSWORD, data);
        startActivity(intent);
        finish();
    }

    @Override
    public void successTemporary(RespAccessControlTemporaryEntity entity) {

    }
}
