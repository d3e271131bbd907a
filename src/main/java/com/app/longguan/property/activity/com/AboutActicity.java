/*
 * Runs the About screen, which shows the installed version name, opens the privacy-policy and
 * user-agreement pages in `WebViewActivity`, and checks for an app update. The update check first
 * asks PermissionX for external-storage read and write permission. Only when both are granted does
 * `versionUpdate` fetch the latest version record, compare its code with the installed one, and
 * start `UpdateManager` in forced or optional mode.
 */
package com.app.longguan.property.activity.com;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.app.longguan.baselibrary.utils.DeviceUtils;
import com.app.longguan.property.R;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.entity.comm.WebViewBean;
import com.app.longguan.property.entity.resp.RespVersionEntity;
import com.app.longguan.property.transfer.model.VersionAppModel;
import com.app.longguan.property.utils.APKVersionInfoUtils;
import com.open.hule.library.entity.AppUpdate;
import com.open.hule.library.utils.UpdateManager;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;

import java.util.List;

public class AboutActicity extends BaseMvpActivity {

    private Intent mIntent;
    private TextView tvVersion, tvYs, tvYh, tvCheckVersion;

    @Override
    protected void initView() {
        tvVersion = findViewById(R.id.tv_version);
        tvYs = findViewById(R.id.tv_ys);
        tvYh = findViewById(R.id.tv_yh);
        tvCheckVersion = findViewById(R.id.tv_check_version);
        // The version name comes from `APKVersionInfoUtils`, and the bar's left image closes the
        // screen.
        tvVersion.setText("版本：v" + APKVersionInfoUtils.getVersionName(this));
        setBarTile("关于我们");
        setBarLeftImage(view -> finish());
        tvYs.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Both agreement buttons build a `WebViewBean` with a title and page address and
                // pass it under the "WEBVIEW" extra. They reuse the `mIntent` field.
                WebViewBean webViewBean = new WebViewBean();
                webViewBean.setTitle("《隐私政策》");
                webViewBean.setUrl("https://h5.app.example/privacy.html");
                mIntent = new Intent(mContext, WebViewActivity.class);
                mIntent.putExtra("WEBVIEW", webViewBean);
                startActivity(mIntent);
            }
        });
        tvYh.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                WebViewBean webViewBean = new WebViewBean();
                webViewBean.setTitle("《用户服务协议》");
                webViewBean.setUrl("https://h5.app.example/userservices.html");
                mIntent = new Intent(mContext, WebViewActivity.class);
                mIntent.putExtra("WEBVIEW", webViewBean);
                startActivity(mIntent);
            }
        });
        tvCheckVersion.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                // `PermissionX.init` takes a `FragmentActivity`, so `mContext` is cast to one.
                PermissionX.init((FragmentActivity) mContext)
                        .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .onExplainRequestReason(new ExplainReasonCallback() {
                            @Override
                            public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                                // For permissions that were denied but can be explained, shows a
                                // reason dialog listing them, with allow and deny buttons.
                                scope.showRequestReasonDialog(deniedList, "我的物业需要您同意以下权限才能正常使用", "允许", "拒绝");
                            }
                        })
                        .request(new RequestCallback() {
                            @Override
                            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                // The update check runs only when both storage permissions are
                                // granted. Any denial ends in a toast instead.
                                if (allGranted) {
                                    versionUpdate();
                                } else {
                                    showBaseToast("你拒绝了此权限，无法使用此功能，请到设置打开相机权限!");
                                }
                            }
                        });
            }
        });
    }

    private void versionUpdate() {
        // The result comes back on the callback. Only a code of 200 with a non-null detail goes on
        // to the version comparison, and any other response does nothing.
        VersionAppModel.versionlatest("1", new ResultCallBack<RespVersionEntity>() {
            @Override
            public void onSuccess(RespVersionEntity respAppVersionEntity) {
                if (respAppVersionEntity.getCode() == 200) {
                    RespVersionEntity.DataBean.DetailBean detail = respAppVersionEntity.getData().getDetail();
                    if (detail == null) {
                        return;
                    }
                    // The server sends the version code as a string, which is parsed and compared
                    // with the installed code. For example, installed 12 against "13" starts an
                    // update, while against "12" it shows the "no update" toast.
                    int versionCode = Integer.parseInt(detail.getVersionCode());
                    if (DeviceUtils.getAppVersionCode() < versionCode) {
                        //   1:强制更新，其余：普通更新
                        if ("1".equals(detail.getIs_mandatory())) {
                            //强制更新
                            AppUpdate appUpdate = new AppUpdate.Builder()
                                    .newVersionUrl(detail.getUpdate_link())    //新版本下载地址
                                    .updateResourceId(R.layout.dialog_update) //更新提示引导布局
                                    .updateContentTitle(R.string.update_content_lb)
                                    .updateInfo(detail.getContent()) //更新内容
                                    .forceUpdate(1)  //是否强制升级
                                    .build();
                            // The mandatory branch differs from the optional one only in
                            // `forceUpdate(1)` and in setting no cancel-button colour.
                            new UpdateManager().startUpdate(AboutActicity.this, appUpdate);

                        } else {
                            //普通更新
                            AppUpdate appUpdate = new AppUpdate.Builder()
                                    .newVersionUrl(detail.getUpdate_link()) //新版本下载地址
                                    .updateResourceId(R.layout.dialog_update) //更新提示引导布局
                                    .updateContentTitle(R.string.update_content_lb)
                                    .updateCancelColor(R.color.color_666666)
                                    .updateInfo(detail.getContent()) //更新内容
                                    .forceUpdate(0)  //是否强制升级
                                    .build();
                            // Optional update: `forceUpdate(0)` with a grey cancel colour.
                            new UpdateManager().startUpdate(AboutActicity.this, appUpdate);
                        }
                    } else {
                        showBaseToast("暂无更新");
                    }
                }
            }

            // Request errors are ignored, with no toast and no retry.
            @Override
            public void onError(String errMsg) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    /**
     * All setup happens in `initView`, so nothing is needed here.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
