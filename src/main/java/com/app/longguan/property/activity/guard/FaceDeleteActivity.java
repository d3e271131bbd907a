/*
 * Shows the door-access face records tied to one binding, lets the user delete one after a
 * confirmation, and adds a new face from a picked or captured photo. initData reads bind_id from
 * the intent and asks GuardFacePresenter for the list, which successFaceList puts into the adapter
 * or swaps for the empty page. Deleting goes through a TipsComDialog to accesscontrolFaceDelete,
 * while adding runs permissions, then PhotoDialog, then the gallery or camera, then
 * onActivityResult and upLoadFile. upLoadFile chains a token fetch, a Qiniu upload, a file save
 * and accesscontrolFaceAdd, and bind_id is passed on every list, delete and add request.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.longguan.baselibrary.dialog.DialogCallBack;
import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.app.longguan.baselibrary.utils.FileUtil;
import com.app.longguan.baselibrary.utils.GsonUtils;
import com.app.longguan.baselibrary.utils.LogUtils;
import com.app.longguan.property.R;
import com.app.longguan.property.activity.com.camera2.CameraActivity;
import com.app.longguan.property.apply.FileUpload;
import com.app.longguan.property.apply.WeChatUtils;
import com.app.longguan.property.base.BaseRcyAdapter;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;
import com.app.longguan.property.base.basemvp.InjectPresenter;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.dialog.PayDialog;
import com.app.longguan.property.dialog.PhotoDialog;
import com.app.longguan.property.dialog.TipsComDialog;
import com.app.longguan.property.entity.req.ReqFileSaveEntity;
import com.app.longguan.property.entity.resp.RespFileSaveEntity;
import com.app.longguan.property.entity.resp.RespFileTokenEntity;
import com.app.longguan.property.entity.resp.guard.RespFaceAddEntity;
import com.app.longguan.property.entity.resp.guard.RespFaceDetailEntity;
import com.app.longguan.property.entity.resp.guard.RespFaceListEntity;
import com.app.longguan.property.entity.resp.order.RespOrderFindEntity;
import com.app.longguan.property.entity.resp.pay.RespWechatEntity;
import com.app.longguan.property.transfer.contract.guard.GuardFaceContract;
import com.app.longguan.property.transfer.contract.order.OrderContract;
import com.app.longguan.property.transfer.model.comm.FileModel;
import com.app.longguan.property.transfer.presenter.guard.GuardFacePresenter;
import com.app.longguan.property.transfer.presenter.order.OrderPresenter;
import com.app.longguan.property.utils.GlideUtils;
import com.app.longguan.property.view.RecyclerViewDivider;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.qiniu.android.http.ResponseInfo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 门禁人脸管理
 */
public class FaceDeleteActivity extends BaseMvpActivity implements GuardFaceContract.GuardFaceView, OrderContract.OrderView {
    private TextView tvAdd;
    private RecyclerView rcyFace;
    /**
     * Built once in initRecyFaceList with no data; its rows are replaced wholesale by setmData on
     * each list reply.
     */
    private BaseRcyAdapter faceAdapter;
    @InjectPresenter
    OrderPresenter orderPresenter;
    /**
     * Only read in successCWOrder, where it is dismissed if set; nothing shown here assigns it.
     */
    PayDialog payDialog;
    @InjectPresenter
    GuardFacePresenter guardFacePresenter;
    /**
     * Binding id from the launching intent, sent on every list, delete and add call, so all of
     * them act on the same binding.
     */
    private String bind_id;

