/*
 * Declares the ability registry for the "untapped" namespace on Palladium's Ability.REGISTRY and
 * registers each ability class under a short id through a constructor reference. Each
 * RegistrySupplier is a handle that resolves to the registered Ability once the deferred register
 * has been processed. The id and the namespace together form the registry name, so TauntAbility is
 * registered as "untapped:taunt".
 */
package net.belvarel.untapped.ability;

import net.threetag.palladium.power.ability.Ability;
import net.threetag.palladiumcore.registry.DeferredRegister;
import net.threetag.palladiumcore.registry.RegistrySupplier;

public class UntappedAbilities {
	/**
	 * Every entry below goes through this one register, so it must be processed before any of the
	 * suppliers is read.
	 */
	public static final DeferredRegister<Ability> ABILITIES = DeferredRegister.create("untapped", Ability.REGISTRY);

	/**
	 * SpectateEntityAbility relies on its stored index and hold flags living on each
	 * AbilityInstance, because the registered Ability object serves every holder.
	 */
	public static final RegistrySupplier<Ability> SPECTATE_ENTITY = ABILITIES.register("spectate_entity", SpectateEntityAbility::new);
	public static final RegistrySupplier<Ability> TARGET_SELF = ABILITIES.register("target_self", TargetSelfAbility::new);
	public static final RegistrySupplier<Ability> BURROW = ABILITIES.register("burrow", BurrowAbility::new);
	public static final RegistrySupplier<Ability> TAUNT = ABILITIES.register("taunt", TauntAbility::new);
	public static final RegistrySupplier<Ability> CLONE = ABILITIES.register("clone", CloneAbility::new);
	public static final RegistrySupplier<Ability> MERGE = ABILITIES.register("merge", MergeAbility::new);
	/**
	 * TimeoutClonesAbility keeps its merge position on this shared object, while TRIED_TIMEOUT
	 * lives on each instance.
	 */
	public static final RegistrySupplier<Ability> TIMEOUT_CLONES = ABILITIES.register("timeout_clones", TimeoutClonesAbility::new);
	public static final RegistrySupplier<Ability> DISSIPATE_CLONES = ABILITIES.register("dissipate_clones", DissipateClonesAbility::new);
	public static final RegistrySupplier<Ability> RESTRAINING = ABILITIES.register("restraining", RestrainingAbility::new);
	public static final RegistrySupplier<Ability> PICK_UP = ABILITIES.register("pick_up", PickUpAbility::new);
	public static final RegistrySupplier<Ability> CLONE_SLAM = ABILITIES.register("clone_slam", CloneSlamAbility::new);
	public static final RegistrySupplier<Ability> BRUSH_TOOL = ABILITIES.register("brush_tool", BrushToolAbility::new);
	public static final RegistrySupplier<Ability> FLIP = ABILITIES.register("flip", FlipAbility::new);
	public static final RegistrySupplier<Ability> MOVEMENT_SENSING = ABILITIES.register("movement_sensing", MovementSensingAbility::new);
	public static final RegistrySupplier<Ability> SLIDE = ABILITIES.register("slide", SlideAbility::new);
	public static final RegistrySupplier<Ability> EXTEND_UP = ABILITIES.register("extend_up", ExtendUpAbility::new);
	public static final RegistrySupplier<Ability> UPPERCUT = ABILITIES.register("uppercut", UppercutAbility::new);
	public static final RegistrySupplier<Ability> ABILITY_DIRECTION_WHEEL = ABILITIES.register("ability_direction_wheel", AbilityDirectionWheelAbility::new);
	/**
	 * Ids must be unique within the namespace, because a repeated id would collide in the
	 * registry.
	 */
	public static final RegistrySupplier<Ability> ASK = ABILITIES.register("ask", AskAbility::new);
}
