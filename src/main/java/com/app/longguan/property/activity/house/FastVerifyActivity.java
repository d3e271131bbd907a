/*
 * Lets the user pick one owner of a house from a fetched list and prove the link by typing the
 * middle digits of that owner's masked phone number. initData reads the bind id from the intent
 * and asks the presenter for the owner list. successList either shows the empty layout or hands
 * the list to the adapter. Binding the selected row stores owner_bind_id and fills the visible
 * phone prefix and suffix, so a request can only carry an owner id after the list has been bound.
 * Submit needs the digits stored by the code view's completion callback, calls fastverify, and
 * successVerify shows the server tips and ends through AppManager.
 */
package com.app.longguan.property.activity.house;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.longguan.baselibrary.AppManager;
import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.app.longguan.property.R;
import com.app.longguan.property.base.BaseRcyAdapter;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;
import com.app.longguan.property.base.basemvp.InjectPresenter;
import com.app.longguan.property.base.net.BaseResponse;
import com.app.longguan.property.base.view.ElasticNestScrollView;
import com.app.longguan.property.entity.req.house.ReqFamilyMemberEntity;
import com.app.longguan.property.entity.resp.house.RespHouseOwnerListEntity;
import com.app.longguan.property.transfer.contract.house.HouseVerifyContract;
import com.app.longguan.property.transfer.presenter.house.HouseVerifyPresenter;
import com.app.longguan.property.utils.GlideUtils;
import com.jyn.vcview.VerificationCodeView;

import java.util.ArrayList;

public class FastVerifyActivity extends BaseMvpActivity implements HouseVerifyContract.HouseVerifyView {

    /**
     * Intent extra key for this house's bind id; the value is loaded into bind_id and sent both to
     * ownerlist and as new_bind_id on submit.
     */
    public static final String BIND_ID = "BIND_ID";
    public static final String OWNER_BIND_ID = "OWNER_BIND_ID";

    private String bind_id;
    /**
     * Adapter position of the highlighted owner; starting at 0 makes the first row preselected as
     * soon as the list binds.
     */
    int selected = 0;
    /**
     * Written only in bindView for the selected row, so it stays null while the list is empty or
     * not yet bound.
     */
    private String owner_bind_id;

    private ElasticNestScrollView scrollView;
    private LinearLayout lnContent;
    private RecyclerView rcyItem;
    private BaseRcyAdapter baseRcyAdapter;

    private TextView tvFirstTel;

    private VerificationCodeView inputTel;

    private TextView tvEndTel;

    private TextView tvSubmit;
    /**
     * Set only by onComplete; onTextChange does nothing, so deleting digits after completion
     * leaves the last completed value in place.
     */
    private String telMidContent;
    private LinearLayout lnEmpty;
    private TextView tvEmpty;


    @Override
    public int getLayoutId() {
        return R.layout.activity_fast_verify;
    }

    @InjectPresenter
    HouseVerifyPresenter houseVerifyPresenter;

    @Override
    public void initData(Bundle savedInstanceState) {
        bind_id = getIntent().getStringExtra(BIND_ID);
        // The loading dialog opened here is closed by loadingOnSuccess in successList.
        loadingDialog();
        houseVerifyPresenter.ownerlist(bind_id);
    }

    @Override
    protected void initView() {
        setBarTile("快速验证");
        setBarLeftImage(view->{
            finish();
        });
        scrollView = (ElasticNestScrollView) findViewById(R.id.scroll_view);
        lnContent = (LinearLayout) findViewById(R.id.ln_content);
        rcyItem = (RecyclerView) findViewById(R.id.rcy_item);
        tvFirstTel = (TextView) findViewById(R.id.tv_first_tel);
        inputTel = (VerificationCodeView) findViewById(R.id.input_tel);
        tvEndTel = (TextView) findViewById(R.id.tv_end_tel);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        lnEmpty = (LinearLayout)findViewById(R.id.ln_empty);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);

