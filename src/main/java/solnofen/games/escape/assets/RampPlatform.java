/*
 * Builds a track segment from a ground strip and a raised box sized in multiples of
 * Assets.cellSize, and keeps its rectangles, tile frames and gauge in step as it moves. The
 * constructor lays out both boxes and the tile list, flip later seats the box on the ground and
 * creates the gauge, and shift moves every owned rectangle with the base segment. The probes
 * return the live rectangle hit or null, and draw renders the gauge, the ground tiles, the box and
 * then the base segment's content.
 */
package solnofen.games.escape.assets;

import solnofen.games.escape.Assets;
import solnofen.games.escape.actor.Collision;
import solnofen.games.escape.actor.Placement;
import solnofen.games.escape.actor.Rect;
import solnofen.games.escape.actor.Segment;
import solnofen.games.escape.actor.Platform;
import solnofen.games.escape.actor.Walker;
import com.badlogic.gdx.graphics.g2d.b;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A segment made of a ground strip (endBox) with a raised box (startBox); every probe checks
 * startBox, then endBox, then markers, and returns the first hit.
 */
public final class RampPlatform extends Segment {

	private Rect startBox;
	private Rect endBox;
	/**
	 * Ground columns, the sum of leftWidth, x and rightWidth; widths 2, 1 and 3 give 6.
	 */
	private int tileCount;
	private int rows;
	/**
	 * Box size in cells, taken from x and y; flip lowers boxHeight by one per call.
	 */
	private int boxWidth;
	private int boxHeight;
	private Platform gauge;
	/**
	 * Integer frame indices: tileCount top-row frames first, then frame 4 for every cell of the
	 * rows below.
	 */
	private List tiles;
	
	public RampPlatform(int initX, int leftWidth, int rightWidth, int x, int y) {
		super();
		tiles = new ArrayList();
		initLayout(initX, leftWidth, rightWidth, x, y);
	}
	
	private void initLayout(int initX, int leftWidth, int rightWidth, int x, int y) {
		startX = initX;
		int offsetX = Assets.cellSize * leftWidth;
		startBox = new Rect();
		// The box starts leftWidth cells right of the segment's start, while the ground strip
		// starts at startX itself.
		startBox.posX = startX + offsetX;
		// Until flip runs, startBox sits above the scene, at sceneHeight plus iconSize.
		startBox.posY = Assets.sceneHeight + Assets.iconSize;
		startBox.width = Assets.cellSize * x;
		startBox.height = Assets.cellSize * y;
		endBox = new Rect();
		endBox.posX = startX;
		endBox.posY = 0;
		// Spans left, box and right widths in cells; with cellSize 50 and widths 2, 1, 3 this
		// gives 300.
		endBox.width = offsetX + startBox.width + Assets.cellSize * rightWidth;
		endBox.height = Assets.sceneHeight;
		endX = startX + endBox.width;
		tileCount = leftWidth + rightWidth + x;
		// top row cycles through frames 0..3
		for (int i = 0, frame = 0; i < tileCount; i++) {
			// With widths 2, 1 and 3 the six top tiles get frames 0, 1, 2, 3, 0, 1.
			tiles.add(Integer.valueOf(frame));
			frame++;
			if (frame > 3) {
				frame = 0;
			}
		}
		// The extra row covers any part-cell left by integer division; a height of 480 with
		// cellSize 50 gives 10 rows.
		rows = endBox.height / Assets.cellSize + 1;
		// Entry y * tileCount + x holds the frame for column x of row y, counted down from the top
		// of endBox.
		for (int i = 0; i < rows * tileCount; i++) {
			tiles.add(Integer.valueOf(4));
		}
		this.boxWidth = x;
		this.boxHeight = y;
	}
	
	public final void flip() {
		// Puts the box on top of the ground, panelWidth above it, and drops one drawn row; each
		// further call shrinks the box again.
		startBox.posY = endBox.posY + endBox.height + Assets.panelWidth;
		startBox.height -= Assets.cellGap;
		// The gauge built next uses integer cellSize / 4, so with cellSize 50 it sits cellGap
		// below the new startBox.posY and then 12 higher.
		boxHeight--;
		// The gauge gets one cell per box column and stays null until this runs, so draw, shift
		// and containsGoal skip it before then.
		this.gauge = new Platform(startBox.posX, startBox.posY - Assets.cellGap
				+ Assets.cellSize / 4, startBox.width / Assets.cellSize);
	}
	
	@Override
	public final void shift(int x, int y) {
		// The base shift runs first, then every rectangle owned here moves by the same x and y so
		// the probes and draw stay aligned with it.
		super.shift(x, y);
		startBox.posX += x;
		startBox.posY += y;
		endBox.posX += x;
		endBox.posY += y;
		if (gauge != null) {
			gauge.translate(x, y);
		}
	}
	
	@Override
	public final Rect probeTop(Rect rect) {
		// Returns the stored rectangle itself, not a copy, or null when nothing passes
		// overlapsAbove.
		Rect platform = null;
		if (overlapsAbove(rect, startBox)) {
			platform = startBox;
		} else if (overlapsAbove(rect, endBox)) {
			platform = endBox;
		} else {
			Iterator markerIter = markers.iterator();
			while (markerIter.hasNext()) {
				Placement marker = (Placement) markerIter.next();
				if (overlapsAbove(rect, marker.bounds)) {
					platform = marker.bounds;
					break;
				}
			}
		}
		return platform;
	}
	
