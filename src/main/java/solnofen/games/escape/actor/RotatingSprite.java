/*
 * Animation that drives a Player. Its first update sets a launch velocity, and later updates slow
 * velocity.a while the player is grounded. Each render chooses one of two uiStrip5 entries and
 * copies the position and that entry's a() and b() into target.hitBox. While airborne and not
 * frozen, rendering steps a tilt angle down over time. Reset rearms the launch.
 */
package solnofen.games.escape.actor;

import solnofen.games.escape.Assets;
import com.badlogic.gdx.graphics.g2d.b;
import com.badlogic.gdx.graphics.g2d.c;

final class RotatingSprite implements Animator
{
	private Player target;
	private long lastTick;
	private boolean first;
	private float angle;
	private c sprite;

	RotatingSprite(Player reference)
	{
		target = reference;
		first = true;
		angle = 20f;
		sprite = new c(Assets.uiStrip5[0]);
	}

	@Override
	public final void update()
	{
		if (first)
		{
			target.velocity.b = target.jumpSpeed;
			target.velocity.a = target.runSpeed * target.scaleFactor * 0.9f;
			first = false;
		}
		else if (target.grounded)
		{
			// Grounded slowdown: a velocity.a above 5000 is clamped to 5000. Otherwise it drops by
			// 40 per update while positive, so 30 becomes -10 and then stays there.
			if (target.velocity.a > 5000f)
			{
				target.velocity.a = 5000f;
			}
			else if (target.velocity.a > 0f)
			{
				target.velocity.a -= 40f;
			}
		}
	}

	@Override
	public final void render(b batch, long frame)
	{
		if (target.grounded)
		{
			float screenX = target.screenRect.posX / 100.0f;
			float screenY = target.screenRect.posY / 100.0f;
			batch.a(Assets.uiStrip5[1], screenX, screenY);
			target.hitBox.x = screenX;
			target.hitBox.y = screenY;
			target.hitBox.width = Assets.uiStrip5[1].a();
			target.hitBox.height = Assets.uiStrip5[1].b();
		}
		else
		{
			if (!target.frozen)
			{
				// The angle steps only after a gap of more than 70 frames, by 10 each time, and
				// stops at -20. From 20 it goes 10, 0, -10, -20.
				if (frame - lastTick > 70L)
				{
					lastTick = frame;
					if (angle > -20f)
					{
						angle -= 10f;
					}
				}
			}
			float screenX = target.screenRect.posX / 100.0f;
			float screenY = target.screenRect.posY / 100.0f;
			sprite.a(screenX, screenY);
			sprite.a(angle);
			sprite.a(batch);
			target.hitBox.x = screenX;
			target.hitBox.y = screenY;
			target.hitBox.width = Assets.uiStrip5[0].a();
			target.hitBox.height = Assets.uiStrip5[0].b();
		}
	}

	@Override
	public final void reset()
	{
		first = true;
		lastTick = 0L;
		angle = 30f;
	}
}
