/*
 * Lets the user type or scan a smart water meter number and look it up before adding it. Tapping
 * the title bar's right image asks for camera permission through PermissionX, and only when it is
 * granted does it open the scan screen. The scanned code comes back through onActivityResult under
 * request code 1000 and fills the number field. The next button sends the trimmed number to the
 * presenter, and successSearch hands the found device to AddWaterCheckActivity and closes this
 * screen. The other callbacks of the shared view contract do nothing here.
 */
package com.app.longguan.property.activity.water;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.app.longguan.baselibrary.AppManager;
import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.app.longguan.property.R;
import com.app.longguan.property.activity.com.CodeActivity;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;
import com.app.longguan.property.base.basemvp.InjectPresenter;
import com.app.longguan.property.entity.resp.water.RespWaterDeviceAssetListEntity;
import com.app.longguan.property.entity.resp.water.RespWaterDeviceDetailEntity;
import com.app.longguan.property.entity.resp.water.RespWaterDeviceEntity;
import com.app.longguan.property.entity.resp.water.RespWaterDeviceListEntity;
import com.app.longguan.property.transfer.contract.water.WaterInfoContract;
import com.app.longguan.property.transfer.presenter.water.WaterInfoPresenter;
import com.app.longguan.property.utils.GlideUtils;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;

import java.util.List;

public class AddWaterActivity extends BaseMvpActivity implements WaterInfoContract.WaterInfoView {
    @InjectPresenter
    WaterInfoPresenter waterInfoPresenter;

    private EditText edtNumber;
    private TextView tvNext;

    @Override
    protected void initView() {
        edtNumber = (EditText) findViewById(R.id.edt_number);
        tvNext = (TextView) findViewById(R.id.tv_next);

        setBarTile("添加智能水表");
        setBarLeftImage(view -> finish());

        //扫一扫
        setBarRightImage(view -> {
            //1：先校验权限，2：授权之后再进入
            PermissionX.init((FragmentActivity) mContext)
                    .permissions(Manifest.permission.CAMERA)
                    .onExplainRequestReason(new ExplainReasonCallback() {
                        // Runs when permissions in deniedList were refused but may be asked for
                        // again; it shows a reason dialog with allow and deny buttons so the user
                        // can grant them.
                        @Override
                        public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList) {
                            scope.showRequestReasonDialog(deniedList, "我的物业需要您同意以下权限才能正常使用", "允许", "拒绝");
                        }
                    })
                    .request(new RequestCallback() {
                        @Override
                        public void onResult(boolean granted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                            // granted is true only when every requested permission, here just
                            // CAMERA, was granted.
                            if (granted) { //允许权限
                                Intent intent = new Intent(mContext, CodeActivity.class);
                                // The value "water" tags this scan request, and onActivityResult
                                // reads the scanned code back from the reply under the same
                                // WATER_INFO key.
                                intent.putExtra(WATER_INFO, "water");
                                // Request code 1000 must match the check in onActivityResult, or
                                // the scanned code is ignored.
                                startActivityForResult(intent, 1000);
                            } else {
                                showBaseToast("你拒绝了此权限，无法使用此功能，请到设置打开相机权限!");
                            }
                        }
                    });
        });
        // imgTitleRight is not declared here; it is the image the scan click handler above belongs
        // to, and it gets the scan icon.
        GlideUtils.loadGlideResId(mContext, R.mipmap.icon_index_saoyisao, imgTitleRight);

        tvNext.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Trimming makes input of only spaces count as empty: "  " becomes "", so the
                // prompt is shown and no search is sent.
                String s = edtNumber.getText().toString().trim();
                if (TextUtils.isEmpty(s)) {
                    showBaseToast("请填写水表编号!");
                } else {
                    // The loading dialog opened here is closed by loadingOnSuccess in
                    // successSearch.
                    loadingDialog();
                    waterInfoPresenter.waterSearchDevice(s);
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other requests, or a cancelled scan, leave the field unchanged.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            String code = data.getStringExtra(WATER_INFO);
            edtNumber.setText(code);
        }
    }

    /**
     * Intent extra key shared by the scan request, the scan reply and the device passed to
     * AddWaterCheckActivity.
     */
    public static String WATER_INFO = "WATER_INFO";

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_water;
    }

    @Override
    public void successDeviceList(RespWaterDeviceListEntity result) {

    }

    @Override
    public void successSearch(RespWaterDeviceEntity result) {
        loadingOnSuccess();

        // The data bean is put in as an extra, and AddWaterCheckActivity reads it back with
        // getSerializableExtra under the same key.
        RespWaterDeviceEntity.DataBean dataBean = result.getData();
        Intent intent = new Intent(mContext, AddWaterCheckActivity.class);
        intent.putExtra(WATER_INFO, dataBean);
        startActivity(intent);
        // This screen is closed, so going back from the check screen does not return to the search
        // step.
        AppManager.getInstance().finishActivity(AddWaterActivity.class);
    }

    @Override
    public void successAdd(String result) {

    }

    @Override
    public void successAssetList(RespWaterDeviceAssetListEntity result) {

    }

    @Override
    public void successDetail(RespWaterDeviceDetailEntity result) {

    }

    @Override
    public void successdelete(String result) {

    }

}
