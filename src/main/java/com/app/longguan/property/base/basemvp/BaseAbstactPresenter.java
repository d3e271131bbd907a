/*
 * Base presenter that creates its model by reflection from its own generic arguments and keeps one
 * view reference. ProxyActivity builds presenters through a no-argument constructor, attaches the
 * view, and later calls detachView, which swaps the view for a proxy that ignores every call.
 */
package com.app.longguan.property.base.basemvp;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Presenter 基类：V 为绑定的 View，M 为按泛型参数创建的 Model
 */
public abstract class BaseAbstactPresenter<V extends BaseView, M extends BaseModel> implements BasePresenter {
    private V mView;
    private final M mModel;

    @SuppressWarnings("unchecked")
    public BaseAbstactPresenter() {
        try {
            // Reads the second type argument of the direct superclass: for X extends
            // BaseAbstactPresenter<XView, XModel> it yields XModel. A subclass that leaves the
            // arguments generic, or that extends an intermediate class, fails the casts here.
            Class<?> modelClass = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[1];
            // The model needs an accessible no-argument constructor; any reflection failure
            // surfaces as a RuntimeException from this constructor.
            mModel = (M) modelClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public void attachView(V view) {
        mView = view;
    }

    /**
     * 解绑后，晚到的请求结果交给一个什么都不做的 View
     */
    @SuppressWarnings("unchecked")
    public void detachView() {
        if (mView == null) {
            return;
        }
        Set<Class<?>> interfaces = new LinkedHashSet<>();
        // getInterfaces lists only the interfaces declared directly on a class, so the loop climbs
        // the superclasses; the set drops repeats, which Proxy rejects.
        for (Class<?> c = mView.getClass(); c != null; c = c.getSuperclass()) {
            interfaces.addAll(Arrays.asList(c.getInterfaces()));
        }
        mView = (V) Proxy.newProxyInstance(mView.getClass().getClassLoader(),
                interfaces.toArray(new Class<?>[0]), (proxy, method, args) -> null);
    }

    public V getView() {
        return mView;
    }

    public M getModel() {
        return mModel;
    }
}
