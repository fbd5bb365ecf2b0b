package net.minecraft;

/** Stand-in for Minecraft's BlockState: here only its block. */
public record class_2680(class_2248 block) {

	public class_2248 method_26204() {
		return block;
	}

	public boolean method_26215() {
		return block == class_2248.AIR;
	}

	/**
	 * Ignores all three arguments here.
	 */
	public float method_26165(class_1657 player, class_1937 world, class_2338 pos) {
		return block.progressPerTick;
	}
}
