/*
 * Launch screen that goes straight to MainActivity once the privacy terms have been accepted, and
 * otherwise shows a consent dialog first. Acceptance is stored as a non-empty PRIVACY preference,
 * so the dialog shows until OK is tapped once; cancelling ends the process. The dialog text comes
 * from HTML whose links textHtmlClick replaces with LinkURLSpan instances. Tapping one opens
 * WebViewActivity with the link's text as the page title. Links are drawn in a fixed colour
 * without underline.
 */
package com.app.longguan.property.activity.first;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.longguan.baselibrary.dialog.DialogCallBack;
import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.app.longguan.baselibrary.utils.CustomTagHandler;
import com.app.longguan.baselibrary.utils.SPUtils;
import com.app.longguan.baselibrary.utils.StyleUtils;
import com.app.longguan.property.MainActivity;
import com.app.longguan.property.R;
import com.app.longguan.property.activity.com.WebViewActivity;
import com.app.longguan.property.dialog.PrivacyDialog;
import com.app.longguan.property.entity.comm.WebViewBean;

public class SplashActivity extends AppCompatActivity {
    /**
     * The activity itself, kept for the dialog callbacks and passed into the link spans to start
     * WebViewActivity.
     */
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mContext = this;
        // Any non-empty stored value counts as accepted; only the OK handler below writes one.
        if (TextUtils.isEmpty(SPUtils.getString(this, "PRIVACY"))) {
            privacyDialog();
        } else {
            toMain();
        }
    }

    private void toMain() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the splash from the back stack, so Back from the main screen doesn't
        // return here.
        finish();
    }

    private void privacyDialog() {
        PrivacyDialog xiYiDialog = PrivacyDialog.newInstance();
        // All content and click wiring happens in initView on the dialog's view, which must
        // contain tv_content, tv_cancel and tv_ok.
        xiYiDialog.setmCallBak(new DialogCallBack() {
            @Override
            public void initView(View view) {
                TextView tvContent = view.findViewById(R.id.tv_content);
                TextView tvCancel = view.findViewById(R.id.tv_cancel);
                TextView tvOk = view.findViewById(R.id.tv_ok);
                // The two anchors' href values become the URLs opened in WebViewActivity, and
                // their visible text becomes the page titles.
                String content = "<p>\n" +
                        "\t请你务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款,包括但不限于:为了向你提供物业服务、消息通知等服务,我们需要收集你的设备信息、操作日志等个人信息。你可以在“设置”中查看、变更、删除个人信息并管理你的授权。你可阅读<a href=\"https://h5.property.example/privacy.html\" color=\"#ff5062f3\">《隐私政策》</a>和<a href=\"https://h5.property.example/userservices.html\" color=\"#ff5062f3\">《用户服务协议》</a>了解详细信息，如您同意，请点击了“同意”开始接受我们的服务。\n" +
                        "</p>\n";
                // textHtmlClick must run after setText because it reads the link spans that
                // Html.fromHtml produced.
                tvContent.setText(Html.fromHtml(content, null, new CustomTagHandler(mContext, tvContent.getTextColors())));
                textHtmlClick(mContext, tvContent);
                tvCancel.setOnClickListener(new ViewOnClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        // System.exit ends the process at once, so declining stores nothing and
                        // the dialog returns on the next launch.
                        System.exit(0);
                        xiYiDialog.dismiss();
                    }
                });
                tvOk.setOnClickListener(new ViewOnClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        // The flag is written before leaving, so later launches take the toMain
                        // branch in onCreate.
                        SPUtils.putString(mContext, "PRIVACY", "have");
                        xiYiDialog.dismiss();
                        toMain();
                    }
                });
            }
        });
        xiYiDialog.show(this);
    }

    /**
     * TextView Html解析后文字点击事件
     */
    public static void textHtmlClick(Context mContext, TextView textView) {
        //设置下面这条语句不然没有点击效果
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        // Setting a movement method makes TextView hold its text as a Spannable, which is why that
        // call comes before this check. Otherwise the text is left as it is.
        if (!(textView.getText() instanceof Spannable)) return;

        int end = textView.getText().length();
        Spannable spannable = (Spannable) textView.getText();
        // The original anchor spans and their ranges are read before anything is cleared.
        URLSpan[] urlSpans = spannable.getSpans(0, end, URLSpan.class);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(textView.getText());
        // clearSpans drops every span, including the URLSpans and anything CustomTagHandler added,
        // so only the link and colour spans set in the loop remain.
        spannableStringBuilder.clearSpans();// should clear old spans
        for (URLSpan urlSpan : urlSpans) {
            LinkURLSpan linkURLSpan = new LinkURLSpan(urlSpan.getURL(), mContext);
            // Ranges come from the original text, which still match because the builder holds the
            // same characters. For example, a link over 《隐私政策》 gets a LinkURLSpan and a colour
            // span on those six characters.
            spannableStringBuilder.setSpan(linkURLSpan, spannable.getSpanStart(urlSpan), spannable.getSpanEnd(urlSpan), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            //设置a标签的字体前景颜色
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(StyleUtils.parseColor("#ff5062f3"));
            spannableStringBuilder.setSpan(colorSpan, spannable.getSpanStart(urlSpan), spannable.getSpanEnd(urlSpan), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableStringBuilder);
    }

    /**
     * URL Span
     * 继承ClickableSpan类,实现点击后去除下划线
     */
    private static class LinkURLSpan extends ClickableSpan {
        /**
         * Target taken from the anchor's href.
         */
        private String mUrl;
        private Context mContext;

        LinkURLSpan(String url, Context context) {
            this.mContext = context;
            this.mUrl = url;
        }

        /**
         * 点击事件，打开网页
         */
        @Override
        public void onClick(View view) {
            // LinkMovementMethod selects the tapped span's range on touch, so the selection is the
            // link's visible text. For example, 《用户服务协议》 becomes the web page title.
            TextView tv = (TextView) view;
            String title = tv.getText().subSequence(tv.getSelectionStart(),
                    tv.getSelectionEnd()).toString();
            WebViewBean bean = new WebViewBean().setType(4).
                    setTitle(title).setUrl(mUrl);
            Intent intent = new Intent(mContext, WebViewActivity.class);
            // The bean travels under the WEBVIEW key along with type 4 and the URL.
            intent.putExtra("WEBVIEW", bean);
            mContext.startActivity(intent);
        }

        /**
         * 重写方法，去除下划线
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            // Overriding without calling super also skips the default link colour, so the colour
            // shown comes from the ForegroundColorSpan added in textHtmlClick.
            ds.setUnderlineText(false);
        }
    }
}
