package net.belvarel.untapped.entity;

/**
 * Touch hook for splixson clones; the mixins give it to entities, arrows, tridents and experience
 * orbs.
 */
public interface EntityInterface {
    void splixsonTouch(SplixsonClone clone);
}
