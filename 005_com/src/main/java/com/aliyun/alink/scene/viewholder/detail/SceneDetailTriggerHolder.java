/*
 * Binds the trigger header of a scene editor. It has an editable scene name capped at 15
 * characters, optional tips text and a tappable icon that requests the icon list fragment. Two
 * text watchers share the name field: a length watcher created on every update and a caller
 * watcher taken from the SceneTriggerData. Each is removed before its replacement is added, so a
 * reused holder does not stack listeners of the same kind.
 */
package com.aliyun.alink.scene.viewholder.detail;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.scene.data.IInfoData;
import com.aliyun.alink.scene.data.SceneTriggerData;
import com.aliyun.alink.scene.event.AddFragmentEvent;
import com.aliyun.alink.scene.fragment.SceneIconListFragment;
import com.aliyun.alink.scene.viewholder.homelist.AbsViewHolder;

import unnamed.ResourceIds;
import unnamed.SceneUtils;
import unnamed.SimpleTextWatcher;
import unnamed.ToastHelper;

public class SceneDetailTriggerHolder extends AbsViewHolder {
    private ImageView mSceneIcon;
    private ImageView mSceneIconTriangleIV;
    private EditText mSceneNameET;
    private TextView mSceneNameTV;
    private TextView mTipsTV;
    /**
     * Length watcher from the latest update, kept so the next update can remove it.
     */
    private SimpleTextWatcher mLengthWatcher;
    /**
     * Caller-supplied watcher from the latest SceneTriggerData, kept for the same reason; it may
     * be null.
     */
    private TextWatcher mCallerWatcher;

    public SceneDetailTriggerHolder(View view, int i) {
        super(view, i);
        this.mTipsTV = (TextView) view.findViewById(ResourceIds.id.textview_scene_trigger_tips);
        this.mSceneIcon = (ImageView) view.findViewById(ResourceIds.id.imageview_scene_trigger_icon);
        this.mSceneNameTV = (TextView) view.findViewById(ResourceIds.id.textview_scene_trigger_name);
        this.mSceneNameET = (EditText) view.findViewById(ResourceIds.id.edittext_scene_trigger_name);
        this.mSceneIconTriangleIV = (ImageView) view.findViewById(ResourceIds.id.imageview_scene_trigger_triangle);
    }

    @Override
    public void update(IInfoData iInfoData, int i) {
        // The watcher from the previous update is removed before a new one is added.
        if (this.mLengthWatcher != null) {
            this.mSceneNameET.removeTextChangedListener(this.mLengthWatcher);
        }
        this.mLengthWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Cutting the text with setText fires this watcher again. For a pasted
                // 20-character name, the second call sees 15 characters and does nothing, so the
                // re-entry stops after one step. The cursor is then moved to the end of the cut
                // text.
                if (editable.length() > 15) {
                    new ToastHelper().toast(SceneDetailTriggerHolder.this.mTipsTV.getContext(), "场景名称不能超过15个字符");
                    SceneDetailTriggerHolder.this.mSceneNameET.setText(editable.subSequence(0, 15));
                    SceneDetailTriggerHolder.this.mSceneNameET.setSelection(SceneDetailTriggerHolder.this.mSceneNameET.getText().toString().length());
                }
            }
        };
        // Added even when the data is not a SceneTriggerData. It is also added before the stored
        // name is set below, so a stored name longer than 15 characters is cut, with the toast,
        // during bind.
        this.mSceneNameET.addTextChangedListener(this.mLengthWatcher);
        if (iInfoData != null && (iInfoData instanceof SceneTriggerData)) {
            SceneTriggerData sceneTriggerData = (SceneTriggerData) iInfoData;
            this.mSceneNameTV.setVisibility(View.GONE);
            this.mSceneNameET.setVisibility(View.VISIBLE);
            // The old caller watcher is removed before setText and the new one is added after it,
            // so setting the stored name notifies neither caller watcher.
            if (this.mCallerWatcher != null) {
                this.mSceneNameET.removeTextChangedListener(this.mCallerWatcher);
            }
            this.mCallerWatcher = sceneTriggerData.textWatcher;
            this.mSceneNameET.setText(sceneTriggerData.sceneName);
            this.mSceneIconTriangleIV.setVisibility(View.VISIBLE);
            if (sceneTriggerData.textWatcher != null) {
                this.mSceneNameET.addTextChangedListener(sceneTriggerData.textWatcher);
            }
            // Empty tips leave whatever text the tips view already had.
            if (!TextUtils.isEmpty(sceneTriggerData.tips)) {
                this.mTipsTV.setText(sceneTriggerData.tips);
            }
            SceneUtils.setSceneIcon(this.mSceneIcon, sceneTriggerData.icon, "normal");
            this.mSceneIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only posts an AddFragmentEvent naming SceneIconListFragment; the holder does
                    // not create the fragment itself.
                    AlinkApplication.postEvent(SceneDetailTriggerHolder.this.channelId, new AddFragmentEvent(SceneIconListFragment.class));
                }
            });
        }
    }
}
