/*
 * Lets the user attach up to three JPEG or PNG pictures to a request to change the owner's phone
 * number. Tapping the grid's add cell asks for storage and camera permissions through PermissionX,
 * then opens the Matisse picker, limited to the slots still free. Each picked path comes back in
 * onActivityResult and goes through upLoadFile, which chains three calls: fetch an upload token,
 * upload the file to Qiniu with that token, then save the returned key and hash on the server.
 * Only after the save succeeds are the returned file id and display URL added to selectList, which
 * the grid adapter shares and redraws from.
 */
package com.app.longguan.property.activity.asset;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.longguan.baselibrary.utils.FileUtil;
import com.app.longguan.baselibrary.utils.GsonUtils;
import com.app.longguan.baselibrary.utils.LogUtils;
import com.app.longguan.property.R;
import com.app.longguan.property.activity.com.PictureShowActivity;
import com.app.longguan.property.adapter.FunctionBackGridLayoutManager;
import com.app.longguan.property.adapter.FunctionBackImageAdapter;
import com.app.longguan.property.apply.FileUpload;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.base.view.MyGlideEngine;
import com.app.longguan.property.entity.comm.FileInfoUpLoadBean;
import com.app.longguan.property.entity.req.ReqFileSaveEntity;
import com.app.longguan.property.entity.resp.RespFileSaveEntity;
import com.app.longguan.property.entity.resp.RespFileTokenEntity;
import com.app.longguan.property.transfer.model.comm.FileModel;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;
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

/**
 * 修改业主手机页面
 */
public class AssetUpdateTelActivity extends BaseMvpActivity {

    /**
     * Created on the first upload and reused for every later token and save request.
     */
    private FileModel fileModel;

    private TextView tvName;
    private TextView tvIdCard;
    private TextView tvTel;
    private RecyclerView rcyMap;
    private TextView tvSubmit;


    /**
     * Sets the adapter's grid limit and, minus the pictures already saved, how many more the
     * picker may return.
     */
    private final int MAX_SELECT_NUM = 3;  //最大数量
    private final int MIN_SELECT_NUM = 1;  //最小数量
    private final int SPAN_COUNT_NUM = 3;   //每行多少个
    //七牛云
    private String hash;  //返回hash
    /**
     * Set together with hash from the Qiniu upload response and read right after to build the save
     * request; each upload overwrites both.
     */
    private String keyName;   //返回key
    //图片九宫格
    private FunctionBackImageAdapter adapter;
    /**
     * Holds only files already saved on the server; the adapter gets this same list, so adding
     * here and then notifying redraws the grid.
     */
    private List<FileInfoUpLoadBean> selectList = new ArrayList<>();

    @Override
    protected void initView() {
        tvName = findViewById(R.id.tv_name);
        tvIdCard = findViewById(R.id.tv_id_card);
        tvTel = findViewById(R.id.tv_tel);
        rcyMap = findViewById(R.id.rcy_map);
        tvSubmit = findViewById(R.id.tv_submit);
        setBarTile("申诉修改业主手机");
        //左边按钮点击事件
        setBarLeftImage(v -> finish());
        // Grid setup uses rcyMap, so it must run after the view lookups above.
        initWidget();
    }

