/*
 * Walker behavior that reapplies a fixed size and sets velocity.a to maxSpeed on every advance. It
 * gives one jump of 1.2 times jumpImpulse each time update re-arms it. Drawing picks between two
 * uiStrip7 frames depending on the sign of velocity.b.
 */
package solnofen.games.escape.actor;

import solnofen.games.escape.Assets;

final class GrowAnimation implements Animatable {

    private Walker actor;
    private boolean firstFrame;

    GrowAnimation(Walker zombie) {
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
        // Size and speed are reapplied on every advance, overwriting whatever other code set in
        // the meantime.
        actor.stats.width = Assets.sceneWidth;
        actor.stats.height = Assets.boxHeight;
        actor.velocity.a = actor.maxSpeed;

        // Jump once, 20% above the normal impulse
        if (firstFrame) {
            actor.velocity.b = actor.jumpImpulse * 1.2f;
            firstFrame = false;
        }
    }

    @Override
    public final void draw(com.badlogic.gdx.graphics.g2d.b batch, long currentTime) {
        // Positions are stored in hundredths, so dividing by 100 gives drawing coordinates.
        float drawX = (float) actor.stats.posX / 100.0f;
        float drawY = (float) actor.stats.posY / 100.0f;

        // A zero or positive velocity.b uses frame 0; a negative one uses frame 2.
        if (actor.velocity.b >= 0.0f) {
            batch.a(Assets.uiStrip7[0], drawX, drawY);
        } else {
            batch.a(Assets.uiStrip7[2], drawX, drawY);
        }
    }
}
