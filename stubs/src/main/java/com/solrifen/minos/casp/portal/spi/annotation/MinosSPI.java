/* Stand-in for the portal SDK's plug-in marker: the portal registers every class that carries it. */
package com.solrifen.minos.casp.portal.spi.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MinosSPI {
}
