/*
 * Holds the on/off switch and the chain-break limit in one shared instance that get() returns.
 * load() swaps in the file's values, or writes the defaults when there is no file, and save()
 * writes the instance back. Failures are only logged, so the instance already held stays in use.
 */
package net.garvelix.everythingbreaks;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;

/**
 * The mod's settings, kept as JSON in config/everythingbreaks.json under the game folder.
 */
public final class EBConfig {

	private static final Path FILE = Path.of("config", EverythingBreaks.MOD_ID + ".json");
	private static final Gson GSON = new Gson();

	private static EBConfig instance = new EBConfig();

	public boolean enabled = true;
	public int maxBlocks = 64;

	public static EBConfig get() {
		return instance;
	}

	public static void load() {
		try (Reader reader = Files.newBufferedReader(FILE)) {
			// Gson fills an object made by the no-argument constructor, so a field missing from
			// the file keeps its default.
			instance = GSON.fromJson(reader, EBConfig.class);
		} catch (NoSuchFileException e) {
			save();
		} catch (IOException | JsonParseException e) {
			EverythingBreaks.LOGGER.warn("Could not read {}, keeping the defaults", FILE, e);
		}
	}

	public static void save() {
		try {
			Files.createDirectories(FILE.getParent());
			Files.writeString(FILE, GSON.toJson(instance));
		} catch (IOException e) {
			EverythingBreaks.LOGGER.warn("Could not save {}", FILE, e);
		}
	}
}
