/*
 * Runs one chase level: a runner moves along a generated track while a walker chases from behind.
 * update reads touch buttons and, off Android, the up and down keys. It then feeds frame time to
 * tick in slices of at most STEP. tick moves both actors through the track, steps the phase
 * machine, applies pickups and raises speed in stages. render draws the track, the actors, a bar
 * showing how close the chaser is, the score and the controls. A catch, clearing the run-off or
 * endLevel sets finished, each reporting through its own listener callback; restart clears it.
 */
package solnofen.games.escape.actor;

import android.view.KeyEvent;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import solnofen.games.escape.Assets;
import solnofen.games.escape.GameManager;
import solnofen.games.escape.Scene;
import solnofen.games.escape.assets.BiomeTerrainGenerator;
import solnofen.games.escape.assets.ChunkGenerator;
import solnofen.games.escape.assets.Cloud;
import solnofen.games.escape.assets.Exit;
import solnofen.games.escape.assets.FlashEffect;
import solnofen.games.escape.assets.ForestGenerator;
import solnofen.games.escape.assets.RandomTerrainGenerator;
import solnofen.games.escape.assets.RoadGenerator;
import solnofen.games.escape.assets.SpriteLabel;
import solnofen.games.escape.assets.Tier3Level;
import solnofen.games.escape.assets.Tier4Level;
import solnofen.games.escape.assets.Tier6Level;

public final class GameLevel {
    private Track scene;
    private Player runner;
    private Walker chaser;
    /**
     * Screen x where the run-in ends and the chase begins. Positions are kept at 100 times view
     * units, so this is 40% of the view width minus the runner's width.
     */
    private int checkpointX;
    /**
     * Farthest the chaser may fall behind the runner, set to 2.5 times checkpointX; it is also the
     * full span of the closeness bar.
     */
    private int catchUpRange;
    private int level;
    /**
     * Track units scrolled during the chase only; it drives getScore, getDistance and the speed-up
     * spacing.
     */
    private long distance = 0L;
    /**
     * Sum of horizontal steps over every phase, not time; phase 3 ends once it has grown by
     * viewWidth*300.
     */
    private long ticks = 0L;
    private float speed;
    private GameLifecycle listener;
    private Requirement requirement;
    private boolean finished = false;
    // 0: run-in to the checkpoint, 1: run-off after the goal, 2: chase, 3: goal reached
    private int phase = 0;
    /**
     * Distance to cover between speed-ups; it is recomputed after each one from the runner's run
     * speed.
     */
    private long speedUpInterval;
    private float speedIncrement;
    /**
     * Speed-ups still allowed: 5 on normal levels, 100 on negative levels.
     */
    private int speedUpsLeft;
    private long lastSpeedCheck = 0;
    private int tier0Collected = 0;
    private int tier1Collected = 0;
    private int tier2Collected = 0;
    private long phaseStartTicks = 0;
    /**
     * Wall-clock milliseconds spent in unfinished ticks. It is the clock passed for stuns,
     * shields, the magnet and sound cooldowns.
     */
    private long elapsedMillis = 0;
    private long lastFrameMillis = 0;
    /**
     * Wall-clock time the speed-up banner was raised; 0 means it is hidden.
     */
    private long speedUpShownAt = 0L;
    /**
     * Seconds of frame time not yet simulated.
     */
    private float accumulator = 0f;
    /**
     * Largest slice one tick may take.
     */
    private static final float STEP = 0.08f;
    private com.badlogic.gdx.a.f touchPoint = new com.badlogic.gdx.a.f();
    private Hotspot pauseButton;
    private Hotspot jumpButton;
    private Hotspot slideButton;
    private int backgroundWidth;
    private int halfBgWidth;
    private int halfBgHeight;
    private int halfOverlayWidth;
    private int halfOverlayHeight;
    /**
     * Set after a shield absorbs a catch, so a chaser that still overlaps cannot catch on the next
     * slice; it clears once the runner leaves the chaser's span.
     */
    private boolean runnerAhead = false;
    private int scoreX;
    private int scoreY;
    private long lastEffectMillis = 0L;
    private long lastWarnMillis = 0L;
    private com.badlogic.gdx.graphics.g2d.d scoreLayout;

