/*
 * Mutable holder describing one image: its id, thumbnail and full-size paths, when it was added,
 * its orientation, and a selection flag that starts false. Every setter stores its value as given.
 * dateAdded is public and also has a getter and setter, so it can be changed either way.
 */
package unnamed;

public class ImageItem{
	/** 图片的id */
	private String imageId;
	/** 图片的缩略图URL*/
	private String thumbnailPath;
	/** 图片的original URL*/
	private String imagePath;
	/** 照片添加时的时间 */
	public String dateAdded;
	/** 选中状态 */
	private boolean selected = false;
	/** 图片的原始方向*/
	private int orientation;

	public String getImageId() {
		return imageId;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}

	public String getThumbnailPath() {
		return thumbnailPath;
	}

	public void setThumbnailPath(String thumbnailPath) {
		this.thumbnailPath = thumbnailPath;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public int getOrientation() {
		return orientation;
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	public String getDateAdded() {
		return dateAdded;
	}

	public void setDateAdded(String dateAdded) {
		this.dateAdded = dateAdded;
	}

}
