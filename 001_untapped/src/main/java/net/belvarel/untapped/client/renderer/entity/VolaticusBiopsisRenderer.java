/*
 * Draws the flying creature with a texture that switches on a Palladium property named
 * "isAttacking", scales it by the entity's size and adds one extra rotation. m_7225_ builds its
 * render type from m_5478_, so the render type follows the same texture switch.
 */
package net.belvarel.untapped.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.Objects;

import net.belvarel.untapped.AliensUntapped;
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
     * Static and not final, so it holds whichever texture was chosen last, shared by every entity
     * this renderer draws. It starts as the flying texture.
     */
    private static ResourceLocation TEXTURE = AliensUntapped.id("textures/entity/volaticus_biopsis_flying.png");

    public VolaticusBiopsisRenderer(EntityRendererProvider.Context context) {
        super(context, new VolaticusBiopsisModel<>(context.m_174023_(VolaticusBiopsisModel.MODEL_LAYER)), 0.75f);
    }

    @Override
    public @NotNull ResourceLocation m_5478_(@NotNull VolaticusBiopsis entity) {
        // The property lookup runs only when the level's f_46443_ flag is set. Otherwise, or when
        // the entity has no property handler, the stored texture is returned unchanged.
        if (entity.m_9236_().f_46443_) {
            EntityPropertyHandler.getHandler(entity).ifPresent(handler -> {
                final PalladiumProperty<Boolean> isAttacking = (PalladiumProperty<Boolean>) handler.getPropertyByName("isAttacking");
                // Objects.equals against true treats a null property value the same as false, so a
                // missing value selects the flying texture.
                if (Objects.equals(handler.get(isAttacking), true))
                    TEXTURE = AliensUntapped.id("textures/entity/volaticus_biopsis.png");
                else
                    TEXTURE = AliensUntapped.id("textures/entity/volaticus_biopsis_flying.png");
            });
        }
        return TEXTURE;
    }

    @Override
    public RenderType m_7225_(@NotNull VolaticusBiopsis entity, boolean bodyVisible, boolean translucent, boolean glowing) {
        // An invisible body gets the base render type (translucent, outline or none); otherwise
        // the translucent type built from the current texture, so the textures also swap here.
        if (!bodyVisible) return super.m_7225_(entity, bodyVisible, translucent, glowing);
        return RenderType.m_110473_(m_5478_(entity));
    }

    @Override
    public void m_7546_(VolaticusBiopsis entity, PoseStack poseStack, float partialTick) {
        int size = entity.getVolaticusBiopsisSize();
        // Each size step adds 15% on all three axes: size 0 gives 1.0 and size 2 gives 1.3.
        float scale = 1.f + 0.15f * size;
        poseStack.m_85841_(scale, scale, scale);
        poseStack.m_252880_(0.f, 1.31250f, 0.1875f);
    }

    @Override
    public void m_7523_(@NotNull final VolaticusBiopsis entity, @NotNull final PoseStack poseStack, final float ageInTicks, final float rotationYaw, final float partialTick) {
        super.m_7523_(entity, poseStack, ageInTicks, rotationYaw, partialTick);
        // The extra rotation about Axis.f_252529_, by the entity's m_146909_ angle, is applied
        // after the parent's transforms, so it composes on top of them.
        poseStack.m_252781_(Axis.f_252529_.m_252977_(entity.m_146909_()));
    }

}
