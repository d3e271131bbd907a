/*
 * Shows a message that carries an invitation and lets the user accept it. The message presenter
 * loads the detail, and successDetail stores the invite status and id from extra_param, labels the
 * button and picks the note from the expiry date. A tap on the button then either reports that
 * acceptance is already done or sends holderConfirminvite through the invite presenter, whose
 * answer comes back as successConfirm.
 */
package com.app.longguan.property.activity.message;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.longguan.baselibrary.bus.LiveDataBus;
import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.app.longguan.baselibrary.utils.DateUtils;
import com.app.longguan.property.R;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;
import com.app.longguan.property.base.basemvp.InjectPresenter;
import com.app.longguan.property.entity.resp.message.RespMessageDetailEntity;
import com.app.longguan.property.entity.resp.message.RespMessageListEntity;
import com.app.longguan.property.transfer.contract.house.InviteContract;
import com.app.longguan.property.transfer.contract.message.MessageContract;
import com.app.longguan.property.transfer.presenter.house.InvitePresenter;
import com.app.longguan.property.transfer.presenter.message.MessagePresenter;

/**
 * 消息-邀请请求-详情
 */
public class MessageInviteDetailActivity extends BaseMvpActivity implements InviteContract.InviteView, MessageContract.MessageView {
    @InjectPresenter
    InvitePresenter invitePresenter;

    @InjectPresenter
    MessagePresenter messagePresenter;

    private TextView tvTitle, tvName, tvContent, tvType, tvMore, tvNotes;

    private String message_id;
    /**
     * Both are written only in successDetail and read by the button; before the detail arrives
     * both are null, so a tap takes the confirm branch with a null invite_id.
     */
    private String invite_status;
    String invite_id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_invite_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        message_id = getIntent().getStringExtra(MessageActivity.MESSAGE_ID);
        loadingDialog();
        messagePresenter.messageDetail(message_id);
    }

    @Override
    protected void initView() {
        tvTitle = findViewById(R.id.tv_title);
        tvName = findViewById(R.id.tv_name);
        tvContent = findViewById(R.id.tv_content);
        tvType = findViewById(R.id.tv_type);
        tvMore = findViewById(R.id.tv_more);
        tvNotes = findViewById(R.id.tv_notes);

        setBarLeftImage(v -> finish());
        setBarTile("消息详情");

        tvMore.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {

                //状态为"1"时表示已接受邀请
                if ("1".equals(invite_status)) {
                    showBaseToast("您已接受邀请！");
                } else {
                    // Any status other than "1", including null, sends the confirm request.
                    loadingDialog();
                    invitePresenter.holderConfirminvite(invite_id);
                }

            }
        });

    }

    @Override
    public void successList(RespMessageListEntity bean) {

    }

    @Override
    public void successDetail(RespMessageDetailEntity bean) {

        loadingOnSuccess();
        RespMessageDetailEntity.DataBean dataBean = bean.getData();
        tvTitle.setText(dataBean.getTitle());
        tvContent.setText(dataBean.getContent());

        // extra_param is dereferenced without a check, so a detail without it throws here.
        RespMessageDetailEntity.DataBean.ExtraParamBean extraParamBean = dataBean.getExtra_param();
        invite_status = extraParamBean.getInvite_status();
        LiveDataBus.get().with("UPDATE_MESSAGE_INFO").postValue(1);
        if ("1".equals(invite_status)) {
            tvMore.setText("您已接受邀请");
        } else {
            tvMore.setText("接受邀请");
        }
        // String concatenation turns the id into text whatever its type.
        invite_id = extraParamBean.getInvite_id() + "";
        // Only the sign of the difference matters: zero or below selects the deadline note,
        // anything above selects the expired notice.
        long value = DateUtils.dateSubtraction(extraParamBean.getExpire_date(), DateUtils.getCurrentTime());
        if (value <= 0) {
            tvNotes.setText("注：请在" + extraParamBean.getExpire_date() + "前完成确认!");
        } else {
            tvNotes.setText("邀请已失效，请联系业主重新邀请~");
        }

    }

    /**
     * Required by InviteContract.InviteView; this screen sends no invite request.
     */
    @Override
    public void successInvite(String msg) {
        loadingOnSuccess();
        showBaseToast(msg);
    }

    @Override
    public void successConfirm(String msg) {
        // Only closes the dialog and shows the server message; invite_status is not updated, so
        // the button label stays as loaded.
        loadingOnSuccess();
        showBaseToast(msg);
    }

    @Override
    public void successView(String msg) {
        showBaseToast(msg);
    }
}
