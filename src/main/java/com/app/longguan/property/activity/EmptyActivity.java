/*
 * Shows the access-control empty state for the TYPE string extra: "1" asks for real-name
 * verification, "2" reports that there is no house, and the link under the message opens the
 * matching screen. The bar title is fixed in initView, while initData sets the texts and relies on
 * the views being bound already.
 */
package com.app.longguan.property.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.longguan.baselibrary.AppManager;
import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.app.longguan.property.R;
import com.app.longguan.property.activity.house.MyHouseActivity;
import com.app.longguan.property.activity.set.realname.RealNameActivity;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;

/**
 * 描述：门禁 空界面展示，跳转
 * <p>
 */
public class EmptyActivity extends BaseMvpActivity {

    private TextView tvContent;
    private TextView tvTarget;

    public static final String TYPE = "TYPE";
    /**
     * Kept as a field because the click handler reads it after initData has returned.
     */
    private String type;

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing or unknown TYPE sets no text and does not hide the link, so a tap on it then
        // matches neither branch and does nothing.
        type = (String) getIntent().getSerializableExtra(TYPE);
        if ("1".equals(type)) {
            tvContent.setText("此功能需要实名认证，请点击‘实名认证’前往实名认证");
            tvTarget.setText("前往实名认证>>");
        } else if ("2".equals(type)) {
            tvContent.setText("暂无房屋，请前往‘我的’界面点击‘我的资产’添加资产");
            tvTarget.setText("前往我的资产>>");
        }
        tvTarget.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                if ("1".equals(type)) {
                    startActivity(new Intent(mContext, RealNameActivity.class));
                    // AppManager finishes this screen only after the target activity has been
                    // started.
                    AppManager.getInstance().finishActivity(EmptyActivity.class);
                } else if ("2".equals(type)) {
                    startActivity(new Intent(mContext, MyHouseActivity.class));
                    AppManager.getInstance().finishActivity(EmptyActivity.class);
                }
            }
        });
    }

    @Override
    protected void initView() {
        tvContent = findViewById(R.id.tv_content);
        tvTarget = findViewById(R.id.tv_target);
        setBarTile("小区门禁");
        setBarLeftImage(v -> finish());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_empty;
    }
}
