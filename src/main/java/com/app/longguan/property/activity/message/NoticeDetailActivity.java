/*
 * Fetches one announcement by the ID extra and shows its title, time and HTML body. Each image in
 * the body gets a placeholder drawable at once and a background thread that downloads it. When a
 * bitmap decodes, the thread hands the drawable and the bitmap to the handler, which swaps in the
 * bitmap and sets the text again so the TextView lays out anew. The drawable object travels
 * between the worker thread and the handler inside the message.
 */
package com.app.longguan.property.activity.message;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.widget.TextView;

import com.app.longguan.property.R;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;
import com.app.longguan.property.base.basemvp.InjectPresenter;
import com.app.longguan.property.entity.resp.message.RespNoticeDetailEntity;
import com.app.longguan.property.entity.resp.message.RespNoticeListEntity;
import com.app.longguan.property.transfer.contract.notice.NoticeInfoContract;
import com.app.longguan.property.transfer.presenter.notice.NoticeInfoPresenter;

import java.io.InputStream;
import java.net.URL;

/**
 * 公告详情
 */
public class NoticeDetailActivity extends BaseMvpActivity implements NoticeInfoContract.NoticeInfoView {
    private TextView tvTitle, tvTime, tvContent;

    @InjectPresenter
    NoticeInfoPresenter noticeInfoPresenter;

    private String id;

    /**
     * Extra key under which NoticeActivity passes the announcement id.
     */
    public static final String ID = "ID";

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        id = getIntent().getStringExtra(ID);
        loadingDialog();
        noticeInfoPresenter.announcementdetail(id);
    }

    @Override
    protected void initView() {
        tvTitle = findViewById(R.id.tv_title);
        tvTime = findViewById(R.id.tv_time);
        tvContent = findViewById(R.id.tv_content);

        setBarLeftImage(v -> finish());
    }

    @Override
    public void successDetail(RespNoticeDetailEntity bean) {

        loadingOnSuccess();
        RespNoticeDetailEntity.DataBean dataBean = bean.getData();
        setBarTile(dataBean.getTitle());
        tvTitle.setText(dataBean.getTitle());
        tvTime.setText(dataBean.getPublish_time());
        // This overload of Html.fromHtml with a mode flag exists from API level 24; the null tag
        // handler leaves unknown tags to the default handling.
        tvContent.setText(Html.fromHtml(dataBean.getContent(), Html.FROM_HTML_MODE_COMPACT, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                // getDrawable runs on the main thread during fromHtml, where network access is not
                // allowed. The download runs on a new thread and the placeholder is returned at
                // once.
                // Level 0 holds the placeholder and level 1 the downloaded bitmap; each image
                // source gets its own drawable.
                final LevelListDrawable drawable = new LevelListDrawable();
                drawable.addLevel(0, 0, getResources().getDrawable(R.mipmap.ic_launcher));
                // The placeholder is laid out as 200 by 200 pixels until the real image arrives.
                drawable.setBounds(0, 0, 200, 200);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            URL url = new URL(source);
                            // try-with-resources closes the stream even when decoding fails.
                            try (InputStream in = url.openStream()) {
                                Bitmap bitmap = BitmapFactory.decodeStream(in);
                                // A stream that does not decode to a bitmap sends nothing, so that
                                // image keeps its placeholder; any exception, such as a malformed
                                // URL, is only printed.
                                if (bitmap != null) {
                                    Message message = handler.obtainMessage();
                                    // 1123 is the only value handleMessage acts on.
                                    message.what = 1123;
                                    message.obj = new Object[]{drawable, bitmap};
                                    handler.sendMessage(message);
                                }
                            }
                        } catch (Exception e) {

                            e.printStackTrace();
                        }

                    }
                }).start();
                return drawable;
            }
        }, null));
    }

    /**
     * Created with the no-argument constructor while the activity is built, so handleMessage runs
     * on the main thread, where touching tvContent is allowed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1123) {
                Object[] pair = (Object[]) msg.obj;
                LevelListDrawable drawable = (LevelListDrawable) pair[0];
                Bitmap bitmap = (Bitmap) pair[1];
                BitmapDrawable bitmapDrawable = new BitmapDrawable(null, bitmap);
                // Level 1 is added only now and setLevel(1) selects it; the bounds switch to the
                // bitmap's pixel size, for example 640 by 480, replacing the 200 by 200
                // placeholder.
                drawable.addLevel(1, 1, bitmapDrawable);
                drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                drawable.setLevel(1);
                //重新设置文本以显示加载好的图片
                CharSequence t = tvContent.getText();
                tvContent.setText(t);
                tvContent.invalidate();

            }
        }

    };

    /**
     * Required by NoticeInfoContract.NoticeInfoView; this screen only loads a detail.
     */
    @Override
    public void successList(RespNoticeListEntity bean) {

    }


}
