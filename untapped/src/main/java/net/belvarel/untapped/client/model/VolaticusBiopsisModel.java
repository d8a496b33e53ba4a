/*
 * Builds and drives the model for VolaticusBiopsis entities. createBodyLayer defines a tree under
 * a single fullbody part, with head, top (legs and wings) and bottom branches, where grouping
 * parts hold small posed cube_r children. The constructor takes the ModelPart root it is given,
 * walks it by the same names, and stores every level in a ModelParts record. On each frame,
 * m_6973_ resets every part under the root and applies the idleFlying and dive animations from the
 * entity's two animation states. m_7695_ draws from fullbody down. Left and right branches are
 * built as mirrored pairs, so an edit to one side needs the matching change on the other.
 */
package net.belvarel.untapped.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.belvarel.untapped.Untapped;
import net.belvarel.untapped.client.animation.VolaticusBiopsisAnimation;
import net.belvarel.untapped.entity.VolaticusBiopsis;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

import org.jetbrains.annotations.NotNull;

/**
 * T is bound to VolaticusBiopsis so that m_6973_ can read the entity's idleFlyingAnimationState
 * and diveAnimationState fields directly, with no cast.
 */
public class VolaticusBiopsisModel<T extends VolaticusBiopsis> extends HierarchicalModel<T> {

	/**
	 * Keyed by Untapped.id("volaticus_biopsis") with the "main" layer name; being public and
	 * static, it lets code outside this class name the layer without an instance.
	 */
	public static final ModelLayerLocation MODEL_LAYER = new ModelLayerLocation(Untapped.id("volaticus_biopsis"), "main");

	/**
	 * Set once in the constructor; m_7695_ reads fullbody from it on every draw.
	 */
	private final ModelParts parts;
	/**
	 * Holds the same part as parts.fullbody(), since both come from the single fullbody lookup on
	 * root.
	 */
	private final ModelPart fullbody;
	/**
	 * The part passed to the constructor, stored as given and handed back by m_142109_.
	 */
	private final ModelPart root;

	/**
	 * Expects root to hold the tree that createBodyLayer defines. Each m_171324_ call passes a
	 * name that createBodyLayer adds under the same parent. Each lookup starts from the part found
	 * one level up, so these lines must follow the nesting order. No cube_r part is looked up
	 * here.
	 */
	public VolaticusBiopsisModel(ModelPart root) {
		this.root = root;
		this.fullbody = root.m_171324_("fullbody");
		ModelPart head = this.fullbody.m_171324_("head");
		ModelPart head_spikes = head.m_171324_("head_spikes");
		ModelPart left2 = head_spikes.m_171324_("left2");
		ModelPart right2 = head_spikes.m_171324_("right2");
		ModelPart mandibles = head.m_171324_("mandibles");
		ModelPart left = mandibles.m_171324_("left");
		ModelPart right = mandibles.m_171324_("right");
		ModelPart top = this.fullbody.m_171324_("top");
		// legs and wings both hang from top rather than from fullbody, so anything that moves top
		// carries both groups along with it.
		ModelPart legs = top.m_171324_("legs");
		ModelPart left_leg = legs.m_171324_("left_leg");
		ModelPart left_leg1 = left_leg.m_171324_("left_leg1");
		ModelPart bottomleftleg1 = left_leg1.m_171324_("bottomleftleg1");
		ModelPart left_leg2 = left_leg.m_171324_("left_leg2");
		ModelPart topleftleg2 = left_leg2.m_171324_("topleftleg2");
		ModelPart bottomleftleg2 = left_leg2.m_171324_("bottomleftleg2");
		ModelPart right_leg = legs.m_171324_("right_leg");
		ModelPart right_leg1 = right_leg.m_171324_("right_leg1");
		// bottomleftleg3, topleftleg3 and bottomleftleg4 are found under the right_leg branch; the
		// strings must match createBodyLayer exactly as written there.
		ModelPart bottomleftleg3 = right_leg1.m_171324_("bottomleftleg3");
		ModelPart right_leg2 = right_leg.m_171324_("right_leg2");
		ModelPart topleftleg3 = right_leg2.m_171324_("topleftleg3");
		ModelPart bottomleftleg4 = right_leg2.m_171324_("bottomleftleg4");
		ModelPart wings = top.m_171324_("wings");
		ModelPart leftwings = wings.m_171324_("leftwings");
		ModelPart leftwing1 = leftwings.m_171324_("leftwing1");
		ModelPart rightwings = wings.m_171324_("rightwings");
		ModelPart rightwing1 = rightwings.m_171324_("rightwing1");
		ModelPart bottom = this.fullbody.m_171324_("bottom");
		// The record keeps every looked-up part, even those this class never reads again. Only
		// fullbody is used after construction, as the render part.
		this.parts = new ModelParts(this.fullbody, head, head_spikes, left2, right2, mandibles, left, right, top, legs, left_leg, left_leg1, bottomleftleg1, left_leg2, topleftleg2, bottomleftleg2, right_leg, right_leg1, bottomleftleg3, right_leg2, topleftleg3, bottomleftleg4, wings, leftwings, leftwing1, rightwings, rightwing1, bottom);
	}

