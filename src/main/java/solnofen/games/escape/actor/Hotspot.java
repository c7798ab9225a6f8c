package solnofen.games.escape.actor;

import com.badlogic.gdx.graphics.g2d.b;

/**
 * Button with a normal and a pressed image and a rectangular touch area.
 */
final class Hotspot {

    com.badlogic.gdx.graphics.g2d.e regionNormal;

    private com.badlogic.gdx.graphics.g2d.e regionPressed;
    private int drawX;

    private GameLevel ctx;
    int left;
    int top;
    int drawY;

    int width;
    int height;
    boolean pressed;

    /**
     * Creates a button drawn at (drawX, drawY) whose touch area starts at
     * (nudgeX, nudgeY) and has the given width and height.
     */
    public Hotspot(GameLevel ctx, com.badlogic.gdx.graphics.g2d.e regionNormal,
                   com.badlogic.gdx.graphics.g2d.e regionPressed,
                   int nudgeX, int nudgeY, int drawX, int drawY, int width, int height) {
        this.ctx = ctx;
        pressed = false;
        this.regionNormal = regionNormal;
        this.regionPressed = regionPressed;
        // The touch area is independent of the draw position and may be offset from it.
        left = nudgeX;
        top = nudgeY;
        this.drawX = drawX;
        this.drawY = drawY;
        this.width = width;
        this.height = height;
    }

    public final void draw(b bat) {
        // Nothing in this class changes pressed; callers set it.
        if (pressed) {
            bat.a(this.regionPressed, this.drawX, this.drawY);
        } else {
            bat.a(this.regionNormal, this.drawX, this.drawY);
        }
    }

    public final boolean contains(float x, float y) {
        // All edges are inclusive: with left 10 and width 50, x 10 and x 60 both hit.
        return this.left <= x && this.left + this.width >= x
                && this.top <= y && this.top + this.height >= y;
    }
}
