package com.app.longguan.property.view.car;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.longguan.baselibrary.utils.SizeUtils;
import com.app.longguan.property.view.car.view.InputView;

import java.util.ArrayList;
import java.util.List;

/**
 * 车牌键盘：点击绑定的 InputView 后从界面底部弹出。第一位选省份简称，之后选数字和字母
 * （不含 I、O），最后一位另有学、警、港、澳、挂。每次输入都通知 OnInputChangedListener。
 */
public class PopupKeyboard {
    private static final String PROVINCES = "京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼";
    private static final String CHARS = "1234567890QWERTYUPASDFGHJKLZXCVBNM";
    private static final String LAST_CHARS = "学警港澳挂";
    private static final String KEY_DELETE = "删除";
    private static final String KEY_OK = "确定";

    private final Context context;
    private final LinearLayout keyboardView;
    private final List<OnInputChangedListener> listeners = new ArrayList<>();
    private InputView inputView;
    private boolean hideOKKey = true;

    public PopupKeyboard(Context context) {
        this.context = context;
        keyboardView = new LinearLayout(context);
        keyboardView.setOrientation(LinearLayout.VERTICAL);
        keyboardView.setBackgroundColor(Color.parseColor("#D2D5DB"));
        int padding = SizeUtils.dip2px(context, 3);
        keyboardView.setPadding(padding, padding, padding, padding);
        // 吃掉键盘空白处的点击，不传给下面的界面
        keyboardView.setClickable(true);
        keyboardView.setVisibility(View.GONE);
    }

    /**
     * 把键盘放到 activity 内容区底部，点击输入框时弹出
     */
    public void attach(InputView inputView, Activity activity) {
        this.inputView = inputView;
        FrameLayout content = activity.findViewById(android.R.id.content);
        content.addView(keyboardView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        inputView.setOnClickListener(v -> show(activity));
    }

    public void dismiss(Activity activity) {
        keyboardView.setVisibility(View.GONE);
    }

    /**
     * 键盘配置与输入控制都由本类完成
     */
    public PopupKeyboard getKeyboardEngine() {
        return this;
    }

    public PopupKeyboard getController() {
        return this;
    }

    public void setHideOKKey(boolean hideOKKey) {
        this.hideOKKey = hideOKKey;
    }

    public void addOnInputChangedListener(OnInputChangedListener listener) {
        listeners.add(listener);
    }

    private void show(Activity activity) {
        // 收起系统输入法，避免两个键盘叠在一起
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        buildKeys();
        keyboardView.setVisibility(View.VISIBLE);
    }

    private void buildKeys() {
        keyboardView.removeAllViews();
        int position = inputView.getNumber().length();
        String keys = position == 0 ? PROVINCES
                : position == inputView.capacity() - 1 ? CHARS + LAST_CHARS : CHARS;
        LinearLayout row = null;
        for (int i = 0; i < keys.length(); i++) {
            if (i % 10 == 0) {
                row = addRow();
            }
            addKey(row, keys.substring(i, i + 1), 1, Color.WHITE);
        }
        row = addRow();
        addKey(row, KEY_DELETE, 3, Color.parseColor("#ADB3BD"));
        if (!hideOKKey) {
            addKey(row, KEY_OK, 3, Color.parseColor("#5E98FF"));
        }
    }

    private LinearLayout addRow() {
        LinearLayout row = new LinearLayout(context);
        // 每行按 10 个键分宽度，不满一行的键不会被拉宽
        row.setWeightSum(10);
        keyboardView.addView(row);
        return row;
    }

    private void addKey(LinearLayout row, String key, float weight, int color) {
        TextView keyView = new TextView(context);
        keyView.setText(key);
        keyView.setTextSize(16);
        keyView.setGravity(Gravity.CENTER);
        keyView.setTextColor(color == Color.WHITE ? Color.parseColor("#333333") : Color.WHITE);
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(SizeUtils.dip2px(context, 4));
        keyView.setBackground(background);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, SizeUtils.dip2px(context, 42), weight);
        int margin = SizeUtils.dip2px(context, 3);
        params.setMargins(margin, margin, margin, margin);
        keyView.setOnClickListener(v -> onKey(key));
        row.addView(keyView, params);
    }

    private void onKey(String key) {
        if (KEY_OK.equals(key)) {
            // 车牌未输满时点确定不算完成
            if (inputView.isCompleted()) {
                for (OnInputChangedListener listener : new ArrayList<>(listeners)) {
                    listener.onCompleted(inputView.getNumber(), false);
                }
            }
            return;
        }
        boolean wasCompleted = inputView.isCompleted();
        if (KEY_DELETE.equals(key)) {
            inputView.removeLast();
        } else {
            inputView.append(key);
        }
        buildKeys();
        String number = inputView.getNumber();
        boolean completed = inputView.isCompleted();
        for (OnInputChangedListener listener : new ArrayList<>(listeners)) {
            listener.onChanged(number, completed);
            // 刚输满时自动完成
            if (completed && !wasCompleted) {
                listener.onCompleted(number, true);
            }
        }
    }
}
