/*
 * Loads one message by the id passed under MessageActivity.MESSAGE_ID and shows its title and
 * content. Once the detail arrives it posts 1 on the "UPDATE_MESSAGE_INFO" channel of LiveDataBus,
 * and for type "2" it reveals a link that opens PayManageActivity.
 */
package com.app.longguan.property.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.longguan.baselibrary.AppManager;
import com.app.longguan.baselibrary.bus.LiveDataBus;
import com.app.longguan.property.R;
import com.app.longguan.property.activity.water.PayManageActivity;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;
import com.app.longguan.property.base.basemvp.InjectPresenter;
import com.app.longguan.property.entity.resp.message.RespMessageDetailEntity;
import com.app.longguan.property.entity.resp.message.RespMessageListEntity;
import com.app.longguan.property.transfer.contract.message.MessageContract;
import com.app.longguan.property.transfer.presenter.message.MessagePresenter;

/**
 * 消息详情
 */
public class MessageDetailActivity extends BaseMvpActivity implements MessageContract.MessageView {

    @InjectPresenter
    MessagePresenter messagePresenter;
    private TextView tvTitle, tvContent, tvMore;
    private String message_id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing extra gives a null id, which is passed to the presenter unchanged.
        message_id = getIntent().getStringExtra(MessageActivity.MESSAGE_ID);
        loadingDialog();
        messagePresenter.messageDetail(message_id);
    }

    @Override
    protected void initView() {
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        tvMore = findViewById(R.id.tv_more);

        setBarLeftImage(v -> finish());
        setBarTile("消息详情");

        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, PayManageActivity.class));
                AppManager.getInstance().finishActivity();
            }
        });
    }

    /**
     * Required by MessageContract.MessageView; this screen only requests a detail, so the list and
     * plain-view callbacks stay empty.
     */
    @Override
    public void successList(RespMessageListEntity bean) {

    }

    @Override
    public void successDetail(RespMessageDetailEntity bean) {
        loadingOnSuccess();
        RespMessageDetailEntity.DataBean dataBean = bean.getData();
        tvTitle.setText(dataBean.getTitle());
        tvContent.setText(dataBean.getContent());
        // Posted only after a successful detail load, so observers of this key hear about each
        // message that was opened.
        LiveDataBus.get().with("UPDATE_MESSAGE_INFO").postValue(1);
        // Type "1" hides the link and "2" shows it; other types leave the visibility the layout
        // gives it.
        switch (dataBean.getType()) {
            case "1":
                tvMore.setVisibility(View.GONE);
                break;
            case "2":
                tvMore.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void successView(String msg) {
    }
}
