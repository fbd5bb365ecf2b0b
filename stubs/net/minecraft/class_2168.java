package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/** Stand-in for Minecraft's ServerCommandSource: keeps the feedback sent. */
public class class_2168 {

	public int permissionLevel;
	public final List<String> feedback = new ArrayList<>();

	/**
	 * broadcastToOps is ignored; feedback is only recorded.
	 */
	public void method_9226(Supplier<class_2561> text, boolean broadcastToOps) {
		feedback.add(text.get().string());
	}

	public boolean method_9259(int level) {
		return permissionLevel >= level;
	}
}
