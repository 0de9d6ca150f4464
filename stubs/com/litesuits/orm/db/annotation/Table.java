// Stand-in for LiteOrm: names the table a class is stored in.
package com.litesuits.orm.db.annotation;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.TYPE)
public @interface Table { String value(); }
