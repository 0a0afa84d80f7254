/*
 * Reads and writes rows of tb_common_options through one SQLiteDBHelper made in the constructor.
 * Each method opens the database, does one insert, delete or query, and closes it before
 * returning, so no connection is held between calls and they can come in any order.
 */
package com.teldanor.qhtowner.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.teldanor.qhtowner.mode.CommonOptionsMode;

import java.util.ArrayList;
import java.util.List;

public class SQLiteUtil {
    private SQLiteDBHelper sqlite;
    private String tbName = "tb_common_options";
    public SQLiteUtil(Context context) {
        sqlite = new SQLiteDBHelper(context);
    }

    /**
     * addressId is stored in the option_id column; Id is left out so SQLite assigns it.
     */
    public void add(Long addressId,Long optionValue,String optionShowValue) {
        SQLiteDatabase db = sqlite.getWritableDatabase();
        ContentValues cv = new ContentValues();

        cv.put("option_id",addressId);
        cv.put("option_value",optionValue);
        cv.put("option_show_value",optionShowValue);
        db.insert(tbName, null, cv);
        db.close();
    }

    /**
     * With a null where clause, delete removes every row of the table.
     */
    public void  detele(){
        SQLiteDatabase db = sqlite.getWritableDatabase();
        long ret = db.delete(tbName, null, null);
        db.close();
    }

    private final String[] ORDER_COLUMNS = {"Id", "option_id", "option_value","option_show_value"};
    /**
     * Returns null, not an empty list, when the table has no rows, so callers must check for null.
     * Otherwise it returns one mode per row, in the order the cursor gives them.
     */
    public List<CommonOptionsMode> query() {
        List<CommonOptionsMode> orderList = null;
        SQLiteDatabase db = sqlite.getWritableDatabase();
        Cursor cursor = db.query("tb_common_options", ORDER_COLUMNS, null, null, null, null, null);
        if(cursor.getCount()>0){
            orderList = new ArrayList<>();
            while (cursor.moveToNext()) {
                orderList.add(parseOrder(cursor));
            }
        }
        cursor.close();
        db.close();
        return orderList;
    }

    /**
     * setId receives option_id, not the Id column; Id is read by the query but never copied into
     * the mode.
     */
    private CommonOptionsMode parseOrder(Cursor cursor) {
        CommonOptionsMode mode = new CommonOptionsMode();
        mode.setId(cursor.getInt(cursor.getColumnIndex("option_id")));
        mode.setOptionValue(cursor.getInt(cursor.getColumnIndex("option_value")));
        mode.setOptionShowValue(cursor.getString(cursor.getColumnIndex("option_show_value")));
        return mode;
    }
}
