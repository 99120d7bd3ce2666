/*
 * Shows a volume meter of 19 vertical bars whose heights ripple outward from the centre bar.
 * setAmplitude turns a volume into a pixel offset under the view's lock. A thread started by
 * startWaveAnim shifts the offsets outward on each tick, moves the latest offset into the centre
 * bar, clears it and asks for a redraw. onDraw draws each bar symmetric about mid-height. Bars get
 * their x positions and base heights only once onSizeChanged has run.
 */
package com.aliyun.alink.page.soundbox.thomas.record.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import unnamed.R;
import unnamed.ResourceIds;

public class WaveView extends View {

    private Paint mPaint;

    /**
     * An odd count gives a single centre bar, index 9, with nine bars on each side.
     */
    private final int count = 19;
    /**
     * Per bar: the x centre, the base half-length, and the animated extra half-length.
     */
    private int[] xPosition;
    private int[] yPosition;
    private int[] yPositionOffset;
    private int mColor;
    private int mSpeed = 100;//流动速度
    private int mWaveWidth = 10;//波柱的宽度
    private int YOffset = 0;//波柱高度
    private int mHeight = 0;//view高度
    private volatile boolean mAnimFlag = false;//启用动画标示
    private volatile Thread mAnimThread;
    private int mAmplitude;//音量大小[0-109]

    public WaveView(Context context) {
        super(context);
        init(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        xPosition = new int[count];
        yPosition = new int[count];
        yPositionOffset = new int[count];

        //定义默认绿色
        mColor = getResources().getColor(ResourceIds.Color2.color_record_green);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.Record_Wave);
            mColor = a
                    .getColor(
                            R.styleable.Record_Wave_wave_color,
                            getResources().getColor(
                                    ResourceIds.Color2.color_record_green));
            mSpeed = a
                    .getInteger(R.styleable.Record_Wave_wave_speed,
                            100);
            mWaveWidth = a
                    .getInteger(R.styleable.Record_Wave_wave_width, 6);
            a.recycle();
        }

        initPaint();
    }


    /**
     * 根据音量计算波柱高度偏移
     * 最大为控件高度的1/2
     */
    private synchronized void updateYOffset() {
        //max amplitude is 109
        YOffset = (int) (mHeight * 1.0 * mAmplitude / 2.0 / 109);
    }

    /**
     * Each call starts a new thread; a thread started by an earlier call ends at its next tick.
     */
    public void startWaveAnim() {
        mAnimFlag = true;
        mAnimThread = new Thread(new WaveAnimRunnable());
        mAnimThread.start();
    }

    public void stopWaveAnim() {
        mAnimFlag = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < count; i++) {
            // Each bar spans mid-height plus or minus its base and offset. With a height of 200, a
            // base of 5 and an offset of 50, the line runs from y=45 to y=155.
            canvas.drawLine(xPosition[i], mHeight / 2 - yPosition[i] - yPositionOffset[i], xPosition[i], mHeight / 2 + yPosition[i] + yPositionOffset[i], mPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mHeight = h;
        // For a width of 380 each column is 20 px, so xPosition[i] is 20*i+10. A bar width of 20
        // or more is cut to 10, leaving a gap between neighbours.
        int columnSize = (int) (w * 1.0 / count);

        //波列宽度不能大于列宽
        if (mWaveWidth >= columnSize) {
            mWaveWidth = columnSize >> 1;
        }

        mPaint.setStrokeWidth(mWaveWidth);

        for (int i = 0; i < count; i++) {
            xPosition[i] = i * columnSize + columnSize / 2;
        }

        // This sets the base half-length of bars 0 to 9 to 5 px, and the next loop mirrors bars 0
        // to 8 onto 18 to 10, so every bar starts at 5 px.
        for (int i = 0; i <= count / 2; i++) {
            yPosition[i] = 5;
        }

        for (int i = count - 1, j = 0; i > count / 2; i--, j++) {
            yPosition[i] = yPosition[j];
        }

    }

    private void initPaint() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(mColor);
        mPaint.setStyle(Paint.Style.STROKE);
    }


    class WaveAnimRunnable implements Runnable {

        @Override
        public void run() {
            // The condition is checked only after each sleep, so stopWaveAnim takes effect up to
            // mSpeed ms later.
            while (mAnimFlag && mAnimThread == Thread.currentThread()) {
                //从中间向两侧移动
                for (int i = 0; i < count / 2; i++) {
                    yPositionOffset[i] = yPositionOffset[i + 1];
                    yPositionOffset[count - i - 1] = yPositionOffset[count - i - 2];
                }
                //中间填充新值
                synchronized (WaveView.this) {
                    yPositionOffset[count / 2] = YOffset;
                    YOffset = 0;
                }

                // postInvalidate is used because this runs off the UI thread.
                WaveView.this.postInvalidate();
                try {
                    Thread.sleep(mSpeed);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The expected range is 0 to 109. With a view height of 200, 109 gives an offset of 100 (half
     * the height) and 54 gives 49.
     */
    public void setAmplitude(int amplitude) {
        this.mAmplitude = amplitude;
        updateYOffset();
    }

}
