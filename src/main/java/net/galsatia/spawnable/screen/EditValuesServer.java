/*
 * Server side of the edit screen: handleMessage routes each tag from the client by its keys. A tag
 * with new becomes a holder added through Manager, a tag with id edits that holder in place, and a
 * tag with remove deletes by id. Add and remove reply with Manager.compileData so the client
 * rebuilds; edits send nothing back.
 */
package net.galsatia.spawnable.screen;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.refractionapi.refraction.feature.scheme.ScreenScheme;
import net.refractionapi.refraction.feature.scheme.ServerScheme;
import net.galsatia.spawnable.init.Manager;
import net.galsatia.spawnable.init.SpawnableHolder;
import net.galsatia.spawnable.init.SpawnableScreenRegistry;

public class EditValuesServer extends ServerScheme {

    public EditValuesServer(ServerPlayer player) {
        super(SpawnableScreenRegistry.EDIT, player);
    }

    public void modify(CompoundTag tag) {
        int id = tag.m_128451_("id");
        // An id with no holder is ignored. Only keys present in the tag are applied, so a tag
        // carrying id and weight changes the weight alone.
        SpawnableHolder holder = Manager.getHolder(id);
        if (holder == null)
            return;

        if (tag.m_128441_("resourceName")) {
            holder.setResourceName(tag.m_128461_("resourceName"));
        }

        if (tag.m_128441_("entityType")) {
            holder.setEntityType(tag.m_128461_("entityType"));
        }

        if (tag.m_128441_("weight")) {
            holder.setWeight(tag.m_128451_("weight"));
        }

        if (tag.m_128441_("minCount")) {
            holder.setMinCount(tag.m_128451_("minCount"));
        }

        if (tag.m_128441_("maxCount")) {
            holder.setMaxCount(tag.m_128451_("maxCount"));
        }
    }

    public void add(CompoundTag tag) {
        SpawnableHolder holder = SpawnableHolder.fromTag(tag);
        // A tag that fromTag cannot turn into a holder is dropped with no reply.
        if (holder == null)
            return;
        Manager.addHolder(holder);
        this.sendNbt(Manager.compileData());
    }

    public void remove(int id) {
        Manager.removeHolder(id);
        this.sendNbt(Manager.compileData());
    }

    @Override
    public void handleMessage(ScreenScheme.ScreenMessage screenMessage) {
        CompoundTag tag = screenMessage.tag();

        // new is checked first. Neither the add tag nor the remove tag from the screen carries id,
        // so these branches do not overlap for tags the screen sends.
        if (tag.m_128441_("new")) {
            this.add(tag);
        } else if (tag.m_128441_("id")) {
            this.modify(tag);
        } else if (tag.m_128441_("remove")) {
            this.remove(tag.m_128451_("remove"));
        }
    }
}
