package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.util.HashMap;
import java.util.Optional;

/** Stand-in for Brigadier's CommandDispatcher. */
public class CommandDispatcher<S> {

	private final LiteralArgumentBuilder<S> root = new LiteralArgumentBuilder<>("", null);

	public void register(LiteralArgumentBuilder<S> command) {
		root.then(command);
	}

	/**
	 * Bad input throws IllegalArgumentException here, where Brigadier throws
	 * CommandSyntaxException.
	 */
	public int execute(String input, S source) {
		CommandContext<S> context = new CommandContext<>(source, new HashMap<>());
		Optional<LiteralArgumentBuilder<S>> node = Optional.of(root);
		for (String word : input.trim().split(" +")) {
			node = node.flatMap(parent -> parent.children.stream()
					.filter(child -> child.requirement.test(source) && child.accepts(word, context)).findFirst());
		}
		return node.map(last -> last.command)
				.orElseThrow(() -> new IllegalArgumentException("Unknown or incomplete command"))
				.applyAsInt(context);
	}
}
