/*
 * Base for presenters that pair a view with a model created by reflection. attach must come before
 * setContext, since setContext passes the context to the model only if it exists; release drops
 * the view and context and releases the model.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.aliyun.alink.page.health.mvp.IView;

public abstract class BasePresenter<V extends IView, M extends BaseModel> {
    protected V view;
    protected Context context;//注意context引用， 防止内存泄漏。
    protected M model;

    /**
     * newInstance needs an accessible no-argument constructor; on failure the stack trace is
     * printed and model keeps its earlier value, null on first attach.
     */
    public void attach(V view) {
        this.view = view;
        Class<? extends M> modelClass = generateModelClass();
        if (modelClass != null) {
            try {
                model = modelClass.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    public void setContext(Context context) {
        this.context = context;
        if (model != null) {
            model.setContext(context);
        }
    }

    /**
     * Skipped after release or for empty messages.
     */
    public void toast(String message) {
        if (view != null && !TextUtils.isEmpty(message)) {
            view.toast(message);
        }
    }

    public void release() {
        context = null;
        view = null;
        if (model != null) {
            model.release();
        }
    }

    protected abstract Class<? extends M> generateModelClass();

}