    /**
     * Moves the chaser one slice. Velocity gains gravity times delta, the horizontal step is the
     * new velocity times delta, and the vertical step is (v1² − v0²) / 2g, the distance covered
     * under constant acceleration. The track resolves the move, and the resolved step is applied
     * minus trackMovement, the amount the world scrolls this slice.
     */
    private void advanceChaser(float delta, int trackMovement) {
        float oldVy = this.chaser.velocity.b;
        this.chaser.velocity.a += this.chaser.gravity.a * delta;
        this.chaser.velocity.b += this.chaser.gravity.b * delta;
        int horizontal = (int)(this.chaser.velocity.a * delta);
        int vertical = (int)((this.chaser.velocity.b * this.chaser.velocity.b - oldVy * oldVy) / (2.0f * this.chaser.gravity.b) );
        Tile tile = this.scene.moveRunner(this.chaser, horizontal, vertical);
        this.chaser.stats.posX += tile.column - trackMovement;
        this.chaser.stats.posY += tile.row;
        // Keeps the gap at most catchUpRange. Example: runner at 1000 with range 500 and chaser at
        // 300 gives a gap of 700, so the chaser snaps to 500 and is re-grounded.
        if (this.runner.screenRect.posX - this.chaser.stats.posX > this.catchUpRange) {
            this.chaser.stats.posX = this.runner.screenRect.posX - this.catchUpRange;
            this.scene.checkGround(this.chaser);
        }

    }

