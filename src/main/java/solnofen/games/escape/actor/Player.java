/*
 * Runner state machine. Each update reads input and contact flags set from outside, expires the
 * shield and magnet timers, and resolves hold, cling, jump and stun status. It then switches among
 * six Animator states by a fixed priority and calls the chosen state's update. draw renders that
 * state, then overlays the shield or magnet ring around hitBox, which the state's render has just
 * filled in. Gravity, speeds and the tap interval all scale from one intensity value, applied in
 * the constructor and again in rescale. The states read and write this object's package-private
 * fields directly; e.g. WalkState consumes launchPending and reads scaleFactor.
 */
package solnofen.games.escape.actor;

import solnofen.games.escape.Assets;
import solnofen.games.escape.GameManager;

public final class Player {

    /**
     * Multiplied by intensity to give floatSpeed.
     */
    private static final float baseJump = (Assets.panelWidth + Assets.gridUnit) / 0.65f;
    /**
     * Upper bound on hoverTime in update; hovering ends once the hold timer passes it.
     */
    private static final float holdLimit = (Assets.cellSize * 22);
    float scaleFactor;
    Rect bounds;
    /**
     * Grows only through advanceTime deltas; the hover timer is measured against this rather than
     * against currentTime.
     */
    private long elapsed = 0;
    /**
     * Counters for the shield pulse (pulse*) and the magnet ring (ring*). The scale steps flip
     * sign at their bounds, so each scale swings back and forth.
     */
    private float pulseX = 0, pulseStep = 1, pulseScale = 1, pulseScaleStep = 0.02f, ringOffset = 0, ringStep = 1, ringScale = 1, ringScaleStep = 0.02f;
    /**
     * lastRingIndex and lastFlashIndex remember the last 40 ms slot, so each overlay steps once
     * per slot. waitTime is how long a stun lasts after the player lands.
     */
    private int lastRingIndex = 0, lastFlashIndex = 0, waitTime;
    private Animator walkState, hurtState, climbState, slideState, spinState, dropState, currentState;
    /**
     * Read by WalkState: frozen stops its frame advance, grounded picks the ground or air pose,
     * and launchPending asks it to apply the air jump.
     */
    boolean frozen = false, grounded = false, launchPending = false;
    private boolean jumpHeld = false, jumpTriggered = false, jumpLocked = false, airJumpUsed = false, canHold = false, hovering = false, stunned = false, clinging = false, climbing = false, touchingWall = false, shielded = false, magnetActive = false;
    public Rect screenRect;
    public com.badlogic.gdx.a.g gravity, velocity;
    public float runSpeed, jumpStrength;
    float jumpSpeed, floatSpeed;
    /**
     * Zero means not started: each start time is captured on first use and set back to zero on
     * expiry.
     */
    private long hoverStart = 0, stunStart = 0, stunCheck = 0, shieldStart = 0, magnetStart = 0;
    private float hoverTime = 0;
    /**
     * Milliseconds between walk frames, 200 / intensity; intensity 2 gives 100.
     */
    int tapInterval;
    /**
     * 1200 / intensity milliseconds; intensity 1.5 gives 800.
     */
    private int magnetDuration;
    private com.badlogic.gdx.graphics.g2d.c shieldSprite, magnetSprite;
    com.badlogic.gdx.a.b hitBox;

