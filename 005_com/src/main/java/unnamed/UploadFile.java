/*
 * Describes a file to upload, either as a File on disk or as in-memory bytes with a name and an
 * optional MIME type. getFileName and getMimeType fill their values lazily on first call and keep
 * them. The name can come from the File, and the type from the bytes.
 */
package unnamed;

import com.alibaba.tcms.utils.SDKUtils;

import java.io.File;

/**
 * 上传文件对象，包含文件内容和文件名称以及mimetype
 * 
 */
public class UploadFile {
	private byte[] content;
	private String fileName;
	private String mimeType;
	private File file;

	public UploadFile(File file) {
		this.file = file;
	}

	public UploadFile(String file) {
		this(new File(file));
	}

	public UploadFile(String fileName, byte[] content) {
		this.fileName = fileName;
		this.content = content;
	}

	public UploadFile(String fileName, byte[] content, String mimeType) {
		this(fileName, content);
		this.mimeType = mimeType;
	}

	public String getFileName() {
		// The name is taken from the File only if it exists when called; otherwise null is
		// returned and the lookup runs again on the next call.
		if (fileName == null && file != null) {
			if (file.exists()) {
				fileName = file.getName();
			}
		}
		return fileName;
	}

	public String getMimeType() {
		if (mimeType == null) {
			// Objects built from a File have no content, so MIME detection then gets null; an
			// explicit mimeType skips detection.
			mimeType = SDKUtils.getMimeType(getContent());
		}
		return mimeType;
	}

	public byte[] getContent() {
		return content;
	}

	public File getFile() {
		return file;
	}

}