    /**
     * Advances the level by deltaTime seconds, or does nothing once finished. moveWalker returns
     * the resolved step, whose column and row are used for the rest of the tick.
     */
    private void tick(float deltaTime) {
        if (!this.finished) {
            float oldVy = this.runner.velocity.b;
            this.runner.velocity.b += this.runner.gravity.b * deltaTime;
            this.runner.velocity.a += this.runner.gravity.a * deltaTime;
            int horizontal = (int)(this.runner.velocity.a * deltaTime);
            // Uses v0·t + g·t²/2, with the velocity from before this slice's gravity was added.
            int vertical = (int)((oldVy * deltaTime + deltaTime * deltaTime * this.runner.gravity.b / 2.0F));
            Tile step = this.scene.moveWalker(this.runner, horizontal, vertical);

            // The first tick after construction or restart only starts the clock, so time spent
            // stopped is never added.
            if (this.lastFrameMillis == 0L) {
                this.lastFrameMillis = System.currentTimeMillis();
            } else {
                long now = System.currentTimeMillis();
                this.elapsedMillis += (now - lastFrameMillis);
                this.lastFrameMillis = now;
            }



            // Chase: the runner keeps its screen x and takes only the vertical step. The
            // horizontal step goes into distance, and the world scrolls by it.
            if(phase == 2) {
                this.distance += step.column;
                this.runner.moveBy(0, step.row);
                this.advanceChaser(deltaTime, step.column);
                // A catch is only tested once the runner's left edge is inside the chaser's width.
                if(this.runner.screenRect.posX < this.chaser.stats.posX + this.chaser.stats.width) {
                    Rect hitRect = this.runner.getHitRect();
                    // the chaser only catches with the middle four fifths of its width
                    Rect chaserRect = new Rect();
                    // Example: chaser width 100 gives a catch box 80 wide starting at posX + 50 −
                    // 40 = posX + 10.
                    int rectWidth = this.chaser.stats.width * 4 / 5;
                    int rectHeight = this.chaser.stats.height;
                    int rectX = this.chaser.stats.posX + this.chaser.stats.width / 2 - rectWidth / 2;
                    int rectY = this.chaser.stats.posY;
                    chaserRect.posX = rectX;
                    chaserRect.posY = rectY;
                    chaserRect.width = rectWidth;
                    chaserRect.height = rectHeight;
                    if(Collision.overlaps(hitRect, chaserRect)) {
                        // A shield absorbs one catch: it stuns the chaser and is used up.
                        if (this.runner.isShielded()) {
                            this.runnerAhead = true;
                            this.chaser.stun(this.elapsedMillis);
                            this.runner.deactivateShield();
                        } else if (!this.runnerAhead) {
                            // Caught: stop the simulation and tell the listener via onCaught,
                            // unlike endLevel (onPaused) and the run-off (onCleared).
                            this.finished = true;
                            this.runner.freeze();
                            this.chaser.pause();
                            if(listener != null) {
                                this.listener.onCaught();
                            }
                            if (GameManager.soundEnabled) {
                                Assets.deathSound.play();
                            }
                            if (GameManager.musicEnabled && Assets.musicTrack.isPlaying()) {
                                Assets.musicTrack.pause();
                            }
                            return;
                        }
                    }
                    // The chaser's centre may never pass the runner's centre; it is pulled back so
                    // the two centres line up. Phases 1 and 3 apply the same clamp.
                    if(this.runner.screenRect.posX + this.runner.screenRect.width/2 < this.chaser.stats.posX + this.chaser.stats.width/2)
                        this.chaser.stats.posX = this.runner.screenRect.posX + this.runner.screenRect.width/2 - this.chaser.stats.width/2;
                } else {
                    this.runnerAhead = false;
                }
                this.scene.scroll(-step.column);
                // Runs once per speedUpInterval of distance while speed-ups remain. Both actors
                // are rescaled, with the chaser kept a factor faster. The track gets a new config
                // built from the runner's run speed so that gaps stay in step with the new pace.
                if(this.speedUpsLeft > 0 && this.distance - this.lastSpeedCheck >= this.speedUpInterval) {
                    this.speedIncrement = Difficulty.spawnRateFor(this.level, this.speed);
                    this.lastSpeedCheck = this.distance;
                    --this.speedUpsLeft;
                    this.speed += this.speedIncrement;
                    this.speedUpShownAt = System.currentTimeMillis();
                    this.runner.rescale(this.speed);
                    // Example: checkpointX 4000 gives 4000/20 = 200 by integer division. With
                    // runSpeed 400 the factor is 1.5, so the chaser gets setSpeed(6750) and the
                    // runner gets setWaitTime(2000).
                    float factor = (float)(this.checkpointX / 20) / this.runner.runSpeed + 1.0f;
                    this.chaser.rescale(this.speed * factor);
                    this.chaser.setSpeed((int)((factor - 1.0f) * 13.5f * 1000.0f));
                    this.runner.setWaitTime((int)((factor - 1.0f) * 6.0f / factor * 1000.0f));
                    this.scene.drawBackdrop(this.buildSpeedConfig());
                    // Reads runSpeed again after rescale, so the spacing follows the new value.
                    this.speedUpInterval = Difficulty.durationFor(this.runner.runSpeed, this.level);
                    if (GameManager.soundEnabled) {
                        Assets.speedUpSound.play(0.8f);
                    }
                }
                // Meeting the requirement ends the chase and starts phase 3 from the current
                // ticks. A requirement with every minimum zero never reports met, so such a level
                // chases until caught or quit.
                if (this.requirement.isMet(this)) {
                    this.scene.enableTutorial();
                    this.phase = 3;
                    this.phaseStartTicks = this.ticks;
                }
                if (GameManager.soundEnabled) {
                    // chaserSound plays at most every 10 s of elapsedMillis, and only while the
                    // chaser's right edge has reached a tenth of the view width.
                    if ((float)(this.chaser.stats.posX + this.chaser.stats.width) / 100.0f >= (float) Scene.viewWidth * 0.1f) {
                        if (this.elapsedMillis - this.lastEffectMillis > 10000L) {
                            this.lastEffectMillis = this.elapsedMillis;
                            Assets.chaserSound.play();
                        }
                    }
                    // crowSound repeats every 23 s of elapsedMillis; the first pass only starts
                    // the timer.
                    if (this.lastWarnMillis == 0L) {
                        this.lastWarnMillis = this.elapsedMillis;
                    } else if (this.elapsedMillis - this.lastWarnMillis > 23000L) {
                        this.lastWarnMillis = this.elapsedMillis;
                        Assets.crowSound.play(0.8f);
                    }
                }
            } else if (phase == 0) {
                // Run-in: the runner itself walks right and the world stays still. The last step
                // is cut to land exactly on checkpointX; example: posX 2900, step 150, checkpoint
                // 3000 gives a move of 100.
                if (this.runner.screenRect.posX + step.column < this.checkpointX) {
                    this.runner.moveBy(step.column, step.row);
                } else {
                    int remaining = this.checkpointX - this.runner.screenRect.posX;
                    this.runner.moveBy(remaining, step.row);
                    this.phase = 2;
                }
            } else if(phase == 1) {
                // Run-off: the runner walks right with no scrolling and no scroll correction for
                // the chaser.
                this.runner.moveBy(step.column, step.row);
                this.advanceChaser(deltaTime, 0);
                if(this.runner.screenRect.posX + this.runner.screenRect.width/2 < this.chaser.stats.posX + this.chaser.stats.width/2)
                    this.chaser.stats.posX = this.runner.screenRect.posX + this.runner.screenRect.width/2 - this.chaser.stats.width/2;
                // The level is cleared once both actors pass viewWidth*120, which is 1.2 view
                // widths at the 100x position scale.
                if (this.runner.screenRect.posX >= Scene.viewWidth * 120 && this.chaser.stats.posX >= Scene.viewWidth * 120) {
                    this.finished = true;
                    this.runner.freeze();
                    this.chaser.pause();
                    if (this.listener != null) {
                        this.listener.onCleared();
                    }
                    if (GameManager.musicEnabled && Assets.musicTrack.isPlaying()) {
                        Assets.musicTrack.pause();
                    }
                }
            } else if(phase == 3) {
                // Goal reached: the runner holds its x while the world scrolls. The chaser is
                // offset by 1.2 times the scroll, so it drifts back, still limited by
                // catchUpRange.
                this.runner.moveBy(0, step.row);
                this.advanceChaser(deltaTime, (int)(step.column * 1.2));
                if(this.runner.screenRect.posX + this.runner.screenRect.width/2 < this.chaser.stats.posX + this.chaser.stats.width/2)
                    this.chaser.stats.posX = this.runner.screenRect.posX + this.runner.screenRect.width/2 - this.chaser.stats.width/2;
                this.scene.scroll(-step.column);
                if (this.ticks >= this.phaseStartTicks + Scene.viewWidth * 300) {
                    this.phase = 1;
                }
            }
            // Handles at most one interactive sector per tick and marks it done before applying
            // its effect.
            Sector interactive = this.scene.findInteractive(this.runner);
            if(interactive != null) {
                interactive.markDone();
                // A Cloud stuns the runner and moves its y to a value from the sector's shape. A
                // FlashEffect is a scored pickup, an Exit grants a shield, and a SpriteLabel stuns
                // the chaser.
                if (interactive instanceof Cloud) {
                    this.runner.stun();
                    this.runner.screenRect.posY = interactive.shape.getWidth() + interactive.shape.getY();
                } else if(interactive instanceof FlashEffect) {
                    // Types 0, 1 and 2 count toward the tiers worth 100, 50 and 10 points in
                    // getScore; any other type only plays the sound.
                    int score = ((FlashEffect) interactive).getType();
                    if(score == 2) {
                        ++this.tier2Collected;
                    } else if(score == 1) {
                        ++this.tier1Collected;
                    } else if(score == 0) {
                        ++this.tier0Collected;
                    }
                    if (GameManager.soundEnabled) {
                        Assets.starSound.play(0.75f);
                    }
                } else if (interactive instanceof Exit) {
                    this.runner.activateShield(this.elapsedMillis);
                    if (GameManager.soundEnabled) {
                        Assets.shieldSound.play();
                    }
                } else if(interactive instanceof SpriteLabel) {
                    this.chaser.stun(this.elapsedMillis);
                }
            }
            // The magnet sound plays only when the magnet was not already active, so staying in
            // contact does not repeat it.
            if (!this.runner.isShielded() && this.scene.hitsFinish(this.runner)) {
                if (GameManager.soundEnabled && !runner.isMagnetActive()) {
                    Assets.gasSound.play(0.5f);
                }
                this.runner.activateMagnet(this.elapsedMillis);
            }
            if(!this.chaser.isStunned()) {
                this.scene.applyJumpType(this.chaser, this.runner);
            }
            // ticks counts horizontal movement rather than time, so the phase 3 timer measures
            // distance.
            this.runner.advanceTime(step.column);
            this.ticks += step.column;
            this.scene.extendTrack();
            this.runner.update(this.elapsedMillis);
            this.chaser.update(this.elapsedMillis);
        }
    }