    @Override
    public void initData(Bundle savedInstanceState) {
        bind_id = getIntent().getStringExtra(GuardActivity.BIND_ID);
        // The loading dialog opened here is closed by loadingOnSuccess in successFaceList.
        loadingDialog();
        guardFacePresenter.accesscontrolFaceList(bind_id);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initView() {
        rcyFace = findViewById(R.id.rcy_face);
        tvAdd = findViewById(R.id.tv_add);
        setBarTile("删除人像");
        setBarLeftImage(view -> {
            finish();
        });
        initRecyFaceList();
        // The list request takes only bind_id and no page, so only pull-to-refresh is kept and
        // load-more is turned off.
        refresh.setEnableLoadMore(false);
        tvAdd.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Camera, storage and location permissions are requested together, and the photo
                // source dialog opens only if every one is granted.
                PermissionX.init((FragmentActivity) mContext)
                        .permissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                        .onExplainRequestReason(new ExplainReasonCallback() {
                            @Override
                            public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                                // PermissionX calls this for permissions it decides need an
                                // explanation, showing a dialog that asks the user again before
                                // the final result.
                                scope.showRequestReasonDialog(deniedList, "我的物业需要您同意以下权限才能正常使用", "允许", "拒绝");
                            }
                        }).request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted) {
                            photoSelect();
                        } else {
                            showBaseToast("你拒绝了此权限，无法使用此功能，请到设置打开相机权限!");
                        }
                    }
                });

            }


        });
    }

    @Override
    protected void onBaseRefresh(RefreshLayout refresh) {
        // Pull-to-refresh sends the same list request as initData, so successFaceList handles both
        // the first load and every refresh.
        guardFacePresenter.accesscontrolFaceList(bind_id);
    }

    private void initRecyFaceList() {
        rcyFace.setLayoutManager(new LinearLayoutManager(mContext));
        rcyFace.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL, R.drawable.divider_item_divider_style));
        // The adapter is anonymous so each row can bind its data and wire its own delete button;
        // getmData() holds the DataBean list set in successFaceList.
        faceAdapter = new BaseRcyAdapter(null, R.layout.adapter_face_delete) {
            @Override
            public void bindView(BaseViewHolder holder, int position) {
                // The cast holds because successFaceList only ever passes a List of
                // RespFaceListEntity.DataBean to setmData.
                RespFaceListEntity.DataBean dataBean = (RespFaceListEntity.DataBean) getmData().get(position);
                holder.setText(R.id.tv_ada_name, dataBean.getRemark());
                holder.setText(R.id.tv_ada_time, "有效期:" + dataBean.getExpiration_time());
                GlideUtils.loadGlideRaduis78(mContext, dataBean.getImage_url(), (ImageView) holder.getView(R.id.img_ada_head));
                holder.setOnClickListener(R.id.tv_ada_delete, new ViewOnClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        // The status string only picks the warning text: "3" gets the message that
                        // the face is still within its validity period, and any other value,
                        // including an unknown one, gets the plain confirmation.
                        switch (dataBean.getStatus()) {
                            case "3":
                                deleteFace("删除人像", "该人像功能仍在有效期，删除后将失去人脸识别功能！", dataBean.getId());
                                break;
                            default:
                                deleteFace("删除人像", "确认删除人像吗？！", dataBean.getId());
                                break;
                        }

                    }
                });
            }
        };
        rcyFace.setAdapter(faceAdapter);
    }

    /**
     * Takes the dialog title and body plus the face record id; nothing is sent until the user taps
     * OK, so Cancel leaves the server untouched.
     */
    private void deleteFace(String title, String content, String id) {
        TipsComDialog tipsComDialog = TipsComDialog.newInstance();
        tipsComDialog.setmCallBak(new DialogCallBack() {
            @Override
            public void initView(View v) {
                TextView tvDiaTitle = v.findViewById(R.id.tv_dia_title);
                TextView tvDiaContent = v.findViewById(R.id.tv_dia_content);
                TextView tvDiaCancel = v.findViewById(R.id.tv_dia_cancel);
                TextView tvDiaOk = v.findViewById(R.id.tv_dia_ok);
                tvDiaTitle.setText(title);
                tvDiaContent.setText(content);

                tvDiaOk.setOnClickListener(new ViewOnClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        // The loading dialog is shown before the delete request so that the
                        // presenter callback can close it with loadingOnSuccess.
                        loadingDialog();
                        tipsComDialog.dismiss();
                        // bind_id goes along with the record id, so the delete is scoped to the
                        // same binding the list came from.
                        guardFacePresenter.accesscontrolFaceDelete(id, bind_id);
                    }
                });
                tvDiaCancel.setOnClickListener(new ViewOnClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        tipsComDialog.dismiss();
                    }
                });
            }
        });

        tipsComDialog.show((FragmentActivity) mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_face_delete;
    }

    @Override
    public void successFaceList(RespFaceListEntity resp) {
        loadingOnSuccess();
        Object data = resp.getData();
        // The raw data object is first written back to JSON and then read again as a typed list,
        // because getData() returns a plain Object.
        if (!GsonUtils.isEmpty(data)) {
            String content = GsonUtils.GsonString(data);
            List<RespFaceListEntity.DataBean> dataList = GsonUtils.jsonToList(content, RespFaceListEntity.DataBean.class);
            // A non-empty payload that still parses to no rows shows the empty page; the adapter
            // keeps its old rows, which the empty page covers.
            if (dataList == null || dataList.size() == 0) {
                setStatePager();
            } else {
                setStateInVisible();
                faceAdapter.setmData(dataList);
            }
        } else {
            // Clearing the adapter here means a reply with no data after a delete leaves no stale
            // row behind the empty page.
            faceAdapter.setmData(null);
            setStatePager();
        }
    }

    @Override
    public void successFaceAdd(RespFaceAddEntity resp) {
        loadingOnSuccess();
        RespFaceAddEntity.DataBean data = resp.getData();
        showBaseToast(resp.getTips());
        if (data != null) {
            Intent intent = new Intent(mContext, FacePayActivity.class);
            intent.putExtra(FacePayActivity.PAY_INFO, data);
            startActivity(intent);
        }
    }

    @Override
    public void successFace(String resp) {
        loadingOnSuccess();
        showBaseToast(resp);
        guardFacePresenter.accesscontrolFaceList(bind_id);
    }

    @Override
    public void successRenew(RespFaceAddEntity resp) {
        loadingOnSuccess();
        RespFaceAddEntity.DataBean data = resp.getData();
        if (data != null) {
            Intent intent = new Intent(mContext, FacePayActivity.class);
            intent.putExtra(FacePayActivity.PAY_INFO, data);
            startActivity(intent);
        }
    }

    @Override
    public void successF(RespOrderFindEntity resp) {

    }

    @Override
    public void successFaceDetail(RespFaceDetailEntity faceDetailEntity) {

    }

    @Override
    public void successCWOrder(RespWechatEntity resp) {
        loadingOnSuccess();
        // Any open pay dialog is closed before WeChatUtils.weChatPay starts payment with the
        // returned order data.
        if (payDialog != null) {
            payDialog.dismiss();
        }
        RespWechatEntity.DataBean data = resp.getData();
        WeChatUtils.weChatPay(mContext, data);
    }

    private PhotoDialog photoDialog;
    private TextView tvPhoto, tvPhSelect, tvCancel;

    /**
     * Each call makes a new PhotoDialog and rebinds its three buttons, so the fields below always
     * point at the views of the dialog that was shown last.
     */
    private void photoSelect() {
        photoDialog = PhotoDialog.newInstance();
        photoDialog.setmCallBak(new DialogCallBack() {
            @Override
            public void initView(View v) {
                tvPhSelect = v.findViewById(R.id.tv_ph_select);
                tvPhoto = v.findViewById(R.id.tv_photo);
                tvCancel = v.findViewById(R.id.tv_cancel);
                tvPhSelect.setOnClickListener(new ViewOnClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        photoDialog.dismiss();
                        // Only JPEG and PNG can be picked, and maxSelectable(1) means
                        // onActivityResult reads only the first path.
                        Set<MimeType> mimeTypeSet = new HashSet<>();
                        mimeTypeSet.add(MimeType.JPEG);
                        mimeTypeSet.add(MimeType.PNG);
                        Matisse.from((Activity) mContext)
                                .choose(mimeTypeSet)
                                .countable(true).maxSelectable(1)
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                .thumbnailScale(0.85f).showPreview(false)
                                .forResult(REQUEST_CODE_CHOOSE);
                    }
                });
                tvPhoto.setOnClickListener(new ViewOnClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        photoDialog.dismiss();
                        // The camera screen returns under PhotoDialog.TAKE_PHTOTO, and
                        // onActivityResult reads its file path from the IMG_PATH extra.
                        CameraActivity.startMe(FaceDeleteActivity.this, PhotoDialog.TAKE_PHTOTO, CameraActivity.MongolianLayerType.FACE_PGOTO);
                    }
                });
                tvCancel.setOnClickListener(new ViewOnClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        photoDialog.dismiss();
                    }
                });

            }
        });
        photoDialog.show((FragmentActivity) mContext);
    }

    /**
     * Created lazily in upLoadFile and then kept, so every later upload reuses the same FileModel.
     */
    private FileModel fileModel;
    /**
     * Set from the upload reply's hash and key fields, then read right away to build the file-save
     * request.
     */
    private String hash;
    private String keyName;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery result: the photo dialog is closed if it is still visible, and only the first
        // chosen path is uploaded.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            if (photoDialog != null && photoDialog.isVisible()) {
                photoDialog.dismiss();
            }
            List<String> mSelected = Matisse.obtainPathResult(data);
            Log.d("Matisse", "mSelected: " + mSelected.size());
            if (mSelected != null && mSelected.size() > 0) {
                String path = mSelected.get(0);
                // 真实的头像图片
                File file = new File(path);
                upLoadFile(file);
            }
        }
        // Camera result: uploaded only when the IMG_PATH extra is present.
        if (requestCode == PhotoDialog.TAKE_PHTOTO && resultCode == RESULT_OK) {
            String file_path = data.getStringExtra("IMG_PATH");
            if (file_path != null) {
                File file = new File(file_path);
                upLoadFile(file);
            }

        }
    }

    /**
     * Four steps run in order, each starting from the one before it succeeds: fetch an upload
     * token, upload the file with it, save the returned key and hash as a file record, then add
     * the face with the new file_id.
     */
    private void upLoadFile(File file) {
        if (fileModel == null) {
            fileModel = new FileModel();
        }
        // A single upload loading dialog covers the whole chain; any step's error goes to
        // onErrorView, and the steps after it never start.
        loadingDialogUpLoad();
        fileModel.getuploadtoken(new ResultCallBack<RespFileTokenEntity>() {
            @Override
            public void onSuccess(RespFileTokenEntity resultBody) {
                String token = resultBody.getData().getToken();
                // The object name is the current time in milliseconds followed by what
                // FileUtil.endName returns for the file's path, so uploads made in different
                // milliseconds get different names.
                String fileName = System.currentTimeMillis() + FileUtil.endName(file.getAbsolutePath());

                FileUpload.supLoadQiniu(file, fileName, token, new ResultCallBack<ResponseInfo>() {
                    @Override
                    public void onSuccess(ResponseInfo resultBody) {
                        LogUtils.error(resultBody.toString());
                        // The upload reply JSON supplies hash and key, which the save request
                        // sends as e_tag and key.
                        JSONObject value = resultBody.response;
                        try {
                            hash = value.getString("hash");
                            keyName = value.getString("key");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        System.out.println("文件类型" + FileUtil.getMIMEType(file));
                        ReqFileSaveEntity reqFileSaveEntity = new ReqFileSaveEntity();
                        // The content type is found by FileUtil.getMIMEType from the local file.
                        // From "1" and the description mark the record as an access-control face
                        // image.
                        reqFileSaveEntity.setKey(keyName)
                                .setContent_type(FileUtil.getMIMEType(file))
                                .setE_tag(hash)
                                .setFrom("1")
                                .setDescription("门禁人脸");
                        LogUtils.error(GsonUtils.GsonString(reqFileSaveEntity));
                        fileModel.savefile(reqFileSaveEntity, new ResultCallBack<RespFileSaveEntity>() {
                            @Override
                            public void onSuccess(RespFileSaveEntity resultBody) {
                                // The int file_id is turned into a String with + "" because
                                // accesscontrolFaceAdd takes the id as text, and bind_id ties the
                                // new face to the current binding.
                                int file_id = resultBody.getData().getFile_id();
                                //保存成功 然后添加人像
                                guardFacePresenter.accesscontrolFaceAdd(bind_id, file_id + "");
                            }

                            @Override
                            public void onError(String errorCode) {
                                // A save error stops the chain before accesscontrolFaceAdd, so no
                                // face record is added.
                                onErrorView(errorCode);
                            }
                        });

                    }

                    @Override
                    public void onError(String errorCode) {
                        // An upload error means no save request is made.
                        onErrorView(errorCode);
                    }
                });
            }

            @Override
            public void onError(String errorCode) {
                // If the token request fails, nothing is uploaded.
                onErrorView(errorCode);
            }
        });
    }

}
