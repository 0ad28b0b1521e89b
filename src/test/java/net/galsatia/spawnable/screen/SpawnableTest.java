/*
 * Exercises the mod through the stub platform. The mod is constructed once and its commands are
 * registered into a shared dispatcher. Each test then adds holders to the static Manager, opens
 * the edit screen by command, fires server events or calls mixin handlers directly, and compares
 * results as "type weight min-max" text. Tests share the Manager and the Minecraft singleton, so
 * clear() resets both before each test. load() deletes the saved file first, so each run starts
 * with no saved data.
 */
package net.galsatia.spawnable.screen;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.CommandDispatcher;

import net.galsatia.spawnable.Spawnable;
import net.galsatia.spawnable.init.Manager;
import net.galsatia.spawnable.init.SpawnableHolder;
import net.galsatia.spawnable.mixin.ChunkGeneratorMixin;
import net.galsatia.spawnable.mixin.SpawnPlacementsMixin;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.random.WeightedRandomList;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings.SpawnerData;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureSpawnOverride;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.refractionapi.refraction.events.RefractionEvents;
import net.refractionapi.refraction.feature.scheme.ScreenScheme;
import net.refractionapi.refraction.helper.misc.TagIO;
import net.refractionapi.refraction.platform.RefractionServices;
import net.refractionapi.refraction.util.Mutable;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

class SpawnableTest {
    /**
     * Static and filled once in load(), so every test runs commands against the same registered
     * literals.
     */
    static final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    @BeforeAll
    static void load() throws Exception {
        Files.deleteIfExists(Path.of("config", "spawnable.dat"));
        RefractionServices.PLATFORM.setClient(true);
        new Spawnable();
        RefractionEvents.REGISTER_COMMANDS.fire(listener -> listener.accept(dispatcher));
    }

    @BeforeEach
    void clear() {
        Manager.getHolders().forEach(holder -> Manager.removeHolder(holder.id().get()));
        // Without this reset, a screen opened by an earlier test would defeat the null check in
        // the command test.
        Minecraft.m_91087_().screen = null;
    }

    /**
     * The count is fixed at 1 to 3, which is why every expected description ends in "1-3".
     */
    static SpawnerData data(String type, int weight) {
        return new SpawnerData(EntityType.m_20632_(type).orElseThrow(), weight, 1, 3);
    }

    /**
     * The holder is created with id -1. Later assertions expect holders to carry their list
     * positions 0, 1, 2, … once they are added.
     */
    static SpawnableHolder add(String biome, String type, int weight) {
        SpawnableHolder holder = new SpawnableHolder(ResourceLocation.m_135820_(biome), data(type, weight), new Mutable<>(-1));
        Manager.addHolder(holder);
        return holder;
    }

    static String describe(SpawnerData data) {
        return EntityType.m_20613_(data.f_48404_) + " " + data.m_142631_() + " " + data.f_48405_ + "-" + data.f_48406_;
    }

    /**
     * Runs as a player at level 2 and expects the command to return 1 and leave an
     * EditValuesScreen showing.
     */
    static EditValuesScreen openScreen() {
        assertEquals(1, dispatcher.execute("spawnable edit", new CommandSourceStack(new ServerPlayer(), 2)));
        return (EditValuesScreen) Minecraft.m_91087_().screen;
    }

    /**
     * A level-0 player fails the literal's requirement, so the stub dispatcher finds no node and
     * throws. The console at level 4 has no player, gets 0 and leaves no screen. With one holder,
     * the screen shows one row.
     */
    @Test
    void editCommandOpensTheScreenForOperatorPlayersOnly() {
        add("plains", "zombie", 50);
        assertThrows(IllegalArgumentException.class, () -> dispatcher.execute("spawnable edit", new CommandSourceStack(new ServerPlayer(), 0)));
        assertEquals(0, dispatcher.execute("spawnable edit", new CommandSourceStack(null, 4)));
        assertNull(Minecraft.m_91087_().screen);
        assertEquals(1, openScreen().widgets.size());
    }

