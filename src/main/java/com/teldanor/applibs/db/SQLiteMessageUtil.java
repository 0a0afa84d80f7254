/*
 * Stores and reads push messages in tb_message through SQLiteMessageDBHelper. Each public method
 * opens a writable database, does one insert, delete-all or full read, and closes it before
 * returning, so no connection is held between calls. query maps each row into a JgMessageMode
 * through parseOrder.
 */
package com.teldanor.applibs.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.teldanor.applibs.mode.JgMessageMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送消息处理
 */
public class SQLiteMessageUtil {

	private SQLiteMessageDBHelper sqlite;
	private String tbName = "tb_message";//消息表
	/**
	 * Columns requested by query; parseOrder looks columns up by name, so the order here does not
	 * affect the mapping.
	 */
	private final String[] ORDER_COLUMNS = {"Id", "user_id", "message_content",
			"message_title", "create_time"};

	public SQLiteMessageUtil(Context context) {
        super();
       sqlite=new SQLiteMessageDBHelper(context);
    }

	/**
	 * 添加
	 *
	 * @param user_id
	 * @param message_content
	 * @param message_title
	 * @param create_time
	 */
	public void add(Long user_id, String message_content,String message_title, String create_time) {
		SQLiteDatabase db = sqlite.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("user_id", user_id);
		values.put("message_content", message_content);
		values.put("message_title", message_title);
		values.put("create_time", create_time);
		db.insert(tbName, null, values);
		db.close();
	}

	/**
	 * 删除消息
	 */
	public void detele() {
		SQLiteDatabase db = sqlite.getWritableDatabase();
		// The null where-clause removes every row in the table.
		long i = db.delete(tbName, null, null);
		db.close();
	}

	/**
	 * 查询消息
	 *
	 */
	public List<JgMessageMode> query() {
		// Stays null when the table has no rows, so callers get null rather than an empty list.
		List<JgMessageMode> orderList = null;
		SQLiteDatabase db = sqlite.getWritableDatabase();
		// create_time is varchar, so rows come back newest first only if the stored time strings
		// sort as text in time order.
		Cursor cursor = db.query(tbName, ORDER_COLUMNS,
				null, null, null, null, "create_time DESC");
		if (cursor.getCount() > 0) {
			orderList = new ArrayList<JgMessageMode>();
			while (cursor.moveToNext()) {
				JgMessageMode order = parseOrder(cursor);
				orderList.add(order);
			}
		}
		cursor.close();
		db.close();// 关闭数据库
		return orderList;
	}

	/**
	 * Id is read by the query but is not copied into the model.
	 */
	private JgMessageMode parseOrder(Cursor cursor) {
		JgMessageMode msg = new JgMessageMode();
		msg.setUserId(cursor.getLong(cursor.getColumnIndex("user_id")));
		msg.setMessageContent(cursor.getString(cursor.getColumnIndex("message_content")));
		msg.setMessageTitle(cursor.getString(cursor.getColumnIndex("message_title")));
		msg.setCreateTime(cursor.getString(cursor.getColumnIndex("create_time")));
		return msg;
	}

}
