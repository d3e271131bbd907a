/*
 * Collects a new household member's name, ID number, identity and phone for a property given by
 * the intent, and submits them through the family-member presenter. The intent supplies the bind
 * id, plus the community name and asset title, which are only displayed. Identity is chosen from a
 * dialog and mapped to a bind type code before the request is built. A success message from the
 * presenter ends the screen.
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
import com.app.longguan.property.dialog.IdentityChooseDialog;
import com.app.longguan.property.entity.req.house.ReqHouseInviteEntity;
import com.app.longguan.property.entity.resp.house.RespFamilyMemberDetailEntity;
import com.app.longguan.property.entity.resp.house.RespFamilyMemberEntity;
import com.app.longguan.property.transfer.contract.house.FamilyMemberContract;
import com.app.longguan.property.transfer.presenter.house.FamilyMemberPresenter;

public class AddFamilyMemberActivity extends BaseMvpActivity implements FamilyMemberContract.FamilyMemberView {
    private TextView tvEstate;
    private TextView tvNumber;
    private EditText edtName;
    private EditText edtCard;
    private TextView tvIdentity;
    private EditText edtTel;
    private TextView tvSubmit;
    /**
     * Intent extra keys. Callers put the owner's bind id, community name and asset title under
     * these, and initData reads them back.
     */
    public static final String BIND_ID = "BIND_ID";
    public static final String COMMUNITY_NAME = "COMMUNITY_NAME";
    public static final String ASSET_TITLE = "ASSET_TITLE";
    public static final String BIND_TYPE = "BIND_TYPE";
    @InjectPresenter
    FamilyMemberPresenter familyMemberPresenter;
    private String bind_id;
    private String community_name;
    private String asset_title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_family_member;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        bind_id = getIntent().getStringExtra(BIND_ID);
        community_name = getIntent().getStringExtra(COMMUNITY_NAME);
        asset_title = getIntent().getStringExtra(ASSET_TITLE);
        // Shows the passed values as given. A missing extra yields null, which TextView displays
        // as empty text.
        tvEstate.setText(community_name);
        tvNumber.setText(asset_title);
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

        setBarTile("添加家庭成员");
        setBarLeftImage(v -> finish());
        tvSubmit.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                String name = edtName.getText().toString().trim();
                String card = edtCard.getText().toString().trim();
                String identity = tvIdentity.getText().toString().trim();
                String tel = edtTel.getText().toString().trim();
                // All four fields are required after trimming. The identity field stays empty
                // until the dialog sets it, so submitting without choosing an identity is refused
                // here.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(card) || TextUtils.isEmpty(identity)
                        || TextUtils.isEmpty(tel)) {
                    showBaseToast("请填写家庭成员住户信息!");
                    return;
                }
                // Maps the chosen label to a code: "业主" (owner) becomes "1", "亲属" (relative)
                // becomes "2", and any other non-empty label, such as "租客" (tenant), becomes "3".
                String bind_type = "业主".equals(identity) ? "1" : "亲属".equals(identity) ? "2" : "3";
                ReqHouseInviteEntity reqHouseEntity = new ReqHouseInviteEntity();
                reqHouseEntity.setBind_id(bind_id).setName(name).setPhone(tel).setBind_type(bind_type)
                        .setIdentity_no(card);
                // Loading stays visible until successMsg hides it.
                loadingDialog();
                familyMemberPresenter.familyMemberadd(reqHouseEntity);
            }
        });
        tvIdentity.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                IdentityChooseDialog identityChooseDialog = IdentityChooseDialog.newInstance();
                identityChooseDialog.setmCallBak(new DialogCallBack() {
                    @Override
                    public void initView(View view) {
                        // The OK listener is attached inside the dialog's initView callback, after
                        // its views exist. It copies getChooseItem into the identity field and
                        // then closes the dialog.
                        identityChooseDialog.tvDiaOk.setOnClickListener(new ViewOnClickListener() {
                            @Override
                            public void onSingleClick(View v) {
                                String choose = identityChooseDialog.getChooseItem();
                                tvIdentity.setText(choose);
                                identityChooseDialog.dismiss();
                            }
                        });
                    }
                });
                // The dialog is a fragment, so the context is cast to FragmentActivity to show it.
                identityChooseDialog.show((FragmentActivity) mContext);
            }
        });
    }

    /**
     * The list and detail callbacks belong to the shared family-member contract, and this screen
     * ignores them.
     */
    @Override
    public void successList(RespFamilyMemberEntity respFamilyMemberEntity) {
    }

    @Override
    public void successDetail(RespFamilyMemberDetailEntity detailEntity) {

    }

    @Override
    public void successMsg(String msg) {
        // Runs after the add request succeeds. It hides loading, shows the server's message and
        // asks AppManager to finish the activity.
        loadingOnSuccess();
        showBaseToast(msg);
        AppManager.getInstance().finishActivity();
    }
}
