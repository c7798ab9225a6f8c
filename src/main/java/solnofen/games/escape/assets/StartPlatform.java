/*
 * Extends the plain ground segment with one raised start block, markerGap wide and markerSize
 * tall, set on column startCol. Each probe tests this block before deferring to Platform, collide
 * adjusts after Platform's result, and draw paints the block before the ground.
 */
package solnofen.games.escape.assets;

import solnofen.games.escape.Assets;
import solnofen.games.escape.actor.Collision;
import solnofen.games.escape.actor.Rect;
import solnofen.games.escape.actor.Walker;

public final class StartPlatform extends Platform {

    private Rect startArea;

    public StartPlatform(int startX, int startCol){
        // Two more columns than startCol, so startCol 3 makes a 5-column segment whose block
        // begins at the fourth column.
        super(startX, startCol + 2);

        this.startArea = new Rect();
        this.startArea.posX = (Assets.cellSize * startCol) + startX;
        // The block's bottom sits at sceneHeight, the ground top at construction.
        this.startArea.posY = Assets.sceneHeight;
        this.startArea.height = Assets.markerSize;
        this.startArea.width = Assets.markerGap;
    }

    public final Rect getStartArea(){
        return this.startArea;
    }

    @Override
    public final Rect probeTop(Rect collider) {
        // startArea takes priority over the ground area and the markers.
        return overlapsAbove(collider, this.startArea) ? this.startArea: super.probeTop(collider);
    }

    @Override
    public final void shift(int accelX, int accelY) {
        // startArea is private to this class and is not offset by Platform.shift, so it takes the
        // same delta here.
        super.shift(accelX, accelY);

        startArea.posX += accelX;
        startArea.posY += accelY;
    }

    @Override
    public final void collide(Walker walker) {
        // super.collide sets posY first, and the overlap test uses that value; on a hit the walker
        // is lifted onto the block's top.
        super.collide(walker);

        if(Collision.overlaps(this.startArea, walker.stats)) {
            walker.stats.posY = this.startArea.posY + this.startArea.height;
        }
    }

    @Override
    public final void draw(com.badlogic.gdx.graphics.g2d.b mainBatch) {
        // The block sprite is drawn before the endZone and the ground tiles.
        mainBatch.a(Assets.uiSprite20, startArea.posX / 100f, startArea.posY / 100f);

        super.draw(mainBatch);
    }

    @Override
    public final Rect probeRight(Rect collider) {
        return overlapsBelow(collider, this.startArea) ? this.startArea : super.probeRight(collider);
    }

    @Override
    public final Rect probeLeft(Rect collider) {
        return overlapsBeside(collider, this.startArea) ? this.startArea : super.probeLeft(collider);
    }

    @Override
    public final Rect probeBottom(Rect collider) {
        return Collision.overlaps(collider, this.startArea)? this.startArea: super.probeBottom(collider);
    }
}
