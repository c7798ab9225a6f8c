/*
 * Base for a stretch of track between startX and endX that owns objects, drawn markers and jump
 * zones. Subclasses supply the four probe methods and collide. shift moves everything the segment
 * owns together, so positions stay consistent while scrolling. Lookups return the first matching
 * zone or object in insertion order. The static overlap tests compare exact edges, so two rects
 * count only when their edges meet exactly.
 */
package solnofen.games.escape.actor;

import solnofen.games.escape.Assets;
import com.badlogic.gdx.graphics.g2d.b;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class Segment {
   protected int startX;
   protected int endX;
   protected Platform endZone;
   /**
    * Sectors added through addObject; shift moves them, draw draws them and findObjectAt searches
    * them.
    */
   private List objects = new ArrayList();
   /**
    * Placements passed to batch.a with Assets.uiSprite21; being protected, subclasses may fill it
    * directly.
    */
   protected List markers = new ArrayList();
   /**
    * SceneViews created by addZone, each carrying its JumpType in the renderer field.
    */
   private List jumpZones = new ArrayList();

   /**
    * True when first's top edge equals second's bottom edge and their x ranges overlap as
    * half-open spans: a first rect at posX 0 with width 10 overlaps a second at posX 9, but not
    * one at posX 10.
    */
   public static boolean overlapsAbove(Rect first, Rect second) {
      return first.posY + first.height == second.posY && (first.posX >= second.posX && first.posX < second.posX + second.width || second.posX >= first.posX && second.posX < first.posX + first.width);
   }

   /**
    * Mirror of overlapsAbove: first's bottom edge must equal second's top edge exactly.
    */
   public static boolean overlapsBelow(Rect first, Rect second) {
      return first.posY == second.posY + second.height && (first.posX >= second.posX && first.posX < second.posX + second.width || second.posX >= first.posX && second.posX < first.posX + first.width);
   }

   /**
    * Horizontal counterpart: first's right edge must equal second's left edge, with half-open
    * overlap of the y ranges.
    */
   public static boolean overlapsBeside(Rect first, Rect second) {
      return first.posX + first.width == second.posX && (first.posY >= second.posY && first.posY < second.posY + second.height || second.posY >= first.posY && second.posY < first.posY + first.height);
   }

   public abstract Rect probeTop(Rect rect);

   /**
    * startX and endX move only by dx, while the owned items move by dx and dy; any new collection
    * a segment owns must be shifted here too, or it drifts away from the segment.
    */
   public void shift(int dx, int dy) {
      this.startX += dx;
      this.endX += dx;
      Iterator iterator = this.objects.iterator();

      while(iterator.hasNext()) {
         Sector sector = (Sector)iterator.next();
         sector.translate(dx, dy);
      }

      iterator = this.markers.iterator();

      while(iterator.hasNext()) {
         Placement marker = (Placement)iterator.next();
         marker.bounds.posX += dx;
         marker.bounds.posY += dy;
      }

      iterator = this.jumpZones.iterator();

      while(iterator.hasNext()) {
         SceneView zone = (SceneView)iterator.next();
         zone.bounds.posX += dx;
         zone.bounds.posY += dy;
      }

   }

   public final void addZone(int x, int y, JumpType type) {
      SceneView zone = new SceneView();
      zone.bounds.posX = x;
      zone.bounds.posY = y;
      zone.renderer = type;
      this.jumpZones.add(zone);
   }

   public abstract void collide(Walker walker);

   public final void addObject(Sector sector) {
      this.objects.add(sector);
   }

   public void draw(b batch) {
      Iterator iterator = this.objects.iterator();

      while(iterator.hasNext()) {
         Sector sector = (Sector)iterator.next();
         sector.draw(batch);
      }

      iterator = this.markers.iterator();

      while(iterator.hasNext()) {
         Placement marker = (Placement)iterator.next();
         batch.a(Assets.uiSprite21, marker.bounds.posX / 100.0F, marker.bounds.posY / 100.0F);
      }

   }

   public abstract Rect probeRight(Rect rect);

   public final int getWidth() {
      return this.endX - this.startX;
   }

   public abstract Rect probeLeft(Rect rect);

   public final int getEndX() {
      return this.endX;
   }

   public abstract Rect probeBottom(Rect rect);

   /**
    * A segment without an endZone throws IllegalArgumentException here, whereas containsGoal just
    * answers false.
    */
   public final Platform getEndZone() {
      if(this.endZone == null) {
         throw new IllegalArgumentException();
      } else {
         return this.endZone;
      }
   }

   public boolean containsGoal(Rect rect) {
      return this.endZone == null?false:Collision.overlaps(rect, this.endZone.bounds);
   }

   /**
    * Returns the type of the first zone in insertion order whose bounds overlap rect, or null when
    * none does.
    */
   public final JumpType getJumpType(Rect rect) {
      Iterator iterator = this.jumpZones.iterator();

      SceneView zone;
      do {
         if(!iterator.hasNext()) {
            return null;
         }

         zone = (SceneView)iterator.next();
      } while(!Collision.overlaps(rect, zone.bounds));

      return zone.renderer;
   }

   /**
    * Skips null entries and sectors whose ready flag is set, and returns the first remaining
    * sector that intersects rect.
    */
   public final Sector findObjectAt(Rect rect) {
      Iterator iterator = this.objects.iterator();

      Sector sector;
      do {
         if(!iterator.hasNext()) {
            return null;
         }

         sector = (Sector)iterator.next();
      } while(sector == null || sector.ready || !sector.intersects(rect));

      return sector;
   }
}
