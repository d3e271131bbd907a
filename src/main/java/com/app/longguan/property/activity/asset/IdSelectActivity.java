/*
 * Lets the user pick which role they hold for an asset chosen on earlier screens, then submits a
 * certification request through the injected presenter. The asset arrives as the ASSET_INFO extra,
 * and initData shows its community, unit and asset names. It also builds a fixed three-row list,
 * and tapping a row stores that row's text in label. The submit button turns label into a bind
 * type and sends it with the asset ids. The presenter's successVT callback then closes the earlier
 * selection screens, asks the main screen to refresh and offers a dialog to verify quickly or wait
 * for review.
 */
package com.app.longguan.property.activity.asset;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.longguan.baselibrary.AppManager;
import com.app.longguan.baselibrary.bus.LiveDataBus;
import com.app.longguan.baselibrary.dialog.DialogCallBack;
import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.app.longguan.baselibrary.utils.GsonUtils;
import com.app.longguan.baselibrary.utils.LogUtils;
import com.app.longguan.property.R;
import com.app.longguan.property.activity.house.FastVerifyActivity;
import com.app.longguan.property.base.BaseRcyAdapter;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;
import com.app.longguan.property.base.basemvp.InjectPresenter;
import com.app.longguan.property.dialog.TipsNewComDialog;
import com.app.longguan.property.entity.comm.AssetInfoBean;
import com.app.longguan.property.entity.req.house.ReqHouseInfoEntity;
import com.app.longguan.property.entity.resp.house.RespFaseVerifyEntity;
import com.app.longguan.property.entity.resp.house.RespHouseCertifiedDetailEntity;
import com.app.longguan.property.transfer.contract.house.MyHouseVTContract;
import com.app.longguan.property.transfer.presenter.house.MyHouseVTPresenter;
import com.app.longguan.property.utils.GlideUtils;
import com.app.longguan.property.view.RecyclerViewDivider;

import java.util.ArrayList;

/*
 * 选择身份信息
 * */
public class IdSelectActivity extends BaseMvpActivity implements MyHouseVTContract.MyHouseVTView {

    /**
     * Filled through the InjectPresenter annotation rather than constructed here; its
     * housecertified call reports back through successVT.
     */
    @InjectPresenter
    MyHouseVTPresenter myHouseVTPresenter;
    private BaseRcyAdapter baseRcyAdapter;
    private RecyclerView rcyItem;
    private TextView tvAsset;
    /**
     * Asset picked on earlier screens; its ids go into the submit request, so it has to be
     * non-null by the time submit is tapped.
     */
    AssetInfoBean infoBean;
    /**
     * Text of the selected row, or null until a row is tapped; it drives both the row icons and
     * the bind type sent on submit.
     */
    String label;
    private TextView tvSubmit;

    @Override
    public void initData(Bundle savedInstanceState) {
        // tvAsset is bound in initView, which has to have run before this for the asset path to be
        // shown.
        infoBean = (AssetInfoBean) getIntent().getSerializableExtra("ASSET_INFO");
        if (infoBean != null) {
            tvAsset.setText(infoBean.getCommunity_name() + " > " + infoBean.getAsset_unit_name() + " > " + infoBean.getAsset_name());
        }
        initRecyclerView();
    }

