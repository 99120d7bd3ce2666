/*
 * Styles and handles taps on a number span inside chat text. updateDrawState picks a left-side or
 * right-side link color from the hosting ChattingFragment. onClick extracts the tapped text and
 * hands it to the fragment, with a toast as the fallback.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.alibaba.mobileim.kit.chat.ChattingFragment;
import com.alibaba.mobileim.utility.ToastHelper;
import com.pnf.dex2jar3;

public class PhoneNumClickSpan extends ClickableSpan {
    boolean isRightSide;
    String clickedText;
    Fragment fragment;
    Activity activity;

    /**
     * The activity is captured once here, so the fragment must already be attached when the span
     * is built.
     */
    public PhoneNumClickSpan(Fragment fragment, boolean isRightSide) {
        this.fragment = fragment;
        this.activity = fragment.getActivity();
        this.isRightSide = isRightSide;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        dex2jar3.b(dex2jar3.a() ? 1 : 0);
        if (isRightSide) {
            int customColor = ((ChattingFragment) fragment).getCustomRightLinkTextColorId();
            // A color id above zero is a resource to resolve; zero or less falls back to the
            // paint's default link color.
            if (customColor > 0) {
                tp.setColor(fragment.getResources().getColor(customColor));// 使用自定义颜色
            } else {
                tp.setColor(tp.linkColor);
            }
        } else {
            int customColor = ((ChattingFragment) fragment).getCustomLeftLinkTextColorId();
            if (customColor > 0) {
                tp.setColor(fragment.getResources().getColor(customColor));// 使用自定义颜色
            } else {
                tp.setColor(tp.linkColor);
            }
        }
        tp.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        dex2jar3.b(dex2jar3.a() ? 1 : 0);
        // The widget's text must be a SpannableString; this span's own start and end give the
        // tapped substring.
        SpannableString ss = (SpannableString) ((TextView) widget).getText();
        int start = ss.getSpanStart(this);
        int end = ss.getSpanEnd(this);
        clickedText = ss.subSequence(start, end).toString();
        // With a host other than ChattingFragment the tap does nothing. If onNumberClick returns
        // false, a toast with the number is shown instead.
        if(fragment instanceof ChattingFragment){
            boolean isCustomAction = ((ChattingFragment) fragment).onNumberClick(activity, clickedText, widget);
            if (isCustomAction) {
                LogUtils.d("PhoneNumClickSpan", "开发者实现了number自定义点击功能");
            } else {
                ToastHelper.showToastMsg(activity, "您点击了数字串:" + clickedText);
            }
        }
    }
}
