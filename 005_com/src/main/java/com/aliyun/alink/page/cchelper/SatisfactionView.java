/*
 * Shows five tappable score images in a row and keeps the chosen score. The images are looked up
 * and wired in onAttachedToWindow, not in the constructor, and gathered into mIvSatisfactionScore,
 * which changeStarImage indexes. A click on the n-th image stores n, lights images 1 to n and
 * passes n to the registered listener.
 */
package com.aliyun.alink.page.cchelper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.aliyun.alink.utils.ALog;

import unnamed.ResourceIds;

/**
 * #ingroup CCHelper
 *
 * @brief 对回话的满意度评分
 */
public class SatisfactionView extends RelativeLayout implements View.OnClickListener {
    private ImageView mIvScore1;
    private ImageView mIvScore2;
    private ImageView mIvScore3;
    private ImageView mIvScore4;
    private ImageView mIvScore5;

    /**
     * Holds 0 from construction until the first score image is clicked, then 1 to 5.
     */
    private int mScore;

    /**
     * Index i holds score image i+1, so changeStarImage can light a prefix of the row by index.
     */
    private ImageView[] mIvSatisfactionScore;

    private OnChangeSatisfactionListener mOnChangeSatisfactionListener;

    public SatisfactionView(Context context) {
        this(context, null);
    }

    public SatisfactionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates the layout into this view itself, so the score images become children that
        // findViewById can reach later.
        LayoutInflater.from(context).inflate(ResourceIds.layout.cchelper_satisfaction, this);
        mScore = 0;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The cast requires the parent to have supplied margin-capable layout params, since the
        // top and bottom margins are set on them.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        layoutParams.topMargin = dp2px(getContext(), 12);
        layoutParams.bottomMargin = dp2px(getContext(), 12);
        setLayoutParams(layoutParams);
        setGravity(Gravity.CENTER);

        mIvScore1 = (ImageView) findViewById(ResourceIds.id.iv_satisfaction_score1);
        mIvScore2 = (ImageView) findViewById(ResourceIds.id.iv_satisfaction_score2);
        mIvScore3 = (ImageView) findViewById(ResourceIds.id.iv_satisfaction_score3);
        mIvScore4 = (ImageView) findViewById(ResourceIds.id.iv_satisfaction_score4);
        mIvScore5 = (ImageView) findViewById(ResourceIds.id.iv_satisfaction_score5);
        mIvScore1.setOnClickListener(this);
        mIvScore2.setOnClickListener(this);
        mIvScore3.setOnClickListener(this);
        mIvScore4.setOnClickListener(this);
        mIvScore5.setOnClickListener(this);

        // The array is only filled here, so changeStarImage must not run before the view is
        // attached.
        mIvSatisfactionScore = new ImageView[5];
        mIvSatisfactionScore[0] = mIvScore1;
        mIvSatisfactionScore[1] = mIvScore2;
        mIvSatisfactionScore[2] = mIvScore3;
        mIvSatisfactionScore[3] = mIvScore4;
        mIvSatisfactionScore[4] = mIvScore5;

    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 11 dp at density 1.5 gives 16.5
     * + 0.5 = 17.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each branch stores the score, redraws the stars and then notifies the listener with that
        // same value.
        if (id == ResourceIds.id.iv_satisfaction_score1) {
            mScore = 1;
            changeStarImage(1);
            mOnChangeSatisfactionListener.onChangeSatisfaction(1);
        } else if (id == ResourceIds.id.iv_satisfaction_score2) {
            mScore = 2;
            changeStarImage(2);
            mOnChangeSatisfactionListener.onChangeSatisfaction(2);
        } else if (id == ResourceIds.id.iv_satisfaction_score3) {
            mScore = 3;
            changeStarImage(3);
            mOnChangeSatisfactionListener.onChangeSatisfaction(3);
        } else if (id == ResourceIds.id.iv_satisfaction_score4) {
            mScore = 4;
            changeStarImage(4);
            mOnChangeSatisfactionListener.onChangeSatisfaction(4);
        } else if (id == ResourceIds.id.iv_satisfaction_score5) {
            mScore = 5;
            changeStarImage(5);
            mOnChangeSatisfactionListener.onChangeSatisfaction(5);
        }
        ALog.i("jdoe", "this.mScore = " + this.mScore);
    }

    /**
     * 获取评分数
     */
    public int getScore() {
        return mScore;
    }

    /**
     * Lights the first score images and dims the rest; for score 3, indices 0 to 2 get the on
     * image and indices 3 and 4 get the off image.
     */
    private void changeStarImage(int score) {
        for (int i = 0; i < 5; i++) {
            if (i < score) {
                mIvSatisfactionScore[i].setImageResource(ResourceIds.drawable2.cchelper_score_on);
            }
            else {
                mIvSatisfactionScore[i].setImageResource(ResourceIds.drawable2.cchelper_score_off);
            }
        }
    }

    /**
     * 设置评分事件监听
     */
    public void setOnChangeSatisfactionListener(OnChangeSatisfactionListener onChangeSatisfactionListener) {
        this.mOnChangeSatisfactionListener = onChangeSatisfactionListener;
    }

    public interface OnChangeSatisfactionListener {
        void onChangeSatisfaction(int satisfaction);
    }
}
