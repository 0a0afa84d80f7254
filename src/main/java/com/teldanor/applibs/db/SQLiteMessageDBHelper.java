/*
 * Creates the local "message" SQLite database at version 1 with one table, tb_message, holding a
 * user id, content, title and creation time for each message; SQLiteMessageUtil opens it through
 * this helper.
 */
package com.teldanor.applibs.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * 推送数据库
 */
public class SQLiteMessageDBHelper extends SQLiteOpenHelper {

    private static final String Name = "message";// 数据库名字
    private static final int TYP = 1;// 版本，只能增大不能减小

    public SQLiteMessageDBHelper(Context context) {
        super(context, Name, null, TYP);
    }

    /**
     * Runs only when the database file does not exist yet; every column except Id defaults to '0'.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // 创建消息表
        String sql = "CREATE  TABLE tb_message(Id integer primary key," +
                "user_id bigint(11) NOT NULL DEFAULT '0' ," +
                "message_content varchar(200) NOT NULL DEFAULT '0' ," +
                "message_title varchar(200) NOT NULL DEFAULT '0' ," +
                "create_time varchar(200) NOT NULL DEFAULT '0')";
        sqLiteDatabase.execSQL(sql);
    }

    /**
     * Called when TYP is raised above the stored version; it only logs, so the table keeps the
     * schema it already has.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        Log.e("sqlite", "数据库正在更新");
    }
}
