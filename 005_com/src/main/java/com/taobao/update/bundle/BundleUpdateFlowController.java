/*
 * Runs at most one successful bundle update or rollback per process and reports its result.
 * execute guards the run with static UpdateRuntime flags, then picks rollbackBundle or
 * runUpdateFlow. runUpdateFlow passes one ProcessContext through confirm, disk check, download,
 * merge and install processors in that order, stops at the first that leaves success false, and
 * records each stage under ddefficiency. The result is then logged, committed, sent through
 * sendUpdateResult and, when isSilent is true, shown to the user.
 */
package com.taobao.update.bundle;

import android.taobao.atlas.wrapper.BaselineInfoManager;
import android.taobao.atlas.wrapper.WrapperUtil;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.pnf.dex2jar0;
import com.taobao.update.framework.UpdateRuntime;
import com.taobao.update.monitor.UniqueMonitor;
import com.taobao.update.monitor.UpdateMonitor;

import unnamed.AppEnv;
import unnamed.PatchCache;
import unnamed.BundleDownloadProcessor;
import unnamed.BundleInstallProcessor;
import unnamed.ClassRefAnchor;
import unnamed.ConfirmProcessor;
import unnamed.DiskCheckProcessor;
import unnamed.ProcessUtils;
import unnamed.MergeCallbackAdapter;
import unnamed.MergeProcessor;
import unnamed.ProcessContext;
import unnamed.RestartConfirmListener;
import unnamed.UpdateMessages;
import unnamed.UpdateResult;
import unnamed.UpdateUtils;
import unnamed.SharedPrefsManager;

public class BundleUpdateFlowController {

	public BundleUpdateFlowController(){
		// never runs; only references ClassRefAnchor
		if(Boolean.FALSE){
			String.valueOf(ClassRefAnchor.class);
		}
	}
	
	/**
	 * Null data returns a fresh UpdateResult at once, without touching any flag.
	 */
	public UpdateResult execute(BundleUpdateData data, boolean debug, final String source){
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		if(null == data){
			UpdateResult result = new UpdateResult();
			return result;
		}
		
		// isSilent turns on dialogs, toasts and state notices; it is true if the caller or AppEnv
		// reports debug, but source "SafeMode" forces it off, e.g. debug true with source
		// "SafeMode" gives false.
		boolean isSilent = debug || AppEnv.isDebug();
		if("SafeMode".equals(source)){
			isSilent = false;
		}
		// Proceeds only while no bundle update runs, no other update runs and no bundle update has
		// succeeded yet; bundleUpdating is set right after the check.
		if(!UpdateRuntime.bundleUpdating && !UpdateRuntime.otherUpdateRunning && !UpdateRuntime.bundleUpdated){
			UpdateRuntime.bundleUpdating = true;
			try{
				ProcessContext context =null;
				UpdateRuntime.bundleUpdateTimeline.revuptime = System.currentTimeMillis();
				if(data.rollback){
					context =  rollbackBundle();
				}else{
					context = runUpdateFlow(data, isSilent);
				}
				// A successful rollback also sets bundleUpdated, which keeps every later call out
				// of this branch.
				UpdateRuntime.bundleUpdated = context.success;
				UpdateMonitor.log(data.rollback?"rollback":"bundleupdate",context);
				String field = data.rollback?"drefficiency":"ddefficiency";
				// Commits the stage records added under the same field during the run.
				UniqueMonitor.commit(field);
				if(UpdateRuntime.bundleUpdated){
					// The patch cache is cleared only after success, so a failed run keeps it.
					PatchCache.getInstance().clearCache();
				}
				UpdateUtils.sendUpdateResult("dynamic", context.success, context.message);
				if(isSilent && context.success){
					showUpdateResult(context);
				}
				return context;
			}catch(Throwable e){
				UpdateRuntime.log("do bundle update exception",e);
				UpdateResult failed = new UpdateResult();
				failed.message = AppEnv.getString(UpdateMessages.errors.unknown);
				return failed;
			}finally{
				// Runs on return and on throw so the guard reopens; after success it is
				// bundleUpdated that blocks later runs.
				UpdateRuntime.bundleUpdating = false;
			}
		}
		else{
			// A refused call is announced only when isSilent is true; the text tells a finished
			// update apart from one still running.
			if(isSilent){
				String msg = UpdateRuntime.bundleUpdated?"动态部署已完成":"已经有更新在运行中了";
				UpdateRuntime.notifyUpdateState("request", msg);
			}
		}
		// Reached only when the guard refused the call; the message names the reason.
		UpdateResult result = new UpdateResult();
		// Checked in this order: this update still running, then another update while none has
		// succeeded, then already done.
		if(UpdateRuntime.bundleUpdating){
			result.message = "当前动态部署未结束";
		}
		else if(!UpdateRuntime.bundleUpdated){
			result.message = "已经有更新在运行中了";
		}
		else{
			result.message = "动态部署已经部署过了";
		}
		return result;
	}

