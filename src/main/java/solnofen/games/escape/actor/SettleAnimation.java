/*
 * Walker behavior that reapplies a fixed size and sets velocity.a to maxSpeed on every advance. It
 * sets velocity.b to dashSpeed once each time update re-arms it. Drawing picks between two
 * uiStrip7 frames depending on the sign of velocity.b.
 */
package solnofen.games.escape.actor;

import solnofen.games.escape.Assets;

final class SettleAnimation implements Animatable {

    private Walker actor;
    private boolean firstFrame;

    SettleAnimation(Walker zombie) {
        actor = zombie;
        firstFrame = true;
    }

    // Arms the jump for the next advance.
    @Override
    public final void update() {
        firstFrame = true;
    }

    @Override
    public final void advance(long currentTime) {
        // These values are reapplied on every advance, overwriting changes made elsewhere between
        // advances.
        actor.stats.width = Assets.sceneWidth;
        actor.stats.height = Assets.boxHeight;
        actor.velocity.a = actor.maxSpeed;

        // Jump once with the dash speed
        if (firstFrame) {
            actor.velocity.b = actor.dashSpeed;
            firstFrame = false;
        }
    }

    @Override
    public final void draw(com.badlogic.gdx.graphics.g2d.b batch, long currentTime) {
        // Positions are kept in hundredths; dividing by 100 converts them to drawing coordinates.
        float drawX = (float) actor.stats.posX / 100.0f;
        float drawY = (float) actor.stats.posY / 100.0f;

        // A zero or positive velocity.b selects frame 0; a negative one selects frame 2.
        if (actor.velocity.b >= 0.0f) {
            batch.a(Assets.uiStrip7[0], drawX, drawY);
        } else {
            batch.a(Assets.uiStrip7[2], drawX, drawY);
        }
    }
}
