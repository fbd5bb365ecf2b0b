package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

/** Stand-in for Fabric API's PlayerBlockBreakEvents: told after a player breaks a block. */
public interface PlayerBlockBreakEvents {

	Event<After> AFTER = new Event<>(After.class);

	interface After {
		/**
		 * The block entity parameter is plain Object here.
		 */
		void afterBlockBreak(class_1937 world, class_1657 player, class_2338 pos, class_2680 state, Object blockEntity);
	}
}
