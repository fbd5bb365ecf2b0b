package net.garvelix.everythingbreaks;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Breaks the blocks of the same type connected (over all 26 neighbors) to a
 * freshly broken block, up to the configured limit. Re-entrancy is guarded by
 * {@link #chaining} so blocks broken by the chain don't start their own chain.
 */
public final class ChainBreaker {

	/**
	 * Set only while onBlockBroken breaks the chain, and reset in finally.
	 */
	private static boolean chaining = false;

	private ChainBreaker() {
	}

	public static void onBlockBroken(class_1937 level, class_1657 player, class_2338 pos, class_2680 state) {
		if (chaining) {
			return;
		}
		// Only server-side levels and players chain. Anything else is ignored.
		if (!(level instanceof class_3218 serverLevel) || !(player instanceof class_3222 serverPlayer)) {
			return;
		}

		EBConfig config = EBConfig.get();
		if (!config.enabled) {
			return;
		}

		// The broken block counts toward the limit, so a limit of 1 breaks nothing extra.
		List<class_2338> connected = findConnected(serverLevel, pos, state.method_26204(), config.maxBlocks - 1);

		// Break each through the server player's game mode; the guard keeps
		// these breaks from starting another chain.
		chaining = true;
		try {
			for (class_2338 target : connected) {
				serverPlayer.field_13974.method_14266(target);
			}
		} finally {
			// Resetting in finally keeps one failed break from disabling chaining for good.
			chaining = false;
		}
	}

	/**
	 * Breadth-first search from {@code origin} over all 26 neighbors, collecting
	 * up to {@code max} positions (excluding {@code origin}) whose block is
	 * exactly {@code target}.
	 */
	public static List<class_2338> findConnected(class_3218 level, class_2338 origin, class_2248 target, int max) {
		List<class_2338> found = new ArrayList<>();
		// A max of zero or less returns an empty list without reading any blocks.
		if (max <= 0) {
			return found;
		}

		ArrayDeque<class_2338> queue = new ArrayDeque<>();
		LongOpenHashSet visited = new LongOpenHashSet();

		queue.add(origin);
		// Marking the origin as visited keeps it out of the result.
		visited.add(origin.method_10063());

		while (!queue.isEmpty()) {
			class_2338 current = queue.poll();
			for (int dx = -1; dx <= 1; dx++) {
				for (int dy = -1; dy <= 1; dy++) {
					for (int dz = -1; dz <= 1; dz++) {
						if (dx == 0 && dy == 0 && dz == 0) {
							continue;
						}
						class_2338 next = current.method_10069(dx, dy, dz);
						// Every examined position is marked, matching or not, so each one is read
						// at most once. Breadth-first order returns the nearest blocks first.
						if (visited.add(next.method_10063())
								&& level.method_8320(next).method_26204() == target) {
							found.add(next);
							// Returns as soon as max is reached, even partway through a
							// neighbourhood.
							if (found.size() >= max) {
								return found;
							}
							queue.add(next);
						}
					}
				}
			}
		}

		return found;
	}
}
