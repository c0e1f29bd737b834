/*
 * Lets the user switch the stored display mode with one button labelled by the current mode. Each
 * click flips the mode at once and then offers a restart. The restart opens
 * MainActivityWithBottomBar and kills the current process, so the new mode is read on a fresh
 * start.
 */
package com.valsavia.mindmap.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;

import com.nil.sdk.ui.BaseAppCompatActivity;
import com.caldebex.app.DisplayMode;
import com.caldebex.app.R;

public class OldManModeActivity extends BaseAppCompatActivity implements View.OnClickListener {

    public Button toggleButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.j);
        setDisplayHomeAsUpEnabled(true);
        toggleButton = findViewById(R.id.d_);
        toggleButton.setOnClickListener(this);
        // Only the value 1 counts as elder mode; any other value shows the enable label.
        boolean isElderMode = DisplayMode.getMode() == 1;
        toggleButton.setText(isElderMode ? "关闭长辈模式" : "开启长辈模式");
    }

    @Override
    public void onClick(View v) {
        // 在长辈模式(1)与普通模式(0)之间切换
        DisplayMode.setMode(DisplayMode.getMode() == 1 ? 0 : 1);
        // The mode is already saved at this point; the negative button just closes the dialog and
        // leaves it pending until the next launch.
        new AlertDialog.Builder(this)
                .setMessage("模式切换成功，重启APP生效!")
                .setNegativeButton("暂不重启",null)
                .setPositiveButton("重启APP生效", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        restartApp();
                    }
                }).show();
    }


    public void restartApp() {
        Intent intent = new Intent(this, MainActivityWithBottomBar.class);
        // NEW_TASK lets the launch stand apart from the task that is about to die.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // Kills the whole process right after requesting the launch, so the new activity starts in
        // a new process.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
