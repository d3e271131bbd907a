/*
 * Runs a QR scanner screen that hands a scanned code back to the screen that launched it. initView
 * binds the scanner view, then initData reads the WATER_INFO extra and registers this activity as
 * the scanner's callback. The camera and recognition start on each resume and stop on stop. A
 * successful scan is returned under the same WATER_INFO key, and the screen then closes.
 */
package com.app.longguan.property.activity.com;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.app.longguan.baselibrary.AppManager;
import com.app.longguan.baselibrary.utils.LogUtils;
import com.app.longguan.property.R;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;

//******************1.实现QRCodeVIew.Delegate接口**********************
public class CodeActivity extends BaseMvpActivity implements QRCodeView.Delegate {


    /**
     * One key serves both ways: it is read from the launching intent and reused for the result.
     */
    public static final String WATER_INFO = "WATER_INFO";

    private ZXingView zxView;
    /**
     * Set in initData; when null or empty, scan results are not returned.
     */
    private String water_info;


    @Override
    protected void initView() {
        zxView = findViewById(R.id.zx_view);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        water_info = getIntent().getStringExtra(WATER_INFO);
        zxView.setDelegate(this);//设置当前类对象
    }


    //*******************2.实现二维码扫描成功的回调****************************
    @Override
    public void onScanQRCodeSuccess(String result) {

        // Without the extra, nothing is sent back and the screen stays open.
        if (!TextUtils.isEmpty(water_info)) {
            LogUtils.error("===========" + result);
            // Reusing the launching intent sends back any other extras it carried, with WATER_INFO
            // replaced by the scanned text.
            Intent intent = getIntent();
            intent.putExtra(WATER_INFO,result);
            setResult(Activity.RESULT_OK, intent);

            AppManager.getInstance().finishActivity();
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {//处理环境光回调

    }

    @Override
    public void onScanQRCodeOpenCameraError() {


    }//打开相机出错


    @Override
    public int getLayoutId() {
        return R.layout.activity_code;
    }


    //*******************3.生命周期***********************************
    @Override
    protected void onResume() {
        super.onResume();
        zxView.startCamera();//打开后置摄像头开始预览，但是并未开始识别
        zxView.startSpotAndShowRect();//显示扫描框，并开始识别
    }

    @Override
    protected void onStop() {
        super.onStop();
        zxView.stopCamera();//关闭摄像头预览，并且隐藏扫描框
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        zxView.onDestroy();//销毁二维码扫描控件
    }
}
