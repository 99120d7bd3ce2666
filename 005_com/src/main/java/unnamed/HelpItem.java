/*
 * Holds one help entry made of a type, description, image, video and button title. The constructor
 * sets all five fields together, and each can be changed later through its own setter. No field is
 * checked, so any of them may be null.
 */
package unnamed;

public class HelpItem {
    private String type;
    private String description;
    private String image;
    private String video;
    private String buttonTitle;

    /**
     * Arguments are stored as given, in the order type, description, image, video, button title.
     */
    public HelpItem(String type, String description, String image, String video, String buttonTitle) {
        this.type = type;
        this.description = description;
        this.image = image;
        this.video = video;
        this.buttonTitle = buttonTitle;
    }


    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public void setButtonTitle(String buttonTitle) {
        this.buttonTitle = buttonTitle;
    }
}