    /**
     * Derives the track generator's parameters from the runner's current speed, jump strength and
     * gravity, converted to cells through cellSize. The constructor calls it, and so does each
     * speed-up. Example: runSpeed 400 and cellSize 50 give offset ceil(100/50) = 2 and rowSpan
     * ceil(6.4) = 7.
     */
    private DrawContext buildSpeedConfig() {
        DrawContext config = new DrawContext();
        config.offset = (int)Math.ceil(0.25f * this.runner.runSpeed / Assets.cellSize);
        config.rowSpan = (int)Math.ceil(this.runner.runSpeed * 0.8f / Assets.cellSize);
        float maxJumpSpeed = this.runner.jumpStrength / -this.runner.gravity.b;
        float maxTimeAirborne = this.runner.jumpStrength / -this.runner.gravity.b;
        float totalJumpDistance = maxJumpSpeed + maxTimeAirborne + (float)
                Math.sqrt(maxJumpSpeed * maxJumpSpeed + maxTimeAirborne * maxTimeAirborne);
        // maxGap is 95% of the cells covered while travelling the estimated jump length at run
        // speed.
        config.maxGap = (int)(totalJumpDistance * this.runner.runSpeed / (float) Assets.cellSize * 0.95f);
        // minGap is 80% of the cells covered during twice the rise time, jumpStrength / −g.
        config.minGap = (int)(this.runner.jumpStrength / -this.runner.gravity.b * 2.0f * this.runner.runSpeed / Assets.cellSize * 0.8f);
        config.cols = 17;
        config.floorRow = 10;
        config.colorSeed = 100 * Scene.viewHeight / Assets.cellSize;
        config.spacing = (int)Math.ceil((float)(Assets.bigOffsetC - Assets.sceneHeight - Assets.iconSize) / Assets.cellSize);
        config.maxSpawned = (int)(this.runner.runSpeed * 8.5f);
        config.maxGroups = (int)(this.runner.runSpeed * 30.0f);
        // The three chances rise with level: levels 0–14 are lowest, 15–29 are middle, and 30+ and
        // negative levels are highest.
        float sparsity;
        if (this.level < 0) {
            sparsity = 0.5f;
        } else if (this.level < 15) {
            sparsity = 0.4f;
        } else if (this.level < 30) {
            sparsity = 0.45f;
        } else {
            sparsity = 0.5f;
        }
        config.topChance = sparsity;
        float gapRate;
        if (this.level < 0) {
            gapRate = 0.62f;
        } else if (this.level < 15) {
            gapRate = 0.48f;
        } else if (this.level < 30) {
            gapRate = 0.54f;
        } else {
            gapRate = 0.62f;
        }
        config.middleChance = gapRate;
        float pillarRate;
        if (this.level < 0) {
            pillarRate = 0.68f;
        } else if (this.level < 15) {
            pillarRate = 0.52f;
        } else if (this.level < 30) {
            pillarRate = 0.6f;
        } else {
            pillarRate = 0.68f;
        }
        config.lowerChance = pillarRate;
        return config;
    }

