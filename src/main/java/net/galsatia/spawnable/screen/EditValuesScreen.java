/*
 * Client screen that lists spawn entries as editable rows and keeps them in step with a
 * server-side handler through NBT tags. The constructor and handle() turn a tag into
 * SpawnableHolder data via Manager.load. loadWidgets then builds one row per holder, with five
 * text boxes and a remove button, and keys each row in widgets. Editing a field sends a small tag
 * holding the holder id and the one changed value. Add New opens a temporary input row whose
 * values are sent with a new flag. A full data tag received in handle() rebuilds every row.
 */
package net.galsatia.spawnable.screen;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.refractionapi.refraction.feature.scheme.RScreen;
import net.refractionapi.refraction.feature.scheme.RegisterScreen;
import net.refractionapi.refraction.feature.scheme.ScreenScheme;
import net.galsatia.spawnable.init.Manager;
import net.galsatia.spawnable.init.SpawnableHolder;

@RegisterScreen(EditValuesServer.class)
public class EditValuesScreen extends Screen implements RScreen {

    /**
     * Holders decoded from the last received tag; handle() replaces the whole list.
     */
    List<SpawnableHolder> data;
    /**
     * The LinkedHashMap keeps insertion order, so the position counted in the scroll handler's
     * forEach matches the row order loadWidgets built.
     */
    final HashMap<SpawnableHolder, List<GuiEventListener>> widgets;
    /**
     * Number of rows scrolled, stored as zero or a negative number; the scroll handler never lets
     * it go above 0.
     */
    int scrollIndex = 0;
    Button add;
    /**
     * True while the temporary add row exists; it blocks a second createTemp and tells the scroll
     * handler to move tempWidgets as well.
     */
    boolean adding;
    List<GuiEventListener> tempWidgets;
    /**
     * Values typed into the temporary add row, written by its text callbacks and read by addNew.
     */
    String resourceName;
    String entityType;
    int weight;
    int minCount;
    int maxCount;

    public EditValuesScreen(CompoundTag tag) {
        super(Component.m_237113_("edit"));
        this.widgets = new LinkedHashMap<>();
        this.adding = false;
        this.resourceName = "";
        this.entityType = "";
        this.weight = 0;
        this.minCount = 0;
        this.maxCount = 0;
        this.data = Manager.load(tag);
    }

    @Override
    protected void m_7856_() {
        // Set before header and loadWidgets run, because every EditBox built there takes it as its
        // first argument.
        this.f_96547_ = Minecraft.m_91087_().f_91062_;
        this.header();
        this.loadWidgets();
    }

