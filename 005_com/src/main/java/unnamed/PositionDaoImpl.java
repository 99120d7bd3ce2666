/*
 * Maps PositionRecord objects to and from rows of the position table through the BaseDao helpers.
 * Inserts pass straight to BaseDao, updates and deletes match rows on file_id, and single lookups
 * match on path. fillContentValue turns a record into column values, and fillObject reads a record
 * back from a cursor row.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.alibaba.mobileim.lib.model.upload.PositionDAO;

import java.util.List;

public class PositionDaoImpl extends BaseDao<PositionRecord> implements
		PositionDAO {

	public PositionDaoImpl(Context context, Uri u, String path) {
		super(context, u, path);
	}

	@Override
	public boolean insert(PositionRecord info) {
		return super.insert(info);
	}
	@Override
	public boolean update(PositionRecord info) {
		String valueWhere = info.fileId;
		// Every row whose file_id equals the record's fileId is rewritten, not just one, since
		// file_id is not a key.
		return super.updateWhere(contentUri,fillContentValue(info), "file_id=?", new String[]{valueWhere});
	}

	@Override
	public boolean delete(String id) {
		// Removes all rows for the file id; the argument is a file id, not the _id column.
		return super.deleteWhere(contentUri, "file_id=?",new String[]{id});
	}


	@Override
	public PositionRecord queryByPath(String path) {
		return super.queryOne("path=?",new String[]{path});
	}

	@Override
	public List<PositionRecord> queryList(String where, String[] args) {
		return super.queryList(where, args);
	}

	@Override
	public PositionRecord fillObject(Cursor cursor) {
		PositionRecord record = new PositionRecord();
		// Columns are found by name, so the cursor must contain these five; gmt_create and
		// gmt_modified are never read back.
		record.id = cursor
				.getInt(cursor.getColumnIndex("_id"));
		record.path = cursor
				.getString(cursor.getColumnIndex("path"));
		record.fileId = cursor
				.getString(cursor.getColumnIndex("file_id"));
		record.position = cursor.getLong(cursor
				.getColumnIndex("position"));
		record.blockOrder = cursor.getInt(cursor
				.getColumnIndex("block_order"));
		return record;
	}

	@Override
	public ContentValues fillContentValue(PositionRecord info) {
		ContentValues cValues = new ContentValues();
		// Null or empty fields are left out rather than written as NULL, so a record with only
		// position set changes just that column on update.
		if (info.blockOrder != null) {
			cValues.put("block_order", info.blockOrder);
		}
		if (info.position != null) {
			cValues.put("position", info.position);
		}
		if (info.path != null && !info.path.equalsIgnoreCase("")) {
			cValues.put("path", info.path);
		}
		if (info.fileId != null && !info.fileId.equalsIgnoreCase("")) {
			cValues.put("file_id", info.fileId);
		}
		return cValues;
	}




}
