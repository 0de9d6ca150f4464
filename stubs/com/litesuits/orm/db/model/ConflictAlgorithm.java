// Stand-in for LiteOrm: the SQLite conflict clause of an insert or update.
package com.litesuits.orm.db.model;

import android.database.sqlite.SQLiteDatabase;

public enum ConflictAlgorithm {
    None(SQLiteDatabase.CONFLICT_NONE), Replace(SQLiteDatabase.CONFLICT_REPLACE);

    public final int sqlite;

    ConflictAlgorithm(int sqlite) { this.sqlite = sqlite; }
}
