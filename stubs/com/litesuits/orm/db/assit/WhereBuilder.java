// Stand-in for LiteOrm: a WHERE clause with its values (kept as bind arguments) for one table class.
package com.litesuits.orm.db.assit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WhereBuilder {
    public final Class<?> table;
    private final StringBuilder sql = new StringBuilder();
    private final List<Object> args = new ArrayList<>();

    public WhereBuilder(Class<?> table) { this.table = table; }

    public static WhereBuilder create(Class<?> table) { return new WhereBuilder(table); }

    public static WhereBuilder create(Class<?> table, String where, Object[] whereArgs) {
        return new WhereBuilder(table).where(where, whereArgs);
    }

    /** Appends a clause with "?" placeholders and their values. */
    public WhereBuilder where(String where, Object... whereArgs) {
        sql.append(where);
        if (whereArgs != null) args.addAll(Arrays.asList(whereArgs));
        return this;
    }

    public WhereBuilder equals(String column, Object value) { return where(column + "=?", value); }

    public WhereBuilder and() { return where(" AND "); }

    public String sql() { return sql.length() == 0 ? null : sql.toString(); }

    /** Values as SQLite bind strings; booleans as 1/0 like the stored columns. */
    public String[] args() {
        String[] a = new String[args.size()];
        for (int i = 0; i < a.length; i++) {
            Object v = args.get(i);
            a[i] = v instanceof Boolean ? ((Boolean) v ? "1" : "0") : String.valueOf(v);
        }
        return a;
    }
}
