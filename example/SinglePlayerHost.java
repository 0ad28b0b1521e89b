// Example host, not mod code: a single-player client with its integrated server, one user action per line of input.
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.CommandDispatcher;

import net.galsatia.spawnable.Spawnable;
import net.galsatia.spawnable.mixin.ChunkGeneratorMixin;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.random.WeightedRandomList;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureSpawnOverride;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.refractionapi.refraction.events.RefractionEvents;
import net.refractionapi.refraction.platform.RefractionServices;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Tables in this class are parsed once while the class initializes, so a bad entry in them throws
 * an ExceptionInInitializerError before main runs.
 */
public class SinglePlayerHost {
    /**
     * Keyed by the full "minecraft:…" text, because spawns(String[]) looks up its biome word
     * unchanged: "plains" alone parses to minecraft:plains but still finds no entry here and is
     * reported as an unknown biome.
     */
    static final Map<String, Biome> BIOMES = Map.of(
            "minecraft:plains", biome("sheep 12 4 4, pig 10 4 4, chicken 10 4 4, cow 8 4 4",
                    "spider 100 4 4, zombie 95 4 4, zombie_villager 5 1 1, skeleton 100 4 4, creeper 100 4 4, slime 100 4 4, enderman 10 1 4, witch 5 1 1"),
            "minecraft:desert", biome("rabbit 4 2 3",
                    "spider 100 4 4, zombie 19 4 4, zombie_villager 1 1 1, husk 80 4 4, skeleton 100 4 4, creeper 100 4 4, enderman 10 1 4, witch 5 1 1"));
    // A hut whose monster override counts only inside its one piece, (8..15, 64..72, 8..15) of its box (0..31, 60..90, 0..31).
    static final Structure HUT = new Structure(Map.of(MobCategory.MONSTER, new StructureSpawnOverride(StructureSpawnOverride.BoundingBoxType.PIECE, spawns("witch 1 1 1"))));
    /**
     * Shared by every spawns action. For example, (20, 70, 20) lies inside the start's box but
     * outside its single piece, while (10, 70, 10) lies inside both.
     */
    static final StructureManager STRUCTURES = new StructureManager(List.of(
            new StructureStart(HUT, new BoundingBox(0, 60, 0, 31, 90, 31), List.of(new BoundingBox(8, 64, 8, 15, 72, 15)))));