	@Override
	public final Rect probeRight(Rect rect) {
		// Same order as probeTop, but the test used here is overlapsBelow; probeLeft repeats it
		// with overlapsBeside.
		Rect platform = null;
		if(overlapsBelow(rect, startBox)) {
			platform = startBox;
		} else if (overlapsBelow(rect, endBox)) {
			platform = endBox;
		} else {
			Iterator markerIter = markers.iterator();
			while (markerIter.hasNext()) {
				Placement marker = (Placement) markerIter.next();
				if (overlapsBelow(rect, marker.bounds)) {
					platform = marker.bounds;
					break;
				}
			}
		}
		return platform;
	}
	
	@Override
	public final Rect probeLeft(Rect rect) {
		Rect platform = null;
		if(overlapsBeside(rect, startBox)) {
			platform = startBox;
		} else if (overlapsBeside(rect, endBox)) {
			platform = endBox;
		} else {
			Iterator markerIter = markers.iterator();
			while (markerIter.hasNext()) {
				Placement marker = (Placement) markerIter.next();
				if (overlapsBeside(rect, marker.bounds)) {
					platform = marker.bounds;
					break;
				}
			}
		}
		return platform;
	}
	
	@Override
	public final Rect probeBottom(Rect rect) {
		// Uses a plain Collision.overlaps test, so any overlap with a box or marker counts.
		Rect platform = null;
		if (Collision.overlaps(rect, startBox)) {
			platform = startBox;
		} else if (Collision.overlaps(rect, endBox)) {
			platform = endBox;
		} else {
			Iterator markerIter = markers.iterator();
			while (markerIter.hasNext()) {
				Placement marker = (Placement) markerIter.next();
				if (Collision.overlaps(rect, marker.bounds)) {
					platform = marker.bounds;
					break;
				}
			}
		}
		return platform;
	}
	
	@Override
	public final void draw(b buffer) {
		if (gauge != null) {
			Platform g = gauge;
			// Pixel positions become draw units by dividing by 100; px holds the gauge's vertical
			// position, shared by all its cells.
			float px = (float) (g.bounds.posY) / 100;
			for (int i = 0; i < g.count; i++) {
				// Each gauge cell is one cellSize right of the previous; a gauge at posX 300 with
				// cellSize 50 draws cells at 3.0, 3.5 and so on.
				float x = (float) (g.bounds.posX + Assets.cellSize * i) / 100.0f;
				// drawn flipped vertically
				buffer.a(Assets.uiSprite22, x, px + Assets.uiSprite22.b(),
						Assets.uiSprite22.a(), Assets.uiSprite22.b() * -1);
			}
		}
		for (int y = 0; y < rows; y++) {
			for (int x = 0; x < tileCount; x++) {
				int frame = ((Integer) tiles.get(y * tileCount + x)).intValue();
				float px = (float) (startX + Assets.cellSize * x) / 100.0f;
				// Row 0 is the top row: each row sits one more cell below the top edge of endBox.
				float py = (float) (endBox.posY + endBox.height - (Assets.cellSize * (y + 1))) / 100;
				// With endBox at posY 0, height 480 and cellSize 50, row 0 lands at 4.3 and row 9
				// at -0.2 before sceneScaledValue is added.
				py += Assets.sceneScaledValue;
				buffer.a(Assets.uiFrames4[frame], px, py);
			}
		}
		// nine-patch style box: corners, edges and centre frames
		for (int y = 0; y < boxHeight; y++) {
			for (int x = 0; x < boxWidth; x++) {
				// Box rows go upward from startBox.posY, one cellSize apart, unlike the ground
				// rows.
				float px = (float) (startBox.posX + Assets.cellSize * x) / 100.0f;
				float py = (float) (startBox.posY + Assets.cellSize * y) / 100;
				py += Assets.sceneFixedValue;
				// When boxHeight is 1, the y == 0 case wins, so only frames 0 to 2 are drawn.
				if (y == 0) {
					// A box 3 wide and 2 high draws frames 0, 1, 2 on row 0 and 6, 7, 8 on row 1;
					// frames 3 to 5 appear only from a height of 3.
					if (x == 0) {
						buffer.a(Assets.uiFrames3[0], px, py);
					} else if (x == boxWidth - 1) {
						buffer.a(Assets.uiFrames3[2], px, py);
					} else {
						buffer.a(Assets.uiFrames3[1], px, py);
					}
				} else if (y == boxHeight - 1) {
					if (x == 0) {
						buffer.a(Assets.uiFrames3[6], px, py);
					} else if (x == boxWidth - 1) {
						buffer.a(Assets.uiFrames3[8], px, py);
					} else {
						buffer.a(Assets.uiFrames3[7], px, py);
					}
				} else {
					if (x == 0) {
						buffer.a(Assets.uiFrames3[3], px, py);
					} else if (x == boxWidth - 1) {
						buffer.a(Assets.uiFrames3[5], px, py);
					} else {
						buffer.a(Assets.uiFrames3[4], px, py);
					}
				}
			}
		}
		super.draw(buffer);
	}
	
	public final Rect getArea() {
		// Returns the live startBox, so changes made to it move the box for the probes and draw
		// too.
		return startBox;
	}
	
	@Override
	public final boolean containsGoal(Rect rect) {
		// Either the gauge bounds or the base segment's goal test is enough to report true.
		return (gauge != null && Collision.overlaps(rect, gauge.bounds))
				|| super.containsGoal(rect);
	}
	
	/**
	 * Only the walker's posY changes; with endBox at posY 20 and height 480 it becomes 500.
	 */
	@Override
	public final void collide(Walker walker) {
		// Any collision puts the walker on the top edge of the ground strip, whichever box was
		// hit.
		walker.stats.posY = endBox.posY + endBox.height;
	}
}
