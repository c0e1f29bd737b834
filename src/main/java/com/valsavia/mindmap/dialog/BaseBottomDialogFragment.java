/*
 * Base for dialogs that sit as a full-width strip at the bottom of the screen. Subclasses supply a
 * layout through res() and wire its views in initView(), which onCreateView calls right after
 * inflating. The style is set in onCreate, and the window is placed in onStart once the dialog
 * window exists.
 */
package com.valsavia.mindmap.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FixDialogFragment;

import com.caldebex.app.R;

public abstract class BaseBottomDialogFragment extends FixDialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears dimming on the hosting activity's window, not the dialog's. setStyle has to run
        // here because the dialog is built after onCreate.
        requireActivity().getWindow().setDimAmount(0f);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.v1);

    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(res(), null);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The gravity is written straight into the attributes object, and the setLayout call below
        // applies the changed attributes to the window.
        getDialog().getWindow().getAttributes().gravity= Gravity.BOTTOM;
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

    }

    /**
     * 关联资源文件
     */
    public abstract int res();

    /**
     * 初始化界面
     */
    public abstract void initView(View view);
}
