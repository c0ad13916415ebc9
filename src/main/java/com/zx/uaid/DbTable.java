package com.zx.uaid;

import android.database.sqlite.SQLiteDatabase;

/**
 * 定义数据表的信息：创建、名称、版本更新
 */
public abstract class DbTable {

    public DbHelper helper; // 在注册到一个数据库之后，它会持有此数据库的引用

    /**
     * 创建数据表的 sql 语句
     *
     * @return sql 语句
     */
    public abstract String getCreateSql();

    /**
     * 取得表名
     *
     * @return 表名
     */
    public abstract String getTableName();

    /**
     * 当此表需要升级时执行的操作
     *
     * @param db      数据库
     * @param oldVersion 旧版本
     * @param newVersion 新版本
     */
    @SuppressWarnings("unused")
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 默认不需要做任何操作
    }

    /**
     * 取得此表所在的数据库
     *
     * @return 只读数据库的句柄
     */
    public final SQLiteDatabase getReadableDb() {
        // A table is usable only after registration sets helper; calling before that throws with
        // the table name instead of failing on null.
        if (helper == null) {
            throw new RuntimeException(StringBuilders.of("table ").append(getTableName()).append(" has not been added to a db").toString());
        }
        return helper.openHelper().getReadableDatabase();
    }

    /**
     * 取得此表所在的数据库
     *
     * @return 可写的数据库句柄
     */
    public final SQLiteDatabase getWritableDb() {
        // Same precondition as getReadableDb: without a registered helper no writable handle can
        // be opened.
        if (helper == null) {
            throw new RuntimeException("table " + getTableName() + " has not been added to a db");
        }
        return helper.openHelper().getWritableDatabase();
    }

}
