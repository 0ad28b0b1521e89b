/*
 * Defines the edit screen scheme. The server side builds EditValuesServer, and its arguments
 * travel as NBT, with the first argument stored under "data" and read back as a one-element array.
 */
package net.galsatia.spawnable.init;

import net.minecraft.nbt.Tag;
import net.refractionapi.refraction.feature.scheme.ScreenScheme;
import net.galsatia.spawnable.screen.EditValuesServer;

public class SpawnableScreenRegistry {
    public static final ScreenScheme<EditValuesServer> EDIT = ScreenScheme.builder()
            .serverScreenCreator(EditValuesServer.class, EditValuesServer::new)
            .nbtSerializer((objs, tag) -> tag.m_128365_("data", (Tag) objs[0]))
            .nbtDeserializer(tag -> new Object[]{tag.m_128423_("data")})
            .build("spawnable");
}
