// Stand-in for LiteOrm: fields with the same group number form one UNIQUE(...) constraint.
package com.litesuits.orm.db.annotation;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.FIELD)
public @interface UniqueCombine { int value(); }
