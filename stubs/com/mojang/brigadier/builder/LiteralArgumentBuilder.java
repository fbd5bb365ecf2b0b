package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;

/** Stand-in for Brigadier's LiteralArgumentBuilder; here it builds argument nodes too: one word, or an integer. */
public class LiteralArgumentBuilder<S> {

	public final List<LiteralArgumentBuilder<S>> children = new ArrayList<>();
	public Predicate<S> requirement = source -> true;
	public ToIntFunction<CommandContext<S>> command;
	private final String name;
	private final IntegerArgumentType type;

	public LiteralArgumentBuilder(String name, IntegerArgumentType type) {
		this.name = name;
		this.type = type;
	}

	public LiteralArgumentBuilder<S> then(LiteralArgumentBuilder<S> child) {
		children.add(child);
		return this;
	}

	public LiteralArgumentBuilder<S> executes(ToIntFunction<CommandContext<S>> command) {
		this.command = command;
		return this;
	}

	public LiteralArgumentBuilder<S> requires(Predicate<S> requirement) {
		this.requirement = requirement;
		return this;
	}

	public boolean accepts(String word, CommandContext<S> context) {
		if (type == null) {
			return word.equals(name);
		}
		// A non-number or out-of-range word throws IllegalArgumentException here, where Brigadier
		// reports CommandSyntaxException instead.
		int value = Integer.parseInt(word);
		if (value < type.min() || value > type.max()) {
			throw new IllegalArgumentException(word + " is not from " + type.min() + " to " + type.max());
		}
		context.arguments().put(name, value);
		return true;
	}
}
