/*
 * Base DialogFragment with no title bar that inflates the subclass layout. The subclass and then
 * an optional caller callback bind the inflated view, and setConfig runs each time the dialog
 * starts.
 */
package com.app.longguan.baselibrary.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * 弹框基类：子类给出布局(getLayoutId)和窗口参数(setConfig)，
 * 内容先交给子类 initViews，再交给调用方的 DialogCallBack。
 */
public abstract class BaseDialog extends DialogFragment {

    private DialogCallBack mCallBak;

    public abstract int getLayoutId();

    /**
     * 设置窗口位置、宽高，弹框显示时调用
     */
    public abstract void setConfig();

    /**
     * 子类初始化自己的控件
     */
    public void initViews(View view) {
    }

    public void setmCallBak(DialogCallBack callBack) {
        this.mCallBak = callBack;
    }

    public void show(FragmentActivity activity) {
        // Nothing is shown when this instance is already attached; the subclass's simple name
        // serves as the fragment tag.
        if (isAdded()) {
            return;
        }
        show(activity.getSupportFragmentManager(), getClass().getSimpleName());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Subclass setup runs before the caller callback, so the callback sees what initViews did
        // and can override it.
        initViews(view);
        if (mCallBak != null) {
            mCallBak.initView(view);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // After super.onStart the dialog window exists, so setConfig can size and place it.
        setConfig();
    }
}
