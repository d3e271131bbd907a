/*
 * Shows the faces registered for one access-control binding, whose id comes from the launching
 * Intent, and lets the user add a new face from the gallery or the camera. A chosen photo goes
 * through a chain of callbacks: FileModel fetches an upload token, FileUpload sends the file,
 * FileModel saves a file record, and GuardFacePresenter adds the face with the returned file id.
 * The presenter answers in successFaceAdd, which opens FacePayActivity. Each row's status label
 * decides whether a tap pays, renews or opens FaceDetailActivity. The list is requested again in
 * onResume and on pull-to-refresh, so changes made on other screens show up here.
 */
package com.app.longguan.property.activity.guard;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.app.longguan.property.transfer.model.TestModel;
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
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceManageActivity extends BaseMvpActivity implements GuardFaceContract.GuardFaceView, OrderContract.OrderView {

    /**
     * Intent extra key that carries a face item's id to FaceDetailActivity. Every row tap path in
     * the adapter uses it.
     */
    public static String FACE_ID = "FACE_ID";

    @InjectPresenter
    GuardFacePresenter guardFacePresenter;
    @InjectPresenter
    OrderPresenter orderPresenter;

    private RecyclerView rcyFace;
    private TextView tvAdd;

    /**
     * Binding id read from the launching Intent. It is used for the list request and the face-add
     * call, and is passed on to FaceDeleteActivity and FaceDetailActivity.
     */
    private String bind_id;

    private BaseRcyAdapter faceAdapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must be read before the first list request below, which sends it as its only argument.
        bind_id = getIntent().getStringExtra(GuardActivity.BIND_ID);

        loadingDialog();
        guardFacePresenter.accesscontrolFaceList(bind_id);

        tvAdd.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Camera and both storage permissions are requested together, and the photo dialog
                // opens only when every one is granted. If any is refused, the toast below is
                // shown, even when the refused one is a storage permission.
                PermissionX.init((FragmentActivity) mContext)
                        .permissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .onExplainRequestReason(new ExplainReasonCallback() {
                            @Override
                            public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                                // Called by PermissionX for permissions that were denied, to show
                                // a reason dialog before asking again.
                                scope.showRequestReasonDialog(deniedList, "我的物业需要您同意以下权限才能正常使用", "允许", "拒绝");
                            }
                        })
                        .request(new RequestCallback() {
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
    protected void onResume() {
        super.onResume();
        // Skips the request when the presenter is not yet injected or the binding id is missing or
        // empty. Coming back from the delete, detail or pay screens lands here, so the list picks
        // up status changes made there.
        if (guardFacePresenter != null && !TextUtils.isEmpty(bind_id)) {
            guardFacePresenter.accesscontrolFaceList(bind_id);
        }
    }

    /**
     * Views from the PhotoDialog layout. They are assigned each time the dialog builds its view in
     * photoSelect.
     */
    private TextView tvPhSelect, tvPhoto, tvCancel;

    PayDialog payDialog;

    private PhotoDialog photoDialog;

    /**
     * Builds a new PhotoDialog on every call. Its two actions end in onActivityResult: the gallery
     * action uses REQUEST_CODE_CHOOSE and the camera action uses PhotoDialog.TAKE_PHTOTO.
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
                        Set<MimeType> mimeSet = new HashSet<>();
                        mimeSet.add(MimeType.JPEG);
                        mimeSet.add(MimeType.PNG);
                        // maxSelectable(1) limits the picker to one image, so onActivityResult
                        // only ever needs the first path. Only JPEG and PNG can be chosen.
                        Matisse.from((Activity) mContext)
                                .choose(mimeSet)//图片类型
                                .countable(true)//true:选中后显示数字;false:选中后显示对号
                                .maxSelectable(1)//可选的最大数
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                .thumbnailScale(0.85f)//缩放比例
                                .showPreview(false)
                                .forResult(REQUEST_CODE_CHOOSE);
                    }
                });
                tvPhoto.setOnClickListener(new ViewOnClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        photoDialog.dismiss();
                        // Opens the in-app camera with the face overlay type. The saved image path
                        // comes back in the "IMG_PATH" extra.
                        CameraActivity.startMe(FaceManageActivity.this, PhotoDialog.TAKE_PHTOTO, CameraActivity.MongolianLayerType.FACE_PGOTO);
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
        photoDialog.show(((FragmentActivity) mContext));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery result. The dialog is dismissed again only if it is still visible, then the
        // first selected path is uploaded.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            if (photoDialog != null && photoDialog.isVisible()) {
                photoDialog.dismiss();
            }
            List<String> mSelected = Matisse.obtainPathResult(data);
            Log.d("Matisse", "mSelected: " + mSelected.size());
            if (mSelected != null && mSelected.size() > 0) {
                final String path = mSelected.get(0);
                File file = new File(path);
                upLoadFile(file);
            }
        }
        // Camera result. Nothing is uploaded when the returned path is null.
        if (requestCode == PhotoDialog.TAKE_PHTOTO && resultCode == RESULT_OK) {
            String imgPath = data.getStringExtra("IMG_PATH");
            if (imgPath != null) {
                File file = new File(imgPath);
                upLoadFile(file);
            }
        }
    }

    private FileModel fileModel;

    /**
     * Runs in three dependent network steps, each started from the previous one's onSuccess: get a
     * token, upload the file, save the file record. Then it asks the presenter to add the face. A
     * failure at any step goes to onErrorView and ends the chain, so no face is added.
     */
    private void upLoadFile(final File file) {
        if (fileModel == null) fileModel = new FileModel();
        loadingDialogUpLoad();
        fileModel.getuploadtoken(new ResultCallBack<RespFileTokenEntity>() {
            @Override
            public void onSuccess(RespFileTokenEntity respUploadFileEntity) {
                String uPtoken = respUploadFileEntity.getData().getToken();
                // The storage key is the current time in milliseconds followed by whatever
                // FileUtil.endName returns for the file path, so each upload gets a time-based
                // name.
                String Key = System.currentTimeMillis() + FileUtil.endName(file.getAbsolutePath());
                FileUpload.supLoadQiniu(file, Key, uPtoken, new ResultCallBack<ResponseInfo>() {
                    @Override
                    public void onSuccess(ResponseInfo info1) {
                        LogUtils.error(info1.toString());
                        JSONObject jsonObject = info1.response;
                        //构造数据
                        try {
                            // The upload response's hash and key are copied into fields for the
                            // save request below. On a JSONException the trace is printed and
                            // execution still continues to the save step with whatever the fields
                            // already hold.
                            hash = jsonObject.getString("hash");
                            keyName = jsonObject.getString("key");
                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                        System.out.println("文件类型" + FileUtil.getMIMEType(file));
                        ReqFileSaveEntity fileSaveEntity = new ReqFileSaveEntity();
                        // The hash becomes the record's e_tag and the MIME type is taken from the
                        // file. The from value "1" and the description are fixed for every face
                        // upload from this screen.
                        fileSaveEntity.setKey(keyName).setContent_type(FileUtil.getMIMEType(file)).setE_tag(hash).setFrom("1").setDescription("门禁人脸");
                        LogUtils.error(GsonUtils.GsonString(fileSaveEntity));
                        fileModel.savefile(fileSaveEntity, new ResultCallBack<RespFileSaveEntity>() {
                            @Override
                            public void onSuccess(RespFileSaveEntity respFileSaveEntity) {

                                // The server's file id is turned into a string for the face-add
                                // call. The presenter's answer arrives in successFaceAdd.
                                int id = respFileSaveEntity.getData().getFile_id();
                                guardFacePresenter.accesscontrolFaceAdd(bind_id, id + "");
                            }

                            @Override
                            public void onError(String msg) {
                                onErrorView(msg);
                            }
                        });
                    }

                    @Override
                    public void onError(String msg) {
                        onErrorView(msg);
                    }
                });
            }

            @Override
            public void onError(String msg) {
                onErrorView(msg);
            }
        });
    }


    /**
     * Written only inside the upload callback in upLoadFile and read right after it to build the
     * save request.
     */
    private String keyName;
    private String hash;

    @Override
    protected void initView() {
        rcyFace = findViewById(R.id.rcy_face);
        tvAdd = findViewById(R.id.tv_add);

        setBarTile("人像管理");
        // Both bar actions are lambdas that read the bind_id field when tapped, not when set. So
        // FaceDeleteActivity still receives the id assigned in initData.
        setBarLeftImage(v -> finish());
        setBarRightTile("管理人像", v -> {
            Intent intent = new Intent(mContext, FaceDeleteActivity.class);
            intent.putExtra(GuardActivity.BIND_ID, bind_id);
            startActivity(intent);
        });
        initRecyFaceList();
        // The whole list comes back from one request, so paging is turned off. Pull-to-refresh
        // still works through onBaseRefresh.
        refresh.setEnableLoadMore(false);
    }

    @Override
    protected void onBaseRefresh(RefreshLayout refreshLayout) {
        guardFacePresenter.accesscontrolFaceList(bind_id);
    }

    private void initRecyFaceList() {
        rcyFace.setLayoutManager(new LinearLayoutManager(mContext));
        rcyFace.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL, R.drawable.divider_item_divider_style));
        // Created with no rows. successFaceList fills it once the list arrives.
        faceAdapter = new BaseRcyAdapter<RespFaceListEntity.DataBean>(null, R.layout.adapter_face_manage) {
            @Override
            public void bindView(BaseViewHolder holder, int position) {
                RespFaceListEntity.DataBean dataBean = getmData().get(position);
                TextView tv = holder.getView(R.id.tv_ada_state);
                // The label is made visible before the switch because a recycled holder may still
                // have it hidden from a status "3" row.
                holder.setVisible(R.id.tv_ada_state, true);

                // Maps status codes to the label's text and colour: "0" awaiting payment and "2"
                // recognition failed are red, "1" recognising is orange, "4" expired is grey. "3"
                // is in effect and hides the label. Any other code leaves the text and colour the
                // recycled holder already had.
                switch (dataBean.getStatus()) {
                    case "0":
                        holder.setText(R.id.tv_ada_state, "待支付");
                        tv.setBackgroundColor(getResources().getColor(R.color.color_FC4646));
                        break;
                    case "1":
                        holder.setText(R.id.tv_ada_state, "识别中");
                        tv.setBackgroundColor(getResources().getColor(R.color.color_F98125));
                        break;
                    case "2":
                        holder.setText(R.id.tv_ada_state, "识别失败");
                        tv.setBackgroundColor(getResources().getColor(R.color.color_FC4646));
                        break;
                    case "3":
                        holder.setText(R.id.tv_ada_state, "已生效");
                        tv.setBackgroundColor(getResources().getColor(R.color.color_theme));
                        holder.setVisible(R.id.tv_ada_state, false);
                        break;
                    case "4":
                        holder.setText(R.id.tv_ada_state, "已过期");
                        tv.setBackgroundColor(getResources().getColor(R.color.color_999999));
                        break;
                }

                tv.setOnClickListener(new ViewOnClickListener() {
                    @Override
                    public void onSingleClick(View v) {

                        switch (dataBean.getStatus()) {
                            case "0":
                                loadingDialog();
                                TestModel.facePay(dataBean.getId());
                                break;
                            default:
                                Intent intent = new Intent(mContext, FaceDetailActivity.class);
                                intent.putExtra(FACE_ID, dataBean.getId());
                                intent.putExtra(GuardActivity.BIND_ID, bind_id);
                                startActivity(intent);
                                break;
                        }
                    }
                });

                // A row tap opens the detail screen for every status except "0". An unpaid item
                // can only be acted on through its label.
                holder.itemView.setOnClickListener(new ViewOnClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        String status = dataBean.getStatus();
                        if (!"0".equals(status)) {
                            Intent intent = new Intent(mContext, FaceDetailActivity.class);
                            intent.putExtra(FACE_ID, dataBean.getId());
                            intent.putExtra(GuardActivity.BIND_ID, bind_id);
                            startActivity(intent);
                        }

                    }
                });

                holder.setText(R.id.tv_ada_name, dataBean.getRemark());
                // With no expiration time, only the "有效期:" prefix is shown.
                if (dataBean.getExpiration_time() == null) {
                    holder.setText(R.id.tv_ada_time, "有效期:");
                } else {
                    holder.setText(R.id.tv_ada_time, "有效期:" + dataBean.getExpiration_time());
                }
                GlideUtils.loadGlideRaduis78(mContext, dataBean.getImage_url(), (ImageView) holder.getView(R.id.img_ada_head));

                TextView tvAdaPay = holder.getView(R.id.tv_ada_state);
                // Runs after the status switch, so it can override that switch. For example, a
                // status "3" row flagged as expiring soon has its label hidden by the switch, then
                // shown again here with the renew text on the theme colour.
                if (dataBean.getExpiration_time() != null) {
                    if (dataBean.isIs_expiring_soon()) {
                        holder.setVisible(R.id.tv_ada_state, true);
                        holder.setText(R.id.tv_ada_state, "点击续期");
                    }
                }
                // This replaces the label's listener set above, so it keeps its payment path: the
                // action is chosen from the label's current text, then from the status.
                tvAdaPay.setOnClickListener(new ViewOnClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        // The label's visible text is compared rather than a data field, so the
                        // renew branch is taken exactly when the block above set that text.
                        String textPay = tvAdaPay.getText().toString().trim();
                        if ("点击续期".equals(textPay)) {
                            loadingDialog();
                            // The renew response comes back in successRenew, which hides the
                            // loading dialog and opens the pay screen.
                            guardFacePresenter.accesscontrolFaceRenew(dataBean.getId());
                        } else if ("0".equals(dataBean.getStatus())) {
                            loadingDialog();
                            TestModel.facePay(dataBean.getId());
                        } else {
                            Intent intent = new Intent(mContext, FaceDetailActivity.class);
                            intent.putExtra(FACE_ID, dataBean.getId());
                            intent.putExtra(GuardActivity.BIND_ID, bind_id);
                            startActivity(intent);
                        }
                    }
                });
            }
        };
        rcyFace.setAdapter(faceAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_face_manage;
    }

    /**
     * The data object is converted back to JSON and parsed as a list of rows. The empty-state page
     * is shown when the data is empty or parses to no rows. Otherwise the state view is hidden and
     * the rows are replaced.
     */
    @Override
    public void successFaceList(RespFaceListEntity respFaceListEntity) {
        loadingOnSuccess();
        Object data = respFaceListEntity.getData();
        if (!GsonUtils.isEmpty(data)) {
            List<RespFaceListEntity.DataBean> datas = GsonUtils.jsonToList(GsonUtils.GsonString(data), RespFaceListEntity.DataBean.class);
            if (datas != null && datas.size() != 0) {
                setStateInVisible();
                faceAdapter.setmData(datas);
            } else {
                setStatePager();
            }
        } else {
            setStatePager();
            faceAdapter.setmData(null);
        }
    }

    /**
     * Called after the upload chain adds a face. The response data goes to FacePayActivity under
     * PAY_INFO, so the new face can be paid for. Nothing is opened when the data is null.
     */
    @Override
    public void successFaceAdd(RespFaceAddEntity respFaceAddEntity) {
        RespFaceAddEntity.DataBean data = respFaceAddEntity.getData();
        if (data != null) {
            Intent intent = new Intent(mContext, FacePayActivity.class);
            intent.putExtra(FacePayActivity.PAY_INFO, data);
            startActivity(intent);
        }
    }

    /**
     * Same hand-off as successFaceAdd, but for a renewal, and it hides the loading dialog first.
     */
    @Override
    public void successRenew(RespFaceAddEntity respFaceAddEntity) {
        loadingOnSuccess();
        RespFaceAddEntity.DataBean data = respFaceAddEntity.getData();
        if (data != null) {
            Intent intent = new Intent(mContext, FacePayActivity.class);
            intent.putExtra(FacePayActivity.PAY_INFO, data);
            startActivity(intent);
        }
    }

    /**
     * Required by GuardFaceContract.GuardFaceView. This screen requests no face detail, so nothing
     * is done.
     */
    @Override
    public void successFaceDetail(RespFaceDetailEntity respFaceDetailEntity) {

    }

    /**
     * Also required by the face view contract and left empty here.
     */
    @Override
    public void successFace(String msg) {

    }

    /**
     * OrderView callback. Any payment dialog that is still showing is closed, then the WeChat
     * payment data goes to WeChatUtils.weChatPay.
     */
    @Override
    public void successCWOrder(RespWechatEntity respWechatEntity) {
        loadingOnSuccess();
        if (payDialog != null) {
            payDialog.dismiss();
        }
        RespWechatEntity.DataBean data = respWechatEntity.getData();
        WeChatUtils.weChatPay(mContext, data);
    }

    /**
     * Required by OrderContract.OrderView. This screen uses no order lookups.
     */
    @Override
    public void successF(RespOrderFindEntity respOrderFindEntity) {

    }
}
