/*
 * Callbacks for a dialog's cancel, success, failure and score outcomes.
 */
package com.zalnolio.cloudcc.activity;

/**
 * 对话框状态监听接口
 * 
 * 
 */
public interface DialogStatusListener {
	public void onCancel(int key);
	public void onSuccess(int key);
	public void onFailure(int key);
	public void onScores(int code, int flag);
}