    /**
     * Resumes after a stop from endLevel, a catch or a clear. Zeroing lastFrameMillis keeps the
     * stopped time out of elapsedMillis. Phase, distance and positions are not reset.
     */
    public final void restart() {
        this.finished = false;
        this.runner.unfreeze();
        this.chaser.resume();
        this.lastFrameMillis = 0L;
        if (GameManager.musicEnabled && !Assets.musicTrack.isPlaying()) {
            Assets.musicTrack.play();
        }
    }

    /**
     * Per frame: clears pressed states and hold flags, reads input, then simulates. Hold flags are
     * set afresh each frame, so they stay on only while a key or button is held.
     */
    public final void update(float deltaTime) {
        this.pauseButton.pressed = false;
        this.slideButton.pressed = false;
        this.jumpButton.pressed = false;
        this.runner.setCanHold(false);
        this.runner.setJumpHeld(false);
        // Input steers only in phases 2 and 3; on Android only touch counts.
        if (this.phase != 1 && this.phase != 0 && Gdx.app.getType() != Application.ApplicationType.Android) {
            if (Gdx.input.isKeyPressed(KeyEvent.KEYCODE_DPAD_UP)) {
                this.runner.setJumpHeld(true);
            }
            if (Gdx.input.isKeyPressed(KeyEvent.KEYCODE_DPAD_DOWN)) {
                this.runner.setCanHold(true);
            }
        }
        if (Gdx.input.isTouched()) {
            boolean slideHit = false;
            boolean jumpHit = false;
            // Checks up to two pointers; each lands on at most one button, with pause tested
            // first.
            for(int i = 0; i < 2; ++i) {
                if (Gdx.input.isTouched(i)) {
                    this.touchPoint.a(Gdx.input.getX(i), Gdx.input.getY(i));
                    Scene.toWorldPoint(this.touchPoint);
                    if (this.pauseButton.contains(this.touchPoint.a, this.touchPoint.b)) {
                        this.pauseButton.pressed = true;
                    } else if(this.slideButton.contains(this.touchPoint.a, this.touchPoint.b)) {
                        this.slideButton.pressed = true;
                        slideHit = true;
                    } else if(this.jumpButton.contains(this.touchPoint.a, this.touchPoint.b)) {
                        this.jumpButton.pressed = true;
                        jumpHit = true;
                    }
                }
            }
            if (this.phase != 1 && this.phase != 0) {
                // If both are touched, jump wins.
                if (jumpHit) {
                    this.runner.setJumpHeld(true);
                } else if (slideHit) {
                    this.runner.setCanHold(true);
                }
            }
        } else {
            // released over the button at the last touch point
            if (this.pauseButton.contains(this.touchPoint.a, this.touchPoint.b)) {
                this.endLevel();
            }
            // Clears the remembered point after the release test.
            this.touchPoint.a(-1.0f, -1.0f);
        }
        if (!this.finished) {
            // fixed-step simulation in slices of at most STEP seconds
            this.accumulator += deltaTime;
            // Frame time under 2.5 ms stays in the accumulator for a later frame instead of
            // running a tiny tick.
            if (this.accumulator < 0.0025f) {
                return;
            }
            // Example: 0.2 s runs ticks of 0.08, 0.08 and about 0.04. If a tick sets finished, the
            // remaining slices still run but do nothing.
            while (this.accumulator > 0.0f) {
                if (this.accumulator > STEP) {
                    this.tick(STEP);
                    this.accumulator -= STEP;
                } else {
                    this.tick(this.accumulator);
                    this.accumulator = 0.0f;
                }
            }
        }
    }

