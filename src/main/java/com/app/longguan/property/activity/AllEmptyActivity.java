/*
 * Shows a shared empty-state screen whose message, link text and bar title depend on the TYPE
 * string extra, and sends a tap on the link to the matching screen. initView binds the views and
 * the back button, and initData then fills them, so initData relies on initView having already
 * assigned the fields.
 */
package com.app.longguan.property.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.longguan.baselibrary.AppManager;
import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.app.longguan.property.R;
import com.app.longguan.property.activity.house.MyHouseActivity;
import com.app.longguan.property.activity.set.realname.RealNameActivity;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;
import com.app.longguan.property.utils.GlideUtils;

/**
 * 描述：提取某一公共部分，仅针对不同文字内容无Label的空界面展示，跳转
 * <p>
 */
public class AllEmptyActivity extends BaseMvpActivity {

    private TextView tvContent;
    private TextView tvTarget;
    private ImageView imgEmpty;

    public static final String TYPE = "TYPE";
    /**
     * Value of the TYPE extra, read once in initData and read again later by the link's click
     * handler.
     */
    private String type;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The extra is cast to String, so the caller must put a String, or nothing, under TYPE.
        type = (String) getIntent().getSerializableExtra(TYPE);
        // With no extra, the screen shows the placeholder image and text, hides the link, and
        // returns before any click handler is attached.
        if (type == null) {
            GlideUtils.loadGlideResId(mContext, R.mipmap.icon_kuaisuyanzheng_weiwancheng, imgEmpty);
            tvContent.setText("敬请期待...");
            tvTarget.setVisibility(View.GONE);
            return;
        } else if ("1".equals(type)) {
            tvContent.setText("此功能需要实名认证，请点击‘实名认证’前往实名认证");
            tvTarget.setText("前往实名认证>>");
            setBarTile("小区门禁");
        } else if ("2".equals(type)) {
            tvContent.setText("暂无房屋，请前往‘我的’界面点击‘我的资产’添加资产");
            tvTarget.setText("前往我的资产>>");
            setBarTile("小区门禁");
        }
        // Type "1" opens real-name verification and type "2" opens the house list, each followed
        // by AppManager finishing this screen. Any other non-null type sets no text or title here
        // and leaves the tap without effect.
        tvTarget.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                if ("1".equals(type)) {
                    startActivity(new Intent(mContext, RealNameActivity.class));
                    AppManager.getInstance().finishActivity(AllEmptyActivity.class);
                } else if ("2".equals(type)) {
                    startActivity(new Intent(mContext, MyHouseActivity.class));
                    AppManager.getInstance().finishActivity(AllEmptyActivity.class);
                }
            }
        });
    }

    @Override
    protected void initView() {
        tvContent = findViewById(R.id.tv_content);
        tvTarget = findViewById(R.id.tv_target);
        imgEmpty = findViewById(R.id.img_empty);
        setBarLeftImage(v -> finish());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_empty;
    }
}
