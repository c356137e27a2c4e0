/*
 * A SeekBar dragged to its maximum counts as a pass. On release, setState hides the bar and shows
 * the rl_commit panel styled for success or failure. The bar is then disabled and reset to 0.
 * After a pass, a background thread waits before the next screen opens. After a failure, tapping
 * the panel brings the bar back for another try.
 */
package com.alnorex.manji.ui.goods;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alnorex.manji.R;

/**
 * Slide-to-verify screen; releasing the bar at its maximum opens Voucher with the same intent
 * extras.
 */
public class ActivityVerificationDocuments extends FragmentActivity implements
        SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    private RelativeLayout rl_commit;
    private TextView tv;
    private SeekBar seBar;
    private ImageView ivBack;
    private TextView rlText;
    private TextView tvTitle;
    private ImageView image;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_verification_documents);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        rlText = (TextView) findViewById(R.id.rl_text);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("资质证件");
        rl_commit = (RelativeLayout) findViewById(R.id.rl_commit);
        image = (ImageView) findViewById(R.id.image);
        tv = (TextView) findViewById(R.id.tv);
        seBar = (SeekBar) findViewById(R.id.sb);

        seBar.setOnSeekBarChangeListener(this);

        rl_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This can only happen after a failed attempt, because setState makes the panel
                // unclickable after a pass. setEnabled(true) undoes the disable done in
                // onStopTrackingTouch.
                rl_commit.setVisibility(View.GONE);
                seBar.setVisibility(View.VISIBLE);
                seBar.setEnabled(true);//再次使能
            }
        });

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        // Reads the bar's own progress rather than the progress argument. The success text shows
        // only at exactly the maximum, and any lower value hides the label.
        if (seekBar.getProgress() == seekBar.getMax()) {
            tv.setVisibility(View.VISIBLE);
            tv.setTextColor(Color.WHITE);
            tv.setText("验证成功");

        } else {
            tv.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // 取消使能
        setState(seekBar);
        // Both this check and setState must run before setProgress(0) below; otherwise the
        // progress could never equal the maximum.
        if (seekBar.getProgress() == seekBar.getMax()) {
            // 延迟500毫秒后跳转
            new Thread(new Runnable() {

                @Override
                public void run() {

                    try {
                        Thread.sleep(500);
                        startActivity(getIntent().setClass(context, Voucher.class));
                        finish();

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
        // The reset happens on both outcomes. The bar stays disabled until the failure panel is
        // tapped.
        seekBar.setEnabled(false);
        seekBar.setProgress(0);
        tv.setVisibility(View.VISIBLE);
        tv.setText("向右滑动验证");
    }

    /**
     * Compares the given bar's progress with its maximum, so it has to be called before the
     * progress is reset. The panel's clickability decides whether another attempt is possible.
     */
    public void setState(SeekBar seekBar) {
        rl_commit.setVisibility(View.VISIBLE);
        seBar.setVisibility(View.GONE);
        if (seekBar.getProgress() == seekBar.getMax()) {
            rlText.setText("验证成功");
            rl_commit.setBackgroundResource(R.drawable.successful_verification);
            image.setImageResource(R.mipmap.icon_successful_verification);
            rl_commit.setClickable(false);
        } else {
            rlText.setText("验证失败");
            rl_commit.setBackgroundResource(R.drawable.failure_verification);
            image.setImageResource(R.mipmap.icon_failure_verification);
            rl_commit.setClickable(true);
        }

    }

    @Override
    public void onClick(View v) {
        // Back closes the screen without opening Voucher.
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

}
