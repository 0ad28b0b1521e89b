// Stand-in for the Refraction library's ScreenRegistry: pairs a server half with its screen class.
package net.refractionapi.refraction.feature.scheme;

import java.util.HashMap;
import java.util.Map;

public class ScreenRegistry {
    static final Map<Class<?>, Class<?>> SCREENS = new HashMap<>();

    public static void register(Class<? extends ServerScheme> serverClass, Class<? extends RScreen> screenClass) {
        SCREENS.put(serverClass, screenClass);
    }
}
