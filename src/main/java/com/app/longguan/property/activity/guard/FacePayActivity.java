/*
 * Shows a face-access payment order passed in through the launching Intent and lets the user pay
 * it with WeChat or Alipay. initData fills the portrait, validity, price and access list from that
 * order. The pay button opens a PayDialog whose confirm button calls the presenter's createOrder.
 * The presenter answers through successCWOrder, which either starts Alipay through AliPayUtils or
 * hands the response to WeChatUtils. After an Alipay result of "9000" the order status is queried,
 * and successF opens PayOkActivity once the order reports completion.
 */
package com.app.longguan.property.activity.guard;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.longguan.baselibrary.AppManager;
import com.app.longguan.baselibrary.dialog.DialogCallBack;
import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.app.longguan.baselibrary.utils.LogUtils;
import com.app.longguan.baselibrary.utils.SPUtils;
import com.app.longguan.property.ProApplication;
import com.app.longguan.property.R;
import com.app.longguan.property.activity.com.PayOkActivity;
import com.app.longguan.property.activity.com.PictureShowActivity;
import com.app.longguan.property.apply.AliPayUtils;
import com.app.longguan.property.apply.WeChatUtils;
import com.app.longguan.property.base.BaseRcyAdapter;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;
import com.app.longguan.property.base.basemvp.InjectPresenter;
import com.app.longguan.property.base.listener.AliAuthCallBack;
import com.app.longguan.property.dialog.PayDialog;
import com.app.longguan.property.entity.resp.guard.RespFaceAddEntity;
import com.app.longguan.property.entity.resp.order.RespOrderFindEntity;
import com.app.longguan.property.entity.resp.pay.RespWechatEntity;
import com.app.longguan.property.transfer.contract.order.OrderContract;
import com.app.longguan.property.transfer.presenter.order.OrderPresenter;
import com.app.longguan.property.utils.GlideUtils;
import com.app.longguan.property.view.RecyclerViewDivider;

import java.util.ArrayList;

