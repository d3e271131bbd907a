/*
 * Shows one access-control face record and lets the user replace its photo. initData starts the
 * first load, and each detail response (successFaceDetail) stores the record's status and id, sets
 * the hint text, badge and progress bar, and loads the photo. Tapping the photo works only in
 * status "0" or "2": after permissions, a dialog offers the gallery or the camera, and
 * onActivityResult passes the file to upLoadFile. That method chains an upload token, the storage
 * upload, a file-save call and the presenter's face edit, whose success in successFace reloads the
 * detail so the new server status appears.
 */
package com.app.longguan.property.activity.guard;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.app.longguan.baselibrary.dialog.DialogCallBack;
import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.app.longguan.baselibrary.utils.FileUtil;
import com.app.longguan.baselibrary.utils.GsonUtils;
import com.app.longguan.baselibrary.utils.LogUtils;
import com.app.longguan.property.R;
import com.app.longguan.property.activity.com.camera2.CameraActivity;
import com.app.longguan.property.apply.FileUpload;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;
import com.app.longguan.property.base.basemvp.InjectPresenter;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.dialog.PhotoDialog;
import com.app.longguan.property.entity.req.ReqFileSaveEntity;
import com.app.longguan.property.entity.resp.RespFileSaveEntity;
import com.app.longguan.property.entity.resp.RespFileTokenEntity;
import com.app.longguan.property.entity.resp.guard.RespFaceAddEntity;
import com.app.longguan.property.entity.resp.guard.RespFaceDetailEntity;
import com.app.longguan.property.entity.resp.guard.RespFaceListEntity;
import com.app.longguan.property.transfer.contract.guard.GuardFaceContract;
import com.app.longguan.property.transfer.model.comm.FileModel;
import com.app.longguan.property.transfer.presenter.guard.GuardFacePresenter;
import com.app.longguan.property.utils.GlideUtils;
import com.permissionx.guolindev.PermissionX;
import com.qiniu.android.http.ResponseInfo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view side of GuardFaceContract: the injected presenter calls back into the success
 * and error methods below. The list, add and renew callbacks are left empty; this screen only
 * issues detail and edit requests.
 */
public class FaceDetailActivity extends BaseMvpActivity implements GuardFaceContract.GuardFaceView {


    /**
     * Status code of the record from the latest detail response. The "3" start value makes the
     * photo click refuse edits until the first detail response replaces it.
     */
    String faceStatus = "3";
    /**
     * Never assigned in this class; the annotation marks it to be supplied, and it must be set
     * before initData uses it.
     */
    @InjectPresenter
    GuardFacePresenter guardFacePresenter;
    /**
     * Read from the launching Intent. It is sent unchanged with every detail request and with the
     * face edit.
     */
    String bind_id;
    /**
     * Read from the launching Intent and used only to request the detail; the edit request uses
     * user_face_id instead.
     */
    String face_id;
    private TextView tvRemark, tvState, tvLabelState, tvTypeIng, tvCancel, tvPhSelect, tvPhoto;
    private ZzHorizontalProgressBar pbView;
    private ImageView imgHead;
    String imgUrl;
    /**
     * Record id from the latest detail response. Only the status-"0" or "2" path can reach an
     * upload, and that path requires a detail response, so this is set by the time the edit
     * request sends it.
     */
    String user_face_id;
    /**
     * Hash and key returned by the storage upload, copied into the file-save request.
     */
    private String hash, keyName;
    /**
     * Created on the first upload and reused for later ones.
     */
    private FileModel fileModel;
    private PhotoDialog photoDialog;
    /**
     * Subscription of the one-second progress ticker. It is disposed before a new ticker starts
     * and in onDestroy, so no tick reaches the views after the screen is gone.
     */
    private Disposable progressDisposable;

    @Override
    public int getLayoutId() {
        return R.layout.activity_face_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        face_id = getIntent().getStringExtra(FaceManageActivity.FACE_ID);
        bind_id = getIntent().getStringExtra(GuardActivity.BIND_ID);
        loadingDialog();
        // The first load sends the same request as pull-to-refresh in onBaseRefresh.
        guardFacePresenter.accesscontrolFaceDetail(bind_id, face_id);
    }

