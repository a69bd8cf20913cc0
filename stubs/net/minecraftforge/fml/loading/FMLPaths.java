package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

/** Stand-in for Forge's FMLPaths: the game directory and its config folder. */
public enum FMLPaths {
    GAMEDIR(""), CONFIGDIR("config");

    private static Path gameDir;
    private final String relative;

    FMLPaths(String relative) {
        this.relative = relative;
    }

    /** The loader's part: points every path under the game directory and makes the folders. */
    public static void loadAbsolutePaths(Path root) {
        gameDir = root;
        try {
            Files.createDirectories(CONFIGDIR.get());
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    public Path get() {
        return gameDir.resolve(relative);
    }
}
