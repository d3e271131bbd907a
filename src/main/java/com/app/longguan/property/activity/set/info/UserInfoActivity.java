/*
 * Shows the signed-in user's avatar, nickname, sex and phone on a settings screen, and lets the
 * user change them or sign out. initData reads the view fields, so initView must bind them before
 * it runs. The views are first filled from the stored login info, and are filled again on every
 * resume. Each edit goes through userInfoPresenter: its successView reply asks for fresh user
 * info, and successInfo then repaints the views and saves that data as the stored login info. A
 * new avatar comes from the gallery picker or the camera screen through onActivityResult, and
 * upLoadFile then chains a token fetch, a Qiniu upload and a file save before sending the file id
 * to updateinfo. Signing out is confirmed in a dialog; success then ends the RongIM session,
 * clears the stored state and starts MainActivity.
 */
package com.app.longguan.property.activity.set.info;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.app.longguan.baselibrary.AppManager;
import com.app.longguan.baselibrary.dialog.DialogCallBack;
import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.app.longguan.baselibrary.utils.FileUtil;
import com.app.longguan.baselibrary.utils.GsonUtils;
import com.app.longguan.baselibrary.utils.LogUtils;
import com.app.longguan.baselibrary.utils.SPUtils;
import com.app.longguan.property.ConfigConstants;
import com.app.longguan.property.LoginInfoUtils;
import com.app.longguan.property.MainActivity;
import com.app.longguan.property.R;
import com.app.longguan.property.activity.com.camera.MyCameraActivity;
import com.app.longguan.property.apply.FileUpload;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;
import com.app.longguan.property.base.basemvp.InjectPresenter;
import com.app.longguan.property.base.net.ResultCallBack;
import com.app.longguan.property.dialog.PhotoDialog;
import com.app.longguan.property.dialog.SexDialog;
import com.app.longguan.property.dialog.TipsComDialog;
import com.app.longguan.property.entity.comm.UpdateInfoBean;
import com.app.longguan.property.entity.req.ReqFileSaveEntity;
import com.app.longguan.property.entity.resp.RespFileSaveEntity;
import com.app.longguan.property.entity.resp.RespFileTokenEntity;
import com.app.longguan.property.entity.resp.RespLoginInfoEntity;
import com.app.longguan.property.entity.resp.RespUserInfoEntity;
import com.app.longguan.property.transfer.contract.login.LoginOutContract;
import com.app.longguan.property.transfer.contract.user.UserInfoContract;
import com.app.longguan.property.transfer.model.comm.FileModel;
import com.app.longguan.property.transfer.presenter.login.LoginOutPresenter;
import com.app.longguan.property.transfer.presenter.user.UserInfoPresenter;
import com.app.longguan.property.utils.GlideUtils;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.qiniu.android.http.ResponseInfo;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import io.rong.imkit.RongIM;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both view contracts, so the profile presenter and the sign-out presenter call back
 * into this one screen.
 */
public class UserInfoActivity extends BaseMvpActivity implements UserInfoContract.UserInfoView , LoginOutContract.LoginOutView, View.OnClickListener {
    private ImageView imgIfHead;
    private TextView tvNickName;
    private RelativeLayout rlNickName;
    private RelativeLayout rlSex;
    private TextView tvSex;
    private TextView tvIphone;
    private TextView tvZx;
    private TextView tvExit;
    /**
     * Extra key under which UpdataInfoActivity receives the UpdateInfoBean describing the field to
     * edit.
     */
    public static String INFO = "info";

    /**
     * Snapshot taken once in initData. The nickname click reads it, so the editor is prefilled
     * with the name from when this screen was created, even after onResume or successInfo repaint
     * the views.
     */
    RespLoginInfoEntity.DataBean.UserInfoBean user_info;
    /**
     * Never assigned in this class; both presenters must be injected before any click handler or
     * callback here uses them.
     */
    @InjectPresenter
    UserInfoPresenter userInfoPresenter;
    @InjectPresenter
    LoginOutPresenter loginOutPresenter;