    public void header() {
        this.add = Button.m_253074_(Component.m_237113_("Add New"), b -> createTemp()).m_252794_(this.f_96543_ / 2 - 50, 5).m_253046_(100, 20).m_253136_();
        this.m_142416_(add);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        boolean ret = super.m_6050_(mouseX, mouseY, delta);
        // Refuses any scroll that would make scrollIndex positive, so it stays at 0 or below; for
        // example, scrollIndex 0 with delta 1 returns at once.
        if (this.scrollIndex + delta > 0) {
            return ret;
        }

        int previous = this.scrollIndex;
        // A negative delta stops once more than size - 6 rows are passed: with 10 rows, -4 still
        // moves to -5 (4 > 4 is false), but at -5 it stays (5 > 4). delta is cut to an int when
        // added.
        this.scrollIndex = -this.scrollIndex > this.widgets.size() - 6 && delta < 0 ? this.scrollIndex : (int) (this.scrollIndex + delta);
        AtomicInteger index = new AtomicInteger();
        this.widgets.forEach((holder, listeners) -> {

            for (GuiEventListener guiEventListener : listeners) {
                AbstractWidget renderable = (AbstractWidget) guiEventListener;
                // Each row is placed at (scrollIndex + rowIndex) * 30 + 40, e.g. row 2 at
                // scrollIndex -1 gives 70. This uses the same 40 start and 30 step as loadWidgets.
                renderable.m_253211_((this.scrollIndex + index.get()) * 30 + 40);
            }

            index.getAndIncrement();
        });
        if (this.adding)
            this.tempWidgets.forEach(listener -> ((AbstractWidget) listener).m_253211_(((AbstractWidget) listener).m_252907_() + (this.scrollIndex - previous) * 30));
        return ret;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);
        // header() places Add New at 5, under the 20 cut-off below, so it is drawn here
        // separately.
        this.add.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        for (Renderable renderable : this.f_169369_) {
            // Widgets under 20 are skipped, which hides rows scrolled into the header area; row 0
            // at scrollIndex -1 sits at 10 and is not drawn.
            if (renderable instanceof AbstractWidget widget && widget.m_252907_() >= 20) {
                widget.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
            }
        }
    }

    /**
     * The tag is flagged new, which the server's handleMessage routes to add; the server then
     * replies with the full data. Afterwards the temporary widgets are passed to m_169411_ and
     * adding is cleared, so createTemp can run again.
     */
    public void addNew() {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("resourceName", this.resourceName);
        tag.m_128359_("entityType", this.entityType);
        tag.m_128405_("weight", this.weight);
        tag.m_128405_("minCount", this.minCount);
        tag.m_128405_("maxCount", this.maxCount);
        tag.m_128379_("new", true);
        this.sendNbt(tag);

        this.tempWidgets.forEach(this::m_169411_);
        this.tempWidgets = null;
        this.adding = false;
    }

    public void createTemp() {
        // Only one temporary row can exist at a time; pressing Add New again does nothing until
        // addNew or handle() clears adding.
        if (adding)
            return;

        this.adding = true;
        // Resetting these keeps values from an earlier add row out of the next row's tag.
        this.resourceName = "";
        this.entityType = "";
        this.weight = 0;
        this.minCount = 0;
        this.maxCount = 0;

        // The new row starts below the existing rows at 40 per row, e.g. 3 rows give 160;
        // loadWidgets spaces rows by 30.
        int currY = 40 + this.widgets.size() * 40;
        // Boxes run left to right from 200 left of centre, with widths 100, 100, 55, 55 and 55 and
        // gaps of 5, which gives the += 105 and += 60 steps.
        int currX = this.f_96543_ / 2 - 200;

        EditBox resourceName = new EditBox(this.f_96547_, currX, currY, 100, 20, Component.m_237113_(this.resourceName));
        resourceName.m_257771_(Component.m_237113_("minecraft:plains"));

        currX += 105;

        EditBox entityType = new EditBox(this.f_96547_, currX, currY, 100, 20, Component.m_237113_(this.entityType));
        entityType.m_257771_(Component.m_237113_("minecraft:cow"));

        currX += 105;

        EditBox weight = new EditBox(this.f_96547_, currX, currY, 55, 20, Component.m_237113_(String.valueOf(this.weight)));
        weight.m_257771_(Component.m_237113_("Weight"));

        currX += 60;

        EditBox minCount = new EditBox(this.f_96547_, currX, currY, 55, 20, Component.m_237113_(String.valueOf(this.minCount)));
        minCount.m_257771_(Component.m_237113_("Min Count"));

        currX += 60;

        EditBox maxCount = new EditBox(this.f_96547_, currX, currY, 55, 20, Component.m_237113_(String.valueOf(this.maxCount)));
        maxCount.m_257771_(Component.m_237113_("Max Count"));

        resourceName.m_94151_(s -> this.resourceName = s);
        entityType.m_94151_(s -> this.entityType = s);
        // Text that is not an integer, including an empty box, leaves 0 in the tag that addNew
        // sends.
        weight.m_94151_(s -> {
            try {
                this.weight = Integer.parseInt(s);
            } catch (NumberFormatException ignored) {
                this.weight = 0;
            }
        });
        minCount.m_94151_(s -> {
            try {
                this.minCount = Integer.parseInt(s);
            } catch (NumberFormatException ignored) {
                this.minCount = 0;
            }
        });
        maxCount.m_94151_(s -> {
            try {
                this.maxCount = Integer.parseInt(s);
            } catch (NumberFormatException ignored) {
                this.maxCount = 0;
            }
        });

        this.m_142416_(resourceName);
        this.m_142416_(entityType);
        this.m_142416_(weight);
        this.m_142416_(minCount);
        this.m_142416_(maxCount);

        // Centred 25 below the row, so it does not overlap the five boxes.
        Button addButton = Button.m_253074_(Component.m_237113_("Add"), b -> addNew()).m_252794_(this.f_96543_ / 2 - 25, currY + 25).m_253046_(50, 20).m_253136_();
        this.m_142416_(addButton);

        this.tempWidgets = List.of(resourceName, entityType, weight, minCount, maxCount, addButton);
    }

    public void loadWidgets() {
        int currY = 40;
        // One row per holder in data order, spaced 30 apart from 40 and laid out with the same box
        // widths as the add row.
        for (SpawnableHolder holder : this.data) {

            int currX = this.f_96543_ / 2 - 200;

            EditBox resourceName = new EditBox(this.f_96547_, currX, currY, 100, 20, Component.m_237113_(holder.resourceName().toString()));
            resourceName.m_94144_(holder.resourceName().toString());

            currX += 105;

            EditBox entityType = new EditBox(this.f_96547_, currX, currY, 100, 20, Component.m_237113_(holder.data().f_48404_.toString()));
            entityType.m_94144_(EntityType.m_20613_(holder.data().f_48404_).toString());

            currX += 105;

            EditBox weight = new EditBox(this.f_96547_, currX, currY, 55, 20, Component.m_237113_(String.valueOf(holder.data().m_142631_().m_146281_())));
            weight.m_94144_(holder.data().m_142631_().toString());

            currX += 60;

            EditBox minCount = new EditBox(this.f_96547_, currX, currY, 55, 20, Component.m_237113_(String.valueOf(holder.data().f_48405_)));
            minCount.m_94144_(String.valueOf(holder.data().f_48405_));

            currX += 60;

            EditBox maxCount = new EditBox(this.f_96547_, currX, currY, 50, 20, Component.m_237113_(String.valueOf(holder.data().f_48406_)));
            maxCount.m_94144_(String.valueOf(holder.data().f_48406_));

            // Each edit sends only the holder id and the one changed key; the server's modify
            // applies only the keys present, so the other fields keep their values.
            resourceName.m_94151_(s -> this.sendNbt(tag -> {
                tag.m_128405_("id", holder.id().get());
                tag.m_128359_("resourceName", s);
            }));
            entityType.m_94151_(s -> this.sendNbt(tag -> {
                tag.m_128405_("id", holder.id().get());
                tag.m_128359_("entityType", s);
            }));
            // Text that is not an integer, such as an empty box while typing, sends nothing, so
            // the server keeps the last valid number.
            weight.m_94151_(s -> {
                try {
                    int w = Integer.parseInt(s);
                    this.sendNbt(tag -> {
                        tag.m_128405_("id", holder.id().get());
                        tag.m_128405_("weight", w);
                    });
                } catch (NumberFormatException ignored) {
                }
            });
            minCount.m_94151_(s -> {
                try {
                    int m = Integer.parseInt(s);
                    this.sendNbt(tag -> {
                        tag.m_128405_("id", holder.id().get());
                        tag.m_128405_("minCount", m);
                    });
                } catch (NumberFormatException ignored) {
                }
            });
            maxCount.m_94151_(s -> {
                try {
                    int m = Integer.parseInt(s);
                    this.sendNbt(tag -> {
                        tag.m_128405_("id", holder.id().get());
                        tag.m_128405_("maxCount", m);
                    });
                } catch (NumberFormatException ignored) {
                }
            });

            // Asks the server to remove the holder; the server answers with fresh full data for
            // handle(). Inside the tag callback, the row's widgets also go to m_169411_ and leave
            // the map, and the pressed button's two flags are then cleared.
            Button remove = Button.m_253074_(Component.m_237113_("X"), b -> {
                this.sendNbt(tag -> {
                    tag.m_128405_("remove", holder.id().get());
                    this.widgets.get(holder).forEach(this::m_169411_);
                    this.widgets.remove(holder);
                });
                b.f_93623_ = false;
                b.f_93624_ = false;
            }).m_252794_(currX + 60, currY).m_253046_(20, 20).m_253136_();

            // Map order follows data order, which the scroll handler's row index depends on.
            this.widgets.put(holder, List.of(resourceName, entityType, weight, minCount, maxCount, remove));
            currY += 30;

            this.m_142416_(resourceName);
            this.m_142416_(entityType);
            this.m_142416_(weight);
            this.m_142416_(minCount);
            this.m_142416_(maxCount);
            this.m_142416_(remove);
        }
    }
    
    @Override
    public void handle(ScreenScheme.ScreenMessage screenMessage) {
        this.m_169413_();
        this.widgets.clear();
        this.adding = false;
        this.data = Manager.load(screenMessage.tag());
        this.loadWidgets();
        this.header();
    }
}
