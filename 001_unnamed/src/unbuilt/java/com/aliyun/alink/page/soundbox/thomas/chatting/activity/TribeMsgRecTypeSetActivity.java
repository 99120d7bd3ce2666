/*
 * Lets the user pick one of three message-receive types for a tribe chat, numbered 0, 1 and 2, and
 * hands the pick back to the starting activity. onCreate builds the title bar and reads the
 * current type from the "KEY_FLAG" extra, which defaults to 0 when missing. It then finds the
 * three rows and their check marks and shows the mark for that type. Tapping a row stores its
 * number, returns it as RESULT_OK with a "Flag" extra, and closes the screen. Pressing back
 * instead returns the type as the result code itself, with no data.
 */
package com.aliyun.alink.page.soundbox.thomas.chatting.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.AppResources3;
import unnamed.TribeMsgRecTypeBackListener;

public class TribeMsgRecTypeSetActivity extends Activity implements View.OnClickListener {
    private ImageView check0;
    private ImageView check1;
    private ImageView check2;
    private RelativeLayout layout0;
    private RelativeLayout layout1;
    private RelativeLayout layout2;
    /**
     * Current type, 0 to 2 in normal use. It is set from the intent and replaced only by a row
     * tap, which also finishes, so a back press always sees the incoming value.
     */
    private int msgRecType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(AppResources3.LayoutIds.tribeMsgRecTypeSetLayout);
        super.onCreate(savedInstanceState);
        initTitleBar();
        this.msgRecType = getIntent().getIntExtra("KEY_FLAG", 0);
        initViews();
        updateSelection(this.msgRecType);
    }

    private void initTitleBar() {
        View mainContent = findViewById(AppResources3.ViewIds.titleBarId);
        // 0 is View.VISIBLE.
        mainContent.setVisibility(0);
        mainContent.setBackgroundColor(getResources().getColor(android.R.color.white));
        TextView backView = (TextView) findViewById(AppResources3.ViewIds.titleBackId);
        backView.setText("返回");
        backView.setTextColor(getResources().getColor(AppResources3.ColorIds.titleTextColor));
        Drawable back = getResources().getDrawable(AppResources3.DrawableIds.backArrow);
        // Bounds are half the drawable's minimum size, so a 48 by 48 arrow is drawn at 24 by 24.
        // setCompoundDrawables draws at these bounds.
        back.setBounds(0, 0, (int) (((double) back.getMinimumWidth()) * (2.0d / 4.0d)), (int) (((double) back.getMinimumHeight()) * (2.0d / 4.0d)));
        backView.setCompoundDrawables(back, null, null, null);
        backView.setOnClickListener(new TribeMsgRecTypeBackListener(this));
        TextView centerView = (TextView) findViewById(AppResources3.ViewIds.titleCenterId);
        centerView.setText("聊天设置");
        centerView.setTextColor(getResources().getColor(AppResources3.ColorIds.titleTextColor));
    }

    private void initViews() {
        this.layout2 = (RelativeLayout) findViewById(AppResources3.ViewIds.recTypeLayout2Id);
        this.layout1 = (RelativeLayout) findViewById(AppResources3.ViewIds.recTypeLayout1Id);
        this.layout0 = (RelativeLayout) findViewById(AppResources3.ViewIds.recTypeLayout0Id);
        this.check2 = (ImageView) findViewById(AppResources3.ViewIds.recTypeCheck2Id);
        this.check1 = (ImageView) findViewById(AppResources3.ViewIds.recTypeCheck1Id);
        this.check0 = (ImageView) findViewById(AppResources3.ViewIds.recTypeCheck0Id);
        this.layout2.setOnClickListener(this);
        this.layout1.setOnClickListener(this);
        this.layout0.setOnClickListener(this);
    }

    /**
     * Shows only the check mark matching flag, using 0 for visible and 8 for gone. A value outside
     * 0 to 2 hits default and leaves every mark as the layout set it.
     */
    private void updateSelection(int flag) {
        switch (flag) {
            case 0:
                this.check2.setVisibility(8);
                this.check1.setVisibility(8);
                this.check0.setVisibility(0);
                return;
            case 1:
                this.check2.setVisibility(8);
                this.check1.setVisibility(0);
                this.check0.setVisibility(8);
                return;
            case 2:
                this.check2.setVisibility(0);
                this.check1.setVisibility(8);
                this.check0.setVisibility(8);
                return;
            default:
                return;
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == AppResources3.ViewIds.recTypeLayout2Id) {
            this.msgRecType = 2;
            Intent intent = new Intent();
            intent.putExtra("Flag", this.msgRecType);
            // -1 is RESULT_OK, and the caller reads the chosen type from the "Flag" extra. Each of
            // the three branches differs only in the number it stores.
            setResult(-1, intent);
            updateSelection(this.msgRecType);
            finish();
        } else if (i == AppResources3.ViewIds.recTypeLayout1Id) {
            this.msgRecType = 1;
            Intent intent = new Intent();
            intent.putExtra("Flag", this.msgRecType);
            setResult(-1, intent);
            updateSelection(this.msgRecType);
            finish();
        } else if (i == AppResources3.ViewIds.recTypeLayout0Id) {
            this.msgRecType = 0;
            Intent intent = new Intent();
            intent.putExtra("Flag", this.msgRecType);
            setResult(-1, intent);
            updateSelection(this.msgRecType);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The type becomes the result code itself. So an incoming type 0 arrives as
        // RESULT_CANCELED (0), type 1 as RESULT_FIRST_USER (1), and type 2 as 2, while the caller
        // gets no intent with "Flag" on this path.
        setResult(this.msgRecType);
        super.onBackPressed();
    }
}