    /**
     * Starts in walkState with screenRect at the origin. velocity.a begins at worldWidth *
     * intensity and runSpeed copies it, while velocity.b starts at 0.
     */
    public Player(float intensity) {
        walkState = new WalkState(this);
        hurtState = new FrameAnimator(this);
        climbState = new DistanceAnimation(this);
        slideState = new CloudMover(this);
        spinState = new RotatingSprite(this);
        dropState = new PlayerPoseAnimation(this);
        currentState = walkState;
        screenRect = new Rect();
        screenRect.posX = 0;
        screenRect.posY = 0;
        screenRect.width = Assets.buttonWidth;
        screenRect.height = Assets.panelWidth;
        // Gravity scales with intensity squared, so doubling intensity quadruples gravity while
        // the speeds only double.
        gravity = new com.badlogic.gdx.a.g(0, (Assets.gravityY * intensity * intensity));
        velocity = new com.badlogic.gdx.a.g((Assets.worldWidth * intensity), 0);
        jumpSpeed = Assets.groundY * intensity;
        floatSpeed = baseJump * intensity;
        runSpeed = velocity.a;
        jumpStrength = Assets.worldHeight * intensity;
        tapInterval = (int) (200 / intensity);
        magnetDuration = (int) (1200 / intensity);
        shieldSprite = new com.badlogic.gdx.graphics.g2d.c(Assets.uiSprite37);
        magnetSprite = new com.badlogic.gdx.graphics.g2d.c(Assets.uiSprite41);
        hitBox = new com.badlogic.gdx.a.b();
    }

    public static void drawShadow(com.badlogic.gdx.graphics.g2d.b canvas, float posX, float posY) {
        canvas.a(Assets.uiSprite25, posX, posY);
    }

    public final void freeze() {
        frozen = true;
    }

    /**
     * Recomputes the intensity-dependent values but leaves velocity, magnetDuration and the
     * sprites unchanged. The new runSpeed reaches velocity.a through WalkState on its next update.
     */
    public final void rescale(float intensity) {
        gravity = new com.badlogic.gdx.a.g(0, (Assets.gravityY * intensity * intensity));
        runSpeed = (Assets.worldWidth * intensity);
        jumpSpeed = Assets.groundY * intensity;
        floatSpeed = baseJump * intensity;
        jumpStrength = Assets.worldHeight * intensity;
        tapInterval = (int) (200 / intensity);
    }

    /**
     * Only this advances elapsed, so hover timing stalls if the caller stops feeding deltas.
     */
    public final void advanceTime(int delta) {
        elapsed += delta;
    }

    public final void moveBy(int deltaX, int deltaY) {
        screenRect.posX += deltaX;
        screenRect.posY += deltaY;
    }

    public final void setBounds(Rect boundsRect) {
        bounds = boundsRect;
    }

