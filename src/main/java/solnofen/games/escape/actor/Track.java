/*
 * Keeps a rolling list of Segments between viewStart and trackEnd. It extends the list from a
 * TrackBuilder, or with Platform(nextX, 10) in tutorial mode, and prunes segments whose endX falls
 * behind viewStart. moveWalker and moveRunner resolve a proposed (dx, dy) against every segment's
 * probes and return the clamped offsets in a Tile, setting flags on the mover along the way.
 * scroll shifts the segments and wraps the background bands. The other methods find interactive
 * objects, jump zones, ground and the finish, or draw what lies inside the view.
 */
package solnofen.games.escape.actor;

import solnofen.games.escape.Assets;
import solnofen.games.escape.Scene;
import solnofen.games.escape.assets.Platform;
import com.badlogic.gdx.graphics.g2d.b;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class Track {
   /**
    * Read only by extendTrack, so enabling it affects segments generated afterwards, not those
    * already in the list.
    */
   private boolean tutorial = false;

   /**
    * X where the next generated segment starts; scroll shifts it along with the segments, so it
    * stays at the end of the last one.
    */
   private int nextX;
   /**
    * Segments whose endX lies below this value are pruned, and walkers wholly left of it skip
    * collisions; no shown code changes it after construction.
    */
   private int viewStart;
   /**
    * extendTrack keeps appending segments until nextX reaches this value.
    */
   private int trackEnd;
   private List segments;
   private TrackBuilder generator;
   /**
    * Background bands laid end to end; each band's left and top fields hold its start and end x.
    */
   private Cell[] bands;
   /**
    * Sum of all band widths, used to move a band that has scrolled fully off the left back to the
    * far end.
    */
   private float totalWidth;

   public Track(int nextX, int viewStart, int trackEnd, TrackBuilder generator) {
      this.nextX = nextX;
      this.viewStart = viewStart;
      this.trackEnd = trackEnd;
      this.segments = new ArrayList();
      this.generator = generator;
      // The first segment starts at viewStart and gets (trackEnd - viewStart) / cellSize as its
      // second argument; nextX is then taken from its endX, so the nextX argument is overwritten.
      Segment first = new Platform(viewStart, (trackEnd - viewStart) / Assets.cellSize);
      this.segments.add(first);
      this.nextX = first.endX;
      this.pruneSegments();
      this.bands = new Cell[Assets.uiFrames1.length];

      for(int i = 0; i < this.bands.length; ++i) {
         this.bands[i] = new Cell(this);
         if(i == 0) {
            this.bands[i].left = 0;
         } else {
            this.bands[i].left = this.bands[i - 1].top;
         }

         // Widths are scaled by 100 into track units: regions whose a() is 8 and 12 give bands
         // from 0 to 800 and from 800 to 2000, and a totalWidth of 2000.
         this.bands[i].top = this.bands[i].left + Assets.uiFrames1[i].a() * 100;
         this.bands[i].region = Assets.uiFrames1[i];
      }

      this.totalWidth = this.bands[this.bands.length - 1].top;
   }

   // Keeps only the segments that still reach the view start.
   private void pruneSegments() {
      // Builds a new list rather than removing entries while iterating; a segment that ends
      // exactly at viewStart is kept.
      List kept = new ArrayList();
      Iterator iterator = this.segments.iterator();

      while(iterator.hasNext()) {
         Segment segment = (Segment)iterator.next();
         if(segment.getEndX() >= this.viewStart) {
            kept.add(segment);
         }
      }

      this.segments = kept;
   }

   /**
    * Resolves a proposed player move (dx, dy) and returns the allowed offsets as tile.column and
    * tile.row; only the snaps below write screenRect.posY directly. Along the way it sets the
    * player's climbing, rising, stun, grounded and touching-wall state.
    */
   public final Tile moveWalker(Player player, int dx, int dy) {
      LayoutSlots slots = new LayoutSlots();
      Iterator iterator = this.segments.iterator();

      // Collect the rects the player currently touches on each side.
      while(iterator.hasNext()) {
         // When several segments report a hit on the same side, the last one in list order wins.
         Segment segment = (Segment)iterator.next();
         Rect hit = segment.probeTop(player.screenRect);
         if(hit != null) {
            slots.body = hit;
         }

         hit = segment.probeRight(player.screenRect);
         if(hit != null) {
            slots.tail = hit;
         }

         hit = segment.probeLeft(player.screenRect);
         if(hit != null) {
            slots.head = hit;
         }
      }

      // With no head hit, a move whose shifted rect meets a solid is clamped so the right edge
      // stops at that solid's left edge: posX 1000, width 200 and a hit at posX 1250 give dx 50.
      // With a head hit, horizontal motion stops.
      if(slots.head == null) {
         Rect probe = player.copyScreenRect();
         probe.posX += dx;
         iterator = this.segments.iterator();

         while(iterator.hasNext()) {
            Rect hit = ((Segment)iterator.next()).probeBottom(probe);
            if(hit != null) {
               dx = hit.posX - player.screenRect.posX - player.screenRect.width;
               break;
            }
         }
      } else {
         dx = 0;
      }

      // Set only when a gap is too low for the player, in the body-and-tail and the head-and-tail
      // branches.
      boolean touchingWall = false;
      if(slots.head == null) {
         player.stopClimbing();
         // Both a body and a tail hit: vertical motion is dropped, and touchingWall holds when the
         // gap between the tail's top and the body's posY is under panelWidth.
         if(slots.body != null && slots.tail != null) {
            touchingWall = slots.body.posY - slots.tail.posY - slots.tail.height < Assets.panelWidth;
            player.stopRising();
            dy = 0;
         } else if(slots.body != null) {
            // A zero or downward dy is clamped so the player lands on the top of the first solid
            // the probe meets; an upward dy is cancelled.
            if(dy <= 0) {
               Rect probe = player.copyScreenRect();
               probe.posY += dy;
               iterator = this.segments.iterator();

               while(iterator.hasNext()) {
                  Rect hit = ((Segment)iterator.next()).probeBottom(probe);
                  if(hit != null) {
                     player.stopRising();
                     dy = hit.posY + hit.height - player.screenRect.posY;
                     break;
                  }
               }
            } else {
               player.stopRising();
               dy = 0;
            }
         } else if(slots.tail == null) {
            Rect probe = player.copyScreenRect();
            probe.posY += dy;
            iterator = this.segments.iterator();

            while(iterator.hasNext()) {
               Rect hit = ((Segment)iterator.next()).probeBottom(probe);
               if(hit != null) {
                  if(hit.posY > player.screenRect.posY) {
                     player.stopRising();
                     dy = hit.posY - player.screenRect.posY - player.screenRect.height;
                  } else {
                     player.velocity.b = 0.0F;
                     dy = hit.posY + hit.height - player.screenRect.posY;
                  }
                  break;
               }
            }
         } else if(dy >= 0) {
            Rect probe = player.copyScreenRect();
            probe.posY += dy;
            iterator = this.segments.iterator();

            while(iterator.hasNext()) {
               Rect hit = ((Segment)iterator.next()).probeBottom(probe);
               if(hit != null) {
                  player.stopRising();
                  dy = hit.posY - player.screenRect.posY - player.screenRect.height;
                  break;
               }
            }
         } else {
            player.velocity.b = 0.0F;
            player.screenRect.posY = slots.tail.posY + slots.tail.height;
            dy = 0;
         }
      } else if(player.isClimbing()) {
         if(player.screenRect.posY + dy >= slots.head.posY + slots.head.height) {
            dy = slots.head.posY + slots.head.height - player.screenRect.posY;
            player.stopClimbing();
            player.velocity.b = 0.0F;
            dx = 1;
         } else {
            player.setBounds(slots.head);
         }
      } else {
         // How far the head's top lies above the top of a player that is panelWidth tall: a head
         // top of 3000, panelWidth 500 and posY 2400 give 100.
         int climb = slots.head.posY + slots.head.height - Assets.panelWidth - player.screenRect.posY;
         // A head rect at posY sceneHeight that is at most 1.5 cells tall stuns the player
         // instead: the player is placed one unit above it, the slots are cleared so grounded ends
         // false, and a zero move is returned.
         if(slots.head.posY == Assets.sceneHeight && slots.head.height <= Assets.cellSize * 1.5D) {
            player.screenRect.posY = slots.head.height + slots.head.posY + 1;
            slots.head = null;
            slots.tail = null;
            slots.body = null;
            player.stun();
            dx = 0;
            dy = 0;
         } else if(climb <= Assets.gridUnit) {
            player.setBounds(slots.head);
            player.startClimbing();
            if(climb > 0) {
               player.screenRect.posY = slots.head.posY + slots.head.height - player.screenRect.height;
            }

            dy = 0;
            dx = 0;
         } else {
            // Wall too tall to climb: upward velocity and upward dy are cancelled, then the player
            // either falls onto whatever lies below or, with a tail hit, stays at its height.
            if(player.velocity.b > 0.0F) {
               player.velocity.b = 0.0F;
               player.stopRising();
            }

            if(dy > 0) {
               dy = 0;
               player.stopRising();
            }

            if(slots.tail == null) {
               Rect probe = player.copyScreenRect();
               probe.posY += dy;
               iterator = this.segments.iterator();

               while(iterator.hasNext()) {
                  Rect hit = ((Segment)iterator.next()).probeBottom(probe);
                  if(hit != null) {
                     player.velocity.b = 0.0F;
                     dy = hit.posY + hit.height - player.screenRect.posY;
                     break;
                  }
               }
            } else {
               dy = 0;
               // Gap between the wall ahead and the ceiling is lower than the player.
               if(slots.head.posY - slots.tail.posY - slots.tail.height >= Assets.iconSize && slots.head.posY - slots.tail.posY - slots.tail.height < Assets.panelWidth) {
                  // A gap of at least iconSize but under panelWidth sets touchingWall and forces
                  // dx to 1 toward it.
                  touchingWall = true;
                  dx = 1;
                  dy = 0;
               }
            }
         }
      }

      // A diagonal move into a solid rect cancels the vertical part.
      if(dx != 0 && dy != 0) {
         Rect probe = player.copyScreenRect();
         probe.posX += dx;
         probe.posY += dy;
         iterator = this.segments.iterator();

         while(iterator.hasNext()) {
            if(((Segment)iterator.next()).probeBottom(probe) != null) {
               dy = 0;
               break;
            }
         }
      }

      // Grounded mirrors whether any segment reported a tail hit at the start of this call; the
      // stun branch clears it.
      if(slots.tail != null) {
         player.setGrounded(true);
      } else {
         player.setGrounded(false);
      }

      player.setTouchingWall(touchingWall);
      // The tile holds offsets, not a position; moveWalker does not add them to screenRect itself.
      Tile tile = new Tile(this);
      tile.column = dx;
      tile.row = dy;
      return tile;
   }

   /**
    * Same resolution as moveWalker for a walker's stats rect, but a low step lifts the walker
    * instead of climbing or stunning. A walker wholly left of viewStart skips collisions: dx is
    * applied here directly and the returned tile is zero.
    */
   public final Tile moveRunner(Walker walker, int dx, int dy) {
      // The walker's right edge is at or left of viewStart, where segments have been pruned, so
      // the move is applied here and checkGround is the only collision step.
      if(walker.stats.posX + walker.stats.width <= this.viewStart) {
         walker.stats.posX += dx;
         this.checkGround(walker);
         Tile tile = new Tile(this);
         tile.column = 0;
         tile.row = 0;
         return tile;
      } else {
         LayoutSlots slots = new LayoutSlots();
         Iterator iterator = this.segments.iterator();

         while(iterator.hasNext()) {
            Segment segment = (Segment)iterator.next();
            Rect hit = segment.probeTop(walker.stats);
            if(hit != null) {
               slots.body = hit;
            }

            hit = segment.probeRight(walker.stats);
            if(hit != null) {
               slots.tail = hit;
            }

            hit = segment.probeLeft(walker.stats);
            if(hit != null) {
               slots.head = hit;
            }
         }

         // Same horizontal clamp as moveWalker, using snapshot for the probe copy.
         if(slots.head == null) {
            Rect probe = walker.snapshot();
            probe.posX += dx;
            iterator = this.segments.iterator();

            while(iterator.hasNext()) {
               Rect hit = ((Segment)iterator.next()).probeBottom(probe);
               if(hit != null) {
                  dx = hit.posX - walker.stats.posX - walker.stats.width;
                  break;
               }
            }
         } else {
            dx = 0;
         }

         // These branches follow moveWalker's, calling stopHorizontal where the player gets
         // stopRising, and tracking neither climbing nor touchingWall.
         if(slots.head == null) {
            if(slots.body != null && slots.tail != null) {
               walker.stopHorizontal();
               dy = 0;
            } else if(slots.body != null) {
               if(dy <= 0) {
                  Rect probe = walker.snapshot();
                  probe.posY += dy;
                  iterator = this.segments.iterator();

                  while(iterator.hasNext()) {
                     Rect hit = ((Segment)iterator.next()).probeBottom(probe);
                     if(hit != null) {
                        walker.stopHorizontal();
                        dy = hit.height + hit.posY - walker.stats.posY;
                        break;
                     }
                  }
               } else {
                  walker.stopHorizontal();
                  dy = 0;
               }
            } else if(slots.tail == null) {
               Rect probe = walker.snapshot();
               probe.posY += dy;
               iterator = this.segments.iterator();

               while(iterator.hasNext()) {
                  Rect hit = ((Segment)iterator.next()).probeBottom(probe);
                  if(hit != null) {
                     if(hit.posY > walker.stats.posY) {
                        walker.stopHorizontal();
                        dy = hit.posY - walker.stats.posY - walker.stats.height;
                     } else {
                        walker.velocity.b = 0.0F;
                        dy = hit.height + hit.posY - walker.stats.posY;
                     }
                     break;
                  }
               }
            } else if(dy >= 0) {
               Rect probe = walker.snapshot();
               probe.posY += dy;
               iterator = this.segments.iterator();

               while(iterator.hasNext()) {
                  Rect hit = ((Segment)iterator.next()).probeBottom(probe);
                  if(hit != null) {
                     walker.stopHorizontal();
                     dy = hit.posY - walker.stats.posY - walker.stats.height;
                     break;
                  }
               }
            } else {
               walker.velocity.b = 0.0F;
               walker.stats.posY = slots.tail.posY + slots.tail.height;
               dy = 0;
            }
         } else if(slots.head.posY + slots.head.height - Assets.boxHeight - walker.stats.posY <= Assets.boxWidth) {
            // Low step: lift the walker on top of it.
            walker.stats.posY = slots.head.posY + slots.head.height;
            dy = 0;
            dx = 1;
         } else {
            if(walker.velocity.b > 0.0F) {
               walker.velocity.b = 0.0F;
               walker.stopHorizontal();
            }

            if(dy > 0) {
               walker.stopHorizontal();
               dy = 0;
            }

            if(slots.tail == null) {
               Rect probe = walker.snapshot();
               probe.posY += dy;
               iterator = this.segments.iterator();

               while(iterator.hasNext()) {
                  Rect hit = ((Segment)iterator.next()).probeBottom(probe);
                  if(hit != null) {
                     walker.velocity.b = 0.0F;
                     dy = hit.height + hit.posY - walker.stats.posY;
                     break;
                  }
               }
            } else {
               dy = 0;
            }
         }

         if(dx != 0 && dy != 0) {
            Rect probe = walker.snapshot();
            probe.posX += dx;
            probe.posY += dy;
            iterator = this.segments.iterator();

            while(iterator.hasNext()) {
               if(((Segment)iterator.next()).probeBottom(probe) != null) {
                  dy = 0;
                  break;
               }
            }
         }

         // finished mirrors the tail hit, and applyJumpType requires it before acting on a jump
         // zone.
         if(slots.tail != null) {
            walker.setFinished(true);
         } else {
            walker.setFinished(false);
         }

         Tile tile = new Tile(this);
         tile.column = dx;
         tile.row = dy;
         return tile;
      }
   }

   /**
    * Only segments that contain the player's whole x span, from posX to posX plus width, are
    * searched, so a player straddling a segment boundary finds nothing; the first sector found in
    * list order is returned.
    */
   public final Sector findInteractive(Player player) {
      Iterator iterator = this.segments.iterator();

      while(iterator.hasNext()) {
         Segment segment = (Segment)iterator.next();
         if(player.screenRect.posX < segment.startX || player.screenRect.posX > segment.endX || player.screenRect.posX + player.screenRect.width < segment.startX || player.screenRect.posX + player.screenRect.width > segment.endX) {
            continue;
         }

         Sector sector = segment.findObjectAt(player.screenRect);
         if(sector != null) {
            return sector;
         }
      }

      return null;
   }

   /**
    * Each new segment must end beyond nextX, or this loop never finishes; pruning afterwards drops
    * the segments that fell behind viewStart.
    */
   public final void extendTrack() {
      while(this.nextX < this.trackEnd) {
         Segment segment;
         if(this.tutorial) {
            segment = new Platform(this.nextX, 10);
         } else {
            segment = this.generator.generate(this.nextX);
         }

         this.segments.add(segment);
         this.nextX = segment.endX;
      }

      this.pruneSegments();
   }

   /**
    * Segments, nextX and bands move, but viewStart and trackEnd stay fixed, so a negative offset
    * brings segments closer to pruning and opens room for extendTrack to fill.
    */
   public final void scroll(int offset) {
      this.nextX += offset;
      Iterator iterator = this.segments.iterator();

      while(iterator.hasNext()) {
         ((Segment)iterator.next()).shift(offset, 0);
      }

      // Background bands scroll at a quarter of the track speed and wrap around.
      int bandOffset = (int)(offset * 0.25F);

      // The quarter is truncated toward zero: an offset of -100 moves the bands by -25, but
      // offsets from -3 to 3 leave them where they are.
      for(int i = 0; i < this.bands.length; ++i) {
         Cell band = this.bands[i];
         float shift = bandOffset;
         band.left = (int)(band.left + shift);
         band.top = (int)(shift + band.top);
         // Only a band whose end reaches 0 or less wraps, jumping forward by totalWidth to sit
         // after the others, so wrapping covers leftward scrolling.
         if(this.bands[i].top <= 0) {
            this.bands[i].left = (int)(this.bands[i].left + this.totalWidth);
            this.bands[i].top = (int)(this.bands[i].top + this.totalWidth);
         }
      }

   }

   public final void drawBackdrop(DrawContext context) {
      this.generator.updateConfig(context);
   }

   /**
    * Hands the walker to the first segment whose startX to endX range, end excluded, holds the
    * walker's right edge; nothing happens when that edge is left of viewStart or no segment covers
    * it.
    */
   public final void checkGround(Walker walker) {
      int right = walker.stats.posX + walker.stats.width;
      if(right >= this.viewStart) {
         Iterator iterator = this.segments.iterator();

         while(iterator.hasNext()) {
            Segment segment = (Segment)iterator.next();
            if(right >= segment.startX && right < segment.endX) {
               segment.collide(walker);
               return;
            }
         }
      }
   }

   /**
    * Acts only for a finished walker and uses the first segment with a jump zone under
    * walker.stats. Double requests a jump. High requests a dash only when the player's posX is
    * within that segment and the player's top is at least bigOffsetB, and otherwise does nothing.
    * Any other type requests a charge.
    */
   public final void applyJumpType(Walker walker, Player player) {
      if(walker.isFinished()) {
         Iterator iterator = this.segments.iterator();

         while(iterator.hasNext()) {
            Segment segment = (Segment)iterator.next();
            JumpType type = segment.getJumpType(walker.stats);
            if(type != null) {
               if(type == JumpType.Double) {
                  walker.requestJump();
                  return;
               }

               if(type == JumpType.High) {
                  if(player.screenRect.posX >= segment.startX && player.screenRect.posX <= segment.endX && player.screenRect.posY + player.screenRect.height >= Assets.bigOffsetB) {
                     walker.requestDash();
                  }

                  return;
               }

               walker.requestCharge();
               return;
            }
         }

      }
   }

   /**
    * Band x values are divided by 100; a band is passed to batch.a at y 0 when either edge lies
    * within 0 to viewWidth or when it spans the whole view.
    */
   public final void drawBands(b batch) {
      for(int i = 0; i < this.bands.length; ++i) {
         float left = this.bands[i].left / 100.0F;
         float right = this.bands[i].top / 100.0F;
         if(left >= 0.0F && left <= Scene.viewWidth || right >= 0.0F && right <= Scene.viewWidth || right >= Scene.viewWidth && left <= 0.0F) {
            batch.a(this.bands[i].region, left, 0.0F);
         }
      }

   }

   public final void enableTutorial() {
      this.tutorial = true;
   }

   /**
    * Same visibility test as drawBands, applied to startX and endX divided by 100 with integer
    * division.
    */
   public final void drawSegments(b batch) {
      Iterator iterator = this.segments.iterator();

      while(iterator.hasNext()) {
         Segment segment = (Segment)iterator.next();
         int left = segment.startX / 100;
         int right = segment.endX / 100;
         if(left >= 0 && left <= Scene.viewWidth || right >= 0 && right <= Scene.viewWidth || left < 0 && right > Scene.viewWidth) {
            segment.draw(batch);
         }
      }
   }

   /**
    * True as soon as any segment's goal zone overlaps the player's screen rect.
    */
   public final boolean hitsFinish(Player player) {
      Iterator iterator = this.segments.iterator();

      while(iterator.hasNext()) {
         Segment segment = (Segment)iterator.next();
         if(segment.containsGoal(player.screenRect)) {
            return true;
         }
      }

      return false;
   }
}
