// Stand-in for the Refraction library's TagIO: tags saved by name as files in a folder.
package net.refractionapi.refraction.helper.misc;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.nbt.CompoundTag;

public class TagIO {
    private final Path folder;

    public TagIO(String folder) {
        this.folder = Path.of(folder);
    }

    public CompoundTag load(String name) {
        Path file = folder.resolve(name + ".dat");
        if (!Files.exists(file)) return new CompoundTag();
        try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(file))) {
            return (CompoundTag) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }

    public void save(String name, CompoundTag tag) {
        try {
            Files.createDirectories(folder);
            try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(folder.resolve(name + ".dat")))) {
                out.writeObject(tag);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
