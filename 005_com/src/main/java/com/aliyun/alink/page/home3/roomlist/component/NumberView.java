/*
 * Shows a number as a row of vertical columns that roll to each new character, like an odometer.
 * Each column stacks twelve rows of equal height (blank, minus sign, then 0 to 9), and the view is
 * exactly one row tall, so scrolling a column down by k rows shows row k. setNumber parses the
 * string and, on the first call, builds the columns and leaves the initial scroll to onLayout.
 * Later calls add or remove leading columns to match the new length, then animate each column by
 * the row distance between its old and new character.
 */
package com.aliyun.alink.page.home3.roomlist.component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.List;

import unnamed.NumberFormatUtils;

/**
 * 数字滚动的视图
 */

public class NumberView extends LinearLayout {
    private static final String TAG = "NumberView";
    /**
     * Digits last accepted by setNumber; they are kept when a new string fails to parse.
     */
    private char[] currentNumberDigits = null;
    private String numberStr = null;
    private int numberDigitCount = -1;         // 字符串位数
    /**
     * Pixel height of one row, taken from the first TextView created; while it is still 0,
     * onMeasure gives the view zero height.
     */
    private int lineHeight = 0;
    /**
     * Row index per column, applied once at the first layout: 0 is blank, 1 is minus and digit d
     * is row d+2.
     */
    private int initScrollY[] = null;
    /**
     * Cleared by scrollToInit after the first positioning; until then setNumber rebuilds every
     * column instead of animating.
     */
    private boolean isFirstShow = true;        //是否首次展示

    public NumberView(Context context) {
        this(context, null);
    }