    /**
     * After stopping, holders must be empty and the file must hold one entry. Firing the start
     * event twice must still leave exactly one zombie, so repeated starts must not duplicate
     * entries.
     */
    @Test
    void stopSavesAndClearsAndStartLoadsOnce() {
        add("plains", "zombie", 50);
        RefractionEvents.SERVER_STOPPING.fire(Runnable::run);
        assertTrue(Manager.getHolders().isEmpty());
        assertEquals(1, Manager.load(new TagIO("config").load("spawnable")).size());
        RefractionEvents.SERVER_STARTING.fire(listener -> listener.accept(null));
        RefractionEvents.SERVER_STARTING.fire(listener -> listener.accept(null));
        assertEquals(List.of("minecraft:zombie 50 1-3"), Manager.getHolders().stream().map(h -> describe(h.data())).toList());
    }

    /**
     * Form boxes 0 to 4 are biome, entity type, weight, minimum and maximum, and widget 5
     * confirms. Confirming an untouched form must not add a holder.
     */
    @Test
    void screenAddsChangesAndRemovesEntries() {
        add("plains", "cow", 8);
        EditValuesScreen screen = openScreen();
        screen.add.onClick();
        ((AbstractWidget) screen.tempWidgets.get(5)).onClick();
        assertEquals(1, Manager.getHolders().size(), "an empty row is not added");
        screen.add.onClick();
        String[] values = {"minecraft:desert", "minecraft:husk", "50", "2", "4"};
        for (int i = 0; i < values.length; i++) ((EditBox) screen.tempWidgets.get(i)).m_94144_(values[i]);
        ((AbstractWidget) screen.tempWidgets.get(5)).onClick();
        assertEquals(2, screen.widgets.size());

        // Row 1 is the husk row added above. The biome text fails the namespace:path pattern, the
        // entity type is unknown and "x" is not a number, so only the weight change to 70 may take
        // effect.
        List<SpawnableHolder> rows = List.copyOf(screen.widgets.keySet());
        String[] changes = {"Not A Biome", "minecraft:nothing", "70", "x"};
        for (int i = 0; i < changes.length; i++) ((EditBox) screen.widgets.get(rows.get(1)).get(i)).m_94144_(changes[i]);
        assertEquals("minecraft:desert minecraft:husk 70 2-4", Manager.getHolder(1).resourceName() + " " + describe(Manager.getHolder(1).data()));

        // Opens a form, then clicks widget 5 of the cow row. The screen reloads, so the next add
        // must build a new form list. Only the husk row remains, renumbered to id 0.
        screen.add.onClick();
        List<?> form = screen.tempWidgets;
        ((AbstractWidget) screen.widgets.get(rows.get(0)).get(5)).onClick();
        screen.add.onClick();
        assertNotSame(form, screen.tempWidgets, "Add New works again after a reload");
        assertEquals(List.of("minecraft:husk 70 2-4"), Manager.getHolders().stream().map(h -> describe(h.data())).toList());
        assertEquals(0, Manager.getHolder(0).id().get());
        assertEquals(1, screen.widgets.size());
    }

    @Test
    void scrollingKeepsRowsInListOrder() {
        for (String type : "pig cow sheep chicken rabbit zombie husk".split(" ")) add("plains", type, 1);
        EditValuesScreen screen = openScreen();
        screen.m_6050_(0, 0, -1);
        // Expects id 0 at y 10, id 3 at 100 and id 6 at 190, so scrolling must keep rows in id
        // order 30 apart.
        screen.widgets.forEach((holder, row) -> assertEquals(holder.id().get() * 30 + 10, ((AbstractWidget) row.get(0)).m_252907_()));
    }

