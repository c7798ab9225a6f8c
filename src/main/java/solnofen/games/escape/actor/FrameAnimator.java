/*
 * Animates a Player from a looping frame strip. update sizes the owner's screen rect from fixed
 * asset sizes and sets velocity component a to 0.88 times run speed times scale factor. render
 * draws the current frame at the owner's position divided by 100 and copies that position and the
 * frame's size into the hit box. It then moves to the next frame every 120 ms unless the owner is
 * frozen. reset rewinds to frame 0.
 */
package solnofen.games.escape.actor;

import solnofen.games.escape.Assets;

final class FrameAnimator implements Animator {
    private Player owner;
    private int frame;
    private long lastChangeTime;

    @Override
    public final void update() {
        this.owner.screenRect.width = Assets.buttonHeight;
        this.owner.screenRect.height = Assets.iconSize;
        this.owner.velocity.a = this.owner.runSpeed * 0.88f * this.owner.scaleFactor;
    }

    @Override
    public final void render(com.badlogic.gdx.graphics.g2d.b batch, long time) {
        float destX = (float)this.owner.screenRect.posX / 100.0f;
        float destY = (float)this.owner.screenRect.posY / 100.0f;
        batch.a(Assets.uiStrip2[this.frame], destX, destY);

        this.owner.hitBox.x = destX;
        this.owner.hitBox.y = destY;
        this.owner.hitBox.width = Assets.uiStrip2[this.frame].a();
        this.owner.hitBox.height = Assets.uiStrip2[this.frame].b();
        if (!this.owner.frozen) {
            // advance one frame every 120 ms
            if (this.lastChangeTime == 0L) {
                this.lastChangeTime = time;
            } else if (time - this.lastChangeTime > 120L) {
                this.lastChangeTime = time;
                this.frame = (this.frame + 1) % Assets.uiStrip2.length;
            }
        }
    }

    @Override
    public final void reset() {
        this.frame = 0;
        this.lastChangeTime = 0L;
    }

    FrameAnimator(Player owner) {
        this.owner = owner;
        this.frame = 0;
    }
}