	/**
	 * Each processor reads and writes the same context; success is checked after every step, and
	 * where a failing processor left errorCode at 0 a stage default is filled in.
	 */
	private ProcessContext runUpdateFlow(BundleUpdateData data, boolean isSilent){
		ProcessContext context = new ProcessContext();
		
		context.data = data;
		context.context = UpdateRuntime.getContext();
		
		if(UpdateRuntime.bundleUpdated){
			context.success = true;
			return context;
		}
		
		// The confirm dialog appears only when isSilent is true and no updateListener is set;
		// declining returns with success false.
		if(isSilent && UpdateRuntime.updateListener == null){
			ConfirmProcessor confirmProcessor = new ConfirmProcessor();
			confirmProcessor.execute(context);
			if(!context.success){
				context.message = "取消动态部署";
				return context;
			}
		}
				
		UpdateRuntime.log(JSON.toJSONString(data));
		
		String url = data.getDownloadUrl();
		String version = data.getUpdateVersion();
		// Free space is measured once and repeated in every stage record so the records line up.
		long avaliable = AppEnv.getUsableSpace(UpdateRuntime.getContext().getCacheDir());
		// Stage records take field, success, stage, error code, message, version, url, free space
		// and elapsed ms; this start record uses 0 for time.
		UniqueMonitor.add("ddefficiency", true, "revupdate", "", "", version, url, avaliable, 0);
		
		DiskCheckProcessor diskCheckProcessor = new DiskCheckProcessor();
		diskCheckProcessor.execute(context);
		UniqueMonitor.add("ddefficiency", context.success, "disk", String.valueOf(context.errorCode), context.message, version,url, avaliable, 0);
		if(!context.success){
			if(isSilent){
				UpdateRuntime.toast("存储空间不够!");
			}
			UpdateRuntime.log("BundleUpdateFlowController failed to pass DiskCheckProcessor " + context);
			return context;
		}
		
		long downloadStart = System.currentTimeMillis();
		new BundleDownloadProcessor().execute(context);
		UniqueMonitor.add("ddefficiency", context.success, "download", String.valueOf(context.errorCode), context.message, version,url, avaliable, System.currentTimeMillis() - downloadStart);
		if(!context.success){
			UpdateRuntime.log("BundleUpdateFlowController failed to pass BundleDownloadProcessor " + context);
			// A download failure without its own code becomes -19; e.g. errorCode 0 after download
			// yields -19 plus, when isSilent is true, a download-failed notice and a network
			// toast.
			if(context.errorCode == 0){
				context.errorCode = -19;
				if(isSilent){
					UpdateRuntime.notifyUpdateState("download", "动态部署下载失败");
				}
			}
			if(isSilent){
				UpdateRuntime.toast("下载失败,请检查网络重试!");
			}
			return context;
		}else{
			UpdateRuntime.bundleUpdateTimeline.findowntime = System.currentTimeMillis();
			if(isSilent){
				UpdateRuntime.notifyUpdateState("download", "动态部署下载完成");
			}
		}
		
		// Logs the update JSON, the patch path held in the context and that file's MD5 before
		// merging.
		WrapperUtil.appendLog("tpatch_json", JSON.toJSONString(context.data));
		WrapperUtil.appendLog("tpatch_path", context.patchPath);
		String md5 = ProcessUtils.getFileMd5Hash(context.patchPath);
		WrapperUtil.appendLog("tpatch_md5", md5);
			
		long mergeStart = System.currentTimeMillis();
		try{
			MergeProcessor mergeProcessor = new MergeProcessor();
			if(isSilent){
				// The merge callback adapter, built around this controller, is attached only when
				// isSilent is true.
				mergeProcessor.setMergeCallBack(new MergeCallbackAdapter(this));
			}
			mergeProcessor.execute(context);
			if(!context.success){
				// -45: installed version and patch version do not match
				if (-45 == context.errorCode) {
					if (isSilent) {
						UpdateRuntime.notifyUpdateState("merge", "merge错误"+"当前版本:"+ UpdateUtils.getVersionName() +"跟patch版本不匹配!");
					}
				}
				// Merge failures without their own code become -41; -45 keeps its code and, when
				// isSilent is true, its notice names the current version.
				if(context.errorCode == 0){
					context.errorCode = -41;
				}
				return context;
			}
		}finally{
			// Kept in finally so the merge stage is recorded on success, early return or exception
			// alike.
			UniqueMonitor.add("ddefficiency", context.success, "merge", String.valueOf(context.errorCode), "merge:"+context.message, version,url, avaliable, System.currentTimeMillis() - mergeStart);
		}
		if(isSilent){
			UpdateRuntime.notifyUpdateState("merge", "动态部署包合并完成");
		}
		
		long installStart = System.currentTimeMillis();
		try{
			BundleInstallProcessor installProcessor = new BundleInstallProcessor();
			installProcessor.execute(context);
			if(!context.success){
				UpdateRuntime.log("BundleUpdateFlowController failed to pass BundleInstallProcessor " + context);
				// -43 is the default code for an install failure.
				if(context.errorCode== 0){
					context.errorCode = -43;
				}
				if(isSilent){
					UpdateRuntime.toast("安装bundle失败!");
				}
				return context;
			}
		}finally{
			// Like the merge record, written in finally so every install outcome is logged.
			UniqueMonitor.add("ddefficiency", context.success, "install", String.valueOf(context.errorCode), "install:"+context.message, version,url, avaliable, System.currentTimeMillis() - installStart);
		}
		if(isSilent){
			UpdateRuntime.notifyUpdateState("install", "动态部署安装完成");
		}
		// The timeline, holding revuptime from execute, findowntime from download and now the
		// install time and version, is saved as JSON under bundleupdatetimeline only after a
		// successful install.
		UpdateRuntime.bundleUpdateTimeline.fininstalltime = System.currentTimeMillis();
		UpdateRuntime.bundleUpdateTimeline.lastversion = UpdateUtils.getVersionName();
		SharedPrefsManager.getInstance(context.context).updateSP("bundleupdatetimeline", JSON.toJSONString(UpdateRuntime.bundleUpdateTimeline));
		UpdateRuntime.log("BundleUpdateFlowController bundle update execute result is " + context);
		if(!context.success && TextUtils.isEmpty(context.message)){
			context.message = AppEnv.getString(UpdateMessages.errors.unknown);
		}
		
		UpdateRuntime.log("BundleUpdateFlowController update finished with result " + context);
		return context;
	}
	
