/*
 * Client-only setup that pairs the server-side edit screen class with its client screen class in
 * ScreenRegistry.
 */
package net.galsatia.spawnable.init;

import net.refractionapi.refraction.feature.scheme.ScreenRegistry;
import net.galsatia.spawnable.screen.EditValuesScreen;
import net.galsatia.spawnable.screen.EditValuesServer;

public class ClientInit {
    public static void init() {
        ScreenRegistry.register(EditValuesServer.class, EditValuesScreen.class);
    }
}
