// Stand-in for net.minecraft.world.entity.ai.navigation.PathNavigation: no pathfinding; a path is its goal position and the mob heads straight for it.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Node;
import net.minecraft.world.level.pathfinder.Path;

import java.util.List;

public abstract class PathNavigation {
    protected final Mob f_26494_;
    protected Path f_26496_;
    protected double f_26497_;
    private boolean canFloat;

    public PathNavigation(Mob mob, Level level) {
        this.f_26494_ = mob;
    }

    /**
     * Accuracy is ignored and a one-node path is always returned; the game's pathfinder may return
     * null.
     */
    public Path m_7864_(BlockPos pos, int accuracy) {
        return new Path(List.of(new Node(pos.m_123341_(), pos.m_123342_(), pos.m_123343_())), pos, true);
    }

    public Path m_6570_(Entity entity, int accuracy) {
        return m_7864_(new BlockPos((int) Math.floor(entity.m_20185_()), (int) Math.floor(entity.m_20186_()), (int) Math.floor(entity.m_20189_())), accuracy);
    }

    public boolean m_26519_(double x, double y, double z, double speed) {
        return m_26536_(m_7864_(new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)), 1), speed);
    }

    public boolean m_5624_(Entity entity, double speed) {
        return m_26536_(m_6570_(entity, 1), speed);
    }

    public boolean m_26536_(Path path, double speed) {
        if (path == null) {
            f_26496_ = null;
            return false;
        }
        f_26496_ = path;
        f_26497_ = speed;
        return !path.m_77392_();
    }

    public void m_7629_() {
        if (m_26571_()) return;
        BlockPos target = f_26496_.m_77401_();
        double x = target.m_123341_() + 0.5, y = target.m_123342_(), z = target.m_123343_() + 0.5;
        double dx = x - f_26494_.m_20185_(), dz = z - f_26494_.m_20189_();
        double width = f_26494_.m_20205_();
        double reach = width > 0.75 ? width / 2.0 : 0.75 - width / 2.0;
        if (Math.abs(dx) < reach && Math.abs(dz) < reach && Math.abs(y - f_26494_.m_20186_()) < 1.0) {
            f_26496_.m_77374_();
            if (f_26496_.m_77392_()) {
                m_26573_();
                return;
            }
        }
        f_26494_.m_21566_().m_6849_(x, y, z, f_26497_);
    }

    public boolean m_26571_() {
        return f_26496_ == null || f_26496_.m_77392_();
    }

    public void m_26573_() {
        f_26496_ = null;
    }

    /**
     * Stored but never read in this stub; the game passes it to its node evaluator.
     */
    public void m_7008_(boolean canFloat) {
        this.canFloat = canFloat;
    }
}
