/*
 * Handles pushed configuration commands: onEvent hands the event's JSON payload to a shared
 * scheduled executor, where xcmdActionCenter parses it into an XcmdContent and passes its group
 * entities to checkUpdate, but only when the action is "u". checkUpdate filters them through
 * getMissedXcmdEntities against the state held by the ConfigContainer singleton. If any group is
 * left, it starts one XcmdSyncRequest for those groups; otherwise it stores the command version
 * through XcmdUtils. One eagerly built instance is exposed through getInstance.
 */
package com.taobao.wswitch.xcmd.listener;

import com.alibaba.fastjson.JSON;
import com.taobao.wswitch.business.ConfigContainer;
import com.taobao.wswitch.model.ValidConfig;
import com.taobao.wswitch.model.XcmdContent;
import com.taobao.wswitch.model.XcmdGroupEntity;
import com.taobao.wswitch.net.request.XcmdSyncRequest;
import com.taobao.wswitch.util.ConfigCenterExecutorFactory;
import com.taobao.wswitch.util.ConfigStatusUtil;
import com.taobao.wswitch.util.EntityHelper;
import com.taobao.wswitch.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.common.util.TBSdkLog;
import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.xcommand.NewXcmdEvent;
import mtopsdk.mtop.xcommand.NewXcmdListener;

public class WswitchXcmdExListener implements IMTOPDataObject, NewXcmdListener {

    private static final String TAG = "wswitch.WswitchXcmdExListener";

    /**
     * Created when the class loads, so getInstance never returns null and every caller gets the
     * same listener.
     */
    private static WswitchXcmdExListener instance = new WswitchXcmdExListener();

    public static WswitchXcmdExListener getInstance() {
        return instance;
    }

    @Override
    public void onEvent(final NewXcmdEvent event) {
        if (event == null) {
            TBSdkLog.e(TAG, "[onEvent]xcmd obj is blank!");
            return;
        }
        try {
            ConfigCenterExecutorFactory
                    .getDefaultScheduledExecutorService().submit(
                            new Runnable() {
                                public void run() {
                                    xcmdActionCenter(event.getValue());
                                }
                            });
        } catch (Exception e) {
            TBSdkLog.w(TAG, "[onEvent]WswitchXcmdExListener submit onEvent Task error", e);
        }
    }

    public void xcmdActionCenter(String xcmdString) {
        if (StringUtils.isBlank(xcmdString)) {
            TBSdkLog.w(TAG, "[xcmdActionCenter]xcmd content is blank!");
            return;
        }
        XcmdContent xcmdContent = getXcmdContent(xcmdString);
        if (xcmdContent == null) {
            return;
        }
        String xcmdVersion = getXcmdVersion(xcmdContent);
        String xcmdActionType = xcmdContent.f;
        // A blank f counts as "u"; the comparison below ignores case, so "U" also matches.
        xcmdActionType = StringUtils.isBlank(xcmdActionType) ? "u" : xcmdActionType;
        List<XcmdGroupEntity> xcmdActionEntities = xcmdContent.d;

        // An empty entity list is only logged here; checkUpdate then returns at once, so no sync
        // runs and no version is saved.
        if (xcmdActionEntities == null || xcmdActionEntities.isEmpty()) {
            TBSdkLog.w(TAG, "[xcmdActionCenter]xcmd action entities is blank!");
        }
        // Only support Update now, ignore other action types
        if ("u".equalsIgnoreCase(xcmdActionType)) {
            checkUpdate(xcmdActionEntities, xcmdVersion);
        }
    }

    private String getXcmdVersion(XcmdContent xcmdContent) {
        // Joins av and cv with a pipe, so av "7.1" and cv "42" give "7.1|42"; if either is blank
        // the result is null.
        return (StringUtils.isBlank(xcmdContent.av) || StringUtils
                .isBlank(xcmdContent.cv)) ? null : new StringBuilder(
                xcmdContent.av).append("|").append(xcmdContent.cv).toString();
    }

