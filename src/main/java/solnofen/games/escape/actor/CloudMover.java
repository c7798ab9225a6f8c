package solnofen.games.escape.actor;

import solnofen.games.escape.Assets;
import com.badlogic.gdx.graphics.g2d.b;

/**
 * Sets the size and speed of a {@link Player} and draws its sprite,
 * recording the drawn bounds as its hit box.
 */
final class CloudMover implements Animator {

    private Player state;

    CloudMover(Player state) {
        this.state = state;
    }

    @Override
    public void update() {
        state.screenRect.width = Assets.buttonHeight;
        state.screenRect.height = Assets.iconSize;
        state.velocity.a = state.runSpeed * state.scaleFactor;
    }

    /**
     * Nothing to reset, because update and render recompute everything.
     */
    @Override
    public void reset() {
    }

    @Override
    public void render(b batch, long t) {
        float scale = 100.0F;
        // Positions are scaled by 100 and shifted left by 17, so a posX of 5000 draws at x 33.
        float x = state.screenRect.posX / scale - 17;
        float y = state.screenRect.posY / scale;

        batch.a(Assets.uiSprite24, x, y);

        // The hit box takes the drawn coordinates and sprite size, so it is current only after
        // render.
        state.hitBox.x = x;
        state.hitBox.y = y;
        state.hitBox.width = Assets.uiSprite24.a();
        state.hitBox.height = Assets.uiSprite24.b();
    }
}
