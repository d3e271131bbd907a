/*
 * Shows one department's staff for a community as a paged list, and each row can dial that
 * person's phone. newInstance stores the community and department ids as arguments, and initViews
 * reads them back and builds the list. lazyLoadData, onBaseRefresh and onBaseLoadMore each ask the
 * presenter's contactstaff for a page of 20. successStaff replaces the rows on page 1 and appends
 * them on later pages, then uses the reported total to turn load-more on or off. Tapping a phone
 * opens a confirm dialog; confirming requests CALL_PHONE on Android 6.0 and up before the dialer
 * opens.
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
import com.app.longguan.property.base.basemvp.BaseMVPFragment;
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
 * Only successStaff of the view contract does work here; the department and telephone callbacks
 * are left empty.
 */
public class AccessFrament extends BaseMVPFragment implements TelEstateContract.TelEstateView {

    private RecyclerView rcyAccess;
    private BaseRcyAdapter baseRcyAdapter;
    /**
     * Both ids are read from the arguments in initViews and sent unchanged with every page
     * request.
     */
    private String community_id;
    private String department_id;
    @InjectPresenter
    TelEstatePresenter estatePresenter;
    /**
     * Holds the number about to be dialled; it is set just before callPhone runs.
     */
    String tel;


    /**
     * The keys written here must match the ones initViews reads; null ids are stored as given.
     */
    public static AccessFrament newInstance(String comm_id, String depar_id) {
        Bundle bundle = new Bundle();
        bundle.putString("community_id", comm_id);
        bundle.putString("department_id", depar_id);
        AccessFrament accessFrament = new AccessFrament();
        accessFrament.setArguments(bundle);
        return accessFrament;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_access;
    }

    /**
     * Starts at page 1 with the loading dialog shown. The page size of 20 is the same figure
     * successStaff uses to tell whether more pages remain.
     */
    @Override
    public void lazyLoadData() {
        loadingDialog();
        page = 1;
        estatePresenter.contactstaff(page + "", "20", community_id, department_id);
    }

    @Override
    protected void onBaseRefresh(RefreshLayout refreshlayout) {
        // Pull-to-refresh goes back to page 1 without the loading dialog, so successStaff replaces
        // the list rather than appending to it.
        page = 1;
        estatePresenter.contactstaff(page + "", "20", community_id, department_id);
    }

    @Override
    protected void onBaseLoadMore(RefreshLayout refreshlayout) {
        // page is advanced before the request, so successStaff sees a page above 1 and appends the
        // reply.
        page += 1;
        estatePresenter.contactstaff(page + "", "20", community_id, department_id);
    }

    @Override
    public void initMvpData(Bundle savedInstanceState) {

    }

    @Override
    public void initViews(View view) {
        rcyAccess = view.findViewById(R.id.rcy_access);
        // The ids come from the bundle built in newInstance and must be set before any load runs.
        community_id = getBundle().getString("community_id");
        department_id = getBundle().getString("department_id");
        rcyAccess.setLayoutManager(new LinearLayoutManager(mContext));
        rcyAccess.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL, R.drawable.divider_commen));
        // The adapter starts with no data and is filled only by successStaff.
        baseRcyAdapter = new BaseRcyAdapter(null, R.layout.adapter_tel_estate) {
            @Override
            public void bindView(BaseViewHolder holder, int position) {
                // Each row is cast to the staff ListBean type, so the adapter must only ever be
                // given that list type.
                RespStaffEntity.DataBean.ListBean listBean = (RespStaffEntity.DataBean.ListBean) getmData()
                        .get(position);
                holder.setText(R.id.tv_ada_name, listBean.getRealname());
                holder.setOnClickListener(R.id.tv_ada_tel, new ViewOnClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        // A null or blank phone makes the tap do nothing, and no dialog is shown.
                        if (!TextUtils.isEmpty(listBean.getPhone())) {
                            TipsNewComDialog tipsNewComDialog = TipsNewComDialog.newInstance();
                            tipsNewComDialog.setmCallBak(new DialogCallBack() {
                                @Override
                                public void initView(View view) {
                                    TextView tvContent = view.findViewById(R.id.tv_dia_content);
                                    TextView tvCancel = view.findViewById(R.id.tv_dia_cancel);
                                    TextView tvOk = view.findViewById(R.id.tv_dia_ok);
                                    tvContent.setText(listBean.getPhone());
                                    tvOk.setOnClickListener(new ViewOnClickListener() {
                                        @Override
                                        public void onSingleClick(View v) {
                                            // Below Android 6.0 the permission is granted at
                                            // install time, so the dialer opens straight away.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                // The cast requires mContext to be a
                                                // FragmentActivity, which PermissionX uses to host
                                                // the request.
                                                PermissionX.init((FragmentActivity) AccessFrament.this.mContext)
                                                        .permissions(Manifest.permission.CALL_PHONE)
                                                        .onExplainRequestReason(new ExplainReasonCallback() {
                                                            @Override
                                                            public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                                                                // Runs when the system allows a rationale after a
                                                                // denial; the dialog's allow button asks for the
                                                                // permission again.
                                                                scope.showRequestReasonDialog(deniedList, "我的物业需要您同意以下权限才能正常使用", "允许", "拒绝");
                                                            }
                                                        })
                                                        .request(new RequestCallback() {
                                                            @Override
                                                            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                                                if (allGranted) {
                                                                    // The dialog closes only when every permission is
                                                                    // granted; on denial it stays open and a toast is
                                                                    // shown.
                                                                    tipsNewComDialog.dismiss();
                                                                    tel = listBean.getPhone();
                                                                    callPhone(tel);
                                                                } else {
                                                                    ToastUtil.showToast(AccessFrament.this.mContext, "你拒绝了此权限，无法使用此功能，请到设置打开相机权限!");
                                                                }
                                                            }
                                                        });
                                            } else {
                                                tel = listBean.getPhone();
                                                callPhone(tel);
                                            }
                                        }
                                    });
                                    tvCancel.setOnClickListener(new ViewOnClickListener() {
                                        @Override
                                        public void onSingleClick(View v) {
                                            tipsNewComDialog.dismiss();
                                        }
                                    });
                                }
                            });
                            // Shown on the host activity; the callback's initView above wires the
                            // number, cancel and confirm views.
                            tipsNewComDialog.show(((FragmentActivity) AccessFrament.this.mContext));
                        }
                    }
                });
            }
        };
        rcyAccess.setAdapter(baseRcyAdapter);
    }

    /**
     * ACTION_DIAL only puts the number into the dialer, and the user still places the call, so
     * CALL_PHONE is not used by this intent itself.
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

    }

    @Override
    public void successStaff(RespStaffEntity entity) {

        // On page 1 a null or empty list shows the empty-state pager and clears the adapter; later
        // pages pass the list to setLoadmData to append it.
        ArrayList<RespStaffEntity.DataBean.ListBean> list = entity.getData().getList();

        // Stops the refresh or load-more animation before the rows change.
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
        // parseInt throws NumberFormatException if it is null or not numeric.
        int total_count = Integer.parseInt(entity.getData().getTotal_count());
        // With 20 rows per page and total_count 45, page 2 gives 40, which is below 45, so
        // load-more stays on; page 3 gives 60 and switches it off. A total of 0 switches it off on
        // page 1.
        if (page * 20 >= total_count) {
            refresh.setNoMoreData(true);
        } else {
            refresh.setNoMoreData(false);
        }
    }


}
