package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

/** Stand-in for Forge's FMLPaths: the config folder of the game directory. */
public enum FMLPaths {
    CONFIGDIR;

    private static Path gameDir;

    /** The loader's part: points the paths under the game directory and makes the config folder. */
    public static void loadAbsolutePaths(Path root) {
        gameDir = root;
        try {
            Files.createDirectories(CONFIGDIR.get());
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    public Path get() {
        return gameDir.resolve("config");
    }
}
