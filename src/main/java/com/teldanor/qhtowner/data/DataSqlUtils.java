/*
 * SQLite helper for the region table. On first creation it loads each five-field line of the
 * bundled CSV, and afterwards it answers lookups by parent code or by a list of codes. Each lookup
 * opens the database, maps the rows to CityMode and closes it again.
 */
package com.teldanor.qhtowner.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.teldanor.qhtowner.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 地区数据库,首次打开时从raw/region.csv(编码,名称,简称,级别,上级编码)导入
 */
public class DataSqlUtils extends SQLiteOpenHelper {
    private static final String tbName = "tb_region";
    private static final String COLUMNS = "area_code,area_name,area_name_short,area_level";
    private Context context;

    public DataSqlUtils(Context context) {
        super(context, "region", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // area_parent is stored so getCitys(parentCode) can filter on it, but it is not selected
        // into CityMode.
        db.execSQL("CREATE TABLE " + tbName + "(area_code varchar(12) primary key,area_name varchar(32),area_name_short varchar(32),area_level int,area_parent varchar(12))");
        SQLiteStatement insert = db.compileStatement("INSERT INTO " + tbName + " VALUES(?,?,?,?,?)");
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getResources().openRawResource(R.raw.region), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are trimmed and split on ",". Any line that does not give exactly five
                // fields, such as a blank line, is skipped.
                String[] values = line.trim().split(",");
                if (values.length == 5) {
                    // All five values are bound as text, and the int column's affinity turns the
                    // level back into an integer.
                    insert.bindAllArgsAsStrings(values);
                    insert.executeInsert();
                }
            }
            reader.close();
        } catch (IOException e) {
            // Rethrowing aborts onCreate. SQLiteOpenHelper runs onCreate inside a transaction, so
            // the partial import is rolled back and creation is tried again on the next open.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * 最高级(省)
     */
    public List<CityMode> getCitys() {
        // Top-level rows are those whose parent code in the CSV is "0".
        return getCitys("0");
    }

    /**
     * 下级地区
     */
    public List<CityMode> getCitys(String parentCode) {
        return query("area_parent=?", new String[]{parentCode}, "area_code");
    }

    /**
     * 按编码查询,从高级到低级
     */
    List<CityMode> getCitysOfCodes(String[] codes) {
        String[] marks = new String[codes.length];
        // One placeholder per code keeps the codes as bound arguments. For example, three codes
        // give "area_code IN(?,?,?)".
        Arrays.fill(marks, "?");
        return query("area_code IN(" + TextUtils.join(",", marks) + ")", codes, "area_level");
    }

    private List<CityMode> query(String where, String[] args, String orderBy) {
        List<CityMode> citys = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(tbName, COLUMNS.split(","), where, args, null, null, orderBy);
        while (cursor.moveToNext()) {
            CityMode mode = new CityMode();
            // The indices follow the order of COLUMNS.
            mode.area_code = cursor.getString(0);
            mode.area_name = cursor.getString(1);
            mode.area_name_short = cursor.getString(2);
            mode.area_level = cursor.getInt(3);
            citys.add(mode);
        }
        cursor.close();
        // Because the database is closed here, each call reopens it.
        db.close();
        return citys;
    }
}
