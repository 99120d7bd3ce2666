/*
 * Rename button handler: it stores the presenter's validated, trimmed name in newName and submits
 * it only when validation returned a non-empty value, so rejected input stops here after its
 * toast.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

class RenameClickListener2 implements View.OnClickListener {
    final RenamePresenter owner;

    RenameClickListener2(RenamePresenter renamePresenter) {
        this.owner = renamePresenter;
    }

    @Override
    public void onClick(View v) {
        owner.newName = owner.validateName(owner.nameInput);
        if (! TextUtils.isEmpty(owner.newName)) {
            owner.submitName(owner.newName);
        }
    }
}
