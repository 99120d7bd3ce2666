/*
 * Updates the feedback view's contact display from owner.feedbackView.contactInput. If there is no
 * usable input, it hides and clears phoneText and shows a gray_01 prompt asking for contact
 * details. Otherwise it puts the input in phoneText and changes the hint to a short gray_02 label.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

class ContactInfoUpdater implements Runnable {
    final ContactSaveCallback owner;

    ContactInfoUpdater(ContactSaveCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // TextUtils.isEmpty returns true for null, so trim is never called on null. The trim check
        // makes whitespace-only input count as empty.
        if (TextUtils.isEmpty(owner.feedbackView.contactInput)
                || TextUtils
                .isEmpty(owner.feedbackView.contactInput.trim())) {
            owner.feedbackView.phoneText.setVisibility(View.GONE);
            owner.feedbackView.phoneText.setText("");
            owner.feedbackView.hintText
                    .setTextColor(ResourceIdHelper.getColorByName("aliwx_color_gray_01"));
            owner.feedbackView.hintText.setText("请留下您的联系方式");
        } else {
            owner.feedbackView.phoneText.setText(owner.feedbackView.contactInput);
            owner.feedbackView.phoneText.setVisibility(View.VISIBLE);
            owner.feedbackView.hintText
                    .setTextColor(ResourceIdHelper.getColorByName("aliwx_color_gray_02"));
            owner.feedbackView.hintText.setText("联系方式");
        }
    }
}
