package com.zx.module.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks code that is compiled to native code.
 */
public @interface Java2C {

    /**
     * A method whose body is native code.
     */
    @Target(ElementType.METHOD)
    @interface Method2C {
    }
}
