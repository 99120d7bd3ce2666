/*
 * Holds the dispatch domain settings taken from a response header, plus the fail-over rules that
 * decide when use of that domain is switched off. DispatchConfigManager fills it, checks it with
 * isValid, keeps it as global SDK state and stores it as JSON. The toString methods on both
 * classes build the text used in log lines.
 */
package mtopsdk.mtop.dispatch;

import java.io.Serializable;

import mtopsdk.common.util.StringUtils;
import mtopsdk.mtop.domain.EnvModeEnum;
import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * accs升级灰度项，相关配置数据model
 *
 */
public class DispatchConfig implements Serializable, IMTOPDataObject {
    private static final long serialVersionUID = -6455831092302149596L;

    public String version;

    public String domain;

    /**
     * These defaults apply when a field is not set: domain type WJAS, the online environment, and
     * degraded true, which the parser clears only for the ASERVER type.
     */
    public DomainTypeEnum domainType = DomainTypeEnum.WJAS;

    public EnvModeEnum envMode = EnvModeEnum.ONLINE;

    public boolean degraded = true;

    public FailOverStrategy failOverStrategy;



    /**
     * This is a non-static inner class, so each instance needs an enclosing DispatchConfig and is
     * created as dispatchConfig.new FailOverStrategy().
     */
    public class FailOverStrategy implements Serializable {

        private static final long serialVersionUID = 6196244944613294204L;
        /**
         * 标识降级策略是否开启  默认关闭
         */
        public boolean isEnableFailOver = false;
        /**
         * 累计失败多少次降级
         */
        public long failed_times;
        /**
         * 累计失败周期
         */
        public long failed_period;

        @Override
        public String toString() {
            StringBuilder strBuilder = new StringBuilder("FailOverStrategy [");
            strBuilder.append(" isEnableFailOver=").append(isEnableFailOver);
            strBuilder.append(", failed_times=").append(failed_times);
            strBuilder.append(", failed_period=").append(failed_period);
            strBuilder.append("]");
            return strBuilder.toString();
        }
    }


    /*
     * 域名类型
     */
    public static enum DomainTypeEnum {
        /**
         * Each constant carries the lower-case name that the parser compares, ignoring case, with
         * the first domain field of the header.
         */
        ASERVER("aserver"),
        WJAS("wjas"),
        DEFAULT("default");

        private String domainType;

        DomainTypeEnum(String detailType) {
            this.domainType = detailType;
        }

        public String getDomainType() {
            return domainType;
        }
    }


    @Override
    public String toString() {
        StringBuilder strBuilder = new StringBuilder("DispatchConfig [");
        strBuilder.append(" version=").append(version);
        strBuilder.append(", domain=").append(domain);
        strBuilder.append(", domainType=").append(domainType);
        strBuilder.append(", envMode=").append(envMode);
        strBuilder.append(", degraded=").append(degraded);
        strBuilder.append(", failOverStrategy=").append(failOverStrategy);
        strBuilder.append("]");
        return strBuilder.toString();
    }

    /**
     * True only when version and domain are non-blank and envMode is set; domainType, degraded and
     * failOverStrategy are not checked.
     */
    public boolean isValid() {
        return !StringUtils.isBlank(version)
                && !StringUtils.isBlank(domain)
                && envMode != null;
    }
}
