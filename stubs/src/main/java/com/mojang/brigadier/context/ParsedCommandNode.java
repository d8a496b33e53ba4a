// Stand-in for Brigadier's ParsedCommandNode: a node matched by the parser and its text range.
package com.mojang.brigadier.context;

import com.mojang.brigadier.tree.CommandNode;

public record ParsedCommandNode<S>(CommandNode<S> getNode, StringRange getRange) {
}