public class FacePayActivity extends BaseMvpActivity implements OrderContract.OrderView {
    private BaseRcyAdapter baseRcyAdapter;
    private ImageView imgHead;
    private TextView tvTime;
    private LinearLayout lnBottomRoot;
    private TextView tvPay;
    private TextView tvPrice;
    private RecyclerView rcyItem;
    /**
     * Order data read from the PAY_INFO extra; it is null when the extra is missing, and then the
     * pay button only shows a toast.
     */
    RespFaceAddEntity.DataBean dataBean;
    @InjectPresenter
    OrderPresenter orderPresenter;
    /**
     * Created on the first pay click and reused by later clicks; its callback is set again before
     * every show.
     */
    PayDialog payDialog;
    /**
     * Portrait URL kept for the full-screen viewer; it stays null when no order data arrived.
     */
    private String imgUrl;
    /**
     * Intent extra key under which callers must put a serializable RespFaceAddEntity.DataBean.
     */
    public static String PAY_INFO="pay_info";
    @Override
    public void initData(Bundle savedInstanceState) {
        // This relies on the views and baseRcyAdapter created in initView, so initView must have
        // run before initData.
        dataBean = (RespFaceAddEntity.DataBean) getIntent().getSerializableExtra(PAY_INFO);
        if (dataBean!=null){
            tvTime.setText(dataBean.getValid_date()+"天");
            tvPrice.setText(dataBean.getTotal_amount());
            imgUrl = dataBean.getPortrait_url();
            GlideUtils.loadGlideRaduis78(mContext,dataBean.getPortrait_url(),imgHead);
            ArrayList<RespFaceAddEntity.DataBean.AcListBean> ac_list = dataBean.getAc_list();
            // The adapter's bindView casts each item to AcListBean, so the list must hold only
            // that type.
            baseRcyAdapter.setmData(ac_list);
        }
        
        tvPay.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (dataBean==null){
                    showBaseToast("订单创建失败!");
                    return;
                }
                if (payDialog==null)
                 payDialog = PayDialog.newInstance();

                payDialog.setmCallBak(new DialogCallBack() {
                    @Override
                    public void initView(View dialogView) {
                        TextView tvPay = dialogView.findViewById(R.id.tv_dia_pay);
                        ImageView imgBack = dialogView.findViewById(R.id.img_dia_back);
                        TextView tvMoney = dialogView.findViewById(R.id.tv_dia_money);
                        RadioGroup rgType = dialogView.findViewById(R.id.rg_dia_type);
                        RadioButton rbWechat = dialogView.findViewById(R.id.rb_dia_wechat);
                        RadioButton rbZfb = dialogView.findViewById(R.id.rb_dia_zfb);
                        tvMoney.setText(""+dataBean.getTotal_amount());
                        tvPay.setOnClickListener(new ViewOnClickListener() {
                            @Override
                            public void onSingleClick(View v) {
                                // The channel code is "1" when the WeChat button is checked and
                                // "2" in every other state, including when no button is checked.
                                // The loading dialog opened here is closed by loadingOnSuccess in
                                // the success callbacks.
                                if (rbWechat.isChecked()){
                                    loadingDialog();
                                    orderPresenter.createOrder(dataBean.getOrder_no(),"1");
                                }else {
                                    loadingDialog();
                                    orderPresenter.createOrder(dataBean.getOrder_no(),"2");

                                }
                            }
                        });
                        imgBack.setOnClickListener(new ViewOnClickListener() {
                            @Override
                            public void onSingleClick(View v) {
                                payDialog.dismiss();
                            }
                        });


                    }
                });
                // The cast assumes mContext is this FragmentActivity.
                payDialog.show((FragmentActivity) mContext);
            }
        });
    }


    @Override
    protected void initView() {

        imgHead=findViewById(R.id.img_head);
        tvTime=findViewById(R.id.tv_time);
        lnBottomRoot=findViewById(R.id.ln_bottom_root);
        tvPay=findViewById(R.id.tv_pay);
        tvPrice=findViewById(R.id.tv_price);
        rcyItem=findViewById(R.id.rcy_item);
        setBarTile("支付页");
        setBarLeftImage(v->finish());

        initRecyclerViewItem();

        imgHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,PictureShowActivity.class);
                // imgUrl is read at click time, so the viewer gets the URL set by initData, or
                // null if there was no order.
                intent.putExtra("PIC_PATH",imgUrl);
                startActivity(intent);
            }
        });
    }

    private void initRecyclerViewItem() {
        rcyItem.setLayoutManager(new LinearLayoutManager(mContext));
        rcyItem.setNestedScrollingEnabled(false);
        rcyItem.addItemDecoration(new RecyclerViewDivider(mContext,LinearLayoutManager.HORIZONTAL, R.drawable.divider_item_divider_style));
        // The adapter starts with no data and is filled later by initData.
        baseRcyAdapter = new BaseRcyAdapter(null,R.layout.adapter_label_guard) {
            @Override
            public void bindView(BaseViewHolder holder, int position) {
                RespFaceAddEntity.DataBean.AcListBean acListBean = (RespFaceAddEntity.DataBean.AcListBean) getmData().get(position);
                holder.setText(R.id.tv_ada_label,acListBean.getName());
            }
        };
        rcyItem.setAdapter(baseRcyAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_face_pay;
    }

    @Override
    public void successCWOrder(RespWechatEntity entity) {
        loadingOnSuccess();
        // The pay dialog is closed before either payment path starts.
        if (payDialog!=null) payDialog.dismiss();
        RespWechatEntity.DataBean payData = entity.getData();
        // A non-null orderInfo selects the Alipay path; a null one sends the whole response to
        // WeChat instead.
        if (payData.getOrderInfo()!=null){
            AliPayUtils aliPayUtils = new AliPayUtils(new AliAuthCallBack() {
                @Override
                public void getAuthCode(String authCode, String user_id) {
                    LogUtils.error("authCode==="+authCode+"   openId"+user_id);
                    // Only the result "9000" leads to an orderFind query; any other result ends
                    // here with only a log line.
                    if (TextUtils.equals(authCode,"9000")){
                        loadingDialog();
                        orderPresenter.orderFind(dataBean.getOrder_no());
                    }
                }

                @Override
                public void authError(String message) {
                    showBaseToast(message);

                }
            });
            aliPayUtils.payV2(mContext,payData.getOrderInfo());
        }else {
            // The order number is stored under "order_no" before the WeChat hand-off, because no
            // callback on this path carries it back here.
            SPUtils.putString(ProApplication.getAppConext(),"order_no",dataBean.getOrder_no());
            WeChatUtils.weChatPay(mContext,payData);
        }
    }

    @Override
    public void successF(RespOrderFindEntity entity) {
        loadingOnSuccess();
        // When the order is not yet complete, the only effect is closing the loading dialog.
        if (entity.getData().isIs_completed()) {
            // The finishActivity call on AppManager comes before PayOkActivity is started.
            AppManager.getInstance().finishActivity();
            startActivity(new Intent(mContext, PayOkActivity.class));
        }

    }
}
