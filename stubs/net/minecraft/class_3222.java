package net.minecraft;

/** Stand-in for Minecraft's ServerPlayerEntity: a player in one world. */
public class class_3222 extends class_1657 {

	public final class_3225 field_13974 = new class_3225(this);
	private final class_3218 world;

	public class_3222(class_3218 world) {
		this.world = world;
	}

	public class_3218 method_51469() {
		return world;
	}
}
