/*
 * Runner that keeps its position in stats, physics values scaled by a factor, and a machine of
 * four animation states. Input methods only raise request flags. update picks this tick's state by
 * priority, advances it, then clears the flags, so requests must be repeated before every update.
 * stun records the frame and may play a sound, startBlinking turns that frame into a window where
 * render skips alternate slices, and endStun removes the overlay.
 */
package solnofen.games.escape.actor;

import solnofen.games.escape.Assets;
import solnofen.games.escape.GameManager;
import com.badlogic.gdx.a.g;
import com.badlogic.gdx.graphics.g2d.b;

public final class Walker
{
	int speed;
	boolean finished = false;
	boolean charging = false;
	private boolean jumpRequested = false;
	boolean dashRequested = false;
	boolean stunned = false;
	long stunTime = 0L;
	private long blinkUntil = 0L;
	private Animatable idleState = new RunnerAnimator(this);
	private Animatable currentState = idleState;
	private Animatable chargeState = new SettleAnimation(this);
	private Animatable jumpState = new PlatformScroller(this);
	private Animatable dashState = new GrowAnimation(this);

	protected boolean paused = false;
	boolean active = false;
	public g gravity;
	public g velocity;
	public float maxSpeed;
	public float jumpImpulse;
	public float dashSpeed;
	int cooldownFrames;

	public Walker(int posX, int posY, float scale)
	{
		stats.posX = posX;
		stats.posY = posY;
		stats.width = Assets.sceneWidth;
		stats.height = Assets.boxHeight;
		// Gravity grows with the square of scale, while the speeds grow linearly. cooldownFrames
		// truncates 200/scale, so scale 0.75 gives 266 and scale 2 gives 100.
		gravity = new g(0f, Assets.lowerLimit * scale * scale);
		velocity = new g(Assets.nearLimit * scale, 0f);
		maxSpeed = velocity.a;
		jumpImpulse = Assets.farLimit * scale;
		dashSpeed = Assets.midLimit * scale;
		cooldownFrames = (int)(200f / scale);
	}

	public final void pause()
	{
		paused = true;
	}

	/**
	 * Recomputes the constructor's scaled values except velocity, which keeps its current
	 * contents; only maxSpeed takes the new value.
	 */
	public final void rescale(float scale)
	{
		gravity = new g(0f, Assets.lowerLimit * scale * scale);
		maxSpeed = Assets.nearLimit * scale;
		jumpImpulse = Assets.farLimit * scale;
		dashSpeed = Assets.midLimit * scale;
		cooldownFrames = (int)(200f / scale);
	}

	public final void setSpeed(int speed)
	{
		this.speed = speed;
	}

	public final void update(long ticks)
	{
		// Priority is jump, then dash, then charge, then idle. When the chosen state differs from
		// the current one, the outgoing state gets one final update() before the swap.
		if (jumpRequested)
		{
			if (currentState != jumpState)
			{
				currentState.update();
				currentState = jumpState;
			}
		}
		else if (dashRequested)
		{
			if (currentState != dashState)
			{
				currentState.update();
				currentState = dashState;
			}
		}
		else if (charging)
		{
			if (currentState != chargeState)
			{
				currentState.update();
				currentState = chargeState;
			}
		}
		else
		{
			if (currentState != idleState)
			{
				currentState.update();
				currentState = idleState;
			}
		}
		currentState.advance(ticks);
		// Flags are cleared only after advancing, so each request lasts exactly one update.
		dashRequested = false;
		jumpRequested = false;
		charging = false;
	}

	public final void drawAt(b batch, float x, float y)
	{
		batch.a(Assets.uiSprite26, x, y);
		if (stunned)
		{
			batch.a(Assets.uiSprite40, x + Assets.uiSprite26.a() / 2 - Assets.uiSprite40.a() / 2,
					y + Assets.uiSprite26.b() - Assets.uiSprite40.b());
		}
	}

	public final void render(b batch, long frame)
	{
		// While blinking, every other 100 ms slice is not drawn.
		if (frame < blinkUntil && frame / 100 % 2 == 0)
		{
			// This return is reached when frame/100 is even inside the window. Frame 8050 gives 80
			// and returns here, while frame 8150 gives 81 and draws.
			return;
		}
		currentState.draw(batch, frame);
		if (stunned)
		{
			// stats.posX / 100 is integer division, so any fraction is dropped before the sprite
			// offsets are added.
			float starPosX = stats.posX / 100 + Assets.uiStrip6[0].a() - Assets.uiSprite39.a();
			float starPosY = (stats.posY + stats.height) / 100 + Assets.uiSprite39.b();
			batch.a(Assets.uiSprite39, starPosX, starPosY);
		}
	}

	public final void setFinished(boolean val)
	{
		this.finished = val;
	}

	public final void resume()
	{
		paused = false;
	}

	public final void stopRunning()
	{
		charging = false;
	}

	public final void stopJumping()
	{
		jumpRequested = false;
		dashRequested = false;
	}

	public final void endStun()
	{
		stunned = false;
	}

	/**
	 * The stun ended speed after stunTime; from then render blinks the walker for one second.
	 */
	public final void startBlinking()
	{
		// With stunTime 5000 and speed 2000, blinking lasts until frame 8000.
		blinkUntil = stunTime + speed + 1000L;
	}

	public final void stun(long frame)
	{
		stunned = true;
		stunTime = frame;
		if (GameManager.soundEnabled)
		{
			Assets.stunSound.play(0.5f);
		}
	}

	public final void stopHorizontal()
	{
		// Only a positive velocity.b is cleared; zero and negative values are kept.
		if (velocity.b > 0f)
		{
			velocity.b = 0f;
		}
	}

	public final boolean isFinished()
	{
		return this.finished;
	}

	public final void requestDash()
	{
		dashRequested = true;
	}

	public final void requestJump()
	{
		jumpRequested = true;
	}

	public final void requestCharge()
	{
		charging = true;
	}

	public Rect stats = new Rect();

	public final boolean isStunned()
	{
		return stunned;
	}
	
	/**
	 * Returns a new Rect holding stats' values, so callers can change it without moving the
	 * walker.
	 */
	public final Rect snapshot()
	{
		Rect res = new Rect();
		res.posX = stats.posX;
		res.posY = stats.posY;
		res.width = stats.width;
		res.height = stats.height;
		return res;
	}
}
