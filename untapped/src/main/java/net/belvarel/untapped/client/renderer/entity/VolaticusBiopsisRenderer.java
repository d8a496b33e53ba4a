/*
 * Renders the mob with one of two textures, chosen on the client from a Palladium property named
 * isAttacking. When the body is visible it uses that texture's render type, and it scales the pose
 * up with the entity's size.
 */
package net.belvarel.untapped.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.Objects;

import net.belvarel.untapped.Untapped;
import net.belvarel.untapped.client.model.VolaticusBiopsisModel;
import net.belvarel.untapped.entity.VolaticusBiopsis;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.threetag.palladium.util.property.EntityPropertyHandler;
import net.threetag.palladium.util.property.PalladiumProperty;

import org.jetbrains.annotations.NotNull;

@OnlyIn(Dist.CLIENT)
public final class VolaticusBiopsisRenderer extends MobRenderer<VolaticusBiopsis, VolaticusBiopsisModel<VolaticusBiopsis>> {
    /**
     * The field is static and reassigned in m_5478_, so it holds the last texture chosen by any
     * instance.
     */
    private static ResourceLocation TEXTURE = Untapped.id("textures/entity/volaticus_biopsis_flying.png");

    public VolaticusBiopsisRenderer(EntityRendererProvider.Context context) {
        super(context, new VolaticusBiopsisModel<>(context.m_174023_(VolaticusBiopsisModel.MODEL_LAYER)), 0.75F);
    }

    @Override
    public @NotNull ResourceLocation m_5478_(@NotNull VolaticusBiopsis entity) {

        // When m_9236_().f_46443_ is false, or no handler is present, the texture from the
        // previous call is returned unchanged.
        if (entity.m_9236_().f_46443_) {
            EntityPropertyHandler.getHandler(entity).ifPresent(handler -> {

                PalladiumProperty isAttacking = handler.getPropertyByName("isAttacking");

                // Objects.equals against true sends null and every non-true value to the flying
                // texture.
                if (Objects.equals(handler.get(isAttacking), true)) {
                    TEXTURE = Untapped.id("textures/entity/volaticus_biopsis.png");
                } else {
                    TEXTURE = Untapped.id("textures/entity/volaticus_biopsis_flying.png");
                }

            });
        }

        return TEXTURE;
    }

    @Override
    public RenderType m_7225_(@NotNull VolaticusBiopsis entity, boolean bodyVisible, boolean translucent, boolean glowing) {
        // The render type follows whichever texture m_5478_ picks for this entity; an invisible
        // body gets the base render type (translucent, outline or none).
        if (!bodyVisible) return super.m_7225_(entity, bodyVisible, translucent, glowing);
        return RenderType.m_110473_(m_5478_(entity));
    }

    @Override
    public void m_7546_(VolaticusBiopsis entity, PoseStack poseStack, float partialTick) {
        int size = entity.getVolaticusBiopsisSize();
        // Each size step adds 15 percent: size 0 gives 1.0, and size 2 gives 1.3.
        float scale = 1.0F + (size * 0.15F);

        poseStack.m_85841_(scale, scale, scale);
        poseStack.m_252880_(0.0F, 1.3125F, 0.1875F);
    }

    @Override
    public void m_7523_(@NotNull VolaticusBiopsis entity, @NotNull PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTick) {
        super.m_7523_(entity, poseStack, ageInTicks, rotationYaw, partialTick);

        // After the base rotations, one more rotation about Axis.f_252529_ is added, taken from
        // m_146909_() of the entity.
        poseStack.m_252781_(Axis.f_252529_.m_252977_(entity.m_146909_()));
    }
}
