/*
 * Feeds the home page announcement marquee: convert builds the view for one announcement by
 * inflating a fresh text row and setting the announcement's title on it.
 */
package com.app.longguan.property.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.longguan.property.R;
import com.app.longguan.property.entity.resp.RespHomeIndexEntity;
import com.xj.marqueeview.base.MultiItemTypeAdapter;

import java.util.List;

/**
 * 首页系统公告跑马灯：每条公告一行标题
 */
public class SimpleTextAdapter extends MultiItemTypeAdapter<RespHomeIndexEntity.DataBean.SystemAnnouncementListBean> {

    public SimpleTextAdapter(Context context, List<RespHomeIndexEntity.DataBean.SystemAnnouncementListBean> datas) {
        super(context, datas);
    }

    @Override
    protected View convert(ViewGroup parent, RespHomeIndexEntity.DataBean.SystemAnnouncementListBean item, int position) {
        // Inflated with attachToRoot false so that the marquee places the row itself; the layout's
        // root must be a TextView or the cast throws.
        TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_simple_text, parent, false);
        textView.setText(item.getTitle());
        return textView;
    }
}
