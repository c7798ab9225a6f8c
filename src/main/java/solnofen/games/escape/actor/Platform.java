/*
 * Row of identical tiles. The constructor makes the row size cells wide and cellGap tall,
 * translate shifts it, and draw passes uiSprite22 to panel.a once per cell.
 */
package solnofen.games.escape.actor;

import solnofen.games.escape.Assets;

public final class Platform {

    public Rect bounds;          // position and size
    public int count;           // how many grid cells wide this platform is

    public Platform(int posX, int posY, int size) {
        bounds = new Rect();
        bounds.posX = posX;
        bounds.posY = posY;
        bounds.width = Assets.cellSize * size;
        bounds.height = Assets.cellGap;
        count = size;
    }

    public final void translate(int offsetX, int offsetY) {
        bounds.posX += offsetX;
        bounds.posY += offsetY;
    }

    public final void draw(com.badlogic.gdx.graphics.g2d.b panel) {
        // Positions are in hundredths; e.g. posX 1000 with cellSize 200 puts cell 2 at x = (1000 +
        // 400) / 100 = 14.
        float screenY = (float) bounds.posY / 100.0f;

        for (int col = 0; col < count; col++) {
            float screenX = (float) (bounds.posX + (Assets.cellSize * col)) / 100.0f;
            panel.a(Assets.uiSprite22, screenX, screenY);
        }
    }
}
