/*
 * Shows a generated visitor password with its start and end times, all taken from intent extras,
 * and copies the password to the system clipboard on demand. initData fills the text views that
 * initView finds, so it needs initView to have run first.
 */
package com.app.longguan.property.activity.guard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.app.longguan.property.R;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;

public class ResultPwActivity extends BaseMvpActivity {

    /**
     * Extra keys the launching screen uses to hand over the password and its validity window.
     */
    public static final String RES_PASSWORD = "RES_PASSWORD";
    public static final String RES_START_TIME = "RES_START_TIME";
    public static final String RES_END_TIME = "RES_END_TIME";
    private String password;
    private String startTime;
    private String endTime;
    private TextView tvPassword;
    private TextView tvCopy;
    private TextView tvStartTime;
    private TextView tvEndTime;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Missing extras give null, which the text views show as empty.
        password = getIntent().getStringExtra(RES_PASSWORD);
        startTime = getIntent().getStringExtra(RES_START_TIME);
        endTime = getIntent().getStringExtra(RES_END_TIME);
        tvPassword.setText(password);
        tvEndTime.setText(endTime);
        tvStartTime.setText(startTime);
        tvCopy.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
// 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("我的物业", password == null ? "" : password);
// 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                // The toast is shown after the clip is set, as confirmation.
                showBaseToast("复制完成!");

            }
        });
    }

    @Override
    protected void initView() {
        tvPassword = findViewById(R.id.tv_password);
        tvCopy = findViewById(R.id.tv_copy);
        tvStartTime = findViewById(R.id.tv_start_time);
        tvEndTime = findViewById(R.id.tv_end_time);
        setBarTile("访客邀请");
        setBarLeftImage(v -> finish());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_result_pw;
    }
}
