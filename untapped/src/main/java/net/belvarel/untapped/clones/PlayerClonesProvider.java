/*
 * Declares a class with no members.
 */
package net.belvarel.untapped.clones;

public class PlayerClonesProvider {
}
