/* Stand-in for the game server: any other entity, such as a sheep or a launched arrow. */
package standin;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Projectile;
import org.bukkit.projectiles.ProjectileSource;

public class StandInEntity implements Projectile {

    private final EntityType type;
    private final ProjectileSource shooter;

    public StandInEntity(EntityType type, ProjectileSource shooter) {
        this.type = type;
        this.shooter = shooter;
    }

    @Override
    public EntityType getType() {
        return type;
    }

    @Override
    public ProjectileSource getShooter() {
        return shooter;
    }
}
