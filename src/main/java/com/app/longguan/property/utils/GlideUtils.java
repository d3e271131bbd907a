package com.app.longguan.property.utils;

import android.content.Context;
import android.widget.ImageView;

import com.app.longguan.property.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 图片加载
 */
public class GlideUtils {

    /**
     * 本地资源图片
     */
    public static void loadGlideResId(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * 网络地址或本地路径
     */
    public static void loadGlide(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }

    /**
     * 普通网络图片，居中裁剪
     */
    public static void loadGlideComm(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.centerCropTransform()).into(imageView);
    }

    /**
     * 圆形头像，没有头像时显示默认头像
     */
    public static void loadCircle(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()
                .fallback(R.mipmap.my_icon_head_portrait).error(R.mipmap.my_icon_head_portrait)).into(imageView);
    }

    /**
     * 圆角 78px 图片
     */
    public static void loadGlideRaduis78(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).transform(new CenterCrop(), new RoundedCorners(78)).into(imageView);
    }
}
