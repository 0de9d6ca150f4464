// Stand-in for LiteOrm: a SELECT on one table class (WHERE with bind arguments, ORDER BY, LIMIT, DISTINCT).
package com.litesuits.orm.db.assit;

public class QueryBuilder<T> {
    public final Class<T> table;
    public final WhereBuilder where;
    private final StringBuilder order = new StringBuilder();
    private String limit;
    private boolean distinct;

    public QueryBuilder(Class<T> table) {
        this.table = table;
        where = new WhereBuilder(table);
    }

    public QueryBuilder<T> where(String clause, Object... args) { return whereAppend(clause, args); }

    public QueryBuilder<T> whereAppend(String clause, Object... args) {
        where.where(clause, args);
        return this;
    }

    public QueryBuilder<T> whereEquals(String column, Object value) { return whereAppend(column + "=?", value); }

    public QueryBuilder<T> whereNoEquals(String column, Object value) { return whereAppend(column + "!=?", value); }

    public QueryBuilder<T> whereLessThan(String column, Object value) { return whereAppend(column + "<?", value); }

    public QueryBuilder<T> whereGreaterThan(String column, Object value) { return whereAppend(column + ">?", value); }

    public QueryBuilder<T> whereAppendAnd() { return whereAppend(" AND "); }

    public QueryBuilder<T> appendOrderAscBy(String column) { return order(column + " ASC"); }

    public QueryBuilder<T> appendOrderDescBy(String column) { return order(column + " DESC"); }

    private QueryBuilder<T> order(String term) {
        order.append(order.length() == 0 ? "" : ",").append(term);
        return this;
    }

    public QueryBuilder<T> distinct(boolean distinct) {
        this.distinct = distinct;
        return this;
    }

    /**
     * Only a single number is accepted here, so a "start,length" string throws
     * NumberFormatException, while the library keeps the string as given.
     */
    public QueryBuilder<T> limit(String limit) {
        this.limit = String.valueOf(Integer.parseInt(limit.trim()));
        return this;
    }

    /** LIMIT start,length (start is the offset). */
    public QueryBuilder<T> limit(int start, int length) {
        limit = start + "," + length;
        return this;
    }

    public boolean isDistinct() { return distinct; }

    public String orderBy() { return order.length() == 0 ? null : order.toString(); }

    public String limit() { return limit; }
}
