/*
 * Collects a complaint made of text, a category chosen with three radio buttons and up to three
 * images, and sends it through ComplaintPresenter. Tapping the add tile asks for storage and
 * camera permissions, then opens the Matisse picker, limited to the slots still free. Each picked
 * file goes through a chain of three steps: an upload token, a Qiniu upload and a save-file call.
 * The file id and url returned by that call are appended to selectList, which the image grid
 * adapter shares. Submit joins those ids with commas and sends them with the community id from the
 * intent, and successSubmit closes the screen.
 */
package com.app.longguan.property.activity.complaint;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.longguan.baselibrary.AppManager;
import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.app.longguan.baselibrary.utils.FileUtil;
import com.app.longguan.baselibrary.utils.GsonUtils;
import com.app.longguan.baselibrary.utils.LogUtils;
import com.app.longguan.property.R;
import com.app.longguan.property.activity.com.PictureShowActivity;
import com.app.longguan.property.adapter.FunctionBackGridLayoutManager;
import com.app.longguan.property.adapter.FunctionBackImageAdapter;
import com.app.longguan.property.apply.FileUpload;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;
import com.app.longguan.property.base.basemvp.InjectPresenter;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.base.view.MyGlideEngine;
import com.app.longguan.property.entity.comm.FileInfoUpLoadBean;
import com.app.longguan.property.entity.req.ReqFileSaveEntity;
import com.app.longguan.property.entity.resp.RespFileSaveEntity;
import com.app.longguan.property.entity.resp.RespFileTokenEntity;
import com.app.longguan.property.entity.resp.main.RespComplaintDetailEntity;
import com.app.longguan.property.entity.resp.main.RespComplaintListEntity;
import com.app.longguan.property.transfer.contract.complaint.ComplaintContract;
import com.app.longguan.property.transfer.model.comm.FileModel;
import com.app.longguan.property.transfer.presenter.complaint.ComplaintPresenter;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.qiniu.android.http.ResponseInfo;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ComplaintInputActivity extends BaseMvpActivity implements ComplaintContract.ComplaintView {

    @InjectPresenter
    ComplaintPresenter complaintPresenter;
    /**
     * Intent extra key read in initData; its value is sent unchanged with each submission, null if
     * the caller did not set it.
     */
    public final static String COMMUNITY_ID = "COMMUNITY_ID";
    private RecyclerView mRecyclerView;
    private RadioGroup rgComplaint;
    private RadioButton rbOne, rbTwo, rbThree;
    private EditText edtContent;
    private TextView tvSubmit;

    private FunctionBackImageAdapter adapter;
    private FileModel fileModel;

    /**
     * Set only for a checked radio button, so with none checked it keeps its value from an earlier
     * tap, or null on the first.
     */
    String type;
    /**
     * Filled from the Qiniu response of an upload and read straight after to build that file's
     * save request.
     */
    private String hash, keyName;
    /**
     * Kept as a field and rebuilt on every submit tap.
     */
    StringBuffer upLoadFileID = new StringBuffer(); //上传文件的id

    private String community_id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_complaint_input;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        community_id = getIntent().getStringExtra(COMMUNITY_ID);
        tvSubmit.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                String content = edtContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    showBaseToast("请填写反馈详细内容");
                    return;
                }
                // Without this reset, a second tap after a failed submit would append the same ids
                // again.
                upLoadFileID.setLength(0);
                // Only the first MAX_SELECT_NUM ids are sent. For example, ids 11 and 12 build
                // "11,12," and the trailing comma is then removed to give "11,12". The size check
                // keeps deleteCharAt from running on an empty buffer.
                if (selectList.size() > 0) {
                    int number = selectList.size();
                    if (number > MAX_SELECT_NUM) {
                        number = MAX_SELECT_NUM;
                    }
                    for (int i = 0; i < number; i++) {
                        upLoadFileID.append(selectList.get(i).getFile_id() + ",");
                    }
                    upLoadFileID.deleteCharAt(upLoadFileID.length() - 1);
                }
                if (rbOne.isChecked()) {
                    type = "1";
                }
                if (rbTwo.isChecked()) {
                    type = "2";
                }
                if (rbThree.isChecked()) {
                    type = "3";
                }
                // Closed by loadingOnSuccess in successSubmit.
                loadingDialog();
                complaintPresenter.complaintsubmit(community_id, type, content, upLoadFileID.toString());
            }
        });
    }

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.rcy_map);
        rgComplaint = findViewById(R.id.rg_complaint);

        rbOne = findViewById(R.id.rb_one);
        rbTwo = findViewById(R.id.rb_two);
        rbThree = findViewById(R.id.rb_three);

        edtContent = findViewById(R.id.edt_content);
        tvSubmit = findViewById(R.id.tv_submit);

        setBarTile("投诉建议");
        setBarLeftImage(view -> finish());

        initWidget();
    }

    /**
     * Caps the grid's tiles, the picker's count and the ids sent on submit.
     */
    private final int MAX_SELECT_NUM = 3;
    private final int MIN_SELECT_NUM = 1;
    private final int SPAN_COUNT_NUM = 3;

    private void initWidget() {
        // Three columns, so a full set of images fills one row.
        FunctionBackGridLayoutManager manager = new FunctionBackGridLayoutManager(this, SPAN_COUNT_NUM, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        adapter = new FunctionBackImageAdapter(this, onAddPicClickListener);
        // Hands the adapter the same list instance that the upload callbacks append to.
        adapter.setList(selectList);
        adapter.setSelectMax(MAX_SELECT_NUM);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new FunctionBackImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The position indexes selectList directly; the size check skips clicks while
                // nothing has been uploaded.
                if (selectList.size() > 0) {
                    String url = selectList.get(position).getUrl();
                    Intent intent = new Intent(mContext, PictureShowActivity.class);
                    intent.putExtra("PIC_PATH", url);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Grows only when a save-file call succeeds, so its order follows the order in which uploads
     * finish, not the order of picking.
     */
    private List<FileInfoUpLoadBean> selectList = new ArrayList<>();
    private FunctionBackImageAdapter.onAddPicClickListener onAddPicClickListener = new FunctionBackImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            Set<MimeType> mimeTypes = new HashSet<>();
            mimeTypes.add(MimeType.JPEG);
            mimeTypes.add(MimeType.PNG);

            // For example, one uploaded image leaves 3 - 1 = 2 picks. With three or more uploaded
            // the result is 0 or below, and it is clamped to 0.
            int number = MAX_SELECT_NUM - selectList.size();
            if (number < MIN_SELECT_NUM) number = 0;
            // An effectively final copy, because the request lambda below cannot capture number,
            // which is reassigned above.
            int finalNumber = number;

            PermissionX.init((FragmentActivity) mContext)
                    .permissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA)
                    .onExplainRequestReason(new ExplainReasonCallback() {
                        @Override
                        public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList) {
                            // Shown for the denied permissions before they are requested again.
                            scope.showRequestReasonDialog(deniedList, "我的物业需要您同意以下权限才能正常使用", "允许", "拒绝");
                        }
                    })
                    .request((allGranted, grantedList, deniedList) -> {
                        if (allGranted) {
                            // Only JPEG and PNG files are offered. Camera capture goes through the
                            // app's file provider authority, and the result comes back to
                            // onActivityResult under REQUEST_CODE_CHOOSE.
                            Matisse.from((Activity) mContext)
                                    .choose(mimeTypes) // 选择 mime 的类型
                                    .countable(true)
                                    .capture(true)
                                    .captureStrategy(new CaptureStrategy(true, "com.app.longguan.property.fileprovider"))
                                    .maxSelectable(finalNumber)
                                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                    .thumbnailScale(0.85f)
                                    .imageEngine(new MyGlideEngine())
                                    .showPreview(true)
                                    .forResult(REQUEST_CODE_CHOOSE);
                        } else {
                            // Reached if any one of the three permissions is refused.
                            showBaseToast("你拒绝了此权限，无法使用此功能，请到设置打开相机权限!");
                        }
                    });
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the picker are handled; a cancelled pick is ignored.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            // Each path starts its own upload chain, so several uploads can run at once.
            List<String> mSelected = Matisse.obtainPathResult(data);
            Log.d("Matisse", "mSelected: " + mSelected.size());
            if (mSelected != null && mSelected.size() > 0) {
                for (int i = 0; i < mSelected.size(); i++) {
                    File file = new File(mSelected.get(i));
                    upLoadFile(file);
                }
            }
        }
    }


    /**
     * 上传文件
     */
    private void upLoadFile(File file) {
        // Created on first use and reused for later uploads.
        if (fileModel == null) {
            fileModel = new FileModel();
        }
        // If any of the three steps fails, the error goes to onErrorView and the file is not added
        // to the grid.
        fileModel.getuploadtoken(new ResultCallBack<RespFileTokenEntity>() {
            @Override
            public void onSuccess(RespFileTokenEntity entity) {
                String token = entity.getData().getToken();
                // Remote name is the current time in milliseconds followed by what
                // FileUtil.endName derives from the local path.
                String name = System.currentTimeMillis() + FileUtil.endName(file.getAbsolutePath());  //文件名称
                FileUpload.supLoadQiniu(file, name, token, new ResultCallBack<ResponseInfo>() {
                    @Override
                    public void onSuccess(ResponseInfo responseInfo) {
                        LogUtils.error(responseInfo.toString());
                        JSONObject jsonObject = responseInfo.response;
                        // If either key is absent, the exception is only printed, and hash and
                        // keyName keep whatever they held before.
                        try {
                            hash = jsonObject.getString("hash");
                            keyName = jsonObject.getString("key");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ReqFileSaveEntity saveEntity = new ReqFileSaveEntity();
                        System.out.println("文件类型" + FileUtil.getMIMEType(file));
                        saveEntity.setKey(keyName).setContent_type(FileUtil.getMIMEType(file))
                                .setE_tag(hash).setFrom("1").setDescription("投诉建议");
                        LogUtils.error(GsonUtils.GsonString(saveEntity));
                        fileModel.savefile(saveEntity, new ResultCallBack<RespFileSaveEntity>() {
                            @Override
                            public void onSuccess(RespFileSaveEntity entity) {
                                // Stored as a string, because submit joins the ids as text.
                                int file_id = entity.getData().getFile_id();
                                String url = entity.getData().getUrl();
                                System.out.println("file_id===" + file_id);
                                selectList.add(new FileInfoUpLoadBean().setFile_id(file_id + "").setUrl(url));
                                // Re-sets the same list, then redraws the grid to show the new
                                // thumbnail.
                                adapter.setList(selectList);
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onError(String error) {
                                onErrorView(error);
                            }
                        });
                    }

                    @Override
                    public void onError(String error) {
                        onErrorView(error);
                    }
                });
            }

            @Override
            public void onError(String error) {
                onErrorView(error);
            }
        });
    }

    /**
     * List and detail results are not used by this screen; these methods only satisfy
     * ComplaintContract.ComplaintView.
     */
    @Override
    public void successList(RespComplaintListEntity entity) {

    }

    @Override
    public void successDetail(RespComplaintDetailEntity entity) {

    }

    @Override
    public void successSubmit(String msg) {
        // Dismisses the dialog opened before submitting, shows the server message, then closes
        // this screen.
        loadingOnSuccess();
        showBaseToast(msg);
        AppManager.getInstance().finishActivity(this);
    }

}