    @Override
    protected void initView() {
        rcyItem = findViewById(R.id.rcy_item);
        tvAsset = findViewById(R.id.tv_asset);
        tvSubmit = findViewById(R.id.tv_submit);
        setBarTile("选择身份信息");
        setBarLeftImage(view -> finish());
        tvSubmit.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Blocks the request until a row has been tapped.
                if (TextUtils.isEmpty(label)) {
                    showBaseToast("请选择身份信息!");
                    return;
                }
                // Any label other than the first two falls through to code 3; with the three fixed
                // rows only the third one reaches this default.
                String bind_type = "3"; //1业主、2家属、3租客
                if ("业主".equals(label)) {
                    bind_type = "1";
                } else if ("家属".equals(label)) {
                    bind_type = "2";
                }
                ReqHouseInfoEntity infoEntity = new ReqHouseInfoEntity();
                // The unit id is sent as item_id, which is the asset unit id that
                // UnitSelectActivity stored in the bean.
                infoEntity.setCommunity_id(infoBean.getCommunity_id()).setItem_id(infoBean.getAsset_unit_id()).setAsset_id(infoBean.getAsset_id()).setBind_type(bind_type);
                LogUtils.error("===========" + GsonUtils.GsonString(infoEntity));
                // The loading dialog stays up until successVT calls loadingOnSuccess.
                loadingDialog();
                myHouseVTPresenter.housecertified(infoEntity);
            }
        });
    }

    private void initRecyclerView() {
        rcyItem.setLayoutManager(new LinearLayoutManager(mContext));
        rcyItem.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL, R.drawable.divider_commen));

        ArrayList<String> list = new ArrayList<>();
        list.add("业主");
        list.add("家属");
        list.add("租客");
        (baseRcyAdapter = new BaseRcyAdapter<String>(null, R.layout.adapter_label_select_image) {
            @Override
            public void bindView(BaseViewHolder holder, int position) {
                String name = getmData().get(position);
                holder.setText(R.id.tv_ada_label, name);
                // Only one row can show the selected icon, because label holds a single value
                // compared by text.
                if (name.equals(label)) {
                    GlideUtils.loadGlideResId(mContext, R.mipmap.icon_xuanzeloudong_beixuan, (ImageView) holder.getView(R.id.img_ada_state));

                } else {
                    GlideUtils.loadGlideResId(mContext, R.mipmap.icon_kuaisuyanzheng_weixuan, (ImageView) holder.getView(R.id.img_ada_state));
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        label = name;
                        // Rebinds every row so the previously selected one switches back to the
                        // unselected icon.
                        baseRcyAdapter.notifyDataSetChanged();
                    }
                });
            }
        }).setmData(list);
        rcyItem.setAdapter(baseRcyAdapter);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_id_select_select;
    }

    @Override
    public void successVT(RespFaseVerifyEntity entity) {
        loadingOnSuccess();
        showBaseToast(entity.getTips());
        // Closes the selection screens behind this one so that going back does not re-enter the
        // flow; this screen itself stays open until the dialog is answered.
        AppManager.getInstance().finishActivity(EstateSelectActivity.class);
        AppManager.getInstance().finishActivity(AssetTypeActivity.class);
        AppManager.getInstance().finishActivity(UnitSelectActivity.class);
        AppManager.getInstance().finishActivity(AssetSelectActivity.class);
        // Posts on the LV_MAIN_REFRESH channel so its observers can reload after the new binding.
        LiveDataBus.get().with("LV_MAIN_REFRESH").postValue(1);

        // Kept final so the dialog's click handler can read the bind id of the new binding.
        final RespFaseVerifyEntity.DataBean data = entity.getData();
        final TipsNewComDialog tipsNewComDialog = TipsNewComDialog.newInstance();
        tipsNewComDialog.setmCallBak(new DialogCallBack() {
            @Override
            public void initView(View rootView) {
                TextView tvContent = (TextView) rootView.findViewById(R.id.tv_dia_content);
                TextView tvCancel = (TextView) rootView.findViewById(R.id.tv_dia_cancel);
                TextView tvOk = (TextView) rootView.findViewById(R.id.tv_dia_ok);
                tvContent.setText(R.string.string_tel_estate);
                tvOk.setText("快速验证");
                tvCancel.setText("等待审核");
                tvOk.setOnClickListener(new ViewOnClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        tipsNewComDialog.dismiss();
                        // Quick verify closes this screen and opens FastVerifyActivity with the
                        // bind id, so the verification targets the binding just created.
                        AppManager.getInstance().finishActivity(IdSelectActivity.class);
                        Intent intent = new Intent(mContext, FastVerifyActivity.class);
                        intent.putExtra("BIND_ID", data.getBind_id());
                        startActivity(intent);
                        AppManager.getInstance().finishActivity();
                    }
                });
                tvCancel.setOnClickListener(new ViewOnClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        tipsNewComDialog.dismiss();
                        // Waiting for review only closes this screen and starts nothing further.
                        AppManager.getInstance().finishActivity(IdSelectActivity.class);
                    }
                });
            }
        });
        tipsNewComDialog.show(((FragmentActivity) mContext));

    }

    @Override
    public void successCerDetail(RespHouseCertifiedDetailEntity entity) {

    }
}
