package net.minecraft.server;

import java.util.ArrayList;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_3222;
import net.minecraft.class_3324;

/** Stand-in for Minecraft's server: its players and its tick. */
public class MinecraftServer {

	private final class_3324 playerManager = new class_3324(new ArrayList<>());

	public class_3324 method_3760() {
		return playerManager;
	}

	/**
	 * Only bumps each player's field_14000, then fires END_SERVER_TICK.
	 */
	public void tick() {
		for (class_3222 player : playerManager.method_14571()) {
			player.field_13974.field_14000++;
		}
		ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
	}
}
