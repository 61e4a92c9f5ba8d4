// Stand-in for the step library's store: day records in SQLite, opened by init(Context).
package com.today.step.lib;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 每天一条步数记录;init 之前查询返回空列表
 */
public class StepDbUtils {
    private static SQLiteDatabase sDb;

    /**
     * 打开 context 的数据库,TodayStepService 启动时调用
     */
    public static void init(Context context) {
        sDb = context.openOrCreateDatabase("today_step.db", Context.MODE_PRIVATE, null);
        sDb.execSQL("CREATE TABLE IF NOT EXISTS step_data (date INTEGER PRIMARY KEY, step INTEGER)");
    }

    /**
     * 保存一天的步数,同一天的记录被替换
     */
    public static void save(VitalityStepData data) {
        sDb.execSQL("INSERT OR REPLACE INTO step_data (date, step) VALUES (?, ?)",
                new Object[]{data.getDate(), data.getStep()});
    }

    public static <T> List<T> getQueryAll(Class<T> clazz) {
        return query(clazz, "SELECT date, step FROM step_data");
    }

    public static <T> List<T> getQueryAllDescByDate(Class<T> clazz) {
        return query(clazz, "SELECT date, step FROM step_data ORDER BY date DESC");
    }

    private static <T> List<T> query(Class<T> clazz, String sql) {
        List<T> list = new ArrayList<>();
        if (sDb == null) {
            return list;
        }
        Cursor cursor = sDb.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            list.add(clazz.cast(new VitalityStepData(cursor.getLong(0), cursor.getLong(1))));
        }
        cursor.close();
        return list;
    }
}
