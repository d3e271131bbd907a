/*
 * Lists a community's convenience phone numbers, showing a title and a number on each row, and
 * dials a number after a confirm dialog. initData reads the community id from the launching
 * intent, shows the loading dialog and requests 20 items. onBaseRefresh and onBaseLoadMore reuse
 * that id, with page reset to 1 or raised by one. successTelePhone fills the list: it replaces the
 * rows on page 1, appends them on later pages, and compares page times 20 with the reported total
 * to stop load-more. Confirming a number requests CALL_PHONE on Android 6.0 and up, then opens the
 * dialer.
 */
package com.app.longguan.property.activity.main;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.app.longguan.property.base.view.ToastUtil;
import com.app.longguan.property.dialog.TipsNewComDialog;
import com.app.longguan.property.entity.resp.main.RespTelephoneEntity;
import com.app.longguan.property.entity.resp.tel.RespDepartmentEntity;
import com.app.longguan.property.entity.resp.tel.RespStaffEntity;
import com.app.longguan.property.transfer.contract.main.TelEstateContract;
import com.app.longguan.property.transfer.presenter.main.TelEstatePresenter;
import com.app.longguan.property.view.RecyclerViewDivider;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 便民电话
 */
public class ConTelephoneActivity extends BaseMvpActivity implements TelEstateContract.TelEstateView {


    private RecyclerView rcyAccess;
    private BaseRcyAdapter baseRcyAdapter;
    @InjectPresenter
    TelEstatePresenter telEstatePresenter;
    private String community_id;
    /**
     * Intent extra key that callers use to pass the community id; initData reads it once.
     */
    public static String COMMUNITY_ID = "COMMUNITY_ID";

    @Override
    public int getLayoutId() {
        return R.layout.activity_con_telephone;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing extra gives null, which is passed to the presenter unchanged.
        community_id = getIntent().getStringExtra(COMMUNITY_ID);
        loadingDialog();
        // This three-argument contactstaff takes no department id. Its page size of 20 matches the
        // check in successTelePhone, and page is not set here, so it keeps the value the base
        // class holds.
        telEstatePresenter.contactstaff(page + "", "20", community_id);
    }

    @Override
    protected void onBaseRefresh(RefreshLayout refreshlayout) {
        // Refresh starts again from page 1, so successTelePhone replaces the rows instead of
        // appending them.
        page = 1;
        telEstatePresenter.contactstaff(page + "", "20", community_id);
    }

    @Override
    protected void onBaseLoadMore(RefreshLayout refreshlayout) {
        // page goes up before the request, so the reply reaches the append branch of
        // successTelePhone.
        page += 1;
        telEstatePresenter.contactstaff(page + "", "20", community_id);
    }

