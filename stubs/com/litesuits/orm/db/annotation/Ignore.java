// Stand-in for LiteOrm: a field that is not stored.
package com.litesuits.orm.db.annotation;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.FIELD)
public @interface Ignore {}
