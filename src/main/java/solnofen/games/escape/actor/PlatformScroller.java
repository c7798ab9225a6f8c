package solnofen.games.escape.actor;

import solnofen.games.escape.Assets;
import com.badlogic.gdx.graphics.g2d.b;

/**
 * Animation for a {@link Walker} that launches it upward once after each reset
 * and draws the rising or falling frame.
 */
final class PlatformScroller implements Animatable {

    private Walker state;
    private boolean pending;

    PlatformScroller(Walker state) {
        this.state = state;
        pending = true;
    }

    @Override
    public void update() {
        // Re-arms the launch, so the next advance applies dashSpeed once.
        pending = true;
    }

    @Override
    public void advance(long dt) {
        state.stats.width = Assets.sceneWidth;
        state.stats.height = Assets.boxHeight;
        state.velocity.a = state.maxSpeed;

        // Launches only on the first advance after construction or update; later advances leave
        // vertical speed alone.
        if (pending) {
            state.velocity.b = state.dashSpeed;
            pending = false;
            state.active = true;
        }
    }

    @Override
    public void draw(b batch, long t) {
        float scale = 100.0F;
        // Stored positions are scaled by 100, so a posX of 2500 draws at x 25.
        float x = state.stats.posX / scale;
        float y = state.stats.posY / scale;

        if (state.velocity.b >= 0) {
            // Moving up or stationary
            batch.a(Assets.uiStrip7[0], x, y);
        } else {
            // Moving down
            batch.a(Assets.uiStrip7[2], x, y);
        }
    }
}