    @Override
    public void initData(Bundle savedInstanceState) {
        user_info = LoginInfoUtils.getLoginInfo();
        LogUtils.error("===" + GsonUtils.GsonString(user_info));
        // When no login info is stored, the nickname and sex rows get no listeners and keep their
        // layout text. The avatar listener is still set, because it sits outside this check.
        if (user_info != null) {
            GlideUtils.loadCircle(mContext, user_info.getAvatar(), imgIfHead);
            tvNickName.setText(user_info.getUsername());
            // Sex codes map as "0" unknown, "1" male, "2" female. Any other code leaves tvSex as
            // it was. The same mapping is repeated in onResume and successInfo.
            switch (user_info.getSex()) {
                case "0":
                    tvSex.setText("未知");
                    break;
                case "1":
                    tvSex.setText("男");
                    break;
                case "2":
                    tvSex.setText("女");
                    break;
            }
            tvIphone.setText(user_info.getPhone());
            rlNickName.setOnClickListener(new ViewOnClickListener() {
                @Override
                public void onSingleClick(View v) {
                    //昵称修改
                    UpdateInfoBean updataInfoBean = new UpdateInfoBean();
                    updataInfoBean.setTitle("修改昵称");
                    updataInfoBean.setLabel("昵称");
                    // Type 1, together with the title and label, asks UpdataInfoActivity for a
                    // nickname edit; the current username is passed as the starting value.
                    updataInfoBean.setType(1);
                    updataInfoBean.setName(user_info.getUsername());
                    Intent intent = new Intent(mContext, UpdataInfoActivity.class);
                    intent.putExtra(INFO, updataInfoBean);
                    startActivity(intent);
                    AppManager.getInstance().finishActivity();
                }
            });
            rlSex.setOnClickListener(new ViewOnClickListener() {
                @Override
                public void onSingleClick(View v) {
                    //性别修改
                    SexDialog sexDialog = SexDialog.newInstance();
                    // The callback gets the dialog's inflated view, so the three option buttons
                    // are wired only once the dialog has built its layout.
                    sexDialog.setmCallBak(new DialogCallBack() {
                        @Override
                        public void initView(View view) {
                            TextView tvSelectMan = view.findViewById(R.id.tv_select_man);
                            TextView tvSelectWoman = view.findViewById(R.id.tv_select_woman);
                            TextView tvCancle = view.findViewById(R.id.tv_cancel);
                            LoginInfoUtils.getLoginInfo();
                            tvSelectMan.setOnClickListener(new ViewOnClickListener() {
                                @Override
                                public void onSingleClick(View v) {
                                    sexDialog.dismiss();
                                    //执行相关操作
                                    loadingDialog();
                                    // Only the third argument is set, to sex code "1", matching
                                    // the display mapping; the upload path sets only the second
                                    // instead. The loading dialog opened here is closed by
                                    // loadingOnSuccess when successView and then successInfo
                                    // arrive.
                                    userInfoPresenter.updateinfo(null,null,"1");
                                }
                            });
                            tvSelectWoman.setOnClickListener(new ViewOnClickListener() {
                                @Override
                                public void onSingleClick(View v) {
                                    sexDialog.dismiss();
                                    //执行相关操作
                                    loadingDialog();
                                    userInfoPresenter.updateinfo(null,null,"2");
                                }
                            });
                            tvCancle.setOnClickListener(new ViewOnClickListener() {
                                @Override
                                public void onSingleClick(View v) {
                                    sexDialog.dismiss();
                                }
                            });
                        }
                    });
                    // mContext is cast to FragmentActivity to show the dialog, so this screen's
                    // context must be one.
                    sexDialog.show((FragmentActivity) mContext);
                }
            });
        }
        //头像修改
        imgIfHead.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                // All three permissions, two for storage and one for the camera, must be granted
                // together. The photo dialog opens only when allGranted is true; otherwise a toast
                // points the user to the settings.
                PermissionX.init((FragmentActivity) mContext)
                        .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA)
                        .onExplainRequestReason(new ExplainReasonCallback() {
                            @Override
                            public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                                // Shown for the denied permissions before asking again, with allow
                                // and refuse buttons.
                                scope.showRequestReasonDialog(deniedList, "我的物业需要您同意以下权限才能正常使用", "允许", "拒绝");
                            }
                        })
                        .request(new RequestCallback() {
                            @Override
                            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                if (allGranted) {
                                    // A new dialog is built on each tap. The field keeps the
                                    // latest one so that onActivityResult can dismiss it if it is
                                    // still visible.
                                    photoDialog = PhotoDialog.newInstance();
                                    photoDialog.setmCallBak(new DialogCallBack() {
                                        @Override
                                        public void initView(View view) {
                                            tvPhSelect = view.findViewById(R.id.tv_ph_select);
                                            tvPhoto = view.findViewById(R.id.tv_photo);
                                            tvCancel = view.findViewById(R.id.tv_cancel);

                                            tvPhSelect.setOnClickListener(new ViewOnClickListener() {
                                                @Override
                                                public void onSingleClick(View v) {
                                                    //相册选择
                                                    photoDialog.dismiss();
                                                    // Only JPEG and PNG can be picked, and
                                                    // maxSelectable(1) limits the result to one path.
                                                    // REQUEST_CODE_CHOOSE routes the result back to
                                                    // onActivityResult.
                                                    Set<MimeType> set = new HashSet<MimeType>();
                                                    set.add(MimeType.JPEG);
                                                    set.add(MimeType.PNG);
                                                    Matisse.from((Activity) mContext)
                                                            .choose(set)
                                                            .countable(true)
                                                            .maxSelectable(1)
                                                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)   //PORTRAIT 竖屏，LANDSCAPE横屏，UNSPECIFIED自动感应
                                                            .thumbnailScale(0.85f)
                                                            .showPreview(false)
                                                            .forResult(REQUEST_CODE_CHOOSE);
                                                }
                                            });

                                            tvPhoto.setOnClickListener(new ViewOnClickListener() {
                                                @Override
                                                public void onSingleClick(View v) {
                                                    //调用拍照
                                                    photoDialog.dismiss();
                                                    Intent intent = new Intent(mContext, MyCameraActivity.class);
                                                    // The camera screen is told it was opened from the
                                                    // user profile. Its result comes back under
                                                    // TAKE_PHTOTO, with the file path in the IMG_PATH
                                                    // extra.
                                                    intent.putExtra(MyCameraActivity.TYPE, "userInfo");
                                                    startActivityForResult(intent, PhotoDialog.TAKE_PHTOTO);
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
        // Re-read on every resume, so any change saved to the stored login info while this screen
        // was hidden, including the save in successInfo, shows up on return.
        RespLoginInfoEntity.DataBean.UserInfoBean userInfoBean = LoginInfoUtils.getLoginInfo();
        if (userInfoBean != null) {
            GlideUtils.loadCircle(mContext, userInfoBean.getAvatar(), imgIfHead);
            tvNickName.setText(userInfoBean.getUsername());
            switch (userInfoBean.getSex()) {
                case "0":
                    tvSex.setText("未知");
                    break;
                case "1":
                    tvSex.setText("男");
                    break;
                case "2":
                    tvSex.setText("女");
                    break;
            }
            tvIphone.setText(userInfoBean.getPhone());
        }
    }

    @Override
    protected void initView() {
        imgIfHead = (ImageView) findViewById(R.id.img_if_head);
        tvNickName = (TextView) findViewById(R.id.tv_nickName);
        rlNickName = (RelativeLayout) findViewById(R.id.rl_nick_name);
        // The sex row and its label use the ids rl_name and tv_name.
        rlSex = (RelativeLayout) findViewById(R.id.rl_name);
        tvSex = (TextView) findViewById(R.id.tv_name);
        tvIphone = (TextView) findViewById(R.id.tv_iphone);
        tvZx = (TextView) findViewById(R.id.tv_zx);
        tvExit = (TextView) findViewById(R.id.tv_exit);
        //设置标题
        setBarTile("设置");
        // The left bar image simply closes this screen.
        setBarLeftImage(v -> finish());

        // Both rows are routed to onClick below, which tells them apart by view id.
        tvZx.setOnClickListener(this);
        tvExit.setOnClickListener(this);

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }


    /** 按钮点击监听 **/
    @Override
    public void onClick(View v) {
        // Only the two registered ids are handled; any other view id falls through without effect.
        switch (v.getId()) {
            case R.id.tv_zx:
                //账号注销
                TipsComDialog tipsComDialog = TipsComDialog.newInstance();
                tipsComDialog.setmCallBak(new DialogCallBack() {
                    @Override
                    public void initView(View view) {
                        TextView title =  view.findViewById(R.id.tv_dia_title);
                        TextView content = view.findViewById(R.id.tv_dia_content);
                        TextView cancel = view.findViewById(R.id.tv_dia_cancel);
                        TextView queding = view.findViewById(R.id.tv_dia_ok);
                        title.setText("账号注销");
                        // Both buttons of this account-deactivation dialog only dismiss it. No
                        // request is sent from here; the text points the user to the property
                        // office instead.
                        content.setText("账号注销关系到住户或业主私有财产安全，请联系物业000-0000000！");

                        cancel.setOnClickListener(new ViewOnClickListener() {
                            @Override
                            public void onSingleClick(View v) {
                                tipsComDialog.dismiss();

                            }
                        });
                        queding.setOnClickListener(new ViewOnClickListener() {
                            @Override
                            public void onSingleClick(View v) {
                                tipsComDialog.dismiss();

                            }
                        });
                    }
                });
                tipsComDialog.show((FragmentActivity) mContext);
                break;
            case R.id.tv_exit:
                //退出
                TipsComDialog exitComDialog = TipsComDialog.newInstance();
                exitComDialog.setmCallBak(new DialogCallBack() {
                    @Override
                    public void initView(View view) {
                        TextView title =  view.findViewById(R.id.tv_dia_title);
                        TextView content = view.findViewById(R.id.tv_dia_content);
                        TextView cancel = view.findViewById(R.id.tv_dia_cancel);
                        TextView queding = view.findViewById(R.id.tv_dia_ok);
                        title.setText("退出登录");
                        content.setText("你确定要在退出吗？");

                      cancel.setOnClickListener(new ViewOnClickListener() {
                          @Override
                          public void onSingleClick(View v) {
                            exitComDialog.dismiss();
                          }
                      });
                      queding.setOnClickListener(new ViewOnClickListener() {
                          @Override
                          public void onSingleClick(View v) {
                              // After the user confirms, the loading dialog is shown and the
                              // sign-out request is sent. On a positive reply the presenter calls
                              // success below, which clears the session.
                              exitComDialog.dismiss();
                              loadingDialog();
                              loginOutPresenter.loginOut();
                          }
                      });
                    }
                });
                exitComDialog.show((FragmentActivity) mContext);
                break;
        }
    }

    //图片选取
    private static final int REQUEST_CODE_CHOOSE = 300;
    /**
     * These are assigned inside the PhotoDialog callback when the avatar is tapped; they stay null
     * until then.
     */
    private PhotoDialog photoDialog;
    private TextView tvPhSelect;
    private TextView tvPhoto;
    private TextView tvCancel;

    //回调结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK must match, so a cancelled picker does nothing.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE) {
            // The dialog is normally dismissed before the picker opens; this check closes it only
            // if it is somehow still visible.
            if (photoDialog != null && photoDialog.isVisible()) {
                photoDialog.dismiss();
            }
            List<String> mSelectPath = Matisse.obtainPathResult(data);
            Log.d("Matisse", "mSelected: " + mSelectPath.size());
            if (mSelectPath != null && mSelectPath.size() > 0) {
                // Only the first path is used, for example a single pick at /x/a.png becomes
                // upLoadFile(new File("/x/a.png")).
                String s = mSelectPath.get(0);
                File file = new File(s);
                upLoadFile(file);
            }
        }
        if (resultCode == RESULT_OK && requestCode == PhotoDialog.TAKE_PHTOTO) {
            // The camera screen returns the saved image path in IMG_PATH; when it is null, nothing
            // is uploaded.
            String path = data.getStringExtra("IMG_PATH");
            if (path != null) {
                File file = new File(path);
                upLoadFile(file);
            }
        }
    }

    /**
     * fileModel is created on the first upload and reused after that. hash and keyName hold the
     * values from the most recent upload response.
     */
    private FileModel fileModel;
    private String hash;
    private String keyName;

    /**
     * Runs three async steps in order: get an upload token, upload the file to Qiniu with it, then
     * save the file record to get a file id for updateinfo. The loading dialog is opened once
     * here. A failure at any step goes to onErrorView and ends the chain.
     */
    private void upLoadFile(File file) {
        if (fileModel == null) {
            fileModel = new FileModel();
        }
        loadingDialog();
        fileModel.getuploadtoken(new ResultCallBack<RespFileTokenEntity>() {
            @Override
            public void onSuccess(RespFileTokenEntity respFileTokenEntity) {
                String token = respFileTokenEntity.getData().getToken();
                // The object key is the current time in milliseconds plus what FileUtil.endName
                // returns for the path. For example, 1234567890123 and ".jpg" give
                // "1234567890123.jpg", so uploads in different milliseconds get different keys.
                String key = System.currentTimeMillis() + FileUtil.endName(file.getAbsolutePath());
                FileUpload.supLoadQiniu(file, key, token, new ResultCallBack<ResponseInfo>() {
                    @Override
                    public void onSuccess(ResponseInfo responseInfo) {
                        LogUtils.error(responseInfo.toString());

                        // If "hash" or "key" is missing, the JSONException is only printed. The
                        // fields then keep their earlier values, or null on the first upload, and
                        // the save request below is still sent.
                        JSONObject jsonObject = responseInfo.response;
                        try {
                            hash = jsonObject.getString("hash");
                            keyName = jsonObject.getString("key");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        System.out.println("文件类型" + FileUtil.getMIMEType(file));
                        ReqFileSaveEntity reqFileSaveEntity = new ReqFileSaveEntity();
                        // The saved record carries the uploaded key, the MIME type found from the
                        // file, the hash as e_tag, the source "1" and the description "user
                        // avatar".
                        reqFileSaveEntity.setKey(keyName).setContent_type(FileUtil.getMIMEType(file)).setE_tag(hash).setFrom("1").setDescription("用户头像");
                        LogUtils.error(GsonUtils.GsonString(reqFileSaveEntity));
                        fileModel.savefile(reqFileSaveEntity, new ResultCallBack<RespFileSaveEntity>() {
                            @Override
                            public void onSuccess(RespFileSaveEntity respFileSaveEntity) {
                                // The id is turned into text, so 42 becomes "42", and passed as
                                // the only non-null argument. The reply then comes through
                                // successView just like a sex change.
                                int file_id = respFileSaveEntity.getData().getFile_id();
                                userInfoPresenter.updateinfo(null,file_id+"",null);
                            }

                            @Override
                            public void onError(String error_msg) {
                                onErrorView(error_msg);
                            }
                        });
                    }

                    @Override
                    public void onError(String error_msg) {
                        onErrorView(error_msg);
                    }
                });
            }

            @Override
            public void onError(String error_msg) {
                onErrorView(error_msg);
            }
        });
    }

    @Override
    public void successView(String msg) {
        // Every successful update closes the loading dialog and shows the server message, then
        // requests fresh user info. That reply arrives in successInfo, which repaints the screen
        // and saves the data.
        loadingOnSuccess();
        showBaseToast(msg);
        //信息获取
        userInfoPresenter.loginInfo();
    }



    @Override
    public void successInfo(RespUserInfoEntity respLogicEntity) {
        // The data arrives untyped. It is turned into a DataBean by serialising it to JSON and
        // parsing that text back.
        Object data = respLogicEntity.getData();
        loadingOnSuccess();
        // When data is empty, the views are left as they are and nothing is saved, but the loading
        // dialog is still closed just above.
        if (!GsonUtils.isEmpty(data)) {
            RespUserInfoEntity.DataBean dataBean = GsonUtils.GsonToBean(GsonUtils.GsonString(data), RespUserInfoEntity.DataBean.class);
            GlideUtils.loadCircle(mContext, dataBean.getAvatar(), imgIfHead);
            if (dataBean != null) {
                tvNickName.setText(dataBean.getUsername());
                switch (dataBean.getSex()) {
                    case "0":
                        tvSex.setText("未知");
                        break;
                    case "1":
                        tvSex.setText("男");
                        break;
                    case "2":
                        tvSex.setText("女");
                        break;
                }
                tvIphone.setText(dataBean.getPhone());
            }
        }
        System.out.println("===========用户" + GsonUtils.GsonString(data));
        // This runs only when data is not empty: the raw data is stored as JSON with null for
        // the other two arguments, and that stored copy is what initData and onResume read back
        // through LoginInfoUtils.
        if (!GsonUtils.isEmpty(data)) {
            ConfigConstants.saveLoginInfo(GsonUtils.GsonString(data), null, null);
        }
    }

    @Override
    public void success(String msg) {
        loadingOnSuccess();
        //退出登录融云
        RongIM.getInstance().logout();
        // Besides the stored login info, the two saved estate id keys are removed, so the next
        // sign-in starts without a selected estate.
        ConfigConstants.removeLoginInfo();
        SPUtils.remove("ESTATE_ID");
        SPUtils.remove("guard_estate_id");
        Intent intent = new Intent(mContext, MainActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is added because the start goes through mContext rather than
        // through this activity's own startActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
        AppManager.getInstance().finishActivity();
    }


}