    @Test
    void spawnsComeFromAStructureOverrideOrTheMergedBiomeList() {
        add("plains", "zombie", 50);
        add("plains", "witch", 5);
        add("plains", "spider", 0);
        add("desert", "husk", 7);
        add("plains", "cow", 8);
        List<SpawnerData> monsters = List.of(data("spider", 100), data("zombie", 95), data("creeper", 100));
        Holder<Biome> plains = new Holder<>(new ResourceKey<>(ResourceLocation.m_135820_("plains")), new Biome(new MobSpawnSettings(Map.of(MobCategory.MONSTER, WeightedRandomList.m_146328_(monsters)))));
        WeightedRandomList<SpawnerData> hut = WeightedRandomList.m_146328_(List.of(monsters.get(0)));
        StructureManager structures = new StructureManager(List.of(
                new StructureStart(new Structure(Map.of(MobCategory.MONSTER, new StructureSpawnOverride(StructureSpawnOverride.BoundingBoxType.PIECE, hut))), new BoundingBox(0, 0, 0, 9, 9, 9), List.of(new BoundingBox(0, 0, 0, 2, 2, 2))),
                new StructureStart(new Structure(Map.of(MobCategory.MONSTER, new StructureSpawnOverride(StructureSpawnOverride.BoundingBoxType.STRUCTURE, hut))), new BoundingBox(20, 0, 0, 29, 9, 9), List.of())));

        assertEquals("[minecraft:zombie 50 1-3, minecraft:witch 5 1-3, minecraft:creeper 100 1-3]", spawns(plains, structures, new BlockPos(5, 5, 5)));
        assertEquals("[minecraft:spider 100 1-3]", spawns(plains, structures, new BlockPos(1, 1, 1)));
        assertEquals("[minecraft:spider 100 1-3]", spawns(plains, structures, new BlockPos(25, 5, 5)));
        assertTrue(Manager.isRegistered(plains, monsters.get(0).f_48404_));
        assertFalse(Manager.isRegistered(plains, EntityType.m_20632_("husk").orElseThrow()));
    }

    /**
     * Seeds the callback with the biome's own MONSTER list, runs the handler, and returns the
     * resulting list described as text.
     */
    static String spawns(Holder<Biome> biome, StructureManager structures, BlockPos pos) {
        CallbackInfoReturnable<WeightedRandomList<SpawnerData>> cir = new CallbackInfoReturnable<>("getMobsAt", true, biome.value().m_47518_().m_151798_(MobCategory.MONSTER));
        new ChunkGeneratorMixin().getMobs(biome, structures, MobCategory.MONSTER, pos, cir);
        return cir.getReturnValue().m_146338_().stream().map(SpawnableTest::describe).toList().toString();
    }

    @Test
    void spawnRulesKeepTheirOwnResult() throws Exception {
        var check = SpawnPlacementsMixin.class.getDeclaredMethods()[0];
        check.setAccessible(true);
        CallbackInfoReturnable<Boolean> cir = new CallbackInfoReturnable<>("checkSpawnRules", true, false);
        check.invoke(null, null, null, null, null, null, cir);
        assertFalse(cir.getReturnValue());
        assertFalse(cir.isCancelled());
    }

    @Test
    void managerAndHolderRules() {
        for (String type : "pig cow sheep".split(" ")) add("plains", type, 1);
        Manager.removeHolder(7);
        Manager.removeHolder(1);
        assertEquals(List.of(0, 1), Manager.getHolders().stream().map(h -> h.id().get()).toList());
        assertEquals("minecraft:sheep 1 1-3", describe(Manager.getHolder(1).data()));
        Manager.getHolders().clear();
        assertEquals(2, Manager.load(Manager.compileData()).size());
        assertEquals(2, Manager.getHolders().size());

        // A message for id 9, which no holder has, must be ignored and leave holder 1 untouched.
        CompoundTag unknown = new CompoundTag();
        unknown.m_128405_("id", 9);
        unknown.m_128405_("weight", 0);
        new EditValuesServer(null).handleMessage(new ScreenScheme.ScreenMessage(unknown));
        assertEquals("minecraft:sheep 1 1-3", describe(Manager.getHolder(1).data()));

        // fromTag must reject a biome text that fails the resource pattern, and an entity type
        // that no registry entry matches.
        CompoundTag tag = Manager.getHolder(1).toTag();
        tag.m_128359_("resourceName", "Bad Biome!");
        assertNull(SpawnableHolder.fromTag(tag));
        tag.m_128359_("resourceName", "minecraft:desert");
        tag.m_128359_("entityType", "minecraft:unicorn");
        assertNull(SpawnableHolder.fromTag(tag));

        // Changing the entity type must keep the holder's weight and count.
        SpawnableHolder zombie = add("plains", "zombie", 40);
        zombie.setEntityType("minecraft:husk");
        assertEquals("minecraft:husk 40 1-3", describe(zombie.data()));
    }
}
