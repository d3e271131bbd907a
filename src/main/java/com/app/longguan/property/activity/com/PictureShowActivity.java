/*
 * Shows one image full screen, loading the path passed in the PIC_PATH intent extra into img_show
 * through GlideUtils. The back arrow finishes the screen.
 */
package com.app.longguan.property.activity.com;

import android.os.Bundle;
import android.widget.ImageView;

import com.app.longguan.property.R;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;
import com.app.longguan.property.utils.GlideUtils;

public class PictureShowActivity extends BaseMvpActivity {

    public static final String PIC_PATH = "PIC_PATH";
    private ImageView imgShow;
    private String picPath;

    @Override
    public void initData(Bundle savedInstanceState) {
         // initData uses imgShow, so it relies on initView having set imgShow first.
         picPath = getIntent().getStringExtra(PIC_PATH);
        GlideUtils.loadGlide(mContext,picPath,imgShow);
    }

    @Override
    protected void initView() {
        imgShow = (ImageView) findViewById(R.id.img_show);
        setBarLeftImage(view -> finish());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_picture_show;
    }
}
