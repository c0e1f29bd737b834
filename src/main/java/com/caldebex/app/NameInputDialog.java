/*
 * Shows a dialog with a title and a text field for entering a name, and returns the result through
 * cancel and confirm callbacks. A mode value picks the title and hint text, and onBindView wires
 * up the views and the two buttons. The title, hint and text setters change the views only once
 * onBindView has stored them. setInputText also keeps its value as the fallback result.
 * setConfirmListener shows the dialog as well as storing the callback.
 */
package com.caldebex.app;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;

/**
 * 名称输入弹窗
 */
public class NameInputDialog extends BaseDialog {
    public TextView titleView;//标题
    public EditText inputView;//名称输入框
    public CancelListener cancelListener;//取消回调
    public ConfirmListener confirmListener;//确定回调
    public String inputText;//输入框名称
    public int mode = 0;//弹窗模式
    public boolean allowEmpty = true;//是否允许为空

    public NameInputDialog(Context context) {
        super(context, R.layout.a9);
    }

    /**
     * 配置输入框名称
     *
     * @param val 名称字符串
     */
    public void setInputText(String val) {
        this.inputText = val;
        if (inputView != null) {
            inputView.setText(TextUtils.isEmpty(val) ? "" : val);
            // Puts the cursor after the text, so "Plan" places it at 4. A null or empty value
            // clears the field and leaves the cursor at 0.
            inputView.setSelection(TextUtils.isEmpty(val) ? 0 : val.length());
        }
    }

    /**
     * 设置弹窗模式
     *
     * @param val 模式值
     */
    public void setMode(int val) {
        this.mode = val;
        // Modes 1, 2 and 3 set their own title and hint. Mode 0 and any other value fall through
        // to the save prompt.
        switch (mode) {
            case 2:
                setTitle("提示");
                setInputHint("请输入模板名");
                break;
            case 1:
                setTitle("导出为图片");
                setInputHint("请输入图片名");
                break;
            case 3:
                setTitle("重命名");
                setInputHint("请输入项目名");
                break;
            default:
                setTitle("是否保存文件");
                setInputHint("请输入项目名");
                break;
        }
    }

    /**
     * 设置标题
     *
     * @param val 标题字符串
     */
    public void setTitle(String val) {
        if (titleView != null) {
            titleView.setText(TextUtils.isEmpty(val) ? "" : val);
        }
    }

    /**
     * 配置输入框提示文字
     *
     * @param val 提示文字字符串
     */
    public void setInputHint(String val) {
        if (inputView != null) {
            inputView.setHint(TextUtils.isEmpty(val) ? "" : val);
        }
    }

    /**
     * 配置取消回调
     *
     * @param listener 取消回调监听
     */
    public void setCancelListener(CancelListener listener) {
        this.cancelListener = listener;
    }

    /**
     * 配置确认回调
     *
     * @param listener 确认回调监听
     */
    public void setConfirmListener(ConfirmListener listener) {
        this.confirmListener = listener;
        show();
    }

    /**
     * 设置是否允许为空
     *
     * @param val 是否允许为空
     */
    public void setAllowEmpty(boolean val) {
        this.allowEmpty = val;
    }

    @Override
    public void onBindView(View v) {
        titleView = v.findViewById(R.id.aau);
        inputView = v.findViewById(R.id.gt);
        //取消
        v.findViewById(R.id.d8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                //默认模式下取消时关闭所在页面
                if (mContext instanceof Activity && mode == 0)
                    ((Activity) mContext).finish();
            }
        });
        //确定
        v.findViewById(R.id.da).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes an entry of only spaces count as empty.
                String val = inputView.getText().toString().trim();
                // When allowEmpty is false, a blank entry shows a toast and leaves the dialog
                // open.
                if (TextUtils.isEmpty(val) && !allowEmpty) {
                    ToastUtils.showShort("请输入项目名");
                    return;
                }
                dismiss();
                if (confirmListener != null) {
                    // An empty entry falls back to the stored inputText, so blank input with
                    // inputText "Plan" confirms "Plan". If both are empty the result is "", never
                    // null.
                    confirmListener.onConfirm(TextUtils.isEmpty(val) ? (TextUtils.isEmpty(inputText) ? "" : inputText) : val);
                }
            }
        });
    }
}
