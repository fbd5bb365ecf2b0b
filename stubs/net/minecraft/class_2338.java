package net.minecraft;

/** Stand-in for Minecraft's BlockPos: an immutable block position. */
public record class_2338(int x, int y, int z) {

	public long method_10063() {
		return ((long) x & 0x3FFFFFF) << 38 | ((long) z & 0x3FFFFFF) << 12 | (y & 0xFFF);
	}

	public class_2338 method_10069(int dx, int dy, int dz) {
		return new class_2338(x + dx, y + dy, z + dz);
	}

	public class_2338 method_10062() {
		return this;
	}
}
