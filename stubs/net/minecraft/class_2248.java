package net.minecraft;

/** Stand-in for Minecraft's Block: each instance is one block type. */
public class class_2248 {

	public static final class_2248 AIR = new class_2248(0);

	public final float progressPerTick;

	public class_2248(float progressPerTick) {
		this.progressPerTick = progressPerTick;
	}
}