    public static void main(String[] args) throws Exception {
        // The optional first argument sets the player's permission level, 2 when absent; a
        // non-numeric argument throws before the mod is constructed.
        int permissionLevel = args.length > 0 ? Integer.parseInt(args[0]) : 2;
        // The client flag is set before the mod is constructed and before any event is fired.
        RefractionServices.PLATFORM.setClient(true);
        // The mod object is constructed only for its side effects; the events fired below reach
        // whatever listeners it registered.
        new Spawnable();
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        // This must run after the mod is constructed and before any "/" line, or the dispatcher
        // has no literals to match.
        RefractionEvents.REGISTER_COMMANDS.fire(listener -> listener.accept(dispatcher));
        MinecraftServer server = new MinecraftServer();
        RefractionEvents.SERVER_STARTING.fire(listener -> listener.accept(server));
        // The player source uses the chosen level. The console has no player; the test expects
        // "spawnable edit" to return 0 from it and open no screen.
        CommandSourceStack player = new CommandSourceStack(new ServerPlayer(), permissionLevel);
        CommandSourceStack console = new CommandSourceStack(null, 4);
        Minecraft minecraft = Minecraft.m_91087_();

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // Reads until end of input. Splitting the trimmed line on runs of spaces means an empty
        // line gives words[0] == "", which falls to the default branch and is reported as an
        // unknown action.
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split(" +");
            // Any RuntimeException is printed and the loop goes on. This covers a missing word
            // (array index out of bounds), a bad number, an unknown command, or a screen action
            // when no screen is open (a null screen).
            try {
                switch (words[0]) {
                    case "click" -> minecraft.screen.click(Double.parseDouble(words[1]), Double.parseDouble(words[2]));
                    // Drops the four letters of "type" and trims, so "type  minecraft:desert"
                    // enters "minecraft:desert" and inner spaces are kept. It succeeds only when
                    // the last clicked widget is an EditBox still on the screen.
                    case "type" -> System.out.println(minecraft.screen.type(line.trim().substring(4).trim()) ? "typed" : "no edit box is focused");
                    // The amount goes in as the third argument of m_6050_, with the mouse at 0,0.
                    case "scroll" -> minecraft.screen.m_6050_(0, 0, Double.parseDouble(words[1]));
                    case "spawns" -> spawns(words);
                    // The stop and start events reuse the same server object, so listeners see the
                    // same instance as at launch.
                    case "restart" -> {
                        RefractionEvents.SERVER_STOPPING.fire(Runnable::run);
                        RefractionEvents.SERVER_STARTING.fire(listener -> listener.accept(server));
                    }
                    // Drops the seven letters of "console". The leading space that remains is
                    // harmless, because the dispatcher trims its input.
                    case "console" -> System.out.println("result " + dispatcher.execute(line.trim().substring(7), console));
                    default -> {
                        // Tests the untrimmed line, so " /spawnable edit" with a leading space is
                        // an unknown action, not a command.
                        if (!line.startsWith("/")) throw new IllegalArgumentException("Unknown action: " + line);
                        System.out.println("result " + dispatcher.execute(line.substring(1), player));
                    }
                }
            } catch (RuntimeException e) {
                System.out.println("error: " + e.getMessage());
            }
            // This sits outside the try, so a frame is printed even after an action that failed.
            if (List.of("click", "type", "scroll").contains(words[0]) || line.startsWith("/")) printFrame(minecraft);
        }
        // End of input fires the stop event once, as restart does; the test expects stopping to
        // save the holders.
        RefractionEvents.SERVER_STOPPING.fire(Runnable::run);
    }

    /**
     * Expects "spawns <biome> <CATEGORY> x y z", for example "spawns minecraft:plains MONSTER 10
     * 70 10".
     */
    static void spawns(String[] words) {
        ResourceLocation biomeName = ResourceLocation.m_135820_(words[1]);
        Holder<Biome> biome = new Holder<>(new ResourceKey<>(biomeName), BIOMES.get(words[1]));
        // The check uses the map value rather than the parsed name. A name that fails to parse,
        // such as "Plains", leaves a null key, but it also has no entry in BIOMES.
        if (biome.value() == null) throw new IllegalArgumentException("Unknown biome: " + words[1]);
        // Needs the exact enum constant name, so "monster" throws IllegalArgumentException.
        MobCategory category = MobCategory.valueOf(words[2]);
        BlockPos pos = new BlockPos(Integer.parseInt(words[3]), Integer.parseInt(words[4]), Integer.parseInt(words[5]));
        // Seeds the callback with the generator's own answer, then hands it to the mixin handler,
        // the order in which an injection at a method's return runs. Whatever the handler leaves
        // in the callback is what gets printed.
        CallbackInfoReturnable<WeightedRandomList<MobSpawnSettings.SpawnerData>> cir =
                new CallbackInfoReturnable<>("getMobsAt", true, new ChunkGenerator().getMobsAt(biome, STRUCTURES, category, pos));
        new ChunkGeneratorMixin().getMobs(biome, STRUCTURES, category, pos, cir);
        for (MobSpawnSettings.SpawnerData data : cir.getReturnValue().m_146338_())
            System.out.println(EntityType.m_20613_(data.f_48404_) + " weight " + data.m_142631_() + " count " + data.f_48405_ + "-" + data.f_48406_);
    }

    /**
     * Nothing is printed when no screen is open. Otherwise the screen is drawn with the mouse at
     * 0,0 into a fresh recorder, and the recorded texts are printed in draw order.
     */
    static void printFrame(Minecraft minecraft) {
        if (minecraft.screen == null) return;
        GuiGraphics graphics = new GuiGraphics();
        minecraft.screen.m_88315_(graphics, 0, 0, 0);
        System.out.println("frame (x,y text):");
        graphics.drawn.forEach(text -> System.out.println("  " + text));
    }

    /**
     * Only the CREATURE and MONSTER categories get lists; other categories have no map entry.
     */
    static Biome biome(String creatures, String monsters) {
        return new Biome(new MobSpawnSettings(Map.of(MobCategory.CREATURE, spawns(creatures), MobCategory.MONSTER, spawns(monsters))));
    }

    /**
     * Entries are split on ", " exactly and fields on single spaces. For example, "sheep 12 4 4"
     * gives type sheep, weight 12 and count 4 to 4. An unknown type throws NoSuchElementException.
     */
    static WeightedRandomList<MobSpawnSettings.SpawnerData> spawns(String entries) {
        List<MobSpawnSettings.SpawnerData> list = new ArrayList<>();
        for (String entry : entries.split(", ")) {
            String[] parts = entry.split(" ");
            list.add(new MobSpawnSettings.SpawnerData(EntityType.m_20632_(parts[0]).orElseThrow(), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]), Integer.parseInt(parts[3])));
        }
        return WeightedRandomList.m_146328_(list);
    }
}