	/**
	 * Calls the baseline rollback only when no bundle update has succeeded in this process, yet
	 * reports success even when it skips it; any throwable makes it fail. The second drefficiency
	 * record sits in finally, so it is written either way.
	 */
	private ProcessContext rollbackBundle(){
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		ProcessContext context = new ProcessContext();
		try{
			UniqueMonitor.add("drefficiency", true, "revupdate", "", "", "", "", 0, 0);
			if(!UpdateRuntime.bundleUpdated){
				BaselineInfoManager.instance().rollback();
			}
			context.success = true;
		}catch(Throwable e){
			e.printStackTrace();
			context.success = false;
		}finally{
			UniqueMonitor.add("drefficiency", context.success, "rollback", "", "", "", "", 0, 0);
		}
		return context;
	}
	
	/**
	 * Toasts a failure only when the result failed and no bundle update is recorded; otherwise
	 * asks the user to kill the process, passing a RestartConfirmListener bound to this
	 * controller.
	 */
	private void showUpdateResult(UpdateResult result){
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		if(!result.success && !UpdateRuntime.bundleUpdated){
			UpdateRuntime.toast("动态部署失败");
		}else{
			UpdateRuntime.doUIAlertForConfirm("动态部署成功，请杀死进程生效", new RestartConfirmListener(this));
		}
	}
	
	/**
	 * Callback receiving a merge outcome as a success flag and a message.
	 */
	public static interface MergeCallBack{
		static final Class _inject_field__ = true ? String.class : ClassRefAnchor.class;

		void onMergeResult(boolean success,String message);
	}
	
}