    public final void update(long currentTime) {
        // The shield lasts 12000 ms from activateShield, so currentTime must come from the same
        // clock that was passed there.
        if (shielded && (currentTime - shieldStart) >= 12000) {
            shielded = false;
            shieldStart = 0;
        }

        if (magnetActive && (currentTime - magnetStart) >= magnetDuration) {
            magnetActive = false;
            magnetStart = 0;
        }

        // WalkState multiplies runSpeed by this, so an active magnet cuts run speed to 88%.
        if (magnetActive) {
            scaleFactor = 0.88f;
        } else {
            scaleFactor = 1.0f;
        }

        // Hover time counts from the first update in which all of these conditions hold. hovering
        // stays true until hoverTime exceeds holdLimit, then stays false until canHold drops and
        // resets the timer.
        if (grounded && !clinging && !stunned && canHold) {
            if (hoverStart == 0) {
                hoverStart = elapsed;
            }
            hoverTime = (elapsed - hoverStart);
            if (!(hoverTime > holdLimit)) {
                hovering = true;
            } else {
                hovering = false;
            }
        } else {
            hovering = false;
        }
        if (!canHold) {
            hoverTime = 0;
            hoverStart = 0;
        }

        // Touching a wall starts a cling unless the player is hovering. An existing cling is kept
        // while hovering and ends only when wall contact ends.
        if (touchingWall && !hovering) {
            clinging = true;
        } else if (!touchingWall) {
            clinging = false;
        }
        // jumpTriggered lasts one update, so dropState is selected only on the update where a
        // ground jump starts.
        jumpTriggered = false;
        // jumpLocked forces the button to be released between jumps, so holding it down yields a
        // single jump.
        if (jumpLocked && !jumpHeld) {
            jumpLocked = false;
        }
        // On the ground the jump triggers directly. In the air one extra jump is allowed; it is
        // handed to WalkState through launchPending, and setGrounded(true) restores it.
        if (!touchingWall && !stunned && jumpHeld && !jumpLocked) {
            if (grounded) {
                jumpLocked = true;
                jumpTriggered = true;
            } else {
                if (!airJumpUsed) {
                    jumpLocked = true;
                    launchPending = true;
                    airJumpUsed = true;
                }
            }
        }
        // Recovery takes at least three updates: the first records stunStart, a later grounded one
        // records stunCheck, and the stun clears once waitTime ms have passed since stunCheck.
        if (stunned) {
            if (stunStart == 0) {
                stunStart = currentTime;
            } else {
                if (grounded) {
                    if (stunCheck == 0) {
                        stunCheck = currentTime;
                    } else {
                        if (currentTime - stunCheck >= waitTime) {
                            stunStart = 0;
                            stunCheck = 0;
                            stunned = false;
                        }
                    }
                }
            }
        }
        // Priority is climbing, clinging, stunned, jump, hovering, then walk. The outgoing state is
        // reset so it restarts from its first frame next time.
        if (climbing) {
            if (currentState != climbState) {
                currentState.reset();
                currentState = climbState;
            }
        } else if (clinging) {
            if (currentState != hurtState) {
                currentState.reset();
                currentState = hurtState;
            }
        } else if (stunned) {
            if (currentState != spinState) {
                currentState.reset();
                currentState = spinState;

                if (GameManager.soundEnabled) {
                    Assets.stumbleSound.play();
                }
            }
        } else if (jumpTriggered) {
            if (currentState != dropState) {
                currentState.reset();
                currentState = dropState;
            }
        } else if (hovering) {
            if (currentState != slideState) {
                currentState.reset();
                currentState = slideState;

                if (GameManager.soundEnabled) {
                    Assets.slideSound.play(0.5f);
                }
            }
        } else {
            if (currentState != walkState) {
                currentState.reset();
                currentState = walkState;
            }
        }
        // Runs after the switch, so a newly chosen state is updated in the same frame.
        currentState.update();
    }

    public final void setJumpHeld(boolean holding) {
        jumpHeld = holding;
    }

    public final void draw(com.badlogic.gdx.graphics.g2d.b canvas, long currentTime) {
        // The state renders first because WalkState's render sets hitBox, which the overlays below
        // are centered on.
        currentState.render(canvas, currentTime);
        if (shielded) {
            long remainingTime = (12000 - (currentTime - shieldStart));
            boolean drawShield = true;

            if (remainingTime <= 2400) {
                // Last 2.4 seconds: blink every 250 ms
                int blinkCycle = (int) (remainingTime / 250);
                // E.g. 2000 ms left gives cycle 8, which is shown; 1900 gives cycle 7, which is
                // hidden.
                drawShield = (blinkCycle % 2 == 0);
            } else {
                // Normal: pulse like magnet does
                int currentFrameIndex = (int) (remainingTime / 40);
                // Steps only when the 40 ms slot changes, so the pulse rate does not depend on
                // frame rate. pulseScale moves 0.02 per step and reverses at 0.9 or 1.1.
                if (currentFrameIndex != lastFlashIndex) {
                    lastFlashIndex = currentFrameIndex;
                    pulseScale += pulseScaleStep;
                    if (pulseScale >= 1.1f || pulseScale <= 0.9f) {
                        pulseScaleStep = -pulseScaleStep;
                    }
                    pulseX += pulseStep;
                    shieldSprite.b(pulseScale);
                    shieldSprite.a(pulseX);
                }
            }

            if (drawShield) {
                // Calculate center of player
                float centerX = hitBox.x + (hitBox.width / 2);
                float centerY = hitBox.y + (hitBox.height / 2);

                // Position shield centered on player
                float shieldX = centerX - (Assets.uiSprite37.a() / 2);
                float shieldY = centerY - (Assets.uiSprite37.b() / 2);

                shieldSprite.a(shieldX, shieldY);
                shieldSprite.a(canvas);
            }
        } else if (magnetActive) {
            float centerX = hitBox.x + (hitBox.width / 2);
            float centerY = hitBox.y + (hitBox.height / 2);

            // Pulse and rotate the ring every 40 ms
            int currentFrameIndex = (int) ((magnetDuration - (currentTime - magnetStart)) / 40);
            if (currentFrameIndex != lastRingIndex) {
                lastRingIndex = currentFrameIndex;
                ringScale += ringScaleStep;
                // ringScale reverses at 0.8 and 1.2, a wider swing than the shield's 0.9 to 1.1.
                if (ringScale >= 1.2f || ringScale <= 0.8f) {
                    ringScaleStep = -ringScaleStep;
                }
                ringOffset += ringStep;
                magnetSprite.b(ringScale);
                magnetSprite.a(ringOffset);
            }

            float ringX = centerX - (Assets.uiSprite41.a() / 2);
            float ringY = centerY - (Assets.uiSprite41.b() / 2);

            magnetSprite.a(ringX, ringY);
            magnetSprite.a(canvas);
        }
    }

