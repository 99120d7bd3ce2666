/*
 * Mutable holder for one check outcome: an int result code, a detail message and two data strings,
 * all set by the constructor and replaceable through setters.
 */
package unnamed;

public class CheckResult2 {

    private int result;
    private String detailMessage;
    private String briefData;
    private String detailData;

    public CheckResult2(int result, String detailMessage, String briefData, String detailData) {
        this.result = result;
        this.detailMessage = detailMessage;
        this.briefData = briefData;
        this.detailData = detailData;
    }

    public String getBriefData() {
        return briefData;
    }

    public String getDetailData() {
        return detailData;
    }

    public String getDetailMessage() {
        return detailMessage;
    }

    public int getResult() {
        return result;
    }

    public void setBriefData(String briefData) {
        this.briefData = briefData;
    }

    public void setDetailData(String detailData) {
        this.detailData = detailData;
    }

    public void setDetailMessage(String detailMessage) {
        this.detailMessage = detailMessage;
    }

    public void setResult(int result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // The text labels briefData as syncData and detailData as urlData, and leaves
        // detailMessage out.
        return "CheckResult{" +
                "result=" + result +
                ", syncData='" + briefData + '\'' +
                ", urlData='" + detailData + '\'' +
                '}';
    }
}
