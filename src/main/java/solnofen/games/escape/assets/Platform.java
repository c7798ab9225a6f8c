/*
 * Builds a ground segment that is a whole number of tile cells wide and sceneHeight tall. It keeps
 * a tile frame index for each cell and answers the collision queries made against it. Each of the
 * four probe methods tests the main area first, then the markers added by addHole, and returns the
 * first matching rect or null. collide puts a walker on the area top and lifts it onto any
 * overlapping marker. shift offsets the area and the optional endZone from addLeaf together, and
 * draw paints endZone, then the tile grid, then the superclass.
 */
package solnofen.games.escape.assets;

import solnofen.games.escape.Assets;
import solnofen.games.escape.actor.Collision;
import solnofen.games.escape.actor.Placement;
import solnofen.games.escape.actor.Rect;
import solnofen.games.escape.actor.Segment;
import solnofen.games.escape.actor.Walker;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Platform extends Segment {

    /**
     * Frame indices into Assets.uiFrames4, stored row by row with columns entries per row; row 0
     * is the top row.
     */
    protected List tileIndices;

    protected Rect area;

    protected int columns;
    protected int rows;

    /**
     * Leaves area null and columns and rows at zero; shift, collide, draw and every probe read
     * area, so a subclass using this constructor must set it first.
     */
    protected Platform(){
        tileIndices = new ArrayList();
    }

    public Platform(int startX, int columns){
        tileIndices = new ArrayList();

        // Example: 6 columns give a width of 6 * cellSize, and endX lies that far right of startX;
        // the area spans y 0 up to sceneHeight.
        int segmentWidth = Assets.cellSize * columns;

        this.startX = startX;
        this.endX = startX + segmentWidth;

        this.area = new Rect();
        this.area.posX = startX;
        this.area.posY = 0;
        this.area.width = segmentWidth;
        this.area.height = Assets.sceneHeight;

        this.columns = columns;
        int tiledBrickIndex = 0;

        // Top row cycles through brick tiles 0..3
        for(int col = 0; col < this.columns; col++) {

            this.tileIndices.add(tiledBrickIndex);

            // Wraps after 3, so 6 columns give 0,1,2,3,0,1.
            if(++tiledBrickIndex > 3) tiledBrickIndex = 0;
        }

        // Integer division drops any partial row, and the +1 adds a row to cover it.
        this.rows = (this.area.height / Assets.cellSize) + 1;

        int numberOfStones = this.rows * this.columns;

        // Remaining cells use stone tile 4
        for(int i=0; i < numberOfStones; i++)
            this.tileIndices.add(4);
    }

    public final int addHole(int col){
        // The anchor sits col cells right of the area's left edge, pulled left by half of cellPad,
        // with Y fixed at sceneHeight.
        int anchorPostX = this.area.posX + (col * Assets.cellSize) - (Assets.cellPad / 2);
        int anchorPostY = Assets.sceneHeight;

        Placement anchor = new Placement(anchorPostX, anchorPostY);

        this.markers.add(anchor);

        return anchorPostX;
    }

    @Override
    public Rect probeTop(Rect collider) {
        Rect pillar = null;

        // The area is checked before any marker, so when both match the area wins; among markers
        // the first one added wins.
        if(overlapsAbove(collider, this.area)) pillar = this.area;
        else{
            Iterator markers;

            for (markers = this.markers.iterator(); markers.hasNext(); ) {

                Placement frameB = (Placement)markers.next();

                if(overlapsAbove(collider, frameB.bounds)) {
                    pillar = frameB.bounds;
                    break;
                }
            }
        }

        return pillar;
    }

    @Override
    public void shift(int accelX, int accelY) {
        super.shift(accelX, accelY);

        // After super.shift, area and endZone take the same delta; a subclass with its own rects
        // must offset them too, as StartPlatform does with startArea.
        this.area.posX += accelX;
        this.area.posY += accelY;

        if(endZone != null) endZone.translate(accelX, accelY);
    }

    @Override
    public void collide(Walker walker) {
        // Starts from the area top, and each overlapping marker then raises posY to that marker's
        // top in insertion order, so the last overlapping marker sets the final value; each
        // overlap test already sees posY at the area top.
        walker.stats.posY = this.area.posY + this.area.height;

        for(int i = 0; i < this.markers.size(); i++)
        {

            Placement marker = (Placement) this.markers.get(i);

            if(!Collision.overlaps(walker.stats, marker.bounds)) continue;

            walker.stats.posY = marker.bounds.posY + marker.bounds.height;
        }

    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.b mainBatch) {

        if(endZone != null)
        {
            endZone.draw(mainBatch);
        }

        for(int rowIndex = 0; rowIndex < this.rows; rowIndex++)
        {
            for(int colIndex = 0; colIndex < this.columns; colIndex++)
            {
                // Row 0 reads the brick cycle and later rows read stone index 4.
                int frameIndex = (Integer) this.tileIndices.get( (this.columns * rowIndex) + colIndex);

                float screenX = (float)(this.startX + (Assets.cellSize * colIndex) ) / 100f;
                // Rows are laid from the area top downward, so row r sits at top - cellSize*(r+1),
                // e.g. row 0 one cell below the top; pixels are divided by 100 and
                // sceneScaledValue is added.
                float screenY = (float)((this.area.posY + this.area.height) - (Assets.cellSize * (rowIndex + 1))) / 100f + Assets.sceneScaledValue;

                mainBatch.a(Assets.uiFrames4[frameIndex], screenX, screenY);
            }
        }

        super.draw(mainBatch);
    }

    @Override
    public Rect probeRight(Rect collider) {
        Rect pillar = null;

        // Same area-then-markers order as probeTop, but tested with overlapsBelow.
        if (overlapsBelow(collider, this.area)) pillar = this.area;
        else {
            Iterator markers;

            for (markers = this.markers.iterator(); markers.hasNext(); ) {

                Placement frameB = (Placement) markers.next();

                if (overlapsBelow(collider, frameB.bounds)) {

                    pillar = frameB.bounds;
                    break;
                }
            }
        }

        return pillar;
    }

    public final void addLeaf(int leftCol, int rightCol){
        // Starts leftCol cells in from the area's left edge, on the area top; the third argument
        // is the column count less both trims, e.g. 10 columns with leftCol 2 and rightCol 3 give
        // 5. Any earlier endZone is replaced.
        this.endZone = new solnofen.games.escape.actor.Platform(
                this.area.posX + (Assets.cellSize * leftCol),
                this.area.posY + this.area.height,
                (this.area.width / Assets.cellSize) - leftCol - rightCol);
    }

    @Override
    public Rect probeLeft(Rect collider) {
        Rect pillar = null;

        // Same area-then-markers order, tested with overlapsBeside.
        if (overlapsBeside(collider, this.area)) pillar = this.area;
        else {
            Iterator markers;

            for (markers = this.markers.iterator(); markers.hasNext(); ) {

                Placement frameB = (Placement) markers.next();

                if (overlapsBeside(collider, frameB.bounds)) {

                    pillar = frameB.bounds;
                    break;
                }
            }
        }

        return pillar;
    }

    @Override
    public Rect probeBottom(Rect collider) {

        Rect pillar = null;

        // Same area-then-markers order, using a plain Collision.overlaps test.
        if(Collision.overlaps(collider, this.area)) pillar = this.area;
        else {
            Iterator markers;

            for (markers = this.markers.iterator(); markers.hasNext(); ) {

                Placement frameB = (Placement) markers.next();

                if (Collision.overlaps(collider, frameB.bounds)) {

                    pillar = frameB.bounds;
                    break;
                }
            }
        }

        return pillar;
    }
}
