/*
 * Mod entry point whose constructor wires up the command, the client-side edit screen and the
 * server lifecycle hooks that load and save spawn entries.
 */
package net.galsatia.spawnable;

import com.mojang.logging.LogUtils;

import net.minecraftforge.fml.common.Mod;
import net.refractionapi.refraction.events.RefractionEvents;
import net.refractionapi.refraction.platform.RefractionServices;
import net.galsatia.spawnable.commands.SpawnableCommand;
import net.galsatia.spawnable.init.ClientInit;
import net.galsatia.spawnable.init.Manager;

import org.slf4j.Logger;

@Mod(value = Spawnable.MOD_ID)
public class Spawnable {
    public static final String MOD_ID = "spawnable";
    public static final Logger LOGGER = LogUtils.getLogger();

    public Spawnable() {
        RefractionEvents.REGISTER_COMMANDS.register(SpawnableCommand::new);

        // Only clients map the screen class; a server needs just the command and the Manager
        // hooks.
        if (RefractionServices.PLATFORM.isClient())
            ClientInit.init();

        Manager.init();
    }
}
