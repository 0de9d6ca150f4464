// Stand-in for LiteOrm: the columns an update writes, with their values (or, without values,
// the entity's current field values).
package com.litesuits.orm.db.model;

public class ColumnsValue {
    public final String[] columns;
    public final Object[] values;

    public ColumnsValue(String[] columns) { this(columns, null); }

    public ColumnsValue(String[] columns, Object[] values) {
        this.columns = columns;
        this.values = values;
    }
}
