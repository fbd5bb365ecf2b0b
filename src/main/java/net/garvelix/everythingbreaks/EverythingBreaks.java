/*
 * Mod entry point that wires the pieces together at startup. It loads the config, sends each
 * after-break event to ChainBreaker, starts the overlay ticking, and registers one command tree
 * under two names.
 */
package net.garvelix.everythingbreaks;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EverythingBreaks implements ModInitializer {

	public static final String MOD_ID = "everythingbreaks";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		// Must come first, because the break handler, the overlay and the startup log all read
		// EBConfig.get().
		EBConfig.load();

		PlayerBlockBreakEvents.AFTER.register(
				(level, player, pos, state, blockEntity) -> ChainBreaker.onBlockBroken(level, player, pos, state));

		BreakOverlay.register();

		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
			// The same builder is called for both names, so /everythingbreaks and /eb accept
			// identical subcommands.
			dispatcher.register(buildCommand("everythingbreaks"));
			dispatcher.register(buildCommand("eb"));
		});

		LOGGER.info("Everything Breaks initialized. Chain-break limit: {} blocks", EBConfig.get().maxBlocks);
	}

	/**
	 * The bare name reports status, limit reports the limit, and limit <max> (1 to 100000), on and
	 * off change the config. Every changing subcommand requires permission level 2 and saves right
	 * away.
	 */
	private static LiteralArgumentBuilder<class_2168> buildCommand(String name) {
		return class_2170.method_9247(name)
				.executes(ctx -> {
					EBConfig config = EBConfig.get();
					ctx.getSource().method_9226(() -> class_2561.method_43470(
							"Everything Breaks is " + (config.enabled ? "ON" : "OFF") + " (limit: "
									+ config.maxBlocks + " blocks)"),
							false);
					return 1;
				})
				.then(class_2170.method_9247("limit")
						.executes(ctx -> {
							ctx.getSource().method_9226(() -> class_2561.method_43470(
									"Chain-break limit: " + EBConfig.get().maxBlocks + " blocks"),
									false);
							// Returns the limit itself, so the command's result value carries it.
							return EBConfig.get().maxBlocks;
						})
						.then(class_2170.method_9244("max", IntegerArgumentType.integer(1, 100000))
								.requires(source -> source.method_9259(2))
								.executes(ctx -> {
									int max = IntegerArgumentType.getInteger(ctx, "max");
									// An overlay that already exists keeps its old size, because
									// BreakOverlay reads maxBlocks only when it rebuilds for a new
									// target.
									EBConfig.get().maxBlocks = max;
									EBConfig.save();
									ctx.getSource().method_9226(() -> class_2561.method_43470(
											"Chain-break limit set to " + max + " blocks"), true);
									return max;
								})))
				.then(class_2170.method_9247("on")
						.requires(source -> source.method_9259(2))
						.executes(ctx -> {
							EBConfig.get().enabled = true;
							EBConfig.save();
							ctx.getSource().method_9226(() -> class_2561.method_43470("Everything Breaks enabled"), true);
							return 1;
						}))
				.then(class_2170.method_9247("off")
						.requires(source -> source.method_9259(2))
						.executes(ctx -> {
							EBConfig.get().enabled = false;
							EBConfig.save();
							ctx.getSource().method_9226(() -> class_2561.method_43470("Everything Breaks disabled"), true);
							return 1;
						}));
	}
}
