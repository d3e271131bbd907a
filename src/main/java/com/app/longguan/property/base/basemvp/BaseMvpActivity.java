/*
 * Activity counterpart of BaseMVPFragment. initBaseData creates a ProxyActivity and binds it
 * before the subclass initData runs. onDestroy unbinds the proxy and removes the activity from
 * AppManager unless its simple class name is MainActivity. The class also offers an update dialog,
 * a Matisse image picker, camera intent preparation, and error display through onErrorView.
 */
package com.app.longguan.property.base.basemvp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.app.longguan.baselibrary.AppManager;
import com.app.longguan.property.base.view.ToastUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.io.File;

/**
 * 描述: 带有MVP模式的activity基类
 */
public abstract class BaseMvpActivity extends BaseActivity implements BaseView {

    protected AlertDialog.Builder alertDialog;
    String okButton;
    protected boolean hasGotToken = false;
    // 用于捕获相机拍摄的照片的缓存文件
    protected File mTempPhotoPath;
    /**
     * 代理类
     */
    private ProxyActivity proxyActivity;

    /**
     * 描述 ：初始化数据
     */
    @Override
    public void initBaseData(Bundle savedInstanceState) {
        //创建代理类，绑定
        proxyActivity = createProxyActivity();
        // Binding happens before initData, so a subclass's initData runs with the proxy already
        // bound.
        proxyActivity.bindPresenter();
        initData(savedInstanceState);


    }

    private ProxyActivity createProxyActivity() {
        if (proxyActivity == null) {
            return new ProxyActivity(this);
        } else {
            return proxyActivity;
        }
    }


    public abstract void initData(Bundle savedInstanceState);


    @Override
    protected void onDestroy() {
        super.onDestroy();

        proxyActivity.unBindPresenter();

        // Only the simple class name is compared, so a class named MainActivity in any package is
        // kept in AppManager.
        if (!"MainActivity".equals(this.getClass().getSimpleName())) {
            AppManager.getInstance().finishActivity(this);
        }
    }

    protected void openBleConnection() {

    }

    protected void initAccessTokenLicenseFile() {

    }

    protected boolean checkTokenStatus() {
        if (!hasGotToken) {
            Toast.makeText(getApplicationContext(), "token还未成功获取", Toast.LENGTH_LONG).show();
        }
        return hasGotToken;
    }

    protected void setSwipeBackHelper() {
    }

    /**
     * 弹出升级框
     */
    protected void alertText(Activity context, final String title, final String message, String type, String url) {
        alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setTitle(title)
                .setMessage(message);

        // type must be non-null, since a switch on a null String throws NullPointerException. "0"
        // adds a cancel button that dismisses the dialog. "1" offers only the positive button, and
        // setCancelable(false) below also blocks dismissal with the back key.
        switch (type) {
            case "0":
                okButton = "立即更新";
                alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                break;
            case "1":
                okButton = "强制更新";
                break;
            default:
                break;
        }

        alertDialog.setPositiveButton(okButton, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        })
                .setCancelable(false)
                .show();
    }



    /**
     * 使用 Matisse 获取图片
     *
     * @param SelectableMaxNumber 可选图片的最大张数
     */
    protected void selectPicture(int SelectableMaxNumber) {
        // mContext must be an Activity. Matisse delivers the selection to onActivityResult under
        // REQUEST_CODE_CHOOSE.
        Matisse.from((Activity) mContext)
                .choose(MimeType.ofImage())
                .countable(true)                    //显示计数
                .maxSelectable(SelectableMaxNumber) //控制可选图片最大值
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)              //缩略图比例
                .imageEngine(new GlideEngine())     //图片加载引擎
                .showPreview(true)                  //是否需要预览界面
                .forResult(REQUEST_CODE_CHOOSE);//结果码.
    }

    /**
     * 准备拍照的Intent，照片存放在外部存储根目录
     */
    protected void takePhoto(Context context) {
        Uri photoURI;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file is named after the current time in milliseconds, for example <millis>.jpg in
        // the external storage root. It is kept in mTempPhotoPath so the photo can be read back
        // later.
        mTempPhotoPath = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 使用FileProvider封装共享Uri
            photoURI = FileProvider.getUriForFile(context,
                    "com.app.longguan.property.my.provider", mTempPhotoPath);

            //添加读权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTempPhotoPath));
        }
    }

    @Override
    public void onErrorView(String error) {
        // The loading state is ended first; an empty message ends here without a toast.
        LoadingFail(error);
        if (TextUtils.isEmpty(error)) {
            return;
        }
        ToastUtil.showToast(mContext, error).show();
    }
}