        // getDimensionPixelSize already returns pixels, so the unit must be COMPLEX_UNIT_PX; the
        // plain setTextSize(float) would read the value as sp and scale it a second time.
        tvFirstTel.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.dimen_10sp));
        tvEndTel.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.dimen_10sp));

        initRecyclerView();
        // Only a finished code reaches telMidContent; partial input is ignored because
        // onTextChange is empty.
        inputTel.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onComplete(View view, String content) {
                telMidContent = content;
            }

            @Override
            public void onTextChange(View view, String content) {

            }
        });

        tvSubmit.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Blocks submit until the code view has reported a complete entry at least once.
                if(TextUtils.isEmpty(telMidContent)){
                    showBaseToast("请输入验证手机手机号码中间四位!");
                    return;
                }
                ReqFamilyMemberEntity reqFamilyMemberEntity = new ReqFamilyMemberEntity();
                // The setters return the entity, which allows the chain; the request pairs the
                // selected owner's bind id, this house's bind id and the typed digits.
                reqFamilyMemberEntity.setOwner_bind_id(owner_bind_id).setNew_bind_id(bind_id).setNumber(telMidContent);
                loadingDialog();
                houseVerifyPresenter.fastverify(reqFamilyMemberEntity);
            }
        });
    }

    private void initRecyclerView() {
       rcyItem.setLayoutManager(new LinearLayoutManager(mContext));
       // Starts with null data; successList fills it through setmData.
       baseRcyAdapter = new BaseRcyAdapter<RespHouseOwnerListEntity.DataBean.ListBean>(null,R.layout.adapter_fast_verify) {
           @Override
           public void bindView(BaseViewHolder holder, int position) {
               RespHouseOwnerListEntity.DataBean.ListBean listBean = getmData().get(position);
               holder.setText(R.id.tv_ada_name,listBean.getName());
               TextView tvAdaName = holder.getView(R.id.tv_ada_name);

               // Besides styling, the selected branch updates owner_bind_id and the phone hint, so
               // these always follow the row most recently bound as selected.
               if (selected == position) {
                   GlideUtils.loadGlideResId(FastVerifyActivity.this.mContext,R.mipmap.icon_kuaisuyanzheng_xuanze,holder.getView(R.id.cb_ada_select));
                   owner_bind_id = listBean.getBind_id();
                   tvAdaName.setTextColor(getResources().getColor(R.color.color_theme));

                   String phone = listBean.getPhone();
                   // The regex escapes the asterisk to split on a literal star: "138****5678"
                   // gives ["138","","","","5678"], so the first and last pieces are 138 and 5678.
                   // A phone with no star yields one piece shown on both sides, and "****" yields
                   // an empty array, which the length check skips.
                   String[] split = phone.split("\\*");
                   if(split.length>0){
                       tvFirstTel.setText(split[0]);
                       tvEndTel.setText(split[split.length-1]);
                   }

               } else {
                   GlideUtils.loadGlideResId(FastVerifyActivity.this.mContext,R.mipmap.icon_kuaisuyanzheng_weixuan,holder.getView(R.id.cb_ada_select));
                   tvAdaName.setTextColor(getResources().getColor(R.color.color_b5b5b5));
               }

               // A tap records the position and rebinds every row, so the old row loses its
               // highlight and the new row rewrites owner_bind_id and the phone parts.
               holder.itemView.setOnClickListener(new ViewOnClickListener() {
                   @Override
                   public void onSingleClick(View v) {
                       selected = position;
                       notifyDataSetChanged();
                   }
               });
           }
       };
       rcyItem.setAdapter(baseRcyAdapter);
    }

    @Override
    public void successList(RespHouseOwnerListEntity respHouseOwnerListEntity) {
        loadingOnSuccess();
        ArrayList<RespHouseOwnerListEntity.DataBean.ListBean> list = respHouseOwnerListEntity.getData().getList();
        // On a null or empty list the adapter is never filled, so owner_bind_id stays null.
        if (list == null || list.size() == 0) {
            scrollView.setVisibility(View.GONE);
            lnEmpty.setVisibility(View.VISIBLE);
        } else {
            scrollView.setVisibility(View.VISIBLE);
            lnEmpty.setVisibility(View.GONE);
            baseRcyAdapter.setmData(list);
        }
    }

    @Override
    public void successVerify(BaseResponse baseResponse) {
        loadingOnSuccess();
        showBaseToast(baseResponse.getTips());
        AppManager.getInstance().finishActivity();
    }
}
