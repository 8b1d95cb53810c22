// Stand-in for an outside JSON library's field-name annotation, which no registry serves under
// this name: the name a field takes in JSON. util.JsonUtil reads it through Gson.
package com.a.a.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface c_2 {
    String a();
}
