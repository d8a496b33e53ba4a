// Stand-in for Forge's Dist: which side a class belongs to.
package net.minecraftforge.api.distmarker;

public enum Dist { CLIENT, DEDICATED_SERVER }
