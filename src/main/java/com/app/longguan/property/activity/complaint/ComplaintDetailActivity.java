/*
 * Shows the details of one complaint. The screen reads an id from the launching intent, shows a
 * loading dialog and asks the presenter for the detail. When the presenter calls back
 * successDetail, the screen fills its views. initView creates an empty image grid, and
 * successDetail later hands it the file list and sets the header and timeline from the type and
 * status codes. The list and submit callbacks of the shared contract do nothing here.
 */
package com.app.longguan.property.activity.complaint;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.app.longguan.property.R;
import com.app.longguan.property.activity.com.PictureShowActivity;
import com.app.longguan.property.base.BaseRcyAdapter;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;
import com.app.longguan.property.base.basemvp.InjectPresenter;
import com.app.longguan.property.entity.resp.main.RespComplaintDetailEntity;
import com.app.longguan.property.entity.resp.main.RespComplaintListEntity;
import com.app.longguan.property.transfer.contract.complaint.ComplaintContract;
import com.app.longguan.property.transfer.presenter.complaint.ComplaintPresenter;
import com.app.longguan.property.utils.GlideUtils;

public class ComplaintDetailActivity extends BaseMvpActivity implements ComplaintContract.ComplaintView{

    /**
     * The caller puts the complaint id under this key in the intent extras, and initData reads it
     * back.
     */
    public static final String ID = "ID";

    /**
     * This field is never assigned in this class, yet initData calls it directly, so it must be
     * set before initData runs.
     */
    @InjectPresenter
    ComplaintPresenter complaintPresenter;

    private String id;
    private TextView tvTitleType;
    private TextView tvEstate;
    private TextView tvAdaState;
    private TextView tvDetail;
    private RecyclerView rcyMapItem;
    private ImageView imgUndeal;
    private TextView tvUndeal;
    private TextView tvUndealState;
    private ImageView imgDeal;
    private TextView tvDeal;
    private TextView tvDealName;
    private TextView tvDealState;
    private TextView tvDealDetail;
    private RelativeLayout rlUndeal;
    private RelativeLayout rlDeal;
    private BaseRcyAdapter mapAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_complaint_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getStringExtra returns null when the extra is missing, and that null id is passed to the
        // presenter unchanged.
        id = getIntent().getStringExtra(ID);
        // loadingOnSuccess in successDetail closes this dialog once the detail arrives.
        loadingDialog();
        complaintPresenter.complaintdetail(id);
    }

    @Override
    protected void initView() {
        tvTitleType = findViewById(R.id.tv_title_type);
        tvEstate = findViewById(R.id.tv_estate);
        tvAdaState = findViewById(R.id.tv_ada_state);
        tvDetail = findViewById(R.id.tv_detail);
        rcyMapItem = findViewById(R.id.rcy_map_item);
        imgUndeal = findViewById(R.id.img_undeal);
        tvUndeal = findViewById(R.id.tv_undeal);
        tvUndealState = findViewById(R.id.tv_undeal_state);
        imgDeal = findViewById(R.id.img_deal);
        tvDeal = findViewById(R.id.tv_deal);
        tvDealName = findViewById(R.id.tv_deal_name);
        tvDealState = findViewById(R.id.tv_deal_state);
        tvDealDetail = findViewById(R.id.tv_deal_detail);
        rlUndeal = findViewById(R.id.rl_unDeal);
        rlDeal = findViewById(R.id.rl_deal);

        setBarTile("投诉详情");
        setBarLeftImage(v -> finish());

        // successDetail calls setmData on the adapter created here, so this setup has to happen
        // before the detail response is handled.
        initRecyclerViewMap();
    }

    private void initRecyclerViewMap() {

        // The grid has three columns, so five images take two rows of three and two.
        rcyMapItem.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The adapter starts with null data, and cells appear only after successDetail supplies
        // the file list.
        mapAdapter = new BaseRcyAdapter<String>(null, R.layout.adapter_map_show) {
            @Override
            public void bindView(BaseRcyAdapter.BaseViewHolder holder, int pos) {
                // The click listener captures url, so each cell opens its own image rather than
                // whichever was bound last.
                String url = getmData().get(pos);
                ImageView img = holder.getView(R.id.img_ada_map);
                GlideUtils.loadGlideComm(ComplaintDetailActivity.this.mContext, url, img);
                holder.itemView.setOnClickListener(new ViewOnClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        Intent intent = new Intent(ComplaintDetailActivity.this.mContext, PictureShowActivity.class);
                        // The picture viewer receives the tapped image's url under the PIC_PATH
                        // key.
                        intent.putExtra("PIC_PATH", url);
                        startActivity(intent);
                    }
                });
            }
        };
        rcyMapItem.setAdapter(mapAdapter);
    }

    /**
     * This screen only requests the detail, so the list callback required by the contract is left
     * empty.
     */
    @Override
    public void successList(RespComplaintListEntity entity) {

    }

    @Override
    public void successDetail(RespComplaintDetailEntity entity) {
        loadingOnSuccess();
        // data is used without a null check, so a response without it fails at the first getter
        // below.
        RespComplaintDetailEntity.DataBean bean = entity.getData();
        tvEstate.setText("投诉小区：" + bean.getCommunity_name());
        tvDetail.setText(bean.getContent());

        mapAdapter.setmData(bean.getFileData());

        // A type code other than "1", "2" or "3" leaves the type title as the layout set it.
        switch (bean.getType()) {
            case "1":
                tvTitleType.setText("投诉类型：物业工作人员");
                break;
            case "2":
                tvTitleType.setText("投诉类型：公共设施");
                break;
            case "3":
                tvTitleType.setText("投诉类型：我的物业app");
                break;
        }

        // Status "0" hides the handled row and shows only the creation time. Status "1" shows the
        // row and fills in the processing time, operator and result. Any other code leaves the
        // badge and both rows untouched.
        switch (bean.getStatusX()) {
            case "0":
                tvAdaState.setBackground(getResources().getDrawable(R.drawable.label_state_comm_unok_style));
                tvAdaState.setTextColor(getResources().getColor(R.color.color_FA6759));
                tvAdaState.setText("待处理");

                rlDeal.setVisibility(View.GONE);
                tvUndeal.setText(bean.getCreated_at());
                tvUndealState.setText("处理状态：待处理");

                break;
            case "1":
                tvAdaState.setBackground(getResources().getDrawable(R.drawable.label_state_comm_ok_style));
                tvAdaState.setTextColor(getResources().getColor(R.color.color_34c77c));
                tvAdaState.setText("已处理");

                rlDeal.setVisibility(View.VISIBLE);
                tvUndeal.setText(bean.getCreated_at());
                tvUndealState.setText("处理状态：已处理");

                tvDeal.setText(bean.getProcessing_time());
                // The operator name is appended to the label text from user_deal_title.
                tvDealName.setText(getResources().getString(R.string.user_deal_title) + bean.getOperator_name());
                tvDealState.setText("处理状态：已处理");
                // A null or empty result is shown as blank text instead of the word "null".
                tvDealDetail.setText(TextUtils.isEmpty(bean.getResult()) ? "" : bean.getResult());
                break;
        }
    }

    /**
     * This screen submits nothing, so the contract's submit callback is left empty.
     */
    @Override
    public void successSubmit(String entity) {

    }
}