    public final void setGrounded(boolean touching) {
        grounded = touching;
        // Landing restores the air jump for the next airborne phase.
        if (touching) {
            airJumpUsed = false;
        }
    }

    public final void unfreeze() {
        frozen = false;
    }

    public final void setWaitTime(int interval) {
        waitTime = interval;
    }

    public final void activateShield(long currentTime) {
        shielded = true;
        shieldStart = currentTime;
        // Starting a shield cancels any running magnet.
        magnetActive = false;
        magnetStart = 0;
    }

    public final void activateMagnet(long currentTime) {
        magnetActive = true;
        magnetStart = currentTime;
    }

    public final void setCanHold(boolean holding) {
        canHold = holding;
    }

    public final boolean isClimbing() {
        return climbing;
    }

    public final void startClimbing() {
        climbing = true;
    }

    public final void setTouchingWall(boolean touching) {
        touchingWall = touching;
    }

    public final void stopClimbing() {
        climbing = false;
    }

    public final void stopRising() {
        // Only a positive velocity.b is cut to zero; a negative value is left as it is.
        if (velocity.b > 0) {
            velocity.b = 0;
        }
    }

    public final void stun() {
        // The stun length comes from setWaitTime, and update counts it from the first grounded
        // update after the stun starts.
        stunned = true;
    }

    public final void deactivateShield() {
        shielded = false;
        shieldStart = 0;
    }

    public final boolean isShielded() {
        return shielded;
    }

    public final boolean isMagnetActive() {
        return magnetActive;
    }

    public final Rect copyScreenRect() {
        // Returns a separate Rect, so callers can change it without moving the player.
        Rect rect = new Rect();
        rect.posX = screenRect.posX;
        rect.posY = screenRect.posY;
        rect.width = screenRect.width;
        rect.height = screenRect.height;
        return rect;
    }

    public final Rect getHitRect() {
        Rect collisionRect = new Rect();

        // 80% width x 40% height
        int collisionWidth = (screenRect.width * 4) / 5;
        int collisionHeight = (screenRect.height * 2) / 5;

        // Center it inside the screen rect
        int offsetX = (screenRect.width / 2) - (collisionWidth / 2);
        int offsetY = (screenRect.height / 2) - (collisionHeight / 2);

        collisionRect.posX = screenRect.posX + offsetX;
        collisionRect.posY = screenRect.posY + offsetY;
        collisionRect.width = collisionWidth;
        collisionRect.height = collisionHeight;
        return collisionRect;
    }
}
