/*
 * Default Player state. Each update restores the running size and speed and applies a pending air
 * jump. render picks a run or air pose from Player's flags and writes that pose's size into
 * hitBox.
 */
package solnofen.games.escape.actor;

import solnofen.games.escape.Assets;
import solnofen.games.escape.GameManager;

final class WalkState implements Animator {

    private Player player;
    private int frameIndex;
    private long tapTimer;

    WalkState(Player runner) {
        player = runner;
        frameIndex = 0;
    }

    @Override
    public final void update() {
        player.screenRect.width = Assets.buttonWidth;
        player.screenRect.height = Assets.panelWidth;
        // scaleFactor is 0.88 while the magnet is active, so the run slows for that time.
        player.velocity.a = player.runSpeed * player.scaleFactor;

        // The air jump waits until velocity.b falls to jumpStrength / 5. With jumpStrength 10, a
        // velocity.b of 1 becomes 11, while -3 is replaced by 10.
        if (player.launchPending && (player.velocity.b <= (player.jumpStrength / 5))) {
            player.launchPending = false;
            if (player.velocity.b > 0) {
                player.velocity.b += player.jumpStrength;
            } else {
                player.velocity.b = player.jumpStrength;
            }

            if (GameManager.soundEnabled) {
                Assets.airJumpSound.play(0.60f);
            }
        }
    }

    @Override
    public final void render(com.badlogic.gdx.graphics.g2d.b canvas, long nowTime) {
        float camX = (float) player.screenRect.posX / 100.0f;
        float camY = (float) player.screenRect.posY / 100.0f;

        // hitBox is rewritten on every render; Player.draw centers the shield and magnet ring on
        // it.
        player.hitBox.x = camX;
        player.hitBox.y = camY;

        if (player.grounded) {
            canvas.a(Assets.uiStrip1[frameIndex], camX, camY);
            player.hitBox.width = Assets.uiStrip1[frameIndex].a();
            player.hitBox.height = Assets.uiStrip1[frameIndex].b();

            // Frames advance once more than tapInterval ms have passed, wrapping to 0. A tapTimer
            // of 0 means the first grounded render only starts the clock.
            if (!player.frozen) {
                if (tapTimer == 0) {
                    tapTimer = nowTime;
                } else {
                    if ((nowTime - tapTimer) > player.tapInterval) {
                        tapTimer = nowTime;
                        frameIndex = (frameIndex + 1) % Assets.uiStrip1.length;
                    }
                }
            }
        } else {
            // When |velocity.b| is within jumpStrength / 1.5, pose 1 is shown; otherwise a
            // positive velocity.b picks pose 0 and a negative one pose 2.
            if (Math.abs(player.velocity.b) <= player.jumpStrength / 1.5f) {
                canvas.a(Assets.uiStrip3[1], camX, camY);
                player.hitBox.width = Assets.uiStrip3[1].a();
                player.hitBox.height = Assets.uiStrip3[1].b();
            } else if (player.velocity.b >= 0) {
                canvas.a(Assets.uiStrip3[0], camX, camY);
                player.hitBox.width = Assets.uiStrip3[0].a();
                player.hitBox.height = Assets.uiStrip3[0].b();
            } else {
                canvas.a(Assets.uiStrip3[2], camX, camY);
                player.hitBox.width = Assets.uiStrip3[2].a();
                player.hitBox.height = Assets.uiStrip3[2].b();
            }
        }
    }

    @Override
    public final void reset() {
        // Player calls this when leaving the state, so walking restarts at frame 0 with a fresh
        // timer.
        frameIndex = 0;
        tapTimer = 0;
    }
}
