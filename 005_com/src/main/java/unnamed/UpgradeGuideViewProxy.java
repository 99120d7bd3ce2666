/*
 * Wraps an IUpgradeGuideView so that every call is handed to ThreadUtils.runOnUiThread and reaches
 * the real view on the UI thread. Until setView supplies a view, every method does nothing. Each
 * method checks the view once before posting and again inside the Runnable, which reads the field
 * when it runs. A view cleared in between therefore receives nothing, and a view swapped in
 * between receives the call.
 */
package unnamed;

import com.aliyun.alink.page.upgradeguide.IUpgradeGuideView;
import com.aliyun.alink.page.upgradeguide.viewdata.HouseViewData;

import java.util.List;

/**
 * 升级指导proxy--保证view方法的切换的统一性
 */
public class UpgradeGuideViewProxy implements IUpgradeGuideView {
    /**
     * Target view, replaceable or clearable at any time through setView; it is read both on the
     * calling thread and on the UI thread.
     */
    private IUpgradeGuideView view;

    @Override
    public void skipUpgradeGuide() {
        if (view != null) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The second check covers setView(null) happening after the post but before
                    // the Runnable runs.
                    if (view != null) {
                        view.skipUpgradeGuide();
                    }
                }
            });
        }
    }

    @Override
    public void renderingEditHouseLayout() {
        if (view != null) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (view != null) {
                        view.renderingEditHouseLayout();
                    }
                }
            });
        }
    }

    @Override
    public void renderingHouseListLayout(final List<HouseViewData> houseList) {
        if (view != null) {
            // The list reference is captured, not copied, so any changes made to it before the
            // Runnable runs are what the view renders.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (view != null) {
                        view.renderingHouseListLayout(houseList);
                    }
                }
            });
        }
    }

    @Override
    public void renderingTips(final String tips) {
        if (view != null) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (view != null) {
                        view.renderingTips(tips);
                    }
                }
            });
        }
    }

    @Override
    public void onDataMigrationResult(final boolean isSuccess, final String errorMsg, final boolean alreadyDown) {
        // All three values are captured as finals and delivered together in one UI-thread call.
        if (view != null) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (view != null) {
                        view.onDataMigrationResult(isSuccess, errorMsg, alreadyDown);
                    }
                }
            });
        }
    }

    @Override
    public void showToast(final String text) {
        // showToast and the other methods only forward; any text formatting or null handling is
        // left to the wrapped view.
        if (view != null) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (view != null) {
                        view.showToast(text);
                    }
                }
            });
        }
    }

    @Override
    public void showErrorLayout(final String errorMessage) {
        if (view != null) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (view != null) {
                        view.showErrorLayout(errorMessage);
                    }
                }
            });
        }
    }

    @Override
    public void skip2GuideRoomActivity(final String houseId) {
        if (view != null) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (view != null) {
                        view.skip2GuideRoomActivity(houseId);
                    }
                }
            });
        }
    }

    @Override
    public void setIsFinish(final boolean isFinish) {
        if (view != null) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (view != null) {
                        view.setIsFinish(isFinish);
                    }
                }
            });
        }
    }

    @Override
    public void setLoading(final boolean loading) {
        if (view != null) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (view != null) {
                        view.setLoading(loading);
                    }
                }
            });
        }
    }

    /**
     * Passing null detaches the view; calls already posted then skip it, and later calls are not
     * posted at all.
     */
    public void setView(IUpgradeGuideView view) {
        this.view = view;
    }
}
