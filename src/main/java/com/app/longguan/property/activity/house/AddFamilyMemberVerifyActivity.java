/*
 * Lets an owner approve or reject a pending household member. On start it requests the member's
 * detail using the owner bind id and the new member's bind id from the intent, then fills a locked
 * form from the result. Approve sends an audit request with status "2". Reject first asks for a
 * reason in a dialog, then sends status "3" with that reason. Either audit ends in successMsg,
 * which closes the screen.
 */
package com.app.longguan.property.activity.house;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.app.longguan.baselibrary.AppManager;
import com.app.longguan.baselibrary.dialog.DialogCallBack;
import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.app.longguan.property.R;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;
import com.app.longguan.property.base.basemvp.InjectPresenter;
import com.app.longguan.property.dialog.TipsEditComDialog;
import com.app.longguan.property.entity.req.house.ReqFamilyMemberEntity;
import com.app.longguan.property.entity.resp.house.RespFamilyMemberDetailEntity;
import com.app.longguan.property.entity.resp.house.RespFamilyMemberEntity;
import com.app.longguan.property.transfer.contract.house.FamilyMemberContract;
import com.app.longguan.property.transfer.presenter.house.FamilyMemberPresenter;

public class AddFamilyMemberVerifyActivity extends BaseMvpActivity implements FamilyMemberContract.FamilyMemberView {
    private TextView tvEstate;
    private EditText edtName;
    private EditText edtCard;
    private TextView tvIdentity;
    private EditText edtTel;
    private TextView tvSubmit;
    private TextView tvNumber;
    public static final String BIND_ID = "BIND_ID";
    /**
     * Bind id of the member awaiting audit. It is sent alongside the owner's id in both the detail
     * request and the audit request.
     */
    public static final String NEW_BIND_ID = "NEW_BIND_ID";
    @InjectPresenter
    FamilyMemberPresenter familyMemberPresenter;
    private String bind_id;
    private String new_bind_id;
    private TextView tvCancel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_family_member_verify;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        bind_id = getIntent().getStringExtra(BIND_ID);
        new_bind_id = getIntent().getStringExtra(NEW_BIND_ID);
        // Loading stays visible until successDetail fills the form.
        loadingDialog();
        familyMemberPresenter.familyMemberdetail(bind_id, new_bind_id);
    }

    @Override
    protected void initView() {
        tvEstate = findViewById(R.id.tv_estate);
        tvNumber = findViewById(R.id.tv_number);
        edtName = findViewById(R.id.edt_name);
        edtCard = findViewById(R.id.edt_card);
        tvIdentity = findViewById(R.id.tv_identity);
        edtTel = findViewById(R.id.edt_tel);
        tvSubmit = findViewById(R.id.tv_submit);
        tvCancel = findViewById(R.id.tv_cancel);

        setBarTile("添加家庭成员");
        setBarLeftImage(v -> finish());
        // Name, ID and phone are locked, so the values shown are the ones being audited and cannot
        // be edited before approval.
        edtCard.setEnabled(false);
        edtName.setEnabled(false);
        edtTel.setEnabled(false);
        tvSubmit.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                loadingDialog();
                ReqFamilyMemberEntity reqFamilyMemberEntity = new ReqFamilyMemberEntity();
                // Approval carries no reason. Both buttons use the same two ids, so the audit
                // targets the member loaded in initData.
                reqFamilyMemberEntity.setOwner_bind_id(bind_id).setNew_bind_id(new_bind_id).setAudit_status("2");
                familyMemberPresenter.familyMemberaudit(reqFamilyMemberEntity);
            }
        });
        tvCancel.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                TipsEditComDialog reasonDialog = TipsEditComDialog.newInstance();
                reasonDialog.setmCallBak(new DialogCallBack() {
                    @Override
                    public void initView(View view) {
                        // The dialog's views are looked up in its initView callback, because they
                        // exist only once the dialog has created its layout.
                        EditText edtDiaContent = view.findViewById(R.id.edt_dia_content);
                        TextView tvDiaCancel = view.findViewById(R.id.tv_dia_cancel);
                        TextView tvDiaOk = view.findViewById(R.id.tv_dia_ok);
                        tvDiaOk.setOnClickListener(new ViewOnClickListener() {
                            @Override
                            public void onSingleClick(View v) {
                                String msg = edtDiaContent.getText().toString().trim();
                                // A rejection needs a non-empty trimmed reason. On empty input the
                                // dialog stays open and no request is sent; the dialog closes only
                                // after this check passes.
                                if (TextUtils.isEmpty(msg)) {
                                    showBaseToast("请输入审核不通过原因!");
                                    return;
                                }
                                reasonDialog.dismiss();
                                loadingDialog();
                                ReqFamilyMemberEntity reqFamilyMemberEntity = new ReqFamilyMemberEntity();
                                // 审核状态 2 通过 3 未通过
                                reqFamilyMemberEntity.setOwner_bind_id(bind_id).setNew_bind_id(new_bind_id)
                                        .setAudit_status("3").setReason(msg);
                                // Same audit call as approval; only the status and the added
                                // reason differ.
                                familyMemberPresenter.familyMemberaudit(reqFamilyMemberEntity);
                            }
                        });
                        tvDiaCancel.setOnClickListener(new ViewOnClickListener() {
                            @Override
                            public void onSingleClick(View v) {
                                reasonDialog.dismiss();
                            }
                        });
                    }
                });
                reasonDialog.show((FragmentActivity) mContext);
            }
        });
    }

    @Override
    public void successList(RespFamilyMemberEntity respFamilyMemberEntity) {
    }

    @Override
    public void successDetail(RespFamilyMemberDetailEntity detailEntity) {
        loadingOnSuccess();
        RespFamilyMemberDetailEntity.DataBean detailBean = detailEntity.getData();
        tvEstate.setText(detailBean.getCommunity_name());
        tvNumber.setText(detailBean.getAsset_title());
        edtName.setText(detailBean.getName());
        edtTel.setText(detailBean.getPhone());
        edtCard.setText(detailBean.getIdentity_no());
        String bind_type = detailBean.getBind_type();
        // Maps the code back to the label used when the member was added: "1" is owner, "2" is
        // relative and "3" is tenant. Any other code leaves the identity text unchanged. A null
        // bind_type throws, because a switch on a String calls hashCode on it.
        switch (bind_type) {
            case "1":
                tvIdentity.setText("业主");
                break;
            case "2":
                tvIdentity.setText("亲属");
                break;
            case "3":
                tvIdentity.setText("租客");
                break;
        }
    }

    /**
     * Reached after either an approval or a rejection succeeds. It hides loading, shows the
     * server's message and asks AppManager to finish the activity.
     */
    @Override
    public void successMsg(String msg) {
        loadingOnSuccess();
        showBaseToast(msg);
        AppManager.getInstance().finishActivity();
    }
}
