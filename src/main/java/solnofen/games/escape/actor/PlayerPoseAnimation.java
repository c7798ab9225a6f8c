/*
 * Jump pose for the player. The first update after construction or reset loads velocity.b with
 * jumpStrength and may play the jump sound. Later updates only refresh the rect size and
 * velocity.a. render chooses one of two uiStrip3 frames by the sign of velocity.b and mirrors that
 * frame into hitBox.
 */
package solnofen.games.escape.actor;

import solnofen.games.escape.Assets;
import solnofen.games.escape.GameManager;
import com.badlogic.gdx.graphics.g2d.b;

final class PlayerPoseAnimation implements Animator {
   private Player player;
   /**
    * True until the next update uses it; reset sets it again, so each construction or reset
    * launches one jump.
    */
   private boolean pendingStart;

   PlayerPoseAnimation(Player player) {
      this.player = player;
      this.pendingStart = true;
   }

   @Override
   public final void update() {
      this.player.screenRect.width = Assets.buttonWidth;
      this.player.screenRect.height = Assets.panelWidth;
      // velocity.a is scaled by scaleFactor here, whereas DistanceAnimation uses runSpeed
      // unscaled.
      this.player.velocity.a = this.player.runSpeed * this.player.scaleFactor;
      if(this.pendingStart) {
         this.player.velocity.b = this.player.jumpStrength;
         this.pendingStart = false;
         // The jump sound is gated by the soundEnabled setting.
         if(GameManager.soundEnabled) {
            Assets.jumpSound.play(0.6F);
         }
      }

   }

   @Override
   public final void render(b batch, long time) {
      float x = this.player.screenRect.posX / 100.0F;
      float y = this.player.screenRect.posY / 100.0F;
      // Zero counts as rising, so frame 0 is still used at the apex; only a negative velocity.b
      // selects frame 2.
      if(this.player.velocity.b >= 0.0F) {
         batch.a(Assets.uiStrip3[0], x, y);
         this.player.hitBox.width = Assets.uiStrip3[0].a();
         this.player.hitBox.height = Assets.uiStrip3[0].b();
      } else {
         batch.a(Assets.uiStrip3[2], x, y);
         this.player.hitBox.width = Assets.uiStrip3[2].a();
         this.player.hitBox.height = Assets.uiStrip3[2].b();
      }

      this.player.hitBox.x = x;
      this.player.hitBox.y = y;
   }

   @Override
   public final void reset() {
      this.pendingStart = true;
   }
}