    /**
     * Builds the actors from the level's base speed. The runner starts one run speed left of x 0,
     * and the chaser starts catchUpRange plus a runner width behind the checkpoint. The chaser
     * uses the same factor formula as each speed-up. Example: viewWidth 10 and runner width 100
     * give checkpointX 300, catchUpRange 750 and chaser x −550.
     */
    public GameLevel(int level, Requirement condition) {
        this.requirement = condition;
        this.level = level;
        this.phase = 0;
        this.speed = Difficulty.speedForLevel(level);
        this.runner = new Player(this.speed);
        int width = Scene.viewWidth * 100;
        this.runner.screenRect.posX = (int)(-this.runner.runSpeed * 1.0f);
        this.checkpointX = (int)((float) width * 0.4f - (float) this.runner.screenRect.width);
        this.catchUpRange = (int)((float)this.checkpointX * 2.5f);
        float warmupSpeed = (float)(this.checkpointX / 20) / this.runner.runSpeed + 1.0f;
        this.chaser = new Walker(this.checkpointX - this.runner.screenRect.width - this.catchUpRange, this.runner.screenRect.posY, this.speed * warmupSpeed);
        this.chaser.setSpeed((int)((warmupSpeed - 1.0f) * 13.5f * 1000.0f));
        this.runner.setWaitTime((int)((warmupSpeed - 1.0f) * 6.0f / warmupSpeed * 1000.0f));
        DrawContext speedConfig = this.buildSpeedConfig();
        TrackBuilder gen;
        // Generator by level band; negative levels and levels above 12 share ChunkGenerator.
        if (level < 0) {
            gen = new ChunkGenerator(speedConfig);
        } else if (level <= 1) {
            gen = new RandomTerrainGenerator(speedConfig);
        } else if (level <= 2) {
            gen = new BiomeTerrainGenerator(speedConfig);
        } else if (level <= 3) {
            gen = new Tier3Level(speedConfig);
        } else if (level <= 4) {
            gen = new Tier4Level(speedConfig);
        } else if (level <= 6) {
            gen = new Tier6Level(speedConfig);
        } else if (level <= 9) {
            gen = new RoadGenerator(speedConfig);
        } else if (level <= 12) {
            gen = new ForestGenerator(speedConfig);
        } else {
            gen = new ChunkGenerator(speedConfig);
        }
        this.scene = new Track(-width, -width, width * 2, gen);
        this.speedUpInterval = Difficulty.durationFor(this.runner.runSpeed, this.level);
        this.speedIncrement = Difficulty.spawnRateFor(this.level, this.speed);
        this.speedUpsLeft = level >= 0 ? 5 : 100;
        this.backgroundWidth = Assets.chaseBar.a();
        this.halfBgWidth = Assets.uiSprite26.a() / 2;
        this.halfBgHeight = Assets.uiSprite26.b() / 2;
        this.halfOverlayWidth = Assets.uiSprite25.a() / 2;
        this.halfOverlayHeight = Assets.uiSprite25.b() / 2;
        // Sets the pause button 1.1 times its region size in from the view's far corner; the bar
        // and the score line up with its middle.
        int buttonRight = (int)((float)Scene.viewWidth - (float)Assets.pauseButton.a() * 1.1f);
        int buttonTop = (int)((float)Scene.viewHeight - (float)Assets.pauseButton.b() * 1.1f);
        this.pauseButton = new Hotspot(this, Assets.pauseButton, Assets.pauseButtonPressed, buttonRight, buttonTop, buttonRight, buttonTop, Scene.viewWidth - buttonRight, Scene.viewHeight - buttonTop);
        this.scoreX = Scene.viewWidth / 80 + Assets.uiSprite26.a() / 2;
        this.scoreY = Assets.pauseButton.b() / 2 + buttonTop;
        // Margin is 0.5% of the view width.
        int margin = Scene.viewWidth / 200;
        // controlsSwapped sets which corner the up and down buttons take. They swap sides when it
        // is off.
        if (GameManager.controlsSwapped) {
            int rightEdge = Scene.viewWidth - Assets.jumpButton.a() - margin;
            this.jumpButton = new Hotspot(this, Assets.jumpButton, Assets.jumpButtonPressed, rightEdge, margin, rightEdge, margin, Assets.jumpButton.a(), Assets.jumpButton.b());
            this.slideButton = new Hotspot(this, Assets.slideButton, Assets.slideButtonPressed, 0, 0, margin, margin, margin + Assets.slideButton.a(), margin + Assets.slideButton.b());
        } else {
            this.jumpButton = new Hotspot(this, Assets.jumpButton, Assets.jumpButtonPressed, 0, 0, margin, margin, margin + Assets.jumpButton.a(), margin + Assets.jumpButton.b());
            this.slideButton = new Hotspot(this, Assets.slideButton, Assets.slideButtonPressed, Scene.viewWidth - Assets.slideButton.a() - margin, margin, Scene.viewWidth - Assets.slideButton.a() - margin, margin, Assets.slideButton.a(), Assets.slideButton.b());
        }
    }

