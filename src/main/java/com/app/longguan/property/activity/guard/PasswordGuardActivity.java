/*
 * Shows the password-door screen for one bound house and lets the user switch between the houses
 * they are bound to. initData starts the house-list request, successHouse fills the header and
 * builds the switch list, and picking a house in the switch dialog updates the header and requests
 * that house's access-control detail. successDetails then shows or hides the estate and unit rows,
 * and leaves the screen if neither exists. The four password buttons open TempPWActivity or
 * GenerateVisitActivity, passing the current bind_id and a bind type of "1" for estate or "2" for
 * unit.
 */
package com.app.longguan.property.activity.guard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.longguan.baselibrary.dialog.DialogCallBack;
import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.app.longguan.property.R;
import com.app.longguan.property.base.BaseRcyAdapter;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;
import com.app.longguan.property.base.basemvp.InjectPresenter;
import com.app.longguan.property.dialog.GuardDialog;
import com.app.longguan.property.entity.resp.guard.RespAccessControlDetailEntity;
import com.app.longguan.property.entity.resp.guard.RespAccessControlListEntity;
import com.app.longguan.property.transfer.contract.guard.GuardContract;
import com.app.longguan.property.transfer.presenter.guard.GuardPresenter;

import java.util.ArrayList;

public class PasswordGuardActivity extends BaseMvpActivity implements GuardContract.GuardView {

    /**
     * Shared intent extra keys, also read by TempPWActivity and VisitHistoryActivity; the target
     * screens treat type "1" as "community" and any other value as "unit".
     */
    public static String BIND_ID = "BIND_ID";
    public static String BIND_TYPE = "BIND_TYPE";

    /**
     * Id of the currently shown house, set by successHouse and by picking a house in the switch
     * dialog, then passed to every password screen; it stays null until one of those runs.
     */
    private String bind_id;

    private ImageView imgGuardHead;
    private TextView tvGuardTitle;
    private TextView tvGuardType;
    private TextView tvGuardAddress;
    private TextView tvSwitch;
    private LinearLayout lnPassword;
    private LinearLayout lnEstate;
    private TextView tvEstateTempPw;
    private TextView tvEstateVisitPw;
    private LinearLayout lnUnit;
    private TextView tvUnitTempPw;
    private TextView tvUnitVisitPw;
    private RelativeLayout rlEstate;
    private RelativeLayout rlUnit;

    @InjectPresenter
    GuardPresenter guardPresenter;

