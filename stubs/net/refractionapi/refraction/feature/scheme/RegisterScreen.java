// Stand-in for the Refraction library's @RegisterScreen: names the server half a screen belongs to.
package net.refractionapi.refraction.feature.scheme;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RegisterScreen {
    Class<? extends ServerScheme> value();
}
