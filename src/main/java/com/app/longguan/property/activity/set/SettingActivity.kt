/*
 * Settings screen that sends taps on its rows to other screens and runs the logout flow. Two rows
 * open a TipsComDialog, and each fills in that dialog's text and buttons from inside its callback.
 * One dialog's buttons only close it. The other dialog's confirm button shows a loading indicator
 * and asks the injected LoginOutPresenter to log out. The presenter reports back through success,
 * which clears the stored login state and returns to MainActivity.
 */
package com.app.longguan.property.activity.set

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.app.longguan.baselibrary.AppManager
import com.app.longguan.baselibrary.listener.ViewOnClickListener
import com.app.longguan.baselibrary.utils.SPUtils
import com.app.longguan.property.ConfigConstants
import com.app.longguan.property.MainActivity
import com.app.longguan.property.R
import com.app.longguan.property.activity.com.AboutActicity
import com.app.longguan.property.activity.set.info.UserInfoActivity
import com.app.longguan.property.activity.set.tel.TelOneStepActivity
import com.app.longguan.property.base.basemvp.BaseMvpActivity
import com.app.longguan.property.base.basemvp.InjectPresenter
import com.app.longguan.property.dialog.TipsComDialog
import com.app.longguan.property.transfer.contract.login.LoginOutContract
import com.app.longguan.property.transfer.presenter.login.LoginOutPresenter

/**
 * 设置
 */
class SettingActivity : BaseMvpActivity(), LoginOutContract.LoginOutView {
    @InjectPresenter
    var loginOutPresenter: LoginOutPresenter? = null
    /**
     * Logout result: hides the loading shown at confirm time, clears the login info and the
     * ESTATE_ID key, starts MainActivity, then finishes an activity through AppManager.
     */
    override fun success(msg: String?) {
        loadingOnSuccess()
        ConfigConstants.removeLoginInfo()
        mContext.startActivity(Intent(mContext, MainActivity::class.java));
        SPUtils.remove("ESTATE_ID")
        AppManager.getInstance().finishActivity()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }

    /**
     * Nothing to load; all setup happens in initView.
     */
    override fun initData(savedInstanceState: Bundle?) {


    }


    /**
     * Three rows open plain screens, and the tv_zx and tv_exit rows build a confirmation dialog
     * each time they are tapped.
     */
    override fun initView() {
        setBarTile("设置")
        setBarLeftImage { finish() }
        findViewById<TextView>(R.id.tv_set_iphone).setOnClickListener {
             startActivity(Intent(mContext, TelOneStepActivity::class.java))

        }
        findViewById<TextView>(R.id.tv_set_info).setOnClickListener {
            startActivity(Intent(mContext, UserInfoActivity::class.java))
        }
        findViewById<TextView>(R.id.tv_about).setOnClickListener {
            startActivity(Intent(mContext, AboutActicity::class.java))
        }

        findViewById<TextView>(R.id.tv_zx).setOnClickListener {
            // A fresh dialog per tap; the callback receives a view in which the title, content,
            // cancel and ok widgets are looked up by id.
            var dialog = TipsComDialog.newInstance()
            dialog.setmCallBak {
                val tv_dia_title_ = it.findViewById<TextView>(R.id.tv_dia_title)
                val tv_dia_content_ = it.findViewById<TextView>(R.id.tv_dia_content)
                val tv_dia_cancel_ = it.findViewById<TextView>(R.id.tv_dia_cancel)
                val tv_dia_ok_ = it.findViewById<TextView>(R.id.tv_dia_ok)
                tv_dia_title_.setText("账号注销")
                tv_dia_content_.setText("账号注销关系到住户或业主私有财产安全，请联系物业0000-0000000！")

                // Both buttons of this dialog only dismiss it; no request is made.
                tv_dia_ok_.setOnClickListener(object : ViewOnClickListener() {
                    override fun onSingleClick(v: View) {
                        dialog.dismiss()
                    }
                })

                tv_dia_cancel_.setOnClickListener(object : ViewOnClickListener() {
                    override fun onSingleClick(v: View) {
                        dialog.dismiss()
                    }
                })
            }
            // The cast requires mContext to be a FragmentActivity, or it throws.
            dialog.show(mContext as FragmentActivity)
        }

        findViewById<TextView>(R.id.tv_exit).setOnClickListener {


            var dialog = TipsComDialog.newInstance()
            dialog.setmCallBak {
                val tv_dia_title_ = it.findViewById<TextView>(R.id.tv_dia_title)
                val tv_dia_content_ = it.findViewById<TextView>(R.id.tv_dia_content)
                val tv_dia_cancel_ = it.findViewById<TextView>(R.id.tv_dia_cancel)
                val tv_dia_ok_ = it.findViewById<TextView>(R.id.tv_dia_ok)
                tv_dia_title_.setText("退出登录")
                tv_dia_content_.setText("你确定要在退出吗？")

                // Dismisses first, then shows loading and sends the logout request; the answer
                // comes back through success.
                tv_dia_ok_.setOnClickListener(object : ViewOnClickListener() {
                    override fun onSingleClick(v: View) {
                        dialog.dismiss()
                        loadingDialog()
                        loginOutPresenter?.loginOut()
                    }
                })

                tv_dia_cancel_.setOnClickListener(object : ViewOnClickListener() {
                    override fun onSingleClick(v: View) {
                        dialog.dismiss()
                    }
                })
            }
            dialog.show(mContext as FragmentActivity)
        }


    }

}
