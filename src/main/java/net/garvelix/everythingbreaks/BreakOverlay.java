/*
 * Draws crack overlays on the blocks that a chain break would take with it, while a player is
 * still mining the first block. Each server tick, tickPlayer either reuses the player's
 * OverlayState or rebuilds it: it runs ChainBreaker.findConnected from the target and gives each
 * found position its own negative fake id. It then sends the current crack stage to every
 * position, but only when that stage changes. clear removes a player's state and sends stage -1 to
 * wipe the cracks. register must run once to hook the tick and disconnect events.
 */
package net.garvelix.everythingbreaks;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3225;
import net.minecraft.server.MinecraftServer;

public final class BreakOverlay {

	/**
	 * Caps the overlay at 512 positions even when the configured chain limit is larger.
	 */
	private static final int MAX_OVERLAY_BLOCKS = 512;

	/** Per-player overlay state, keyed by player UUID. */
	private static final Map<UUID, OverlayState> STATES = new HashMap<>();

	/** Negative fake breaker ids, kept apart from real entity ids. */
	private static int nextFakeId = -1_000_000;

	private static final class OverlayState {
		class_3218 level;
		class_2338 target;
		class_2248 block;
		List<class_2338> positions;
		int[] fakeIds;
		/**
		 * Starting below any real stage means the first computed stage always differs, so it is
		 * always sent.
		 */
		int lastStage = Integer.MIN_VALUE;
	}

	private BreakOverlay() {
	}

	public static void register() {
		ServerTickEvents.END_SERVER_TICK.register(BreakOverlay::tick);
		// Without this, a disconnected player's entry would stay in STATES and its cracks would
		// never be wiped.
		ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> clear(handler.field_14140.method_5667()));
	}

	private static void tick(MinecraftServer server) {
		for (class_3222 player : server.method_3760().method_14571()) {
			tickPlayer(player);
		}
	}

	private static void tickPlayer(class_3222 player) {
		class_3225 gameMode = player.field_13974;

		// Only show the overlay while the player is mining, the mod is on,
		// and the targeted block is not air.
		if (!gameMode.field_14003 || !EBConfig.get().enabled) {
			clear(player.method_5667());
			return;
		}

		class_3218 level = player.method_51469();
		class_2338 target = gameMode.field_20327;
		class_2680 targetState = level.method_8320(target);
		if (targetState.method_26215()) {
			clear(player.method_5667());
			return;
		}

		OverlayState state = STATES.get(player.method_5667());
		// Any change of level, position or block clears the old overlay (sending -1) before a
		// fresh search.
		if (state == null || state.level != level || !state.target.equals(target)
				|| state.block != targetState.method_26204()) {
			clear(player.method_5667());
			state = new OverlayState();
			state.level = level;
			state.target = target.method_10062();
			state.block = targetState.method_26204();

			// The search leaves out the origin, so one is subtracted: a limit of 64 searches 63, a
			// limit of 1000 is capped to 512, and a limit of 1 gives 0 and an empty overlay.
			int max = Math.min(EBConfig.get().maxBlocks - 1, MAX_OVERLAY_BLOCKS);
			state.positions = ChainBreaker.findConnected(level, target, state.block, max);
			state.fakeIds = new int[state.positions.size()];
			for (int i = 0; i < state.fakeIds.length; i++) {
				// The counter only counts down, so ids are never reused across overlays or
				// players.
				state.fakeIds[i] = nextFakeId--;
			}
			STATES.put(player.method_5667(), state);
		}

		// Mining progress is the per-tick destroy progress times the ticks
		// elapsed since mining started, mapped to crack stages 0..9.
		int elapsed = gameMode.field_14000 - gameMode.field_20326;
		// For example, 0.05 progress per tick with elapsed 5 gives 0.05 × 6 = 0.3, which is stage
		// 3; stage 9 is reached once progress is 0.9 or more.
		float progress = targetState.method_26165(player, level, target) * (elapsed + 1);
		int stage = Math.min((int) (progress * 10.0F), 9);
		if (stage != state.lastStage) {
			state.lastStage = stage;
			sendStage(state, stage);
		}
	}

	private static void clear(UUID playerId) {
		OverlayState state = STATES.remove(playerId);
		if (state != null) {
			sendStage(state, -1);
		}
	}

	private static void sendStage(OverlayState state, int stage) {
		for (int i = 0; i < state.positions.size(); i++) {
			// Index i of fakeIds pairs with index i of positions, so both arrays must keep the
			// same length.
			state.level.method_8517(state.fakeIds[i], state.positions.get(i), stage);
		}
	}
}