    @Override
    protected void onBaseRefresh(RefreshLayout refreshLayout) {
        guardFacePresenter.accesscontrolFaceDetail(bind_id, face_id);
    }

    @Override
    protected void initView() {
        tvRemark = findViewById(R.id.tv_remark);
        tvState = findViewById(R.id.tv_state);
        imgHead = findViewById(R.id.img_head);
        tvLabelState = findViewById(R.id.tv_label_state);
        pbView = findViewById(R.id.pb_view);
        tvTypeIng = findViewById(R.id.tv_type_ing);
        setBarLeftImage(v -> finish());
        setBarTile("人脸详情");
        // Only one record is shown, so load-more is off; pull-to-refresh still re-requests the
        // detail.
        refresh.setEnableLoadMore(false);
        refresh.setNoMoreData(false);
        imgHead.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Only unpaid ("0") and failed ("2") records may get a new photo. Every other
                // status, including the "3" start value, just shows a toast.
                switch (faceStatus) {
                    case "0":
                    case "2":
                        // Camera and both storage permissions are requested together. If any one
                        // is denied, allGranted is false and no dialog opens.
                        PermissionX.init((FragmentActivity) mContext)
                                .permissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .onExplainRequestReason((scope, deniedList) -> scope.showRequestReasonDialog(deniedList, "我De物业需要您同意以下权限才能正常使用", "允许", "拒绝"))
                                .request((allGranted, grantedList, deniedList) -> {
                                    if (allGranted) {
                                        photoSelect();
                                    } else {
                                        showBaseToast("你拒绝了此权限，无法使用此功能，请到设置打开相机权限!");
                                    }
                                });
                        break;
                    default:
                        showBaseToast("当前人像不允许修改!");
                        break;

                }
            }
        });
    }

    private void photoSelect() {
        // A fresh dialog is built on each tap and kept in the field, so onActivityResult can still
        // dismiss it.
        photoDialog = PhotoDialog.newInstance();
        photoDialog.setmCallBak(new DialogCallBack() {
            @Override
            public void initView(View view) {
                tvPhSelect = view.findViewById(R.id.tv_ph_select);
                tvPhoto = view.findViewById(R.id.tv_photo);
                tvCancel = view.findViewById(R.id.tv_cancel);
                tvPhSelect.setOnClickListener(new ViewOnClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        photoDialog.dismiss();
                        // The picker is limited to JPEG and PNG and to one image, which matches
                        // the single upload in onActivityResult.
                        Set<MimeType> mimeTypes;
                        mimeTypes = new HashSet<>();
                        mimeTypes.add(MimeType.JPEG);
                        mimeTypes.add(MimeType.PNG);
                        // The chosen paths come back in onActivityResult under
                        // REQUEST_CODE_CHOOSE.
                        Matisse.from((Activity) mContext)
                                .choose(mimeTypes)
                                .countable(true)
                                .maxSelectable(1)
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                .thumbnailScale(0.85f)
                                .showPreview(false)
                                .forResult(REQUEST_CODE_CHOOSE);
                    }
                });
                tvPhoto.setOnClickListener(new ViewOnClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        photoDialog.dismiss();
                        // The camera screen returns under TAKE_PHTOTO, with the saved file path in
                        // the "IMG_PATH" extra.
                        CameraActivity.startMe(FaceDetailActivity.this, PhotoDialog.TAKE_PHTOTO, CameraActivity.MongolianLayerType.FACE_PGOTO);
                    }
                });
                tvCancel.setOnClickListener(new ViewOnClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        photoDialog.dismiss();
                    }
                });
            }
        });
        photoDialog.show((FragmentActivity) mContext);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first path picked in photoSelect is uploaded.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            // Closes the dialog if it is still showing when the picker returns.
            if (photoDialog != null && photoDialog.isVisible()) {
                photoDialog.dismiss();
            }
            List<String> mSelected = Matisse.obtainPathResult(data);
            Log.d("Matisse", "mSelected: " + mSelected.size());
            if (mSelected != null && mSelected.size() > 0) {
                String filePath = mSelected.get(0);
                upLoadFile(new File(filePath));
            }
        }
        // Camera result. A missing path is ignored, and nothing is uploaded.
        if (requestCode == PhotoDialog.TAKE_PHTOTO && resultCode == RESULT_OK) {
            String path = data.getStringExtra("IMG_PATH");
            if (path != null) {
                upLoadFile(new File(path));
            }
        }
    }

    /**
     * 获取token并上传保存
     */
    private void upLoadFile(File file) {
        if (fileModel == null) {
            fileModel = new FileModel();
        }
        // The loading dialog stays up across all four steps. Each failure branch closes it through
        // loadingOnSuccess before showing the error, and the success path closes it in
        // successFace.
        loadingDialog();
        fileModel.getuploadtoken(new ResultCallBack<RespFileTokenEntity>() {
            @Override
            public void onSuccess(RespFileTokenEntity entity) {
                String token = entity.getData().getToken();
                // The object name is the current time in milliseconds followed by whatever
                // FileUtil.endName returns for the local path.
                String fileName = System.currentTimeMillis() + FileUtil.endName(file.getAbsolutePath());
                FileUpload.supLoadQiniu(file, fileName, token, new ResultCallBack<ResponseInfo>() {
                    @Override
                    public void onSuccess(ResponseInfo entity) {
                        LogUtils.error(entity.toString());
                        // The upload response JSON supplies the hash and key. If either field is
                        // missing, the JSONException is only printed, and hash and keyName keep
                        // their earlier values (null on a first upload).
                        JSONObject jsonObject = entity.response;
                        try {
                            hash = jsonObject.getString("hash");
                            keyName = jsonObject.getString("key");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        System.out.println("文件类型" + FileUtil.getMIMEType(file));
                        ReqFileSaveEntity reqFileSaveEntity = new ReqFileSaveEntity();
                        // Registers the uploaded object with the backend: the key, the MIME type,
                        // the hash as e_tag, source "1" and a fixed description.
                        reqFileSaveEntity.setKey(keyName).setContent_type(FileUtil.getMIMEType(file)).setE_tag(hash).setFrom("1").setDescription("门禁人脸");
                        LogUtils.error(GsonUtils.GsonString(reqFileSaveEntity));
                        fileModel.savefile(reqFileSaveEntity, new ResultCallBack<RespFileSaveEntity>() {
                            @Override
                            public void onSuccess(RespFileSaveEntity entity) {
                                // The saved file id attaches the new photo to the record. The
                                // remark sent is whatever tvRemark currently shows, so the
                                // existing remark is resubmitted.
                                int file_id = entity.getData().getFile_id();
                                guardFacePresenter.accesscontrolFaceEdit(bind_id, user_face_id + "", tvRemark.getText().toString().trim(), file_id + "");
                            }

                            @Override
                            public void onError(String e) {
                                loadingOnSuccess();
                                onErrorView(e);
                            }
                        });
                    }

                    @Override
                    public void onError(String e) {
                        loadingOnSuccess();
                        onErrorView(e);
                    }
                });
            }

            @Override
            public void onError(String e) {
                loadingOnSuccess();
                onErrorView(e);
            }
        });
    }

    /**
     * Not used by this screen.
     */
    @Override
    public void successFaceList(RespFaceListEntity entity) {

    }

    @Override
    public void successFaceDetail(RespFaceDetailEntity entity) {
        // Ends the pull-to-refresh, because this callback serves both the first load and each
        // refresh.
        setEndLoad();
        RespFaceDetailEntity.DataBean dataBean = entity.getData();
        tvRemark.setText(dataBean.getRemark());
        // Kept for the photo-click check and for the edit request in upLoadFile.
        faceStatus = dataBean.getStatus();
        user_face_id = dataBean.getId();
        // Each known status sets the hint text, its color, the badge and progress visibility. Any
        // other code leaves these views as they were, but the photo below still loads.
        switch (dataBean.getStatus()) {
            case "0":
                tvState.setText("提示：人像未支付，请到上一页面去支付。");
                tvState.setTextColor(getResources().getColor(R.color.color_FA6759));
                tvLabelState.setVisibility(View.VISIBLE);
                pbView.setVisibility(View.GONE);
                tvTypeIng.setVisibility(View.GONE);
                tvLabelState.setText("待支付");
                tvLabelState.setBackground(getResources().getDrawable(R.drawable.guard_error_style));
                break;
            case "1":
                tvState.setText("提示：正在上传人像，请耐心等待，可以下拉刷新查看识别结果。");
                tvState.setTextColor(getResources().getColor(R.color.color_theme));
                pbView.setVisibility(View.VISIBLE);
                tvTypeIng.setVisibility(View.VISIBLE);
                tvLabelState.setVisibility(View.GONE);
                // A repeated "1" response, for example from a pull-to-refresh, restarts the ticker
                // instead of running two at once.
                if (progressDisposable != null) {
                    progressDisposable.dispose();
                }
                progressDisposable = Observable.interval(1, TimeUnit.SECONDS)
                        //每秒推进一次进度，共120次
                        .take(120)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                // Ticks count up from 0, so the bar shows 0, 1, … 119 over about
                                // two minutes and then stops. The count always fits an int, so the
                                // parse cannot fail.
                                int pro = Integer.parseInt(String.valueOf(aLong));
                                FaceDetailActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        pbView.setProgress(pro);
                                    }
                                });
                            }
                        });
                break;
            case "2":
                tvState.setText("提示：人像识别失败,请点击人像重新上传照片。");
                tvState.setTextColor(getResources().getColor(R.color.color_FA6759));
                tvLabelState.setVisibility(View.VISIBLE);
                pbView.setVisibility(View.GONE);
                tvTypeIng.setVisibility(View.GONE);
                tvLabelState.setText("识别失败");
                tvLabelState.setBackground(getResources().getDrawable(R.drawable.guard_error_style));
                break;
            case "3":
                tvState.setText("提示：人像已生效，你可使用门禁人脸识别。");
                tvState.setTextColor(getResources().getColor(R.color.color_169E2F));
                tvLabelState.setVisibility(View.VISIBLE);
                pbView.setVisibility(View.GONE);
                tvTypeIng.setVisibility(View.GONE);
                tvLabelState.setText("识别成功");
                tvLabelState.setBackground(getResources().getDrawable(R.drawable.guard_comm_style));
                break;
            case "4":
                tvState.setText("提示：人像已过期，请您返回上个页面续费。");
                tvState.setTextColor(getResources().getColor(R.color.color_999999));
                tvLabelState.setVisibility(View.VISIBLE);
                pbView.setVisibility(View.GONE);
                tvTypeIng.setVisibility(View.GONE);
                tvLabelState.setText("人像过期");
                tvLabelState.setBackground(getResources().getDrawable(R.drawable.guard_error_style));
                break;
        }
        imgUrl = dataBean.getImage_url();
        // Loads the record's photo into the header with rounded corners, whatever the status.
        GlideUtils.loadGlideRaduis78(mContext, dataBean.getImage_url(), imgHead);
    }

    @Override
    public void successFace(String msg) {
        // Runs after the edit request succeeds. It closes the loading dialog, shows the server
        // message and reloads the detail, so the updated status and progress are shown.
        loadingOnSuccess();
        showBaseToast(msg);
        guardFacePresenter.accesscontrolFaceDetail(bind_id, face_id);
    }

    @Override
    public void onErrorView(String e) {
        // Shared error path for presenter failures and for every step of the upload chain.
        showBaseToast(e);
        loadingOnSuccess();
    }

    @Override
    public void successFaceAdd(RespFaceAddEntity entity) {

    }

    @Override
    public void successRenew(RespFaceAddEntity entity) {

    }

    @Override
    protected void onDestroy() {
        // Stops the progress ticker before the activity is torn down.
        if (progressDisposable != null) {
            progressDisposable.dispose();
        }
        super.onDestroy();
    }
}
