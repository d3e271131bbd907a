/*
 * Hands out one MutableLiveData per string key; each is created on first request and kept in a map
 * for the life of the process.
 */
package com.app.longguan.baselibrary.bus;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

/**
 * 以 key 区分的 LiveData 事件总线：同一个 key 总是拿到同一个 MutableLiveData。
 */
public class LiveDataBus {

    private static final LiveDataBus INSTANCE = new LiveDataBus();

    private final Map<String, MutableLiveData<Object>> bus = new HashMap<>();

    private LiveDataBus() {
    }

    public static LiveDataBus get() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> MutableLiveData<T> with(String key, Class<T> type) {
        if (!bus.containsKey(key)) {
            bus.put(key, new MutableLiveData<>());
        }
        // The type is only a cast, so asking for one key with two different types returns the same
        // object.
        return (MutableLiveData<T>) (MutableLiveData<?>) bus.get(key);
    }

    public MutableLiveData<Object> with(String key) {
        return with(key, Object.class);
    }
}