    public NumberView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.TOP);
    }


    /**
     * 创建视图
     */
    private void createView() {
        // insertDigit(i) at index i appends, so the columns follow the string from left to right.
        for (int i = 0; i < numberDigitCount; i++) {
            insertDigit(i);
            if ('-' == currentNumberDigits[i]) {
                initScrollY[i] = 1;
            } else {
                // Subtracting 48, the char code of '0', gives the digit value, and adding 2 skips
                // the blank and minus rows, so '7' maps to row 9.
                initScrollY[i] = (currentNumberDigits[i] - 48) + 2;
            }
        }
    }

    /**
     * 创建单个字符textview
     */
    private TextView createTextView(String textStr) {
        TextView textView = new TextView(getContext());
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        textView.setText(textStr);

        if (lineHeight == 0) {
            lineHeight = getFontHeight(textView);
        }

        // Every row shares lineHeight, so row k starts exactly k * lineHeight from the top of its
        // column, which all scroll arithmetic relies on.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, lineHeight);
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 该视图的高度由字体行高决定，是一个固定值
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(lineHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The initial offsets wait until the columns have been laid out; after the first run
        // scrollToInit does nothing.
        scrollToInit();
    }

    /**
     * 首次展示，控件滚动
     */
    private void scrollToInit() {
        if (isFirstShow && initScrollY != null && initScrollY.length > 0) {
            int childCount = initScrollY.length;
            for (int i = 0; i < childCount; i++) {
                int offset = initScrollY[i];
                View childAt = getChildAt(i);
                // Columns start at scroll 0 (the blank row), so scrolling by offset rows lands on
                // the target row; for example, offset 9 with a lineHeight of 19 scrolls 171 px.
                childAt.scrollBy(0, offset * lineHeight);
            }
            isFirstShow = false;
        }
    }

    /**
     * 插入单个或多个字符模板
     */
    private void insertDigits(int posToInsert, int insertCount) {
        int[] currentScrollY = initScrollY;

        // 增加位数，添加数组长度
        initScrollY = new int[numberDigitCount];
        // Old offsets shift right by insertCount; the new array has numberDigitCount slots, so
        // numberDigitCount must already hold the longer length.
        System.arraycopy(currentScrollY, 0, initScrollY, posToInsert + insertCount, currentScrollY.length);

        for (int i = 0; i < insertCount; i++) {
            // Each new column starts unscrolled on its blank row, so its recorded offset is 0.
            insertDigit(posToInsert);
            initScrollY[posToInsert + i] = 0;
        }
    }

    /**
     * 插入单个字符模板
     */
    private void insertDigit(int posToInsert) {
        LinearLayout digitLayout = new LinearLayout(getContext());
        digitLayout.setOrientation(LinearLayout.VERTICAL);
        digitLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        digitLayout.addView(createTextView(" "));
        digitLayout.addView(createTextView("-"));
        for (int i = 0; i < 10; i++) {
            digitLayout.addView(createTextView("" + i));
        }
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        addView(digitLayout, posToInsert, layoutParams);
    }

    /**
     * 删除单个或多个位置的字符模版
     */
    private void deleteDigits(int posToDelete, int deleteCount) {
        int[] currentScrollY = initScrollY;
        // 删除位数，删除其余字符模版
        initScrollY = new int[numberDigitCount];
        // Keeps the numberDigitCount offsets that follow the deleted range; with posToDelete 0
        // this drops the leading entries.
        System.arraycopy(currentScrollY, posToDelete + deleteCount, initScrollY, 0, numberDigitCount);

        for (int i = deleteCount - 1; i >= 0; i--) {
            // Removing at the same index deleteCount times takes out consecutive columns, because
            // the later ones shift left after each removal.
            deleteDigit(posToDelete);
        }
    }

    /**
     * 删除单个字符模版
     */
    private void deleteDigit(int posToDelete) {
        removeViewAt(posToDelete);
    }

    /**
     * 设置数字，自动滚动到相应数字
     */
    public void setNumber(String numberStr) {
        // Comparing with the stored string avoids restarting the animation for an unchanged value.
        if (TextUtils.isEmpty(numberStr) || numberStr.equals(this.numberStr)) {
            return;
        }

        this.numberStr = numberStr;

        char[] oldNumberChars = currentNumberDigits;
        currentNumberDigits = NumberFormatUtils.parseLongDigits(this.numberStr);
        if (null == currentNumberDigits) {
            ALog.d(TAG, "numberStr format is error! number = " + this.numberStr);
            // 保留当前显示的数字
            currentNumberDigits = oldNumberChars;
            return;
        }
        numberDigitCount = currentNumberDigits.length;

        // Before the first layout, the columns are rebuilt from scratch and scrollToInit applies
        // their starting rows.
        if (isFirstShow) {
            initScrollY = new int[numberDigitCount];
            removeAllViews();
            createView();
            return;
        }

        // For example, "99" to "100" inserts one blank column at the front, then animates from the
        // old digits widened to three characters by fillEmptyChar.
        if (currentNumberDigits.length > oldNumberChars.length) {// 新数据位数变大
            // 新数据比旧数据在长度上多几位
            insertDigits(0, currentNumberDigits.length - oldNumberChars.length);
            startNumberAnimator(NumberFormatUtils.fillEmptyChar(oldNumberChars, currentNumberDigits.length), currentNumberDigits);
        } else if (currentNumberDigits.length < oldNumberChars.length) {    // 新数据长度缩短
            // 新数据比旧数据在长度上少几位
            deleteDigits(0, oldNumberChars.length - currentNumberDigits.length);
            // For example, "100" to "99" removes the first column; the remaining columns still
            // show "00", so they animate from the old trailing digits to "99".
            char destDigits[] = new char[currentNumberDigits.length];
            System.arraycopy(oldNumberChars, oldNumberChars.length - currentNumberDigits.length, destDigits, 0, destDigits.length);
            startNumberAnimator(destDigits, currentNumberDigits);
        } else {
            // 新数据位数不变
            startNumberAnimator(oldNumberChars, currentNumberDigits);
        }
    }

    /**
     * 开始数字滚动动画
     */
    private void startNumberAnimator(char[] oldDigits, char[] newDigits) {
        List<Animator> animatorList = new ArrayList<>();

        int animateDigitCount = oldDigits.length;

        for (int i = 0; i < animateDigitCount; i++) {
            int digitInterval;

            // digitInterval is the signed number of rows to move: blank to '-' is 1 row, and blank
            // to '5' is 7 rows (row 0 to row 7).
            if (' ' == oldDigits[i]) {// 空格
                if ('-' == newDigits[i]) {// 负号
                    digitInterval = 1;
                } else {
                    digitInterval = (newDigits[i] - 48) + 2;
                }
            } else if ('-' == oldDigits[i]) {// 负号
                if ('-' == newDigits[i]) {// 负号
                    digitInterval = 0;
                } else {
                    // Moving from the minus row 1 to digit row d+2 is d+1 rows, so '-' to '3' is
                    // 4.
                    digitInterval = (newDigits[i] - 48) + 1;
                }
            } else if ('-' == newDigits[i]) {// 负号
                // Moving from digit row d+2 back to the minus row 1 is -(d+1), so '7' to '-' is
                // -8.
                digitInterval = (oldDigits[i] - 48 + 1) * (-1);
            } else {
                // Between digits, the char difference equals the row difference: '3' to '8' is 5
                // rows down, and '8' to '3' is -5 and rolls back.
                digitInterval = newDigits[i] - oldDigits[i];
            }

            if (digitInterval != 0) {
                LinearLayout child = (LinearLayout) getChildAt(i);
                // The animator runs over the total pixel distance, while the listener applies only
                // the change since the previous frame, so the scroll builds on the column's
                // current position rather than an absolute one.
                ValueAnimator animator = ValueAnimator.ofInt(0, lineHeight * digitInterval);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    private int lastValue = 0;

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int currentValue = (Integer) animation.getAnimatedValue();
                        child.scrollBy(0, currentValue - lastValue);
                        lastValue = currentValue;
                    }
                });
                animator.addListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        animator.removeAllUpdateListeners();
                        animator.removeAllListeners();
                    }
                });
                // Each row takes 200 ms, so a 7-row jump lasts 1400 ms and columns with longer
                // jumps finish later.
                animator.setDuration(Math.abs(digitInterval) * 200);
                animatorList.add(animator);
            }
        }

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorList);
        animatorSet.start();

    }

    /**
     * 获取字体行高
     *
     * @param textView TextView
     *
     * @return 字体行高
     */
    public int getFontHeight(TextView textView) {
        Paint paint = textView.getPaint();
        Paint.FontMetrics fm = paint.getFontMetrics();
        // For example, font metrics spanning 16.2 px give ceil 17 plus 2, a line height of 19 px.
        return (int) Math.ceil(fm.bottom - fm.top) + 2;
    }
}
