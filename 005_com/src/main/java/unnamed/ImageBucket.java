/*
 * Mutable holder for one group of images: its name and id, its ImageItem list and a count. count
 * starts at 0 and is set separately from imageList, so this class does not keep the two in step.
 */
package unnamed;

import java.util.List;

public class ImageBucket {
	// 图片的数量
	private int count = 0;
	// 文件夹的名称
	private String bucketName;
	// 图片列表
	private List<ImageItem> imageList;
	
	private String bucketId;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getBucketName() {
		return bucketName;
	}

	public void setBucketName(String bucketName) {
		this.bucketName = bucketName;
	}

	public List<ImageItem> getImageList() {
		return imageList;
	}

	public void setImageList(List<ImageItem> imageList) {
		this.imageList = imageList;
	}

	public String getBucketId() {
		return bucketId;
	}

	public void setBucketId(String bucketId) {
		this.bucketId = bucketId;
	}
	
	
	
}
