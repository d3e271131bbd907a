/*
 * Binds a car plate to an estate: initView wires the plate input to a popup keyboard, and initData
 * reads the estate id from the intent and sets the submit and checkbox listeners. initData uses
 * views that initView looks up, so it only works after initView has run. On submit the typed plate
 * goes to the presenter's vehicleBind. The presenter answers through successBind, which closes
 * this screen and SelectEstateActivity, or through onErrorView, which shows a failure dialog with
 * the message.
 */
package com.app.longguan.property.activity.car;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.app.longguan.baselibrary.AppManager;
import com.app.longguan.baselibrary.dialog.DialogCallBack;
import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.app.longguan.property.R;
import com.app.longguan.property.base.basemvp.BaseMvpActivity;
import com.app.longguan.property.base.basemvp.InjectPresenter;
import com.app.longguan.property.dialog.TipsDefineDialog;
import com.app.longguan.property.entity.resp.car.RespCarListEntity;
import com.app.longguan.property.transfer.contract.car.CarManangeContract;
import com.app.longguan.property.transfer.presenter.car.CarManangePresenter;
import com.app.longguan.property.view.car.OnInputChangedListener;
import com.app.longguan.property.view.car.PopupKeyboard;
import com.app.longguan.property.view.car.view.InputView;

public class AddCarActivity extends BaseMvpActivity implements CarManangeContract.CarManangeView {
    @InjectPresenter
    CarManangePresenter carManangePresenter;

    /**
     * Intent extra key under which callers pass the estate id; initData reads it and it is sent
     * with every bind request.
     */
    public static final String ESTATE_ID="estate_id";
    private String estate_id;
    private CheckBox cbType;
    private InputView inputView;
    private PopupKeyboard mPopupKeyboard;
    private String car_number;
    private TextView tvSubmit;
    /**
     * The dialog fields are assigned each time the error dialog builds its view, so a later
     * failure overwrites them.
     */
    private TextView tvDiaTitle;
    private TextView tvDiaContent;
    private TextView tvDiaSubmit;


    @Override
    public void initData(Bundle bundle) {
        // If the extra is missing this stays null and is passed unchanged to vehicleBind.
        estate_id = getIntent().getStringExtra(ESTATE_ID);
        tvSubmit.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View view) {
                car_number = inputView.getNumber();
                System.out.println("==="+car_number);
                // Only empty text is rejected here; no length or format check is made before the
                // request.
                if(TextUtils.isEmpty(car_number)){
                    showBaseToast("请输入正确的车牌号!");
                    return;
                }
                // The loading dialog is cleared by loadingOnSuccess in successBind.
                loadingDialog();
                carManangePresenter.vehicleBind(car_number,estate_id);
            }
        });
        //输入框和软键盘相关的操作
        cbType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The checkbox decides whether the input view shows its eighth cell.
                if(isChecked){
                    inputView.set8thVisibility(true);
                }else{
                    inputView.set8thVisibility(false);
                }
            }
        });
    }

    @Override
    protected void initView() {
        cbType = findViewById(R.id.cb_type);
        inputView = findViewById(R.id.in_putview);
        tvSubmit = findViewById(R.id.tv_submit);
        setBarTile("我的车");
        setBarLeftImage(view -> finish());

        //===输入框和软键盘相关的操作

        inputView.set8thVisibility(false);
        //实例化车牌输入控件
        mPopupKeyboard = new PopupKeyboard(this);
        //设置车牌输入控件
        mPopupKeyboard.attach(inputView, this);
        //显示确定按钮
        mPopupKeyboard.getKeyboardEngine().setHideOKKey(false);
        //设置车牌输入监听
        mPopupKeyboard.getController()
                .addOnInputChangedListener(new OnInputChangedListener() {
                    @Override
                    public void onChanged(String number, boolean isCompleted) {
                        // The keyboard is closed as soon as the input reports completion, and
                        // again in onCompleted.
                        if (isCompleted) {
                            //关闭车牌输入键盘

                            mPopupKeyboard.dismiss(AddCarActivity.this);
                        }
                    }

                    @Override
                    public void onCompleted(String number, boolean isAutoCompleted) {
                        mPopupKeyboard.dismiss(AddCarActivity.this);
                        System.out.println("车牌输入结果" +number);

                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_car;
    }

    @Override
    public void successBind(String msg) {
        loadingOnSuccess();
        showBaseToast(msg);
        // Both the no-argument finishActivity and the one for SelectEstateActivity run, so the
        // estate selection screen closes along with this one after a bind.
        AppManager.getInstance().finishActivity();
        AppManager.getInstance().finishActivity(SelectEstateActivity.class);
    }

    /**
     * This screen only binds, so the list and unbind results of the shared contract are left
     * empty.
     */
    @Override
    public void successCarList(RespCarListEntity data) {

    }


    @Override
    public void onErrorView(String msg) {
        //加载失败时候的弹窗处理
        TipsDefineDialog tipsDefineDialog = TipsDefineDialog.newInstance();
        tipsDefineDialog.setmCallBak(new DialogCallBack() {

            @Override
            public void initView(View v) {

                tvDiaTitle = v.findViewById(R.id.tv_dia_title);
                tvDiaContent = v.findViewById(R.id.tv_dia_content);
                tvDiaSubmit = v.findViewById(R.id.tv_dia_submit);
                tvDiaTitle.setText("添加车辆失败");
                tvDiaContent.setText(msg);
                tvDiaSubmit.setOnClickListener(new ViewOnClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        tipsDefineDialog.dismiss();
                    }
                });
            }
        });
        tipsDefineDialog.show((FragmentActivity) mContext);

    }

    @Override
    public void successUnBind(String msg) {

    }
}
