// Stand-in for LiteOrm: marks the primary-key field.
package com.litesuits.orm.db.annotation;

import com.litesuits.orm.db.enums.AssignType;
import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.FIELD)
public @interface PrimaryKey { AssignType value(); }
