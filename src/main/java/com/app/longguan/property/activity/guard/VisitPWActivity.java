/*
 * Shows a six-character access password, one character per box, together with a sentence that
 * gives the password and its validity window; a copy button puts that sentence on the system
 * clipboard. The intent supplies a bind id, a bind type and a serialized password record. initData
 * and successReserve both fill the same six boxes and content text from such a record, and use the
 * same rules to do it. The bind type selects the wording: "1" names the community gate, and any
 * other value names the unit gate.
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
import com.app.longguan.property.base.basemvp.InjectPresenter;
import com.app.longguan.property.entity.resp.guard.RespAccessControlReserveEntity;
import com.app.longguan.property.entity.resp.guard.RespAccessControlTemporaryEntity;
import com.app.longguan.property.transfer.contract.guard.GuardPassWordContract;
import com.app.longguan.property.transfer.presenter.guard.GuardPassWordPresenter;

public class VisitPWActivity extends BaseMvpActivity implements GuardPassWordContract.GuardPassWordView {
    private TextView tvInputOne;
    private TextView tvInputTwo;
    private TextView tvInputTh;
    private TextView tvInputFo;
    private TextView tvInputFi;
    private TextView tvInputSix;
    private TextView tvContent;
    private TextView tvCopy;
    @InjectPresenter
    GuardPassWordPresenter guardPassWordPresenter;
    /**
     * Boxes in display order, built in initView. Index i receives the i-th password character, so
     * the array must hold six entries to match the length check below.
     */
    private TextView[] pwList;
    /**
     * Record read from the intent under GenerateVisitActivity.PASSWORD. It is null when that extra
     * is absent, and then nothing is shown from the intent.
     */
    private RespAccessControlReserveEntity.DataBean dataBean;
    private String bind_id;
    /**
     * Read from the PasswordGuardActivity.BIND_TYPE extra. Only the exact value "1" selects the
     * community wording; null or any other value selects the unit wording.
     */
    private String bind_type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_temp_visit;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        bind_id = getIntent().getStringExtra(PasswordGuardActivity.BIND_ID);
        bind_type = getIntent().getStringExtra(PasswordGuardActivity.BIND_TYPE);
        dataBean = (RespAccessControlReserveEntity.DataBean)
                getIntent().getSerializableExtra(GenerateVisitActivity.PASSWORD);
        // Fills the boxes through pwList, which is assigned in initView, so this relies on
        // initView having run before initData.
        if (dataBean != null) {
            // Only a password of exactly six characters after trimming is shown. For example, "
            // 123456 " trims to length 6 and fills boxes 0 to 5, while "12345" leaves the boxes
            // and the content unchanged. The sentence still embeds the untrimmed password.
            if (dataBean.getPassword() != null && dataBean.getPassword().trim().length() == 6) {
                char[] chars = dataBean.getPassword().trim().toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    pwList[i].setText("" + chars[i]);
                }
                // The constant-first equals keeps a null bind_type from throwing and sends it to
                // the unit-gate branch.
                if ("1".equals(bind_type)) {
                    tvContent.setText("我的小区门禁密码为 ，" + dataBean.getPassword() + "此密码有效时间为" +
                            dataBean.getEffective_time() + "~" + dataBean.getExpiration_time() + ",请在有效期内使用");
                } else {
                    tvContent.setText("我的单元门禁密码为 ，" + dataBean.getPassword() + "此密码有效时间为" +
                            dataBean.getEffective_time() + "~" + dataBean.getExpiration_time() + ",请在有效期内使用");
                }
            }
        }
    }

    @Override
    protected void initView() {
        tvInputOne = findViewById(R.id.tv_input_one);
        tvInputTwo = findViewById(R.id.tv_input_two);
        tvInputTh = findViewById(R.id.tv_input_th);
        tvInputFo = findViewById(R.id.tv_input_fo);
        tvInputFi = findViewById(R.id.tv_input_fi);
        tvInputSix = findViewById(R.id.tv_input_six);
        tvContent = findViewById(R.id.tv_content);
        tvCopy = findViewById(R.id.tv_copy);
        setBarTile("预约密码");
        setBarLeftImage(v -> finish());
        pwList = new TextView[]{tvInputOne, tvInputTwo, tvInputTh, tvInputFo, tvInputFi, tvInputSix};
        tvCopy.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("物业", tvContent.getText().toString().trim());
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                showBaseToast("复制完成!");
            }
        });
    }

    /**
     * Temporary-password results are part of the shared contract, and this screen does nothing
     * with them.
     */
    @Override
    public void successTemporary(RespAccessControlTemporaryEntity entity) {
    }

    @Override
    public void successReserve(RespAccessControlReserveEntity entity) {
        // Hides the loading dialog before the length check, so it is dismissed even when the
        // password is rejected.
        loadingOnSuccess();
        // Applies the same six-character rule and bind-type wording as initData, but to the
        // server's record instead of the intent's.
        RespAccessControlReserveEntity.DataBean bean = entity.getData();
        if (bean.getPassword() != null && bean.getPassword().trim().length() == 6) {
            char[] chars = bean.getPassword().trim().toCharArray();
            for (int i = 0; i < chars.length; i++) {
                pwList[i].setText("" + chars[i]);
            }
            if ("1".equals(bind_type)) {
                tvContent.setText("我的小区门禁密码为 ，" + bean.getPassword() + "此密码有效时间为" +
                        bean.getEffective_time() + "~" + bean.getExpiration_time() + ",请在有效期内使用");
            } else {
                tvContent.setText("我的单元门禁密码为 ，" + bean.getPassword() + "此密码有效时间为" +
                        bean.getEffective_time() + "~" + bean.getExpiration_time() + ",请在有效期内使用");
            }
        }
    }
}
