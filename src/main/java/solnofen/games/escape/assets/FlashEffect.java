/*
 * Draws one of three sprites for a flash effect, picked by its type. It draws a steady sprite
 * until ready is set, then a second sprite for 500 ms measured from markDone.
 */
package solnofen.games.escape.assets;

import solnofen.games.escape.Assets;
import com.badlogic.gdx.graphics.g2d.b;

public final class FlashEffect extends Pawn {

    /**
     * Stays 0 until markDone records the wall-clock time.
     */
    private long startTime;
    private int type;

    public FlashEffect(int type) {
        startTime = 0;
        this.type = type;
    }

    @Override
    public final void markDone() {
        super.markDone();
        // Set after super.markDone so the 500 ms window counts from this call.
        startTime = System.currentTimeMillis();
    }

    @Override
    public final void draw(b batch) {
        // Types other than 0, 1 or 2 match no case and draw nothing in either branch.
        if (!ready) {
            switch (type) {
                case 0:
                    // Shape coordinates are divided by 100 before being passed to batch.a.
                    batch.a(Assets.uiSprite33, shape.getX() / 100, shape.getY() / 100);
                    break;
                case 1:
                    batch.a(Assets.uiSprite34, shape.getX() / 100, shape.getY() / 100);
                    break;
                case 2:
                    batch.a(Assets.uiSprite35, shape.getX() / 100, shape.getY() / 100);
                    break;
            }
        } else {
            // after being marked done, the effect shows for 500 ms
            if (System.currentTimeMillis() - startTime < 500) {
                // Types 0, 1 and 2 map to sprites 32, 31 and 30, the reverse order. With markDone
                // at time t, a draw at t+499 shows the sprite and a draw at t+500 shows nothing.
                switch (type) {
                    case 0:
                        batch.a(Assets.uiSprite32, shape.getX() / 100, shape.getY() / 100);
                        break;
                    case 1:
                        batch.a(Assets.uiSprite31, shape.getX() / 100, shape.getY() / 100);
                        break;
                    case 2:
                        batch.a(Assets.uiSprite30, shape.getX() / 100, shape.getY() / 100);
                        break;
                }
            }
        }
    }

    public final int getType() {
        return type;
    }
}
