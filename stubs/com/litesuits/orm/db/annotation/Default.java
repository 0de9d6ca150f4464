// Stand-in for LiteOrm: the column's SQL default ("true"/"false" stand for 1/0).
package com.litesuits.orm.db.annotation;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.FIELD)
public @interface Default { String value(); }
