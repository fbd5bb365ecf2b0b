package net.minecraft.server;

import static java.lang.Integer.parseInt;

import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.*;

/** Stand-in for the game's start: loads the mod and takes one player's actions from standard input. */
public final class Main {

	public static final MinecraftServer SERVER = new MinecraftServer();
	public static final class_3218 WORLD = new class_3218();
	public static final class_3222 PLAYER = new class_3222(WORLD);
	public static final class_2168 SOURCE = new class_2168();
	private static final CommandDispatcher<class_2168> DISPATCHER = new CommandDispatcher<>();
	private static final Map<String, class_2680> BLOCKS = new HashMap<>();

	public static void main(String[] args) throws Exception {
		start();
		new BufferedReader(new InputStreamReader(System.in)).lines().map(Main::run).forEach(System.out::println);
	}

	/**
	 * Unlike the game's Main, runs no server: it constructs the first main entrypoint named in
	 * fabric.mod.json, calls onInitialize, adds the player, then fires command registration once.
	 */
	public static void start() throws Exception {
		String entrypoint = JsonParser.parseReader(new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json")))
				.getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("main").get(0).getAsString();
		((ModInitializer) Class.forName(entrypoint).getDeclaredConstructor().newInstance()).onInitialize();
		SERVER.method_3760().method_14571().add(PLAYER);
		CommandRegistrationCallback.EVENT.invoker().register(DISPATCHER, null, null);
	}

	public static String run(String line) {
		String[] words = line.trim().split(" +");
		class_3225 manager = PLAYER.field_13974;
		switch (words[0]) {
			case "fill":
				// Each new name makes its own block type, and every type breaks at 0.05 progress
				// per tick.
				class_2680 state = BLOCKS.computeIfAbsent(words[7], name -> new class_2680(new class_2248(0.05F)));
				for (int x = parseInt(words[1]); x <= parseInt(words[4]); x++) {
					for (int y = parseInt(words[2]); y <= parseInt(words[5]); y++) {
						for (int z = parseInt(words[3]); z <= parseInt(words[6]); z++) {
							WORLD.blocks.put(new class_2338(x, y, z), state);
						}
					}
				}
				return "";
			case "mine":
				manager.field_14003 = true;
				manager.field_20327 = pos(words);
				manager.field_20326 = manager.field_14000;
				return "";
			case "tick":
				for (int i = 0; i < parseInt(words[1]); i++) {
					SERVER.tick();
				}
				return WORLD.stages.size() + " blocks show crack stages " + new TreeSet<>(WORLD.stages.values());
			case "break":
				manager.field_14003 = false;
				int before = WORLD.blocks.size();
				manager.method_14266(pos(words));
				return "broke " + (before - WORLD.blocks.size());
			case "op":
				SOURCE.permissionLevel = 4;
				return "";
			case "leave":
				SERVER.method_3760().method_14571().remove(PLAYER);
				ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new class_3244(PLAYER), SERVER);
				return "";
			default:
				SOURCE.feedback.clear();
				try {
					int result = DISPATCHER.execute(line.trim().replaceFirst("^/", ""), SOURCE);
					return String.join("\n", SOURCE.feedback) + "\nresult: " + result;
				} catch (IllegalArgumentException e) {
					return e.getMessage();
				}
		}
	}

	private static class_2338 pos(String[] words) {
		return new class_2338(parseInt(words[1]), parseInt(words[2]), parseInt(words[3]));
	}
}
