/*
 * Wires presenters into a view by reflection: bindPresenter finds fields marked @InjectPresenter,
 * creates a presenter for any that are still empty, and attaches the view to each. unBindPresenter
 * detaches only the presenters this object created. Call bindPresenter before the view uses its
 * presenters, and unBindPresenter when the view goes away.
 */
package com.app.longguan.property.base.basemvp;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 创建 View 中 @InjectPresenter 标注的 Presenter，并负责绑定与解绑
 */
public class ProxyActivity {
    private final BaseView mView;
    private final List<BaseAbstactPresenter> mPresenters = new ArrayList<>();

    public ProxyActivity(BaseView view) {
        mView = view;
    }

    @SuppressWarnings("unchecked")
    public void bindPresenter() {
        // Only fields declared on the view's own class are scanned; annotated fields inherited
        // from a superclass are skipped.
        for (Field field : mView.getClass().getDeclaredFields()) {
            if (field.getAnnotation(InjectPresenter.class) == null) {
                continue;
            }
            field.setAccessible(true);
            try {
                // 已创建过的 Presenter 直接复用（Fragment 会多次调用 initData）
                BaseAbstactPresenter presenter = (BaseAbstactPresenter) field.get(mView);
                if (presenter == null) {
                    // The field's declared type is instantiated, so it must be a concrete
                    // presenter class with a no-argument constructor.
                    presenter = (BaseAbstactPresenter) field.getType().getDeclaredConstructor().newInstance();
                    field.set(mView, presenter);
                    // Only presenters created here are tracked, so a presenter already present in
                    // the field is attached but never detached by unBindPresenter.
                    mPresenters.add(presenter);
                }
                presenter.attachView(mView);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public void unBindPresenter() {
        for (BaseAbstactPresenter presenter : mPresenters) {
            // The list is not cleared, so a later bindPresenter finds the fields set and
            // reattaches the same presenters.
            presenter.detachView();
        }
    }
}
