/*
 * Builds a ground segment with a raised run of step tiles on top of it. bottomArea is the
 * full-width ground, and topArea is a strip one cell tall and stepCol cells wide, placed leftStart
 * cells in. The constructor fixes the geometry and the ground tile indices, and picks a random
 * look for each middle step; setup() can later move the strip's height. Probes test bottomArea,
 * then topArea, then the markers from the hole methods, and return the first hit or null. collide
 * puts the walker on the strip inside its horizontal span, and on the ground or a marker
 * elsewhere. shift moves both areas and the optional endZone from addLadder together.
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
import java.util.Random;

public final class StairPlatform extends Segment {

    /**
     * One cell tall and stepCol cells wide; its top edge is at startY after construction, or at
     * bigOffsetC after setup().
     */
    private Rect topArea;

    /**
     * Full-width ground from y 0 to sceneHeight, covering leftStart + stepCol + rightStart cells.
     */
    private Rect bottomArea;

    private int rowCount;
    private int columnCount;

    /**
     * Ground frame indices into uiFrames4, stored row by row with columnCount entries per row: a
     * brick cycle first, then stone index 4.
     */
    private List tileIds;
    /**
     * One entry per step column: 0 for the first, 3 for the last, and 1 or 2 at random between
     * them; draw maps these to uiFrames2[0..3].
     */
    private List stepTypes;

    public StairPlatform(int startX, int leftStart, int rightStart, int stepCol, int startY){
        this.tileIds = new ArrayList();
        this.stepTypes = new ArrayList();

        // Both lists must exist before setup fills them.
        setup(startX, leftStart, rightStart, stepCol, startY);
    }

    private void setup(int startX, int leftStart, int rightStart, int stepCol, int startY){
        this.startX = startX;
        int preStart = Assets.cellSize * leftStart;

        // Raised step region
        this.topArea = new Rect();
        // Example: with startX 0, leftStart 2, stepCol 3 and rightStart 1, the strip covers cells
        // 2 to 4 and the ground covers 6 cells, so endX is 6 * cellSize.
        this.topArea.posX = startX + preStart;
        this.topArea.width = Assets.cellSize * stepCol;
        this.topArea.height = Assets.cellSize;
        // posY is the bottom edge, so subtracting the height puts the strip's top exactly at
        // startY.
        this.topArea.posY = startY - this.topArea.height;

        // Ground Region
        this.bottomArea = new Rect();
        this.bottomArea.posX = startX;
        this.bottomArea.posY = 0;
        this.bottomArea.width = preStart + this.topArea.width + (Assets.cellSize * rightStart);
        this.bottomArea.height = Assets.sceneHeight;

        this.endX = this.bottomArea.width + startX;

        // Tile bottomArea
        Random random = new Random();

        this.columnCount = leftStart + rightStart + stepCol;
        int tiledBrickIndex = 0;

        for(int col = 0; col < this.columnCount; col++) {

            this.tileIds.add(tiledBrickIndex);

            if(++tiledBrickIndex > 3) tiledBrickIndex = 0;
        }



        // Sized as in Platform: the height in whole cells plus one row.
        this.rowCount = (this.bottomArea.height / Assets.cellSize) + 1;

        int numberOfStones = this.rowCount * this.columnCount;

        for(int i=0; i < numberOfStones; i++)
            this.tileIds.add(4);

        // Define the type of step
        for(int i=0; i < stepCol; i++){

            // The first test wins, so a single step column gets only type 0; a stepCol of 0 adds
            // nothing, and draw then paints no caps.
            if(i == 0) stepTypes.add(0); // First step
            else if(i == stepCol - 1) stepTypes.add(3); // Last step
            else{
                // Middle steps pick one of two variants at random
                if(random.nextBoolean()) stepTypes.add(1);
                else stepTypes.add(2);
            }
        }
    }

    @Override
    public final Rect probeTop(Rect collider) {

        Rect pillar = null;

        // bottomArea is tested before topArea, so where both match the ground is returned; markers
        // are scanned only if neither matches.
        if(overlapsAbove(collider, this.bottomArea)) pillar = this.bottomArea;
        else if(overlapsAbove(collider, this.topArea)) pillar = this.topArea;
        else {
            Iterator markers;

            for (markers = this.markers.iterator(); markers.hasNext(); ) {

                Placement frameB = (Placement) markers.next();

                if (overlapsAbove(collider, frameB.bounds)) {
                    pillar = frameB.bounds;
                    break;
                }
            }
        }

        return pillar;
    }
    public final void setup(){
        // Only posY changes, and it is overwritten, so any vertical offset applied earlier by
        // shift is lost and the strip's top lies at bigOffsetC.
        this.topArea.posY = Assets.bigOffsetC - topArea.height;
    }

    public final void addLadder(int rightCol){
        // Starts at the ground's left edge, on its top; the third argument is the total cell count
        // less rightCol, e.g. 6 cells with rightCol 2 give 4.
        this.endZone = new solnofen.games.escape.actor.Platform(
                this.bottomArea.posX,
                this.bottomArea.posY + this.bottomArea.height,
                (this.bottomArea.width / Assets.cellSize) - rightCol);
    }

    @Override
    public final void shift(int accelX, int accelY) {
        // Both areas and endZone take the same delta after super.shift, so the strip stays fixed
        // relative to the ground.
        super.shift(accelX, accelY);

        this.bottomArea.posX += accelX;
        this.bottomArea.posY += accelY;

        this.topArea.posX += accelX;
        this.topArea.posY += accelY;

        if(endZone != null) endZone.translate(accelX, accelY);
    }

    @Override
    public final void collide(Walker walker) {
        // Within the horizontal span of the raised steps the walker stands on top of them
        if(walker.stats.posX >= this.topArea.posX && walker.stats.posX <= (this.topArea.posX + this.topArea.width)){
            // The span test is inclusive at both ends, and markers are not checked on this path.
            walker.stats.posY = this.topArea.posY + this.topArea.height;
        }
        else {
            // Off the strip, the walker starts on the ground top, and each overlapping marker in
            // insertion order raises posY to its top; the last one wins.
            walker.stats.posY = this.bottomArea.posY + this.bottomArea.height;

            for (int i = 0; i < this.markers.size(); i++) {

                Placement marker = (Placement) this.markers.get(i);

                if (!Collision.overlaps(walker.stats, marker.bounds)) continue;

                walker.stats.posY = marker.bounds.posY + marker.bounds.height;
            }
        }
    }

    @Override
    public final void draw(com.badlogic.gdx.graphics.g2d.b mainBatch) {

        if(endZone != null) endZone.draw(mainBatch);

        for(int step=0; step < this.stepTypes.size(); step++){
            int stepType = (int) this.stepTypes.get(step);
            // Step i is drawn i cells right of the strip's left edge; pixels are divided by 100,
            // and unlike the ground tiles no sceneScaledValue is added.
            float stepX = (float)(this.topArea.posX + (Assets.cellSize * step) ) / 100f;
            float stepY = this.topArea.posY / 100f;

            // Any value other than 0, 1 or 2 falls through to frame 3.
            if(stepType == 0) mainBatch.a(Assets.uiFrames2[0], stepX, stepY);
            else if(stepType == 1) mainBatch.a(Assets.uiFrames2[1], stepX, stepY);
            else if(stepType == 2) mainBatch.a(Assets.uiFrames2[2], stepX, stepY);
            else mainBatch.a(Assets.uiFrames2[3], stepX, stepY);
        }

        // For each of stepCount levels, frame 4 is drawn at the strip's left column and frame 5 at
        // its right column, at posY + cellSize, posY + 2*cellSize and so on; with one step column
        // both land on the same x.
        for(int i=0; i < Assets.stepCount; i++){
            float stepX = this.topArea.posX / 100f;
            float stepY = (this.topArea.posY + ((i + 1) * Assets.cellSize)) / 100f;

            mainBatch.a(Assets.uiFrames2[4], stepX, stepY);

            stepX = (this.topArea.posX + this.topArea.width - Assets.cellSize) / 100f;
            mainBatch.a(Assets.uiFrames2[5], stepX, stepY);
        }

        for(int rowIndex = 0; rowIndex < this.rowCount; rowIndex++)
        {
            for(int colIndex = 0; colIndex < this.columnCount; colIndex++)
            {
                // Same layout and downward placement as Platform.draw: row r sits at the ground
                // top minus cellSize*(r+1).
                int frameIndex = (Integer) this.tileIds.get( (this.columnCount * rowIndex) + colIndex);

                float screenX = (float)(this.startX + (Assets.cellSize * colIndex) ) / 100f;
                float screenY = (float)((this.bottomArea.posY + this.bottomArea.height) - (Assets.cellSize * (rowIndex + 1))) / 100f + Assets.sceneScaledValue;

                mainBatch.a(Assets.uiFrames4[frameIndex], screenX, screenY);
            }
        }

        super.draw(mainBatch);
    }

    public final int addHole(){
        Random random = new Random();

        float granite = random.nextFloat();

        float topX = this.topArea.posX;
        // granite is in [0, 1), so the anchor lands between 30% and 70% of the strip width; e.g.
        // posX 1000 and width 500 give 1150 up to just under 1350, truncated to an int.
        int postieX = (int) (granite * this.topArea.width * 0.4f + topX + this.topArea.width * 0.3f);
        // Anchor Y is the current ground top, so it follows any earlier shift.
        int postieY = this.bottomArea.posY + this.bottomArea.height;

        Placement radiomaster = new Placement(postieX, postieY);

        this.markers.add(radiomaster);

        return postieX;
    }

    @Override
    public final Rect probeRight(Rect collider) {
        Rect pillar = null;

        // Ground, then strip, then markers, using overlapsBelow; null when none match.
        if(overlapsBelow(collider, this.bottomArea)) pillar = this.bottomArea;
        else if(overlapsBelow(collider, this.topArea)) pillar = this.topArea;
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

    @Override
    public final Rect probeLeft(Rect collider) {
        Rect pillar = null;

        // Same order, tested with overlapsBeside.
        if(overlapsBeside(collider, this.bottomArea)) pillar = this.bottomArea;
        else if(overlapsBeside(collider, this.topArea)) pillar = this.topArea;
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
    public final Rect probeBottom(Rect collider) {
        Rect pillar = null;

        // Same order, using plain Collision.overlaps.
        if(Collision.overlaps(collider, this.bottomArea)) pillar = this.bottomArea;
        else if(Collision.overlaps(collider, this.topArea)) pillar = this.topArea;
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

    public final int addFirstHole(){
        // Fixed at 20% of the strip width from its left edge, e.g. width 500 gives posX + 100; the
        // int cast truncates.
        int postieX = (int) (this.topArea.posX + (this.topArea.width * 0.2f));
        int postieY = this.bottomArea.posY + this.bottomArea.height;

        Placement radiomaster = new Placement(postieX, postieY);

        this.markers.add(radiomaster);

        return postieX;
    }

    public final int addSecondHole(){
        // Fixed at 85% of the strip width, e.g. width 500 gives posX + 425.
        int postieX = (int) (this.topArea.posX + (this.topArea.width * 0.85f));
        int postieY = this.bottomArea.posY + this.bottomArea.height;

        Placement radiomaster = new Placement(postieX, postieY);

        this.markers.add(radiomaster);

        return postieX;
    }

    /**
     * Returns the field itself, so changes made by the caller move the strip that collision and
     * drawing use.
     */
    public final Rect getTopArea(){
        return topArea;
    }
}