    private XcmdContent getXcmdContent(String xcmdString) {
        if (StringUtils.isEmpty(xcmdString)) {
            return null;
        }

        XcmdContent xcmd = null;

        try {
            // Malformed JSON is logged and yields null, and xcmdActionCenter then stops without
            // further action.
            xcmd = JSON.parseObject(xcmdString, XcmdContent.class);
        } catch (Exception e) {
            if (TBSdkLog
                    .isLogEnable(TBSdkLog.LogEnable.WarnEnable)) {
                TBSdkLog.w("ConfigContainer", "xcmd response to Object list error,content:" + xcmdString + "detail:", e);
            }
        }

        return xcmd;
    }

    private void checkUpdate(List<XcmdGroupEntity> xcmdActionEntities, String xcmdVersion) {
        if (xcmdActionEntities == null || xcmdActionEntities.isEmpty()) {
            return;
        }

        List<XcmdGroupEntity> xcmdNeedUpdate = getMissedXcmdEntities(xcmdActionEntities);

        // A non-empty list triggers one request covering all its groups, and the version goes to
        // that request instead of being saved here; a request failure is only logged.
        if (xcmdNeedUpdate != null && !xcmdNeedUpdate.isEmpty()) {
            try {
                TBSdkLog.d(TAG, "[checkUpdate]XcmdSyncRequest run");
                new XcmdSyncRequest(xcmdNeedUpdate, xcmdVersion).execute(new Object());
            } catch (Exception e) {
                TBSdkLog.w(TAG, "[checkUpdate]sync resources from cdn error,detail:", e);
            }
        } else {
            // Saved only when nothing needs syncing, which includes the case where every entity
            // was filtered out.
            XcmdUtils.saveXcmdVersion(xcmdVersion);
            TBSdkLog.d(TAG, "[checkUpdate]xcmd update entities is blank");
        }
    }

    /**
     * Keeps, in input order, each legal entity whose group ConfigContainer reports as requested
     * before and either has EntityHelper.isForceUpdateNeeded(s) true or has an oi list holding the
     * id of the group's ValidConfig; in that second case, when ConfigStatusUtil.enqueueIfAbsent
     * returns false, isGroupCacheMiss must also return true for its i and parsed version. Returns
     * null only for null or empty input.
     */
    private List<XcmdGroupEntity> getMissedXcmdEntities(
            List<XcmdGroupEntity> xcmdActionEntities) {
        List<XcmdGroupEntity> xcmdNeedUpdate = null;

        if (xcmdActionEntities == null || xcmdActionEntities.isEmpty()) {
            return xcmdNeedUpdate;
        }

        xcmdNeedUpdate = new ArrayList<XcmdGroupEntity>();

        for (XcmdGroupEntity xcmdGroupEntity : xcmdActionEntities) {
            if (!EntityHelper.isXcmdGroupEntityLegal(xcmdGroupEntity)) {
                continue;
            }
            String groupName = xcmdGroupEntity.g;
            if (!ConfigContainer.getInstance().isGroupEverRequested(groupName)) {
                continue;
            }
            if (EntityHelper.isForceUpdateNeeded(xcmdGroupEntity.s)) {
                xcmdNeedUpdate.add(xcmdGroupEntity);
                continue;
            }
            ValidConfig validConfig = ConfigContainer.getInstance()
                    .getValidConfigByGroupName(groupName);
            if (validConfig == null
                    || !xcmdGroupEntity.isOiContainsId(validConfig.getId())) {
                continue;
            }
            long version = 0;
            String vString = xcmdGroupEntity.v;
            if (!StringUtils.isEmpty(vString)) {
                // An empty v counts as version 0; a non-empty v must parse as a long, and the
                // enqueue call below still receives the raw string.
                version = Long.valueOf(vString);
            }
            if (!ConfigStatusUtil.enqueueIfAbsent(null, groupName, vString)) {
                if (ConfigContainer.getInstance().isGroupCacheMiss(groupName,
                        xcmdGroupEntity.i, version)) {
                    xcmdNeedUpdate.add(xcmdGroupEntity);
                }
            }
        }

        return xcmdNeedUpdate;
    }

}
