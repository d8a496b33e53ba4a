// Stand-in for Forge's EventPriority: listener order; only the default, NORMAL, is used.
package net.minecraftforge.eventbus.api;

/**
 * Forge also has HIGHEST, HIGH, LOW and LOWEST.
 */
public enum EventPriority { NORMAL }