    @Override
    protected void initView() {
        rcyAccess = findViewById(R.id.rcy_access);
        setBarTile("便民电话");
        setBarLeftImage(v -> finish());
        rcyAccess.setLayoutManager(new LinearLayoutManager(mContext));
        rcyAccess.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL, R.drawable.divider_commen));
        // Rows are telephone ListBeans; the title and number are shown as text on each row.
        baseRcyAdapter = new BaseRcyAdapter(null, R.layout.adapter_tel_telephone) {
            @Override
            public void bindView(BaseViewHolder holder, int position) {
                // The cast means setmData and setLoadmData must only receive telephone ListBeans
                // here.
                RespTelephoneEntity.DataBean.ListBean listBean = (RespTelephoneEntity.DataBean.ListBean) getmData()
                        .get(position);
                holder.setText(R.id.tv_ada_name, listBean.getTitle());
                holder.setText(R.id.tv_ada_tel, listBean.getTelphone());
                // Only the phone icon starts a call; tapping the row or the number text does
                // nothing.
                holder.setOnClickListener(R.id.img_ada_tel, new ViewOnClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        // An empty or null number ignores the tap, so no dialog opens.
                        if (!TextUtils.isEmpty(listBean.getTelphone())) {
                            TipsNewComDialog tipsNewComDialog = TipsNewComDialog.newInstance();
                            tipsNewComDialog.setmCallBak(new DialogCallBack() {
                                @Override
                                public void initView(View view) {
                                    TextView tvContent = view.findViewById(R.id.tv_dia_content);
                                    TextView tvCancel = view.findViewById(R.id.tv_dia_cancel);
                                    TextView tvOk = view.findViewById(R.id.tv_dia_ok);
                                    tvContent.setText(listBean.getTelphone());
                                    tvOk.setOnClickListener(new ViewOnClickListener() {
                                        @Override
                                        public void onSingleClick(View v) {

                                            // On Android 6.0 and up CALL_PHONE has to be granted
                                            // at runtime; older versions skip straight to the
                                            // dialer.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                // mContext is cast to FragmentActivity because
                                                // PermissionX needs one to run the request.
                                                PermissionX.init((FragmentActivity) ConTelephoneActivity.this.mContext)
                                                        .permissions(Manifest.permission.CALL_PHONE)
                                                        .onExplainRequestReason(new ExplainReasonCallback() {
                                                            @Override
                                                            public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                                                                // Shown when the system allows a rationale; choosing
                                                                // allow requests the permission again.
                                                                scope.showRequestReasonDialog(deniedList, "我的物业需要您同意以下权限才能正常使用", "允许", "拒绝");
                                                            }
                                                        })
                                                        .request(new RequestCallback() {
                                                            @Override
                                                            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                                                // The dialog is dismissed only on full grant; any
                                                                // denial leaves it open and shows a toast.
                                                                if (allGranted) {
                                                                    tipsNewComDialog.dismiss();
                                                                    tel = listBean.getTelphone();
                                                                    callPhone(tel);
                                                                } else {
                                                                    ToastUtil.showToast(ConTelephoneActivity.this.mContext, "你拒绝了此权限，无法使用此功能，请到设置打开相机权限!");
                                                                }
                                                            }
                                                        });
                                            } else {
                                                tel = listBean.getTelphone();
                                                callPhone(tel);
                                            }
                                        }
                                    });
                                    tvCancel.setOnClickListener(new ViewOnClickListener() {
                                        @Override
                                        public void onSingleClick(View v) {
                                            // Cancel just closes the dialog and dials nothing.
                                            tipsNewComDialog.dismiss();
                                        }
                                    });
                                }
                            });
                            // Displays the dialog on this activity; its views are set up in
                            // initView above once it is created.
                            tipsNewComDialog.show(((FragmentActivity) ConTelephoneActivity.this.mContext));
                        }
                    }
                });
            }
        };
        rcyAccess.setAdapter(baseRcyAdapter);
    }

    /**
     * Holds the last number passed to callPhone.
     */
    String tel;

    /**
     * Builds a tel: URI from the number and opens the dialer with it filled in. The user still has
     * to press call.
     */
    private void callPhone(String tel) {
        // 打开拨号界面
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + tel);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void successDepartment(RespDepartmentEntity entity) {

    }

    @Override
    public void successTelePhone(RespTelephoneEntity entity) {

        // On page 1 a null or empty list shows the empty-state pager and clears the rows; later
        // pages append whatever list came back.
        ArrayList<RespTelephoneEntity.DataBean.ListBean> list = entity.getData().getList();
        // Ends the refresh or load-more animation before the rows are updated.
        setEndLoad();
        if (page == 1) {
            if (list == null || list.size() == 0) {
                setStatePager();
                baseRcyAdapter.setmData(null);
            } else {
                baseRcyAdapter.setmData(list);
            }
        } else {
            baseRcyAdapter.setLoadmData(list);
        }
        // A null or non-numeric value throws NumberFormatException.
        int total_count = Integer.parseInt(entity.getData().getTotal_count());
        // With 20 per page and a total of 30, page 1 gives 20, so load-more stays on; page 2 gives
        // 40, which is at least 30, so it turns off.
        if (page * 20 >= total_count) {
            refresh.setNoMoreData(true);
        } else {
            refresh.setNoMoreData(false);
        }
    }

    @Override
    public void successStaff(RespStaffEntity entity) {

    }
}
