/*
 * Opens the SQLite database called Name at schema version TYP. The first time it is created,
 * onCreate builds the single tb_common_options table, and onUpgrade only writes a log entry and
 * changes no tables.
 */
package com.teldanor.qhtowner.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class SQLiteDBHelper extends SQLiteOpenHelper {
    private final static String Name = "options";
    private static final int TYP = 1;


    public SQLiteDBHelper(Context context) {
        super(context, Name, null, TYP);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.e("lxrs", "onCreate ");
        // Id is an integer primary key, so SQLite assigns it when an insert leaves it out. The
        // other three columns are NOT NULL with defaults, so an insert may omit any of them.
        String sql = "CREATE  TABLE tb_common_options(Id integer primary key,option_id int(11) NOT NULL DEFAULT '0' ,option_value int(11) NOT NULL DEFAULT '0' ,option_show_value varchar(32) NOT NULL DEFAULT '')";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.e("sqlite", "数据库正在更新");
    }
}