    public final void setListener(GameLifecycle listener) {
        this.listener = listener;
    }

    /**
     * Draws the track bands, then the actors, then the track segments over them, and finally the
     * HUD.
     */
    public final void render(com.badlogic.gdx.graphics.g2d.b batch) {
        this.scene.drawBands(batch);
        long timeMillis = this.elapsedMillis;
        this.runner.draw(batch, timeMillis);
        this.chaser.render(batch, timeMillis);
        this.scene.drawSegments(batch);

        batch.a(Assets.chaseBar, this.scoreX, this.scoreY);
        float iconX = (float)this.scoreX + (float)this.backgroundWidth - (float)this.halfOverlayWidth;
        int iconY = this.scoreY - this.halfOverlayHeight;
        Player.drawShadow(batch, iconX, iconY);
        if(this.phase != 0) {
            // chaser icon moves along the bar as the gap to the runner shrinks
            float closeness = (float)(this.runner.screenRect.posX - this.chaser.stats.posX);
            float ratio = (float)this.catchUpRange;
            double value = 1.0 - Math.sqrt((double)(closeness / ratio));
            float destX = (float)((double)this.scoreX + (double)this.backgroundWidth * value - (double)this.halfBgWidth);
            int destY = this.scoreY - this.halfBgHeight;
            this.chaser.drawAt(batch, destX, destY);
        }
        if (this.phase == 3) {
            batch.a(Assets.uiSprite42, Scene.viewWidth / 2 - Assets.uiSprite42.a() / 2, Scene.viewHeight / 2 - Assets.uiSprite42.b() / 2);
        }
        String text = "" + this.getScore();
        this.scoreLayout = Assets.fontScore.a(text);
        // The score is right-aligned viewWidth/35 left of the pause button and centred on its
        // height; the score icon sits 1.1 icon widths left of the text.
        float textRight = this.pauseButton.left - Scene.viewWidth / 35;
        float textX = textRight - this.scoreLayout.a;
        float textY = (float)this.pauseButton.top + (float)(this.pauseButton.height / 2) + this.scoreLayout.b / 2.0f;
        Assets.fontScore.a(batch, text, textX, textY);

        float blobX = textX - (float)Assets.scoreIcon.a() * 1.1f;
        float blobY = textY - this.scoreLayout.b / 2.0f - (float)(Assets.scoreIcon.b() / 2);
        batch.a(Assets.scoreIcon, blobX, blobY, Assets.scoreIcon.a(), Assets.scoreIcon.b());
        // Speed readout appears on negative levels only; qualityTier 0 places it under the pause
        // button and other tiers place it by the bar.
        if (this.level < 0) {
            String speedStr = "Speed: " + (int)(this.speed * 100.0f) + "%";
            com.badlogic.gdx.graphics.g2d.d speedLayout = Assets.fontScore.a(speedStr);
            if (Assets.qualityTier == 0) {
                float posX = this.pauseButton.left + this.pauseButton.width - speedLayout.a;
                float posY = this.pauseButton.drawY + 0.1f * (float)this.pauseButton.regionNormal.b();
                Assets.fontScore.a(batch, speedStr, posX, posY);
            } else {
                float posX = (float)(Scene.viewWidth / 10) + iconX;
                float posY = (float)this.scoreY + (float)(Assets.chaseBar.b() / 2) + speedLayout.b / 2.0f;
                Assets.fontScore.a(batch, speedStr, posX, posY);
            }
        }
        if (this.speedUpShownAt != 0L) {
            String speedUpStr = "Speed up: " + (int)(this.speedIncrement * 100.0f) + "%";
            com.badlogic.gdx.graphics.g2d.d speedUpLayout = Assets.fontScoreLarge.a(speedUpStr);
            Assets.fontScoreLarge.a(batch, speedUpStr,
                    (float)(Scene.viewWidth / 2) - speedUpLayout.a / 2.0f, (float)(Scene.viewHeight / 2) + speedUpLayout.b / 2.0f);
            // The banner stays up until a render call sees at least 1 s of wall-clock time since
            // it was raised.
            if (System.currentTimeMillis() - this.speedUpShownAt >= 1000L) {
                this.speedUpShownAt = 0L;
            }
        }
        this.pauseButton.draw(batch);
        this.jumpButton.draw(batch);
        this.slideButton.draw(batch);
    }

    public final long getDistance() {
        // Distance in units of 7200, truncated; Requirement's minDistance compares against this
        // value.
        return this.distance / 7200L;
    }

    public final long getScore() {
        // Two points per cellPitch of distance, plus 100, 50 and 10 for each tier 0, 1 and 2
        // pickup. Example: 10 cellPitch of distance and one pickup of each tier gives 20 + 160 =
        // 180.
        return this.distance / Assets.cellPitch * 2L + (long)this.tier0Collected * 100L + (long)this.tier1Collected * 50L + (long)this.tier2Collected * 10L;
    }

    public final int getYellowStars() {
        return this.tier0Collected;
    }

    public final int getGreenStars() {
        return this.tier1Collected;
    }

    public final int getPurpleStars() {
        return this.tier2Collected;
    }

    /**
     * Quit by the player: freezes both actors and calls the listener's onPaused.
     */
    public final void endLevel() {
        this.finished = true;
        this.runner.freeze();
        this.chaser.pause();
        if(this.listener != null) {
            this.listener.onPaused();
        }
        if (GameManager.musicEnabled && Assets.musicTrack.isPlaying()) {
            Assets.musicTrack.pause();
        }
    }
}
