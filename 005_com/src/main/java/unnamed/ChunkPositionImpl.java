/*
 * Backs the ChunkPosition upload interface with a PositionDAO bound to the position content URI.
 * Stored progress is looked up by the file's absolute path and updated or deleted by file id, with
 * each method forwarding to the DAO built in the constructor.
 */
package unnamed;

import android.content.Context;

import com.alibaba.mobileim.channel.upload.ChunkPosition;
import com.alibaba.mobileim.lib.model.upload.PositionDAO;

import java.io.File;

public class ChunkPositionImpl implements ChunkPosition {

	private PositionDAO positionDao;

	public ChunkPositionImpl(Context context,String userId) {
		if (positionDao == null) {    
			positionDao = new PositionDaoImpl(context,
					PositionContract.PositionColumns.contentUri, userId);
		}
	}

	@Override
	public PositionRecord fetchPosition(File uploadFile) {
		// The absolute path is the lookup key, so the path saved in the record must match this
		// form.
		return positionDao.queryByPath(uploadFile.getAbsolutePath());
	}

	@Override
	public boolean updatePosition(PositionRecord info) {
		return positionDao.update(info);
	}

	@Override
	public boolean savePosition(PositionRecord info) {
		return positionDao.insert(info);
	}
	
	@Override
	public boolean deletePosition(String fileId) {
		return positionDao.delete(fileId);
	}
	



}
