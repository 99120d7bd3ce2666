/*
 * Generic presenter base that links a view with a model it builds by reflection. attach must run
 * before setContext, because setContext only forwards the context to a model that already exists.
 * release drops the view and context and lets the model free its own resources.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.aliyun.alink.page.health.mvp.IView;

/**
 * Presenter基类
 *
 */
public abstract class BasePresenter<V extends IView, M extends BaseModel> {
	protected Context context;
	protected V view;
	protected M model;

	// 关联view
	public void attach(V view) {
		this.view = view;

		// Each attach builds a fresh model through the class's no-argument constructor; if that
		// fails, the exception is printed and model stays as it was, possibly null.
		Class<? extends M> clazz = generateModelClass();
		if (clazz != null) {
			try {
				model = clazz.newInstance();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
	}

	// 创建模型类
	protected abstract Class<? extends M> generateModelClass();

	// 设置上下文
	public void setContext(Context context) {
		this.context = context;
		if (model != null) {
			model.setContext(context);
		}
	}

	// 消息
	public void toast(String msg) {
		// Empty or null messages and a detached view are ignored silently.
		if (view != null && !TextUtils.isEmpty(msg)) {
			view.toast(msg);
		}
	}

	public void release() {
		// The model reference is kept after release, so a later setContext still reaches it.
		context = null;
		view = null;
		if (model != null) {
			model.release();
		}
	}
}
