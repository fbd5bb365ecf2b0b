package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's ServerWorld: the crack stage shown at each position. */
public class class_3218 extends class_1937 {

	public final Map<class_2338, Integer> stages = new HashMap<>();

	/**
	 * Ignores breakerId; only stores the stage.
	 */
	public void method_8517(int breakerId, class_2338 pos, int stage) {
		if (stage >= 0 && stage <= 9) {
			stages.put(pos, stage);
		} else {
			stages.remove(pos);
		}
	}
}
