/*
 * Animator listener for TextAnimator's action text that sets the text's visibility and background
 * around a slide animation; dismiss tells whether that animation hides or shows the text.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.text.TextUtils;
import android.view.View;

class TextVisibilityListener extends AnimatorListenerAdapter {

    final TextAnimator owner;
    final boolean dismiss;

    TextVisibilityListener(TextAnimator owner,boolean dismiss) {
        this.owner = owner;
        this.dismiss = dismiss;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Before an empty text is dismissed, its background is made transparent so no blank box
        // slides away; in both cases the view is visible while it moves.
        if (dismiss) {
            String text = owner.actionText.getText().toString();
            if (TextUtils.isEmpty(text)) {
                owner.actionText.setBackgroundColor(owner.activity.getResources().getColor(android.R.color.transparent));
            }
        }
        owner.actionText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

        // A cancelled animation ends in the same state as a finished one. A dismiss hides the text
        // and restores the normal background; a show keeps the text hidden while
        // SpeechConfig.dataReset is set.
        if (dismiss) {
            owner.actionText.setVisibility(View.GONE);
            owner.actionText.setBackgroundColor(owner.activity.getResources().getColor(ResourceIds3.ResourceIds.actionTextBackground));
        } else {

            if (SpeechConfig.dataReset) {
                owner.actionText.setVisibility(View.GONE);
            } else {
                owner.actionText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {

        if (dismiss) {
            owner.actionText.setVisibility(View.GONE);
            owner.actionText.setBackgroundColor(owner.activity.getResources().getColor(ResourceIds3.ResourceIds.actionTextBackground));
        } else {
            if (SpeechConfig.dataReset) {
                owner.actionText.setVisibility(View.GONE);
            } else {
                owner.actionText.setVisibility(View.VISIBLE);
            }
        }

    }


}
