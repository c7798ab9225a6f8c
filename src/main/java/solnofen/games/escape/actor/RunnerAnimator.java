/*
 * Drives a Walker each frame. advance sets its size and horizontal speed, handles stun and gives a
 * single mid-air boost, while draw picks a sprite. While the Walker is stunned, its motion is
 * frozen until the stun time runs out, then the stun ends and blinking starts. The looping
 * animation's frame index and timer are kept between draw calls, and update resets them.
 */
package solnofen.games.escape.actor;

import solnofen.games.escape.Assets;
import com.badlogic.gdx.graphics.g2d.b;

/**
 * Moves a {@link Walker} and draws it: a looping frame animation while
 * {@code finished} is set, otherwise a pose chosen from its vertical speed.
 */
final class RunnerAnimator implements Animatable {

    private Walker state;
    private int frameIndex;
    private long lastFrameTime;

    RunnerAnimator(Walker state) {
        this.state = state;
        frameIndex = 0;
    }

    @Override
    public void update() {
        frameIndex = 0;
        lastFrameTime = 0;
    }

    @Override
    public void advance(long dt) {
        state.stats.width = Assets.sceneWidth;
        state.stats.height = Assets.boxHeight;

        if (state.stunned) {
            state.stopRunning();
            state.stopJumping();
            state.active = false;
            // Cancel any upward motion while stunned
            if (state.velocity.b > 0) {
                state.velocity.b = 0;
            }
            state.velocity.a = 0;

            // dt is used as a current time here. For example, stunTime 1000 and speed 500 end the
            // stun once dt goes past 1500.
            if (dt - state.stunTime > state.speed) {
                state.endStun();
                state.startBlinking();
            }
        } else {
            // For example, with jumpImpulse 900, falling faster than 300 sets the vertical speed
            // back to +900. Clearing active stops this from firing again.
            if (state.active && state.velocity.b < -state.jumpImpulse / 3.0f) {
                state.velocity.b = state.jumpImpulse;
                state.active = false;
            }
            state.velocity.a = state.maxSpeed;
        }
    }

    @Override
    public void draw(b batch, long t) {
        float scale = 100.0F;
        float x = state.stats.posX / scale;
        float y = state.stats.posY / scale;

        if (state.finished) {
            batch.a(Assets.uiStrip6[frameIndex], x, y);
            if (!state.paused && !state.stunned) {
                // The first frame only records the time. After that, the strip moves to its next
                // image each time more than cooldownFrames has passed, wrapping to the start.
                if (lastFrameTime == 0) {
                    lastFrameTime = t;
                } else {
                    if (t - lastFrameTime > state.cooldownFrames) {
                        lastFrameTime = t;
                        frameIndex = (frameIndex + 1) % Assets.uiStrip6.length;
                    }
                }
            }
        } else if (Math.abs(state.velocity.b) <= state.dashSpeed / 1.5f) {
            // Near-zero vertical speed
            batch.a(Assets.uiStrip7[1], x, y);
        } else if (state.velocity.b >= 0) {
            // Rising — positive vertical velocity
            batch.a(Assets.uiStrip7[0], x, y);
        } else {
            // Falling — negative vertical velocity
            batch.a(Assets.uiStrip7[2], x, y);
        }
    }
}
