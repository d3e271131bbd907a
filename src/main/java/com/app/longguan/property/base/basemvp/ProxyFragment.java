package com.app.longguan.property.base.basemvp;

/**
 * Fragment 的 Presenter 代理，与 ProxyActivity 相同
 */
public class ProxyFragment extends ProxyActivity {

    public ProxyFragment(BaseView view) {
        super(view);
    }
}
