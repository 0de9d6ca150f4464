// Stand-in for LiteOrm: which database file to open, and its version.
package com.litesuits.orm.db;

import android.content.Context;

public class DataBaseConfig {
    public final Context context;
    public final String dbName;
    public int dbVersion = 1;

    public DataBaseConfig(Context context, String dbName) {
        this.context = context.getApplicationContext();
        this.dbName = dbName;
    }
}
