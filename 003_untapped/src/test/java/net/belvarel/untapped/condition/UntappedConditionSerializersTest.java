package net.belvarel.untapped.condition;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import net.belvarel.untapped.TestWorld;
import net.belvarel.untapped.Untapped;
import net.threetag.palladium.condition.ConditionSerializer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** J6: the mod's condition register is joined to Palladium's condition registry when the mod loads. */
class UntappedConditionSerializersTest {
    @BeforeAll
    static void load() {
        TestWorld.loadMod();
    }

    @Test
    void theRegisterIsAttachedAndHasBeenFilled() {
        assertThrows(IllegalStateException.class, UntappedConditionSerializers.CONDITION_SERIALIZERS::register, "already on the mod bus");
        assertThrows(IllegalStateException.class, () -> UntappedConditionSerializers.CONDITION_SERIALIZERS.register("late", () -> new ConditionSerializer() {
        }), "its registry event has fired");
        assertEquals(0, ConditionSerializer.REGISTRY.getIds().stream().filter(id -> id.m_135827_().equals(Untapped.MOD_ID)).count(), "the mod names no conditions");
    }
}
