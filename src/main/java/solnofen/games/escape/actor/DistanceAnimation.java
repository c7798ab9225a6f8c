/*
 * Picks one of seven climb frames for the player from how far the top of its screen rect rises
 * above the top of its bounds rect. It passes that frame to batch.a and copies the frame's
 * position and a()/b() values into the player's hitBox, so later hit tests match the frame last
 * rendered. update fixes the screen rect size and loads both velocity components. render reads the
 * player's rects and several Assets offsets on every call and keeps no state of its own.
 */
package solnofen.games.escape.actor;

import solnofen.games.escape.Assets;
import com.badlogic.gdx.graphics.g2d.b;

final class DistanceAnimation implements Animator {
    /**
     * The player whose rects, velocity and hitBox this animation reads and writes; the constructor
     * stores the reference, so every change lands on that player.
     */
    private Player player;
    /**
     * Height of each distance band, a seventh of Assets.panelWidth, so six bands of equal height
     * are tested in turn and any distance above six spacings uses frame 6.
     */
    private float frameSpacing;

    DistanceAnimation(Player player) {
        this.player = player;
        this.frameSpacing = Assets.panelWidth / 7;
    }

    /**
     * Forces the screen rect to buttonWidth by panelWidth and sets velocity.b from floatSpeed and
     * velocity.a from runSpeed, overwriting whatever the previous state left there.
     */
    @Override
    public final void update() {
        this.player.screenRect.width = Assets.buttonWidth;
        this.player.screenRect.height = Assets.panelWidth;
        this.player.velocity.b = this.player.floatSpeed;
        this.player.velocity.a = this.player.runSpeed;
    }

    /**
     * Rect coordinates are divided by 100 to get the values passed to batch.a and stored in
     * hitBox.
     */
    @Override
    public final void render(b batch, long time) {
        // Frame is picked by how far the player's top is above the bounds' top.
        int distance = this.player.screenRect.posY + this.player.screenRect.height - this.player.bounds.posY -
                this.player.bounds.height;
        float x;
        float y;
        // Each band includes its upper edge: with frameSpacing 10, a distance of 20 takes frame 1
        // and 21 takes frame 2, while a zero or negative distance takes frame 0.
        if (distance <= this.frameSpacing) {
            // Every branch uses this same x; only the frame index and the Assets value subtracted
            // from the bounds' top differ.
            x = this.player.bounds.posX / 100.0F - Assets.jumpStep;
            y = (this.player.bounds.posY + this.player.bounds.height) / 100.0F - Assets.fontSizeLarge;
            batch.a(Assets.climbFrames[0], x, y);
            // hitBox is rewritten from the chosen frame, so code that tests hitBox sees the frame
            // of the last render, not the rect size set in update.
            this.player.hitBox.x = x;
            this.player.hitBox.y = y;
            this.player.hitBox.width = Assets.climbFrames[0].a();
            this.player.hitBox.height = Assets.climbFrames[0].b();
        } else if (distance <= this.frameSpacing * 2.0F) {
            x = this.player.bounds.posX / 100.0F - Assets.jumpStep;
            y = (this.player.bounds.posY + this.player.bounds.height) / 100.0F - Assets.fontSizeMedium;
            batch.a(Assets.climbFrames[1], x, y);
            this.player.hitBox.x = x;
            this.player.hitBox.y = y;
            this.player.hitBox.width = Assets.climbFrames[1].a();
            this.player.hitBox.height = Assets.climbFrames[1].b();
        } else if (distance <= this.frameSpacing * 3.0F) {
            x = this.player.bounds.posX / 100.0F - Assets.jumpStep;
            y = (this.player.bounds.posY + this.player.bounds.height) / 100.0F - Assets.fontSizeSmall;
            batch.a(Assets.climbFrames[2], x, y);
            this.player.hitBox.x = x;
            this.player.hitBox.y = y;
            this.player.hitBox.width = Assets.climbFrames[2].a();
            this.player.hitBox.height = Assets.climbFrames[2].b();
        } else if (distance <= this.frameSpacing * 4.0F) {
            x = this.player.bounds.posX / 100.0F - Assets.jumpStep;
            y = (this.player.bounds.posY + this.player.bounds.height) / 100.0F - Assets.fontSizeTiny;
            batch.a(Assets.climbFrames[3], x, y);
            this.player.hitBox.x = x;
            this.player.hitBox.y = y;
            this.player.hitBox.width = Assets.climbFrames[3].a();
            this.player.hitBox.height = Assets.climbFrames[3].b();
        } else if (distance <= this.frameSpacing * 5.0F) {
            x = this.player.bounds.posX / 100.0F - Assets.jumpStep;
            y = (this.player.bounds.posY + this.player.bounds.height) / 100.0F - Assets.fontSizeXs;
            batch.a(Assets.climbFrames[4], x, y);
            this.player.hitBox.x = x;
            this.player.hitBox.y = y;
            this.player.hitBox.width = Assets.climbFrames[4].a();
            this.player.hitBox.height = Assets.climbFrames[4].b();
        } else if (distance <= this.frameSpacing * 6.0F) {
            x = this.player.bounds.posX / 100.0F - Assets.jumpStep;
            y = (this.player.bounds.posY + this.player.bounds.height) / 100.0F - Assets.fontSizeXxs;
            batch.a(Assets.climbFrames[5], x, y);
            this.player.hitBox.x = x;
            this.player.hitBox.y = y;
            this.player.hitBox.width = Assets.climbFrames[5].a();
            this.player.hitBox.height = Assets.climbFrames[5].b();
        } else {
            x = this.player.bounds.posX / 100.0F - Assets.jumpStep;
            y = (this.player.bounds.posY + this.player.bounds.height) / 100.0F - Assets.textLineHeight;
            batch.a(Assets.climbFrames[6], x, y);
            this.player.hitBox.x = x;
            this.player.hitBox.y = y;
            this.player.hitBox.width = Assets.climbFrames[6].a();
            this.player.hitBox.height = Assets.climbFrames[6].b();
        }

    }

    /**
     * Nothing to clear, because render derives everything from the player on each call.
     */
    @Override
    public final void reset() {
    }
}