	/**
	 * Builds the definition tree that the constructor later walks by name. Grouping parts get an
	 * empty m_171558_() list and carry only children. Of the named parts, only head and bottom
	 * also carry a cube of their own; every other shape is a cube_r child with its own pose. The
	 * cube_r names are unique across the whole tree.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// fullbody is the only part added to partdefinition, so its pose, including the -1.5708
		// fifth value, sits above every other part; changing it moves the whole model at once.
		PartDefinition fullbody = partdefinition.m_171599_("fullbody", CubeListBuilder.m_171558_(), PartPose.m_171423_(-0.45F, -6.381F, -2.05F, 0.0F, -1.5708F, 0.0F));

		PartDefinition head = fullbody.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 60).m_171488_(-5.216F, 1.0438F, -0.5F, 2.0F, 6.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-5.6434F, 2.5411F, -0.45F));

		head.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(12, 48).m_171488_(1.0F, -8.0F, -1.0F, 4.0F, 6.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-6.5481F, 2.8398F, 0.0F, 0.0F, 0.0F, 0.1745F));

		head.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(24, 46).m_171488_(-3.0F, -6.0F, -1.0F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.0481F, 1.8398F, 0.0F, 0.0F, -0.7854F, 0.0F));

		// left2 and right2 sit at third values 3.25 and -3.25 under head_spikes. Within them,
		// cube_r3 pairs with cube_r5 and cube_r4 with cube_r6. Each right pose is the left one
		// with the third, fourth and fifth values negated, for example 0.2657 and 0.1685 becoming
		// -0.2657 and -0.1685.
		PartDefinition head_spikes = head.m_171599_("head_spikes", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.1019F, -2.9102F, 0.0F));

		PartDefinition left2 = head_spikes.m_171599_("left2", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 3.25F));

		left2.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(42, 56).m_171488_(-1.0F, -1.0F, -1.5F, 2.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.15F, 0.75F, -0.75F, 0.2657F, 0.1685F, 0.0456F));

		left2.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(6, 60).m_171488_(-0.5F, -0.5F, -1.5F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.15F, -0.75F, 0.75F, 1.0472F, 0.0F, 0.0F));

		PartDefinition right2 = head_spikes.m_171599_("right2", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, -3.25F));

		right2.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(32, 56).m_171488_(-1.0F, -1.0F, -1.5F, 2.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.15F, 0.75F, 0.75F, -0.2657F, -0.1685F, 0.0456F));

		right2.m_171599_("cube_r6", CubeListBuilder.m_171558_().m_171514_(60, 54).m_171488_(-0.5F, -0.5F, -1.5F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.15F, -0.75F, -0.75F, -1.0472F, 0.0F, 0.0F));

		// left and right sit at 2.0 and -2.0 under mandibles. Here the pairs are crossed: cube_r7
		// mirrors cube_r10 and cube_r8 mirrors cube_r9, again by negating the third, fourth and
		// fifth pose values.
		PartDefinition mandibles = head.m_171599_("mandibles", CubeListBuilder.m_171558_(), PartPose.m_171419_(-1.6981F, 1.5898F, 0.0F));

		PartDefinition left = mandibles.m_171599_("left", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 2.0F));

		left.m_171599_("cube_r7", CubeListBuilder.m_171558_().m_171514_(60, 58).m_171488_(-0.5F, -0.5F, -1.5F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.15F, 0.75F, 0.5F, -1.9312F, -0.2457F, 0.0914F));

		left.m_171599_("cube_r8", CubeListBuilder.m_171558_().m_171514_(56, 49).m_171488_(-1.0F, -1.0F, -1.5F, 2.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.15F, -0.75F, -0.5F, -0.2706F, -0.2527F, 0.0692F));

		PartDefinition right = mandibles.m_171599_("right", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, -2.0F));

		right.m_171599_("cube_r9", CubeListBuilder.m_171558_().m_171514_(56, 44).m_171488_(-1.0F, -1.0F, -1.5F, 2.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.15F, -0.75F, 0.5F, 0.2706F, 0.2527F, 0.0692F));

		right.m_171599_("cube_r10", CubeListBuilder.m_171558_().m_171514_(40, 61).m_171488_(-0.5F, -0.5F, -1.5F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.15F, 0.75F, -0.5F, 1.9312F, 0.2457F, 0.0914F));

		// top and bottom share the second and third values 1.381 and -0.45 under fullbody and
		// differ only in the first, 1.5991 against 1.9484.
		PartDefinition top = fullbody.m_171599_("top", CubeListBuilder.m_171558_(), PartPose.m_171419_(1.5991F, 1.381F, -0.45F));

		top.m_171599_("cube_r11", CubeListBuilder.m_171558_().m_171514_(40, 46).m_171488_(-3.0F, -1.5F, -1.5F, 5.0F, 3.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-5.7944F, -0.3128F, 0.0F, 0.0F, 0.0F, -0.3491F));

		top.m_171599_("cube_r12", CubeListBuilder.m_171558_().m_171514_(24, 36).m_171488_(-3.0F, -2.5F, -2.0F, 6.0F, 5.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.9906F, -1.1F, -0.5F, 0.0F, 0.0F, -0.1745F));

		// The 23.0 here is nearly cancelled by the -23.6049 on left_leg and right_leg, so each leg
		// group ends 23.0 - 23.6049 = -0.6049 from top on the second value. Changing one of these
		// numbers needs the other adjusted to keep the legs where they are.
		PartDefinition legs = top.m_171599_("legs", CubeListBuilder.m_171558_(), PartPose.m_171419_(-3.7906F, 23.0F, 2.0F));

		// With legs at 2.0 on the third value, left_leg ends at 2.0 + 0.775 = 2.775 from top.
		// right_leg ends at 2.0 - 4.775 = -2.775, a mirror about top's origin.
		PartDefinition left_leg = legs.m_171599_("left_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(1.6358F, -23.6049F, 0.775F));

		// right_leg1 and right_leg2 reuse these poses with the third, fourth and fifth values
		// negated; for example, -0.1115, 0.2162 and -0.0227 here become 0.1115, -0.2162 and 0.0227
		// there. Keep both sides in step when editing.
		PartDefinition left_leg1 = left_leg.m_171599_("left_leg1", CubeListBuilder.m_171558_(), PartPose.m_171423_(-1.0947F, -0.3429F, -0.1115F, 0.2162F, -0.0227F, 0.1731F));

		// Across each left/right cube pair, the third m_171488_ values add up to minus the sixth.
		// cube_r13 starts at -1.0 and its mirror cube_r20 at 0.0, which gives -1.0 against a sixth
		// value of 1.0. Where -1.0 and -1.0 already sum to minus a sixth value of 2.0, as for
		// cube_r17 and cube_r24, the box is copied unchanged.
		left_leg1.m_171599_("cube_r13", CubeListBuilder.m_171558_().m_171514_(60, 62).m_171488_(-1.0F, 0.0F, -1.0F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.4041F, -0.4884F, 0.3277F, 0.0F, 0.0F, -0.3491F));

		PartDefinition bottomleftleg1 = left_leg1.m_171599_("bottomleftleg1", CubeListBuilder.m_171558_(), PartPose.m_171419_(-1.3613F, 5.236F, -0.1723F));

		// cube_r14, cube_r18, cube_r21 and cube_r25 are the only cubes built with
		// CubeDeformation(0.001F) instead of 0.0F, and each left one keeps the same value as its
		// mirror.
		bottomleftleg1.m_171599_("cube_r14", CubeListBuilder.m_171558_().m_171514_(46, 44).m_171488_(-3.0F, -2.0F, 0.0F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.001F)), PartPose.m_171423_(2.2738F, -0.9735F, -0.5F, 0.0F, 0.0F, 0.2618F));

		bottomleftleg1.m_171599_("cube_r15", CubeListBuilder.m_171558_().m_171514_(48, 61).m_171488_(0.0F, -1.0F, 0.0F, 1.0F, 6.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.8134F, -2.4571F, -0.5F, 0.0F, 0.0F, -0.2618F));

		PartDefinition left_leg2 = left_leg.m_171599_("left_leg2", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.4867F, -0.3845F, -0.2098F, 0.1739F, -0.0151F, 0.0859F));

		PartDefinition topleftleg2 = left_leg2.m_171599_("topleftleg2", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.5767F, 4.2056F, 2.6511F));

		topleftleg2.m_171599_("cube_r16", CubeListBuilder.m_171558_().m_171514_(32, 61).m_171488_(-1.0F, -2.0F, -1.0F, 1.0F, 7.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.3149F, -3.0485F, -1.75F, 0.5236F, 0.0F, -0.3491F));

		topleftleg2.m_171599_("cube_r17", CubeListBuilder.m_171558_().m_171514_(40, 52).m_171488_(-5.0F, -2.0F, -1.0F, 6.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.3149F, 2.9515F, 0.0F, 0.0F, 0.0F, 0.2618F));

		PartDefinition bottomleftleg2 = left_leg2.m_171599_("bottomleftleg2", CubeListBuilder.m_171558_(), PartPose.m_171419_(-2.9199F, 9.1696F, 2.6511F));

		bottomleftleg2.m_171599_("cube_r18", CubeListBuilder.m_171558_().m_171514_(16, 56).m_171488_(-1.0F, -2.0F, -1.0F, 2.0F, 6.0F, 2.0F, new CubeDeformation(0.001F)), PartPose.m_171423_(0.0512F, -3.0478F, 0.0F, 0.0F, 0.0F, -0.2618F));

		bottomleftleg2.m_171599_("cube_r19", CubeListBuilder.m_171558_().m_171514_(56, 61).m_171488_(-1.0F, -2.0F, 0.0F, 1.0F, 4.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.1432F, 2.2932F, -0.5F, 0.0F, 0.0F, 0.4363F));

		PartDefinition right_leg = legs.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(1.6358F, -23.6049F, -4.775F));

		PartDefinition right_leg1 = right_leg.m_171599_("right_leg1", CubeListBuilder.m_171558_(), PartPose.m_171423_(-1.0947F, -0.3429F, 0.1115F, -0.2162F, 0.0227F, 0.1731F));

		// Mirror of cube_r13: same box sizes and the same -0.3491 last pose value, with the third
		// box value moved from -1.0 to 0.0 and the third pose value negated to -0.3277.
		right_leg1.m_171599_("cube_r20", CubeListBuilder.m_171558_().m_171514_(66, 53).m_171488_(-1.0F, 0.0F, 0.0F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.4041F, -0.4884F, -0.3277F, 0.0F, 0.0F, -0.3491F));

		PartDefinition bottomleftleg3 = right_leg1.m_171599_("bottomleftleg3", CubeListBuilder.m_171558_(), PartPose.m_171419_(-1.3613F, 5.236F, 0.1723F));

		bottomleftleg3.m_171599_("cube_r21", CubeListBuilder.m_171558_().m_171514_(62, 36).m_171488_(-3.0F, -2.0F, -1.0F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.001F)), PartPose.m_171423_(2.2738F, -0.9735F, 0.5F, 0.0F, 0.0F, 0.2618F));

		bottomleftleg3.m_171599_("cube_r22", CubeListBuilder.m_171558_().m_171514_(52, 61).m_171488_(0.0F, -1.0F, -1.0F, 1.0F, 6.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.8134F, -2.4571F, 0.5F, 0.0F, 0.0F, -0.2618F));

		PartDefinition right_leg2 = right_leg.m_171599_("right_leg2", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.4867F, -0.3845F, 0.2098F, -0.1739F, 0.0151F, 0.0859F));

		PartDefinition topleftleg3 = right_leg2.m_171599_("topleftleg3", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.5767F, 4.2056F, -2.6511F));

		topleftleg3.m_171599_("cube_r23", CubeListBuilder.m_171558_().m_171514_(36, 61).m_171488_(-1.0F, -2.0F, 0.0F, 1.0F, 7.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.3149F, -3.0485F, 1.75F, -0.5236F, 0.0F, -0.3491F));

		topleftleg3.m_171599_("cube_r24", CubeListBuilder.m_171558_().m_171514_(0, 56).m_171488_(-5.0F, -2.0F, -1.0F, 6.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.3149F, 2.9515F, 0.0F, 0.0F, 0.0F, 0.2618F));

		PartDefinition bottomleftleg4 = right_leg2.m_171599_("bottomleftleg4", CubeListBuilder.m_171558_(), PartPose.m_171419_(-2.9199F, 9.1696F, -2.6511F));

		bottomleftleg4.m_171599_("cube_r25", CubeListBuilder.m_171558_().m_171514_(24, 56).m_171488_(-1.0F, -2.0F, -1.0F, 2.0F, 6.0F, 2.0F, new CubeDeformation(0.001F)), PartPose.m_171423_(0.0512F, -3.0478F, 0.0F, 0.0F, 0.0F, -0.2618F));

		bottomleftleg4.m_171599_("cube_r26", CubeListBuilder.m_171558_().m_171514_(62, 38).m_171488_(-1.0F, -2.0F, -1.0F, 1.0F, 4.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.1432F, 2.2932F, 0.5F, 0.0F, 0.0F, 0.4363F));

		// leftwings sits at 11.9792 and leftwing1 at -10.0 inside it, which nets 1.9792 on the
		// third value; rightwings and rightwing1 negate both, which nets -1.9792.
		PartDefinition wings = top.m_171599_("wings", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0454F, -5.0328F, 0.0F));

		PartDefinition leftwings = wings.m_171599_("leftwings", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 11.9792F));

		PartDefinition leftwing1 = leftwings.m_171599_("leftwing1", CubeListBuilder.m_171558_(), PartPose.m_171419_(-2.0F, 2.0F, -10.0F));

		leftwing1.m_171599_("cube_r27", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-0.3486F, -20.0856F, -10.7087F, 0.0F, 20.0F, 16.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.2475F, 0.525F, 0.1131F, -1.5207F, -0.0715F, 1.0454F));

		PartDefinition rightwings = wings.m_171599_("rightwings", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, -11.9792F));

		PartDefinition rightwing1 = rightwings.m_171599_("rightwing1", CubeListBuilder.m_171558_(), PartPose.m_171419_(-2.0F, 2.0F, 10.0F));

		// cube_r28's third box value -5.2913 and cube_r27's -10.7087 add to -16.0, minus their
		// shared sixth value 16.0, which is the same mirror rule the legs follow. Their poses
		// differ only in the sign of the third, fourth and fifth values.
		rightwing1.m_171599_("cube_r28", CubeListBuilder.m_171558_().m_171514_(32, 0).m_171488_(-0.3486F, -20.0856F, -5.2913F, 0.0F, 20.0F, 16.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.2475F, 0.525F, -0.1131F, 1.5207F, 0.0715F, 1.0454F));

		// bottom carries a cube of its own plus four cube_r children, and has no mirrored
		// counterpart, so its values can change without a matching edit elsewhere.
		PartDefinition bottom = fullbody.m_171599_("bottom", CubeListBuilder.m_171558_().m_171514_(52, 56).m_171488_(3.8601F, 9.0F, -1.0F, 2.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(1.9484F, 1.381F, -0.45F));

		bottom.m_171599_("cube_r29", CubeListBuilder.m_171558_().m_171514_(0, 48).m_171488_(-1.5F, -2.5F, -1.5F, 3.0F, 5.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.6064F, 1.3249F, 0.0F, 0.0F, 0.0F, -0.5236F));

		bottom.m_171599_("cube_r30", CubeListBuilder.m_171558_().m_171514_(0, 36).m_171488_(-3.0F, -2.5F, -3.0F, 6.0F, 6.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.1101F, 3.701F, 0.0F, 0.0F, 0.0F, -0.5236F));

		bottom.m_171599_("cube_r31", CubeListBuilder.m_171558_().m_171514_(46, 36).m_171488_(-2.0F, -1.5F, -2.0F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(3.9366F, 7.6874F, 0.0F, 0.0F, 0.0F, -0.2618F));

		bottom.m_171599_("cube_r32", CubeListBuilder.m_171558_().m_171514_(66, 49).m_171488_(-0.5F, -1.0F, -0.5F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(4.7137F, 12.402F, 0.0F, 0.0F, 0.0F, 0.2618F));

		return LayerDefinition.m_171565_(meshdefinition, 80, 80);
	}

	/**
	 * Components follow the constructor's lookup order, and the record is built positionally from
	 * twenty-eight arguments of one type. Swapping two arguments would still compile but would
	 * file parts under the wrong accessor.
	 */
	private record ModelParts(ModelPart fullbody, ModelPart head, ModelPart head_spikes, ModelPart left2, ModelPart right2, ModelPart mandibles, ModelPart left, ModelPart right, ModelPart top, ModelPart legs, ModelPart left_leg, ModelPart left_leg1, ModelPart bottomleftleg1, ModelPart left_leg2, ModelPart topleftleg2, ModelPart bottomleftleg2, ModelPart right_leg, ModelPart right_leg1, ModelPart bottomleftleg3, ModelPart right_leg2, ModelPart topleftleg3, ModelPart bottomleftleg4, ModelPart wings, ModelPart leftwings, ModelPart leftwing1, ModelPart rightwings, ModelPart rightwing1, ModelPart bottom) {}