    /**
     * Houses offered in the switch dialog; null until successHouse runs, after which it also holds
     * a copy of the default house.
     */
    ArrayList<RespAccessControlListEntity.DataBean.ListBean.OtherBean> otherBeans;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The loading dialog is closed by loadingOnSuccess in successHouse once the house list
        // returns.
        loadingDialog();
        guardPresenter.accesscontrolHouses();
    }

    @Override
    protected void initView() {
        imgGuardHead = findViewById(R.id.img_guard_head);
        tvGuardTitle = findViewById(R.id.tv_guard_title);
        tvGuardType = findViewById(R.id.tv_guard_type);
        tvGuardAddress = findViewById(R.id.tv_guard_address);
        tvSwitch = findViewById(R.id.tv_switch);
        lnPassword = findViewById(R.id.ln_password);
        lnEstate = findViewById(R.id.ln_estate);
        tvEstateTempPw = findViewById(R.id.tv_estate_temp_pw);
        tvEstateVisitPw = findViewById(R.id.tv_estate_visit_pw);
        lnUnit = findViewById(R.id.ln_unit);
        tvUnitTempPw = findViewById(R.id.tv_unit_temp_pw);
        tvUnitVisitPw = findViewById(R.id.tv_unit_visit_pw);
        rlEstate = findViewById(R.id.rl_estate);
        rlUnit = findViewById(R.id.rl_unit);

        setBarTile("密码开门");
        setBarLeftImage(v -> finish());

        // The estate buttons pass type "1", so the target screens send "community" to the server.
        tvEstateTempPw.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(mContext, TempPWActivity.class);
                intent.putExtra(BIND_ID, bind_id);
                intent.putExtra(BIND_TYPE, "1");
                startActivity(intent);
            }
        });
        // The unit buttons pass type "2", which the target screens map to "unit".
        tvUnitTempPw.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(mContext, TempPWActivity.class);
                intent.putExtra(BIND_ID, bind_id);
                intent.putExtra(BIND_TYPE, "2");
                startActivity(intent);
            }
        });
        tvEstateVisitPw.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(mContext, GenerateVisitActivity.class);
                intent.putExtra(BIND_ID, bind_id);
                intent.putExtra(BIND_TYPE, "1");
                startActivity(intent);

            }
        });
        tvUnitVisitPw.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(mContext, GenerateVisitActivity.class);
                intent.putExtra(BIND_ID, bind_id);
                intent.putExtra(BIND_TYPE, "2");
                startActivity(intent);
            }
        });
        // The dialog can open only after successHouse has filled otherBeans; before that, or with
        // no houses at all, the user gets the no-other-house toast.
        tvSwitch.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (otherBeans != null && otherBeans.size() > 0) {
                    GuardDialog guardDialog = GuardDialog.newInstance();
                    guardDialog.setmCallBak(new DialogCallBack() {
                        @Override
                        public void initView(View rootView) {
                            RecyclerView rcy_dia_item = rootView.findViewById(R.id.rcy_dia_item);
                            rcy_dia_item.setLayoutManager(new LinearLayoutManager(mContext));
                            BaseRcyAdapter diaRcyAdapter = new BaseRcyAdapter(otherBeans, R.layout.adapter_dialog_guard) {
                                @Override
                                public void bindView(BaseViewHolder holder, int position) {
                                    RespAccessControlListEntity.DataBean.ListBean.OtherBean otherBean = (RespAccessControlListEntity.DataBean.ListBean.OtherBean) getmData().get(position);
                                    holder.setText(R.id.tv_guard_title, otherBean.getCommunity_name());
                                    holder.setText(R.id.tv_guard_number, otherBean.getAsset_title());
                                    holder.setOnClickListener(R.id.ln_dia_root, new ViewOnClickListener() {
                                        @Override
                                        public void onSingleClick(View v) {
                                            // Switching updates bind_id first, so later password
                                            // buttons use the newly picked house.
                                            bind_id = otherBean.getBind_id();
                                            loadingDialog();
                                            setBarTile(otherBean.getCommunity_name());
                                            tvGuardTitle.setText(otherBean.getCommunity_name());
                                            tvGuardAddress.setText(otherBean.getAsset_title());
                                            // The type label reads "住宅" for bind type "1" and is
                                            // hidden for any other type.
                                            if ("1".equals(otherBean.getBind_type())) {
                                                tvGuardType.setText("1".equals(otherBean.getBind_type()) ? "住宅" : "其他");
                                                tvGuardType.setVisibility(View.VISIBLE);
                                            } else {
                                                tvGuardType.setVisibility(View.GONE);
                                            }
                                            // The detail reply arrives in successDetails, which
                                            // closes the loading dialog opened above and decides
                                            // which password rows are visible.
                                            guardPresenter.accesscontrolAcdetail(otherBean.getBind_id());
                                            guardDialog.dismiss();
                                        }
                                    });
                                }
                            };
                            rcy_dia_item.setAdapter(diaRcyAdapter);
                        }
                    });
                    guardDialog.show((FragmentActivity) mContext);
                } else {
                    showBaseToast("暂无其他房屋切换!");
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_password_guard;
    }

    @Override
    public void successHouse(RespAccessControlListEntity respBaseEntity) {
        loadingOnSuccess();
        RespAccessControlListEntity.DataBean.ListBean list = respBaseEntity.getData().getList();
        // Only the first default entry is used for the header; an empty or null default list
        // leaves the header and bind_id unchanged.
        ArrayList<RespAccessControlListEntity.DataBean.ListBean.DefaultBean> defaultX = list.getDefaultX();
        if (defaultX != null && defaultX.size() > 0) {
            RespAccessControlListEntity.DataBean.ListBean.DefaultBean defaultBean = defaultX.get(0);
            setBarTile(defaultBean.getCommunity_name());
            tvGuardTitle.setText(defaultBean.getCommunity_name());
            tvGuardAddress.setText(defaultBean.getAsset_title());
            bind_id = defaultBean.getBind_id();
        }
        // A null other list is replaced by an empty one so the default house can still be appended
        // and the switch check sees a list.
        otherBeans = list.getOther();
        if (otherBeans == null) {
            otherBeans = new ArrayList<>();
        }
        // The default house is copied field by field into an OtherBean and added to the end of the
        // list, so the switch dialog offers it too and the user can switch back to it.
        if (defaultX != null && defaultX.size() > 0) {
            RespAccessControlListEntity.DataBean.ListBean.DefaultBean defaultBean = defaultX.get(0);
            RespAccessControlListEntity.DataBean.ListBean.OtherBean otherBean = new RespAccessControlListEntity.DataBean.ListBean.OtherBean();
            otherBean.setBind_id(defaultBean.getBind_id());
            otherBean.setItem_name(defaultBean.getItem_name());
            otherBean.setUnit(defaultBean.getUnit());
            otherBean.setFloor(defaultBean.getFloor());
            otherBean.setRoom(defaultBean.getRoom());
            otherBean.setAsset_no(defaultBean.getAsset_no());
            otherBean.setBind_type(defaultBean.getBind_type());
            otherBean.setIs_default(defaultBean.getIs_default());
            otherBean.setCommunity_name(defaultBean.getCommunity_name());
            otherBean.setAsset_title(defaultBean.getAsset_title());

            otherBeans.add(otherBean);
        }

    }

    @Override
    public void successDetails(RespAccessControlDetailEntity respBaseEntity) {
        loadingOnSuccess();
        RespAccessControlDetailEntity.DataBean data = respBaseEntity.getData();
        data.getUnit_ac_detail();
        // Each row follows its own flag: estate passwords need the community flag, unit passwords
        // the unit flag.
        if (data.isCommunity_exists()) {
            rlEstate.setVisibility(View.VISIBLE);
        } else {
            rlEstate.setVisibility(View.GONE);
        }

        if (data.isUnit_exists()) {
            rlUnit.setVisibility(View.VISIBLE);
        } else {
            rlUnit.setVisibility(View.GONE);
        }
        // With neither flag set the house has no door that can be opened here, so the user is told
        // and the screen closes.
        if (!data.isCommunity_exists() && !data.isUnit_exists()) {
            showBaseToast("当前房屋下暂不支持智能开门!");
            finish();
        }
    }
}
