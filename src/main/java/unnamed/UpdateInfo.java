package unnamed;

/**
 * A camera's app-update or notice message from the cloud: the update check fills the version,
 * title, detail and button; the notice check fills title, detail, both buttons and whether the
 * button's url opens in the system browser.
 */
public class UpdateInfo {
    public String updateVersion;
    public String title;
    public String detail;
    public String buttonText;
    public String buttonUrl;
    public String cancelButtonText;
    public boolean useSystemBrowser;

    public UpdateInfo(String updateVersion, String title, String detail, String buttonText, String buttonUrl) {
        this.updateVersion = updateVersion;
        this.title = title;
        this.detail = detail;
        this.buttonText = buttonText;
        this.buttonUrl = buttonUrl;
    }

    public UpdateInfo(String title, String detail, String buttonText, String buttonUrl, String cancelButtonText,
                      boolean useSystemBrowser) {
        this(null, title, detail, buttonText, buttonUrl);
        this.cancelButtonText = cancelButtonText;
        this.useSystemBrowser = useSystemBrowser;
    }
}
