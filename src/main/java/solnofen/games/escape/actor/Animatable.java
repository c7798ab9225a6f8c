/*
 * Contract for things that update, advance by a time, and draw.
 */
package solnofen.games.escape.actor;

import com.badlogic.gdx.graphics.g2d.b;

interface Animatable {
   void update();

   void advance(long time);

   void draw(b batch, long time);
}
