/*
 * Adds presenter binding and error display to BaseFragment. initData, which BaseFragment calls
 * from onCreateView, gets a ProxyFragment, binds it, and then calls the initMvpData hook.
 * onDestroy unbinds the proxy. Errors reported through onErrorView end any loading state and are
 * shown as toasts.
 */
package com.app.longguan.property.base.basemvp;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.app.longguan.baselibrary.BaseAppliction;
import com.app.longguan.property.base.view.ToastUtil;

/**
 * 描述: 带有MVP模式的Fragment基类
 */
public abstract class BaseMVPFragment extends BaseFragment implements BaseView {


    protected AlertDialog.Builder alertDialog;
    private ProxyFragment proxyFragment;

    @Override
    public abstract int getLayoutId();

    protected boolean hasGotToken = false;

    /**
     * Reuses the current proxy if there is one; otherwise it wraps this fragment in a new
     * ProxyFragment.
     */
    private ProxyFragment createProxyFragment() {
        if (proxyFragment == null) {
            return new ProxyFragment(BaseMVPFragment.this);
        } else {
            return proxyFragment;
        }
    }

    /**
     * initData
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        proxyFragment = createProxyFragment();
        //绑定
        proxyFragment.bindPresenter();
        initMvpData(savedInstanceState);

    }


    public void initMvpData(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //解绑
        proxyFragment.unBindPresenter();
    }


    protected void initAccessTokenLicenseFile() {

    }

    private void initAccessTokenWithAkSk() {
    }

    protected boolean checkTokenStatus() {
        // hasGotToken is false unless a subclass sets it, in which case this shows a long toast
        // and returns false.
        if (!hasGotToken) {
            Toast.makeText(BaseAppliction.getAppConext(), "token还未成功获取", Toast.LENGTH_LONG).show();
        }
        return hasGotToken;
    }

    protected void alertText(final String title, final String message) {
        // Posting to the UI thread lets callers use this from background threads; getActivity()
        // must be non-null at that point.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                alertDialog = new AlertDialog.Builder(mContext);
                alertDialog.setTitle(title)
                        .setMessage(message)
                        .setPositiveButton("确定", null)
                        .show();
            }
        });
    }

    @Override
    public void onDestroyView() {

        if (mLoadingDialog != null) {
            mLoadingDialog.close();
        }
        super.onDestroyView();
    }

    @Override
    public void onErrorView(String error) {
        // loadingFail runs first, so any dialog and refresh animation end even when the message is
        // empty.
        loadingFail(error);
        // For the string 未登录, a login prompt is shown through the application context, and the
        // error itself is then also toasted, giving two toasts.
        if ("未登录".equals(error)) {
            showBaseToast("请登录后查看!");
        }
        if (TextUtils.isEmpty(error)) {
            return;
        }
        ToastUtil.showToast(mContext, error).show();
    }
}
