// Stand-in for LiteOrm: how the primary key gets its value.
package com.litesuits.orm.db.enums;

public enum AssignType { AUTO_INCREMENT }
