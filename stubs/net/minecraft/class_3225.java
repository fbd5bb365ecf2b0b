package net.minecraft;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;

/** Stand-in for Minecraft's ServerPlayerInteractionManager. */
public class class_3225 {

	public boolean field_14003;
	public class_2338 field_20327;
	public int field_14000;
	public int field_20326;
	private final class_3222 player;

	public class_3225(class_3222 player) {
		this.player = player;
	}

	/**
	 * Only removes the block, then fires AFTER; no BEFORE event.
	 */
	public boolean method_14266(class_2338 pos) {
		class_3218 world = player.method_51469();
		class_2680 state = world.method_8320(pos);
		if (state.method_26215()) {
			return false;
		}
		world.blocks.remove(pos);
		PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(world, player, pos, state, null);
		return true;
	}
}