	/**
	 * The forEach over m_142109_().m_171331_() runs first so that this call starts from the reset
	 * state instead of building on the previous frame's values. Both m_233381_ calls then run
	 * every time with the same ageInTicks. dive is applied after idleFlying, so where both touch
	 * one part in the same frame, dive's values are applied last.
	 */
	@Override
	public void m_6973_(@NotNull T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		m_142109_().m_171331_().forEach(ModelPart::m_233569_);

		this.m_233381_(entity.idleFlyingAnimationState, VolaticusBiopsisAnimation.idleFlying, ageInTicks);
		this.m_233381_(entity.diveAnimationState, VolaticusBiopsisAnimation.dive, ageInTicks);
	}

	/**
	 * Draws through parts.fullbody(), passing the caller's pose stack, light, overlay and color
	 * through unchanged. Because fullbody is the only top-level part createBodyLayer adds, this
	 * reaches every cube it defines.
	 */
	@Override
	public void m_7695_(@NotNull PoseStack poseStack, @NotNull VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		parts.fullbody().m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}

	/**
	 * Returns the stored constructor argument with no lookup, so every call within a frame sees
	 * the same part.
	 */
	@Override
	public ModelPart m_142109_() {
		// The root returned here is the part reset each frame and searched by the animation
		// helpers. The search finds a part among its descendants, so fullbody, which the idle
		// flying animation moves, must sit below it.
		return this.root;
	}
}
