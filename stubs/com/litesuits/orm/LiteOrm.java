// Stand-in for LiteOrm: a small ORM on android.database.sqlite. A class is stored in the table
// named by @Table (or its simple name); each non-static, non-transient field without @Ignore is a
// column named after the field; values other than numbers, booleans, strings and byte[] are kept as
// JSON. Tables are created, and new columns added, when a class is first used. Values always go in
// as bind arguments.
package com.litesuits.orm;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.annotation.Default;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.UniqueCombine;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.model.ColumnsValue;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class LiteOrm {
    private static final Gson GSON = new Gson();
    private final DataBaseConfig config;
    private final SQLiteOpenHelper helper;
    private final Map<Class<?>, Entity> entities = new HashMap<>();

    /** A mapped class: its table, its primary-key field and its column fields (key included). */
    private static class Entity {
        String table;
        Field key;
        final List<Field> columns = new ArrayList<>();
    }

    private LiteOrm(DataBaseConfig config) {
        this.config = config;
        helper = new SQLiteOpenHelper(config.context, config.dbName, null, config.dbVersion) {
            @Override public void onCreate(SQLiteDatabase db) { }

            @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { }
        };
    }

    /** The app maps no relations, so the cascade instance is the plain one. */
    public static LiteOrm newCascadeInstance(DataBaseConfig config) { return new LiteOrm(config); }

    /**
     * Returns this same object, while the library hands back a separate single-mode instance on
     * the same database; here the two act alike because no relations are mapped.
     */
    public LiteOrm single() { return this; }

    /** SQL logging is not kept by the stand-in. */
    public void setDebugged(boolean debugged) { }

    /** The open database; each call takes its own reference, so a caller's close() leaves it open for others. */
    public SQLiteDatabase getReadableDatabase() {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.acquireReference();
        return db;
    }

    public synchronized void close() { helper.close(); }

    public synchronized boolean deleteDatabase() {
        helper.close();
        entities.clear();
        return config.context.deleteDatabase(config.dbName);
    }

    // ---- writes ----

    /** Insert or replace; a new auto-increment key is written back into the entity. */
    public <T> long save(T entity) { return insert(entity, SQLiteDatabase.CONFLICT_REPLACE); }

    public <T> int save(Collection<T> list) { return insertAll(list, SQLiteDatabase.CONFLICT_REPLACE); }

    public <T> int insert(Collection<T> list, ConflictAlgorithm algorithm) { return insertAll(list, algorithm.sqlite); }

    private <T> int insertAll(Collection<T> list, int algorithm) {
        int n = 0;
        for (T t : list) if (insert(t, algorithm) != -1) n++;
        return n;
    }

    private long insert(Object o, int algorithm) {
        Entity e = entity(o.getClass());
        ContentValues cv = new ContentValues();
        for (Field f : e.columns) if (f != e.key || ((Number) get(f, o)).longValue() != 0) put(cv, f.getName(), get(f, o));
        long id = db().insertWithOnConflict(e.table, null, cv, algorithm);
        if (id != -1) setKey(e.key, o, id);
        return id;
    }

    /** Writes every column of the entity's row (found by its key). */
    public <T> int update(T entity, ConflictAlgorithm algorithm) {
        Entity e = entity(entity.getClass());
        String[] cols = new String[e.columns.size()];
        for (int i = 0; i < cols.length; i++) cols[i] = e.columns.get(i).getName();
        return update(entity, new ColumnsValue(cols), algorithm);
    }

    public <T> int update(Collection<T> list) { return update(list, ConflictAlgorithm.None); }

    public <T> int update(Collection<T> list, ConflictAlgorithm algorithm) {
        int n = 0;
        for (T t : list) n += update(t, algorithm);
        return n;
    }

    /** Writes the named columns of the entity's row, from the given values or else from the entity's fields. */
    public <T> int update(T entity, ColumnsValue cvs, ConflictAlgorithm algorithm) {
        Entity e = entity(entity.getClass());
        ContentValues cv = new ContentValues();
        for (int i = 0; i < cvs.columns.length; i++) {
            put(cv, cvs.columns[i], cvs.values != null ? cvs.values[i] : get(field(e, cvs.columns[i]), entity));
        }
        return db().updateWithOnConflict(e.table, cv, e.key.getName() + "=?",
                new String[]{String.valueOf(get(e.key, entity))}, algorithm.sqlite);
    }

    public int update(WhereBuilder where, ColumnsValue cvs, ConflictAlgorithm algorithm) {
        Entity e = entity(where.table);
        ContentValues cv = new ContentValues();
        for (int i = 0; i < cvs.columns.length; i++) put(cv, cvs.columns[i], cvs.values[i]);
        return db().updateWithOnConflict(e.table, cv, where.sql(), where.args(), algorithm.sqlite);
    }

    public int delete(WhereBuilder where) { return delete(where.table, where); }

    public <T> int delete(Class<T> cls, WhereBuilder where) {
        return db().delete(entity(cls).table, where.sql(), where.args());
    }

    public <T> int deleteAll(Class<T> cls) { return db().delete(entity(cls).table, null, null); }

    // ---- reads ----

    public <T> ArrayList<T> query(Class<T> cls) { return query(new QueryBuilder<>(cls)); }

    public <T> ArrayList<T> query(QueryBuilder<T> qb) {
        Entity e = entity(qb.table);
        return read(qb.table, db().query(qb.isDistinct(), e.table, null, qb.where.sql(), qb.where.args(),
                null, null, qb.orderBy(), qb.limit()));
    }

    public <T> T queryById(long id, Class<T> cls) { return queryById(String.valueOf(id), cls); }

    public <T> T queryById(String id, Class<T> cls) {
        List<T> list = query(new QueryBuilder<>(cls).whereEquals(entity(cls).key.getName(), id));
        return list.isEmpty() ? null : list.get(0);
    }

    public long queryCount(QueryBuilder<?> qb) {
        return DatabaseUtils.queryNumEntries(db(), entity(qb.table).table, qb.where.sql(), qb.where.args());
    }

    private <T> ArrayList<T> read(Class<T> cls, Cursor c) {
        ArrayList<T> list = new ArrayList<>();
        List<Field> columns = entity(cls).columns;
        try {
            while (c.moveToNext()) {
                T o = newInstance(cls);
                for (Field f : columns) {
                    int i = c.getColumnIndex(f.getName());
                    if (i >= 0) set(f, o, c, i);
                }
                list.add(o);
            }
        } finally {
            c.close();
        }
        return list;
    }

    // ---- mapping ----

    private SQLiteDatabase db() { return helper.getWritableDatabase(); }

    /** The class's mapping; its table is created, or given the columns it lacks, on first use. */
    private synchronized Entity entity(Class<?> cls) {
        Entity e = entities.get(cls);
        if (e != null) return e;
        e = new Entity();
        Table t = cls.getAnnotation(Table.class);
        // Without @Table the table is named after the simple class name, while the library uses
        // the full class name with dots turned into underscores, so neither finds the other's
        // tables.
        e.table = t != null ? t.value() : cls.getSimpleName();
        Map<Integer, List<String>> unique = new TreeMap<>();
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0 || f.isSynthetic()
                        || f.isAnnotationPresent(Ignore.class)) continue;
                f.setAccessible(true);
                e.columns.add(f);
                if (f.isAnnotationPresent(PrimaryKey.class)) e.key = f;
                UniqueCombine u = f.getAnnotation(UniqueCombine.class);
                if (u != null) unique.computeIfAbsent(u.value(), k -> new ArrayList<>()).add(f.getName());
            }
        }
        if (e.key == null) throw new IllegalArgumentException(cls + " has no @PrimaryKey");
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + e.table + " ("
                + e.key.getName() + " INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : e.columns) if (f != e.key) sql.append(",").append(columnDef(f));
        for (List<String> cols : unique.values()) sql.append(",UNIQUE(").append(String.join(",", cols)).append(")");
        SQLiteDatabase db = db();
        db.execSQL(sql.append(")").toString());
        Set<String> have = new HashSet<>();
        try (Cursor c = db.rawQuery("PRAGMA table_info(" + e.table + ")", null)) {
            while (c.moveToNext()) have.add(c.getString(c.getColumnIndex("name")));
        }
        for (Field f : e.columns) {
            if (!have.contains(f.getName())) db.execSQL("ALTER TABLE " + e.table + " ADD COLUMN " + columnDef(f));
        }
        entities.put(cls, e);
        return e;
    }

    private static String columnDef(Field f) {
        Class<?> t = f.getType();
        String type = t == boolean.class || t == Boolean.class || t == long.class || t == Long.class || t == int.class
                || t == Integer.class || t == short.class || t == Short.class || t == byte.class || t == Byte.class ? "INTEGER"
                : t == double.class || t == Double.class || t == float.class || t == Float.class ? "REAL"
                : t == byte[].class ? "BLOB" : "TEXT";
        Default d = f.getAnnotation(Default.class);
        if (d == null) return f.getName() + " " + type;
        String v = d.value();
        return f.getName() + " " + type + " DEFAULT " + ("true".equals(v) ? "1" : "false".equals(v) ? "0" : DatabaseUtils.sqlEscapeString(v));
    }

    private static Field field(Entity e, String column) {
        for (Field f : e.columns) if (f.getName().equals(column)) return f;
        throw new IllegalArgumentException("no column " + column + " in " + e.table);
    }

    private static Object get(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException x) {
            throw new IllegalStateException(x);
        }
    }

    private static void setKey(Field f, Object o, long id) {
        try {
            if (f.getType() == int.class || f.getType() == Integer.class) f.set(o, (int) id); else f.set(o, id);
        } catch (IllegalAccessException x) {
            throw new IllegalStateException(x);
        }
    }

    private static void put(ContentValues cv, String column, Object v) {
        boolean plain = v == null || v instanceof String || v instanceof Boolean || v instanceof byte[]
                || v instanceof Integer || v instanceof Long || v instanceof Short || v instanceof Byte
                || v instanceof Float || v instanceof Double;
        // Other values are written as Gson JSON text, while the library stores Serializable values
        // as Java-serialized bytes in a BLOB column; set() reads them back with Gson to match.
        cv.putObject(column, plain ? v : GSON.toJson(v));
    }

    private static void set(Field f, Object o, Cursor c, int i) {
        Class<?> t = f.getType();
        try {
            if (c.isNull(i)) {
                if (!t.isPrimitive()) f.set(o, null);
            } else if (t == long.class || t == Long.class) f.set(o, c.getLong(i));
            else if (t == int.class || t == Integer.class) f.set(o, c.getInt(i));
            else if (t == short.class || t == Short.class) f.set(o, c.getShort(i));
            else if (t == byte.class || t == Byte.class) f.set(o, (byte) c.getInt(i));
            else if (t == boolean.class || t == Boolean.class) f.set(o, c.getInt(i) != 0);
            else if (t == double.class || t == Double.class) f.set(o, c.getDouble(i));
            else if (t == float.class || t == Float.class) f.set(o, c.getFloat(i));
            else if (t == String.class) f.set(o, c.getString(i));
            else if (t == byte[].class) f.set(o, c.getBlob(i));
            else f.set(o, GSON.fromJson(c.getString(i), f.getGenericType()));
        } catch (IllegalAccessException x) {
            throw new IllegalStateException(x);
        }
    }

    private static <T> T newInstance(Class<T> cls) {
        try {
            java.lang.reflect.Constructor<T> k = cls.getDeclaredConstructor();
            k.setAccessible(true);
            return k.newInstance();
        } catch (ReflectiveOperationException x) {
            throw new IllegalStateException(x);
        }
    }
}
