/*
 * Defines the position table, which keeps resumable-upload progress, along with its content URI,
 * schema and MIME types. PositionTable creates the table and stands for the whole collection.
 * PositionItemDao reuses the same table and URI for a single row, so it skips creation and reports
 * an item type.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.alibaba.mobileim.gingko.model.provider.WXProvider;
import com.alibaba.mobileim.lib.model.provider.ProviderConstract;

/**
 * 断点续传关联表
 */
public class PositionContract implements ProviderConstract {


	/**
	 * 自定义表字段
	 *
	 */
	public static final class PositionColumns implements WXBaseColumns {
		// 该表的内容 Uri
		public static final Uri contentUri = Uri.withAppendedPath(
				WXProvider.a, "position");
	}

	/**
	 * 自定定义表结果
	 */
	public static class PositionTable implements ConstractDao {

		@Override
		public void createTable(SQLiteDatabase db) {
			// Each row ties a local path and a file id to a position and a block order; only _id
			// is a key, so the schema allows duplicate paths or file ids.
			final String createPositionTable = "CREATE TABLE IF NOT EXISTS position"
					+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT, path VARCHAR, file_id varchar, position INTEGER, block_order INTEGER, gmt_create date, gmt_modified data)";
			db.execSQL(createPositionTable);
		}

		@Override
		public String getTableName() {
			return "position";
		}

		@Override
		public Uri getContentUri() {
			return PositionColumns.contentUri;
		}

		@Override
		public String getDBSQL() {
			// Keep this identical to the statement in createTable, since both describe the same
			// table.
			final String createPositionTable = "CREATE TABLE IF NOT EXISTS position"
					+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT, path VARCHAR, file_id varchar, position INTEGER, block_order INTEGER, gmt_create date, gmt_modified data)";
			return createPositionTable;
		}

		@Override
		public boolean isIDDao() {
			return false;
		}

		@Override
		public String getType() {
			return "vnd.android.cursor.dir/position";
		}

	}

	/**
	 * 单条记录的 DAO，不建表
	 *
	 */
	public static class PositionItemDao extends PositionTable {

		@Override
		public void createTable(SQLiteDatabase db) {

		}

		@Override
		public String getType() {
			return "vnd.android.cursor.item/position";
		}

		@Override
		public boolean isIDDao() {
			return true;
		}

	}

}