    private void initWidget() {
        FunctionBackGridLayoutManager manager = new FunctionBackGridLayoutManager(this, SPAN_COUNT_NUM, RecyclerView.VERTICAL, false);
        rcyMap.setLayoutManager(manager);
        adapter = new FunctionBackImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(MAX_SELECT_NUM);
        rcyMap.setAdapter(adapter);
        adapter.setOnItemClickListener(new FunctionBackImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The tapped position is used directly as an index into selectList to find the
                // picture to preview.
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
     * The adapter calls this when the add cell is tapped; it works out the free slots before
     * asking for permissions.
     */
    private FunctionBackImageAdapter.onAddPicClickListener onAddPicClickListener = new FunctionBackImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            //图片选择器

            Set<MimeType> mimeTypes = new HashSet<>();
            mimeTypes.add(MimeType.JPEG);
            mimeTypes.add(MimeType.PNG);

            // Free slots, e.g. with one saved picture this is 3 - 1 = 2; the clamp stops it going
            // negative if the list ever holds more than the maximum.
            int number = MAX_SELECT_NUM - selectList.size();
            if (number < 0) {
                number = 0;
            }
            // Copied into a final local so the permission callback can capture it.
            int finalNumber = number;
            PermissionX.init((FragmentActivity) mContext)
                    .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                    .onExplainRequestReason(new ExplainReasonCallback() {
                        @Override
                        public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                            // Shown for the permissions the user denied, before they are asked for
                            // again.
                            scope.showRequestReasonDialog(deniedList, "我的物业需要您同意以下权限才能正常使用", "允许", "拒绝");
                        }
                    })
                    .request(new RequestCallback() {
                        @Override
                        public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                            // Matisse opens only when every requested permission is granted; a
                            // partial grant gets the toast instead.
                            if (allGranted) {//全部同意
                                // The picks come back to onActivityResult under
                                // REQUEST_CODE_CHOOSE; capture adds a camera option whose photos
                                // are stored through the given FileProvider authority.
                                Matisse.from((Activity) mContext)
                                        .choose(mimeTypes) // 选择 mime 的类型
                                        .countable(true)
                                        .capture(true)
                                        .captureStrategy(
                                                new CaptureStrategy(true, "com.app.longguan.property.fileprovider"))
                                        .maxSelectable(finalNumber) // 图片选择的最多数量
                                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                        .thumbnailScale(0.85f) // 缩略图的比例
                                        .imageEngine(new MyGlideEngine()) // 使用的图片加载引擎
                                        .showPreview(true)
                                        .forResult(REQUEST_CODE_CHOOSE); // 设置作为标记的请求码
                            } else {
                                showBaseToast("你拒绝了此权限，无法使用此功能，请到设置打开相机权限!");
                            }

                        }
                    });

        }
    };


    /***图片返回回调的代码*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择结果回调
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            // Only a successful result with this request code is handled; each returned path
            // starts its own upload through upLoadFile.
            List<String> mSelected = Matisse.obtainPathResult(data);
            Log.d("Matisse", "mSelected: " + mSelected.size());
            if (mSelected != null && mSelected.size() > 0) {
                for (int i = 0; i < mSelected.size(); i++) {
                    upLoadFile(new File(mSelected.get(i)));
                }
            }
        }
    }

    /***文件上传七牛云*/
    private void upLoadFile(File file) {
        // Created lazily here as well, since uploads can start before any other use of the model.
        if (fileModel == null) {
            fileModel = new FileModel();
        }
        fileModel.getuploadtoken(new ResultCallBack<RespFileTokenEntity>() {
            @Override
            public void onSuccess(RespFileTokenEntity entity) {
                //拿到token
                String token = entity.getData().getToken();
                //拿到文件后缀
                String suffix = FileUtil.endName(file.getAbsolutePath());
                // The object key is the current time in milliseconds followed by the file's
                // suffix, so the stored name keeps the original extension.
                String key = System.currentTimeMillis() + suffix;
                FileUpload.supLoadQiniu(file, key, token, new ResultCallBack<ResponseInfo>() {
                    @Override
                    public void onSuccess(ResponseInfo data) {
                        LogUtils.error(data.toString());
                        //再次请求接口保存文件
                        JSONObject response = data.response;
                        // If either field is missing, the exception is only printed and the save
                        // request below uses whatever hash and keyName held before.
                        try {
                            hash = response.getString("hash");
                            keyName = response.getString("key");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        System.out.println("文件类型" + FileUtil.getMIMEType(file));
                        // Saves the uploaded object's key, MIME type and hash, with from set to
                        // "1" and the description as written.
                        ReqFileSaveEntity reqFileSaveEntity = new ReqFileSaveEntity();
                        reqFileSaveEntity.setKey(keyName)
                                .setContent_type(FileUtil.getMIMEType(file))
                                .setE_tag(hash)
                                .setFrom("1")
                                .setDescription("投诉建议");
                        LogUtils.error(GsonUtils.GsonString(reqFileSaveEntity));
                        fileModel.savefile(reqFileSaveEntity, new ResultCallBack<RespFileSaveEntity>() {
                            @Override
                            public void onSuccess(RespFileSaveEntity entity) {
                                int file_id = entity.getData().getFile_id();
                                //图片展示地址
                                String url = entity.getData().getUrl();
                                System.out.println("file_id===" + file_id);
                                //文件id
                                selectList.add(new FileInfoUpLoadBean().setFile_id(file_id + "").setUrl(url));

                                adapter.setList(selectList);
                                // A full redraw is needed because setList is handed the same list
                                // instance the adapter already holds.
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onError(String meg) {
                                // A failed save ends the chain here and reports the message; the
                                // file stays uploaded but is not added to the grid.
                                onErrorView(meg);
                            }
                        });
                    }

                    @Override
                    public void onError(String meg) {
                        // A failed upload skips the save step and reports through onErrorView.
                        onErrorView(meg);
                    }
                });
            }

            @Override
            public void onError(String meg) {
                // Without a token nothing is uploaded; the error goes to the shared error view.
                onErrorView(meg);
            }
        });
    }


    @Override
    public int getLayoutId() {
        // The layout must contain the ids looked up in initView.
        return R.layout.activity_asset_update_tel;
    }

    /**
     * Nothing is loaded on start; the grid fills only from the user's picks.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
    }
}
