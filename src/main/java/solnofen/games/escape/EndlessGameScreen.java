/*
 * Runs one level or endless run as a state machine: a goals screen that also loads the scene, the
 * running game, and paused, cleared and caught overlays with touch buttons. updateLogic advances
 * the state and polls touches, while draw paints the matching view between renderer.begin and
 * renderer.end. onPaused, onCleared and onCaught are the GameLifecycle callbacks this screen
 * registers with gameLevel; they set the state and pause the game. The five labels are shared:
 * state 3 first lays them out as goal lines on the title panel, and the touch that starts the run
 * moves them onto the result panel.
 */
package solnofen.games.escape;

import com.badlogic.gdx.Gdx;
import solnofen.games.escape.actor.Difficulty;
import solnofen.games.escape.actor.GameLevel;
import solnofen.games.escape.actor.GameLifecycle;
import solnofen.games.escape.actor.Requirement;
import solnofen.games.escape.assets.DesertAssetLoader;
import solnofen.games.escape.assets.ForestAssetLoader;
import solnofen.games.escape.assets.SceneAssetLoader;
import solnofen.games.escape.assets.SnowfieldAssetLoader;
import solnofen.games.escape.assets.SpriteLoader;

/**
 * renderer, game, viewWidth, viewHeight and toWorldPoint are not declared in this class, so they
 * come from Scene or above it.
 */
public final class EndlessGameScreen extends Scene implements GameLifecycle {

    // 0 = paused, 1 = running, 2 = cleared, 3 = goals / loading, 4 = caught
    private int state = 3;
    /**
     * Time the state 3 setup ran; 0 means setup has not run yet, which is exactly what the setup
     * branch tests. The level is built no sooner than 500 ms after this time.
     */
    private long startTime = 0;
    /**
     * Time of the first frame that drew the start hint. It stays 0 until gameLevel exists.
     */
    private long loadingBlinkStart = 0;
    /**
     * Set by render on the first caught frame. It stays 0 until then.
     */
    private long stateStartTime = 0;
    /**
     * Panel behind the paused, cleared and caught overlays; it is placed in the loading step, and
     * every overlay button takes its y.
     */
    private DrawItem resultPanel = new DrawItem(this);
    /**
     * Background of the goals screen, centred during setup.
     */
    private DrawItem titlePanel = new DrawItem(this);
    /**
     * Drawn on all three overlays; each overlay case resets its pressed flag every frame before
     * testing touches.
     */
    private TouchButton homeButton = new TouchButton(this);
    /**
     * Paused overlay only; calls game.startLevel on release.
     */
    private TouchButton pausedRestartButton = new TouchButton(this);
    /**
     * Paused overlay only; returns the screen to state 1 on release.
     */
    private TouchButton resumeButton = new TouchButton(this);
    /**
     * Cleared overlay only; calls game.startLevel on release.
     */
    private TouchButton nextButton = new TouchButton(this);
    /**
     * Caught overlay only; calls game.startLevel on release.
     */
    private TouchButton caughtRestartButton = new TouchButton(this);
    /**
     * Each label is used twice: as a goal line in state 3, then, with new positions, as a result
     * line on the overlays. Its icon is assigned only in setup.
     */
    private TextLabel yellowStarLabel = new TextLabel(this);
    private TextLabel greenStarLabel = new TextLabel(this);
    private TextLabel purpleStarLabel = new TextLabel(this);
    /**
     * Shows distance times three, the same factor applied to targetMeters.
     */
    private TextLabel meterLabel = new TextLabel(this);
    private TextLabel scoreLabel = new TextLabel(this);
    /**
     * -1 to -5 pick an endless scene; other ids map to stages of ten, used both for the scene
     * loader and for the title.
     */
    private int level;
    /**
     * Null until the loading step in state 3 builds it; the start touch is only checked after
     * that.
     */
    private GameLevel gameLevel;
    /**
     * Goal thresholds copied from Difficulty.rewardForLevel during setup. A value of 0 or less
     * means the level does not ask for that goal: no goal line is laid out for it, the goals
     * screen skips it, and the paused overlay shows the bare count.
     */
    private long targetScore;
    private int targetYellowStars;
    private int targetGreenStars;
    private int targetPurpleStars;
    /**
     * Kept in distance units; every display multiplies it by three, so a target of 40 reads as 120
     * meters.
     */
    private long targetMeters;
    /**
     * A field rather than a local, so the release branches read whatever the last touched frame
     * left in it.
     */
    private com.badlogic.gdx.a.f touchPoint = new com.badlogic.gdx.a.f();

    /**
     * Stores only the level id; assets, goals and gameLevel are all prepared later by updateLogic
     * in state 3.
     */
    public EndlessGameScreen(GameManager manager, int levelId) {
        super(manager);
        level = levelId;
    }

    /**
     * Draws the view for the current state. Each overlay draws the game frame first, then the dim
     * overlay across the whole view, then the panel, labels and buttons; state 1 draws only the
     * game frame, and any other state value draws nothing between begin and end.
     */
    @Override
    protected final void draw() {
        renderer.begin();
        switch (state) {
            case 3:
                drawGoals();
                break;
            case 0:
                // onPaused() may set state 0 before gameLevel exists; the goals screen is drawn in
                // that case.
                if (gameLevel != null) {
                    drawGame();
                    renderer.a(Assets.dimOverlay, 0, 0, viewWidth, viewHeight);
                    resultPanel.draw();

                    // style 0 marks a reached goal, 2 an open one
                    StringBuilder scoreText = new StringBuilder();
                    scoreText.append(String.valueOf(gameLevel.getScore()));
                    // A count with no target keeps style 2 and no " / " part. Example: score 120
                    // with targetScore 100 reads "120 / 100" in style 0, and with targetScore 0
                    // just "120" in style 2.
                    int style = 2;
                    if (targetScore > 0) {
                        scoreText.append(" / ").append(targetScore);
                        style = gameLevel.getScore() >= targetScore ? 0 : 2;
                    }

                    scoreLabel.draw(scoreText.toString(), style);

                    // distance is counted in units of three meters
                    StringBuilder meterText = new StringBuilder();
                    meterText.append(String.valueOf(gameLevel.getDistance() * 3L));
                    style = 2;
                    if (targetMeters > 0) {
                        meterText.append(" / ").append(targetMeters * 3);
                        // The comparison uses raw distance units: distance 25 against targetMeters
                        // 40 reads "75 / 120" and stays style 2 until distance reaches 40.
                        style = gameLevel.getDistance() >= targetMeters ? 0 : 2;
                    }
                    meterLabel.draw(meterText.toString(), style);

                    StringBuilder purpleText = new StringBuilder();
                    purpleText.append(String.valueOf(gameLevel.getPurpleStars()));
                    style = 2;

                    if (targetPurpleStars > 0) {
                        purpleText.append(" / ").append(targetPurpleStars);
                        style = gameLevel.getPurpleStars() >= targetPurpleStars ? 0 : 2;
                    }
                    purpleStarLabel.draw(purpleText.toString(), style);

                    StringBuilder greenText = new StringBuilder();
                    greenText.append(String.valueOf(gameLevel.getGreenStars()));
                    style = 2;

                    if (targetGreenStars > 0) {
                        greenText.append(" / ").append(targetGreenStars);
                        style = gameLevel.getGreenStars() >= targetGreenStars ? 0 : 2;
                    }
                    greenStarLabel.draw(greenText.toString(), style);

                    StringBuilder yellowText = new StringBuilder();
                    yellowText.append(String.valueOf(gameLevel.getYellowStars()));
                    style = 2;

                    if (targetYellowStars > 0) {
                        yellowText.append(" / ").append(targetYellowStars);
                        style = gameLevel.getYellowStars() >= targetYellowStars ? 0 : 2;
                    }

                    yellowStarLabel.draw(yellowText.toString(), style);

                    // Home, restart and resume all sit at resultPanel.y, so they are laid out once
                    // in update.
                    pausedRestartButton.draw();
                    resumeButton.draw();
                    homeButton.draw();
                } else {
                    drawGoals();
                }
                break;
            case 1:
                drawGame();
                break;
            // Cleared overlay: bare counts without targets, all in style 2, then the cleared stamp
            // over the panel.
            case 2:
                drawGame();
                renderer.a(Assets.dimOverlay, 0, 0, viewWidth, viewHeight);
                resultPanel.draw();

                nextButton.draw();
                homeButton.draw();

                scoreLabel.draw(String.valueOf(gameLevel.getScore()), 2);
                meterLabel.draw(String.valueOf(gameLevel.getDistance() * 3L), 2);
                purpleStarLabel.draw(String.valueOf(gameLevel.getPurpleStars()), 2);
                greenStarLabel.draw(String.valueOf(gameLevel.getGreenStars()), 2);
                yellowStarLabel.draw(String.valueOf(gameLevel.getYellowStars()), 2);
                renderer.a(Assets.clearedStamp, (int) (resultPanel.x + Assets.resultPanel.a() - Assets.caughtStamp.a() * 1.5), (int) (resultPanel.y + Assets.resultPanel.b() - Assets.caughtStamp.b() * 1.5));
                break;
            // Caught overlay: the dim overlay draws at once, the panel and its contents only after
            // the delay.
            case 4:
                drawGame();

                renderer.a(Assets.dimOverlay, 0, 0, viewWidth, viewHeight);

                // the result panel shows up after a short delay
                if (stateStartTime == 0)
                    stateStartTime = System.currentTimeMillis();
                else if (System.currentTimeMillis() - stateStartTime >= 400) {
                    // The panel appears 400 ms after the first caught frame drawn, not after
                    // onCaught() ran.
                    resultPanel.draw();

                    // stateStartTime is written only in this case and never reset in this class,
                    // so the 400 ms wait counts from the first caught frame this screen draws.
                    caughtRestartButton.draw();
                    homeButton.draw();

                    scoreLabel.draw(String.valueOf(gameLevel.getScore()), 2);
                    meterLabel.draw(String.valueOf(gameLevel.getDistance() * 3L), 2);
                    purpleStarLabel.draw(String.valueOf(gameLevel.getPurpleStars()), 2);
                    greenStarLabel.draw(String.valueOf(gameLevel.getGreenStars()), 2);
                    yellowStarLabel.draw(String.valueOf(gameLevel.getYellowStars()), 2);

                    renderer.a(Assets.caughtStamp, (int) (resultPanel.x + Assets.resultPanel.a() - Assets.caughtStamp.a() * 1.5), (int) (resultPanel.y + Assets.resultPanel.b() - Assets.caughtStamp.b() * 1.5));
                }
                break;
            default:
                break;
        }

        // Runs for every state, including the default case that draws nothing, so begin and end
        // always stay paired.
        renderer.end();
    }

    /**
     * In state 3 this sets up once, builds gameLevel 500 ms or more later, then waits for the start
     * check.
     */
    @Override
    protected final void updateLogic(float delta) {
        // Input is read by polling Gdx.input each frame rather than through events; every overlay
        // case uses the same press-then-release pattern over touchPoint.
        switch (state) {
            case 3:
                // First frame in state 3. The game is paused here and stays paused through loading
                // and the goals screen; only the start touch below unpauses it.
                if (startTime == 0) {
                    game.setPaused(true);

                    startTime = System.currentTimeMillis();

                    // Assets are disposed and reloaded before any layout below reads their sizes.
                    Assets.dispose();
                    Assets.load();

                    titlePanel.x = ((viewWidth - Assets.titleBackground.a()) / 2);
                    titlePanel.y = ((viewHeight - Assets.titleBackground.b()) / 2);
                    titlePanel.image = Assets.titleBackground;

                    // The tier 0, 1 and 2 counts fill the yellow, green and purple targets in that
                    // order.
                    Requirement requirement = Difficulty.rewardForLevel(level);
                    targetYellowStars = requirement.getMinTier0Count();
                    targetGreenStars = requirement.getMinTier1Count();
                    targetPurpleStars = requirement.getMinTier2Count();
                    targetMeters = requirement.getMinDistance();
                    targetScore = requirement.getMinScore();

                    int labelX;
                    int labelY;
                    int lineHeight;
                    float textOffset;
                    // The two tiers share lineHeight and differ in start position and in
                    // textOffset, 1.2 against 1.5, which scales the icon's a() into the text's x
                    // offset.
                    if (Assets.qualityTier == 0) {
                        labelX = (int) (titlePanel.x + titlePanel.image.a() * 0.2F);
                        labelY = (int) (viewHeight - titlePanel.image.b() * 0.55F);
                        lineHeight = (int) (Assets.bulletinIcon5.b() * 1.1F);
                        textOffset = 1.2F;
                    } else {
                        labelX = (int) (titlePanel.x + titlePanel.image.a() * 0.25F);
                        labelY = (int) (viewHeight - titlePanel.image.b() * 0.45F);
                        lineHeight = (int) (Assets.bulletinIcon5.b() * 1.1F);
                        textOffset = 1.5F;
                    }

                    // only goals the level asks for get a line, from top to bottom
                    scoreLabel.icon = Assets.bulletinIcon5;
                    if (targetScore > 0) {
                        scoreLabel.iconX = labelX;
                        scoreLabel.iconY = labelY;
                        scoreLabel.textX = (int) (labelX + Assets.bulletinIcon5.a() * textOffset);
                        scoreLabel.textY = (int) (labelY + Assets.bulletinIcon5.b() * 0.6F);
                        // labelY moves one row only after a line is placed, so skipped goals leave
                        // no gap: if only meters and yellow stars are asked for, meters takes the
                        // first row and yellow the second.
                        labelY -= lineHeight;
                    }

                    // Icons are assigned whether or not the goal is asked for; setup is the only
                    // place that sets them, and the overlays later draw all five labels.
                    meterLabel.icon = Assets.bulletinIcon4;
                    if (targetMeters > 0) {
                        meterLabel.iconX = labelX;
                        meterLabel.iconY = labelY;
                        meterLabel.textX = (int) (labelX + Assets.bulletinIcon4.a() * textOffset);
                        meterLabel.textY = (int) (labelY + Assets.bulletinIcon4.b() * 0.6F);
                        labelY -= lineHeight;
                    }

                    purpleStarLabel.icon = Assets.bulletinIcon3;
                    if (targetPurpleStars > 0) {
                        purpleStarLabel.iconX = labelX;
                        purpleStarLabel.iconY = labelY;
                        purpleStarLabel.textX = (int) (labelX + Assets.bulletinIcon3.a() * textOffset);
                        purpleStarLabel.textY = (int) (labelY + Assets.bulletinIcon3.b() * 0.6F);
                        labelY -= lineHeight;
                    }

                    greenStarLabel.icon = Assets.bulletinIcon2;

                    if (targetGreenStars > 0) {
                        greenStarLabel.iconX = labelX;
                        greenStarLabel.iconY = labelY;
                        greenStarLabel.textX = (int) (labelX + Assets.bulletinIcon2.a() * textOffset);
                        greenStarLabel.textY = (int) (labelY + Assets.bulletinIcon2.b() * 0.6F);

                        labelY -= lineHeight;
                    }

                    yellowStarLabel.icon = Assets.bulletinIcon1;
                    // Yellow is the last row, so labelY is not moved after it.
                    if (targetYellowStars > 0) {
                        yellowStarLabel.iconX = labelX;
                        yellowStarLabel.iconY = labelY;
                        yellowStarLabel.textX = (int) (labelX + Assets.bulletinIcon1.a() * textOffset);
                        yellowStarLabel.textY = (int) (labelY + Assets.bulletinIcon1.b() * 0.6F);
                    }
                } else if (System.currentTimeMillis() - startTime >= 500L) {
                    if (gameLevel == null) {
                        // Read again so it can be passed to GameLevel; the setup copy only filled
                        // the goal fields.
                        Requirement requirement = Difficulty.rewardForLevel(level);

                        AssetLoader loader = null;
                        int levelId = level;

                        // negative ids are the endless runs, the others pick the scene of their stage
                        if (levelId == -1) {
                            loader = new ForestAssetLoader();
                        } else if (levelId == -2) {
                            loader = new SpriteLoader();
                        } else if (levelId == -3) {
                            loader = new SnowfieldAssetLoader();
                        } else if (levelId == -4) {
                            loader = new DesertAssetLoader();
                        } else if (levelId == -5) {
                            loader = new SceneAssetLoader();
                        } else {
                            int stage = 0;
                            if (levelId <= 10) {
                                stage = 1;
                            } else if (levelId <= 20) {
                                stage = 2;
                            } else if (levelId <= 30) {
                                stage = 3;
                            } else if (levelId <= 40) {
                                stage = 4;
                            } else {
                                stage = 5;
                            }

                            if (stage == 1)
                                loader = new ForestAssetLoader();
                            else if (stage == 2)
                                loader = new SpriteLoader();
                            else if (stage == 3)
                                loader = new SnowfieldAssetLoader();
                            else if (stage == 4)
                                loader = new DesertAssetLoader();
                            else {
                                loader = new SceneAssetLoader();
                            }
                        }

                        // Every branch above assigns loader, so it is not null here; it runs
                        // before the layout below reads Assets.
                        loader.loadAssets();

                        resultPanel.x = ((viewWidth - Assets.resultPanel.a()) / 2);
                        // The panel's y is the free height, viewHeight minus the panel's b(),
                        // divided by 12 on tier 0 and by 4 otherwise: with viewHeight 480 and b()
                        // 240, y is 20 or 60.
                        if (Assets.qualityTier == 0)
                            resultPanel.y = ((int) ((viewHeight - Assets.resultPanel.b()) / 12.0F));
                        else {
                            resultPanel.y = ((int) ((viewHeight - Assets.resultPanel.b()) / 4.0F));
                        }

                        resultPanel.image = Assets.resultPanel;

                        // Home sits at the panel's left edge and restart is centred on the screen.
                        // Resume, next and the caught panel's restart sit flush at the right.
                        homeButton.x = resultPanel.x;
                        homeButton.y = resultPanel.y;
                        homeButton.normalImage = Assets.homeButton;
                        homeButton.pressedImage = Assets.homeButtonPressed;
                        homeButton.width = Assets.homeButton.a();
                        homeButton.height = Assets.homeButton.b();

                        pausedRestartButton.x = (viewWidth / 2 - Assets.restartButton.a() / 2);
                        pausedRestartButton.y = resultPanel.y;
                        pausedRestartButton.normalImage = Assets.restartButton;
                        pausedRestartButton.pressedImage = Assets.restartButtonPressed;
                        pausedRestartButton.width = Assets.restartButton.a();
                        pausedRestartButton.height = Assets.restartButton.b();

                        resumeButton.x = (resultPanel.x + Assets.resultPanel.a() - Assets.resumeButton.a());
                        resumeButton.y = resultPanel.y;
                        resumeButton.normalImage = Assets.resumeButton;
                        resumeButton.pressedImage = Assets.resumeButtonPressed;
                        resumeButton.width = Assets.resumeButton.a();
                        resumeButton.height = Assets.resumeButton.b();

                        nextButton.x = (resultPanel.x + Assets.resultPanel.a() - Assets.nextButton.a());
                        nextButton.y = resultPanel.y;
                        nextButton.normalImage = Assets.nextButton;
                        nextButton.pressedImage = Assets.nextButtonPressed;
                        nextButton.width = Assets.nextButton.a();
                        nextButton.height = Assets.nextButton.b();

                        // The caught panel's restart uses the same images as the paused panel's.
                        caughtRestartButton.x = (resultPanel.x + Assets.resultPanel.a() - Assets.restartButton.a());
                        caughtRestartButton.y = resultPanel.y;
                        caughtRestartButton.normalImage = Assets.restartButton;
                        caughtRestartButton.pressedImage = Assets.restartButtonPressed;
                        caughtRestartButton.width = Assets.restartButton.a();
                        caughtRestartButton.height = Assets.restartButton.b();

                        // Built last. Once gameLevel is set, render shows the start hint and the
                        // branch below can start the run.
                        gameLevel = new GameLevel(level, requirement);
                        // Registers this screen so gameLevel can reach onPaused, onCleared and
                        // onCaught.
                        gameLevel.setListener(this);
                    } else if (Gdx.input.isTouched()) {
                        // Start of the run: state 1 makes the next updateLogic call
                        // gameLevel.update, and the game is unpaused.
                        state = 1;
                        game.setPaused(false);

                        if (GameManager.musicEnabled) {
                            Assets.musicTrack.play();
                        }
                        // The labels leave the goals layout here; the overlays read the positions
                        // set below.
                        int labelX;
                        int labelY;
                        int lineHeight;
                        // Tier 0 uses 1.05 times the icon's b() as row height and 0.15 of the
                        // panel's b() for the first row; other tiers use b() itself and 0.16.
                        if (Assets.qualityTier == 0) {
                            labelX = (int) (resultPanel.x + resultPanel.image.a() * 0.2F);
                            labelY = (int) (resultPanel.y + resultPanel.image.b() * 0.15F);
                            lineHeight = (int) (Assets.bulletinIcon5.b() * 1.05F);
                        } else {
                            labelX = (int) (resultPanel.x + resultPanel.image.a() * 0.2F);
                            labelY = (int) (resultPanel.y + resultPanel.image.b() * 0.16F);
                            lineHeight = Assets.bulletinIcon5.b();
                        }

                        // lay the labels out for the result panel
                        scoreLabel.iconX = labelX;
                        scoreLabel.iconY = labelY;
                        scoreLabel.textX = ((int) (Assets.bulletinIcon5.a() * 1.8) + labelX);
                        scoreLabel.textY = (scoreLabel.iconY + (int) (Assets.bulletinIcon5.a() * 0.7));

                        // Rows stack by adding lineHeight, the opposite sign to the goals layout:
                        // with labelY 100 and lineHeight 30, score sits at 100, meters at 130,
                        // purple at 160, green at 190 and yellow at 220.
                        meterLabel.iconX = labelX;
                        meterLabel.iconY = (labelY + lineHeight);
                        meterLabel.textX = ((int) (Assets.bulletinIcon4.a() * 1.8) + labelX);
                        meterLabel.textY = (meterLabel.iconY + (int) (Assets.bulletinIcon4.a() * 0.7));

                        purpleStarLabel.iconX = labelX;
                        purpleStarLabel.iconY = (labelY + lineHeight * 2);
                        purpleStarLabel.textX = ((int) (Assets.bulletinIcon3.a() * 1.8) + labelX);
                        purpleStarLabel.textY = (purpleStarLabel.iconY + (int) (Assets.bulletinIcon3.a() * 0.7));

                        greenStarLabel.iconX = labelX;
                        greenStarLabel.iconY = (labelY + lineHeight * 3);
                        greenStarLabel.textX = ((int) (Assets.bulletinIcon2.a() * 1.8) + labelX);
                        greenStarLabel.textY = (greenStarLabel.iconY + (int) (Assets.bulletinIcon2.a() * 0.7));

                        yellowStarLabel.iconX = labelX;
                        yellowStarLabel.iconY = (labelY + lineHeight * 4);
                        yellowStarLabel.textX = (labelX + (int) (Assets.bulletinIcon1.a() * 1.8));
                        yellowStarLabel.textY = (yellowStarLabel.iconY + (int) (Assets.bulletinIcon1.a() * 0.7));
                    }
                }
                break;
            // Paused overlay input. The pressed flags are cleared every frame and set again only
            // while a finger is over that button, so a flag never stays set after the finger moves
            // away.
            case 0:
                homeButton.pressed = false;
                pausedRestartButton.pressed = false;
                resumeButton.pressed = false;

                // buttons fire when the finger is lifted over them
                boolean pausedTouch = Gdx.input.isTouched();
                int pausedX;
                int pausedY;

                if (pausedTouch) {
                    pausedX = Gdx.input.getX();
                    pausedY = Gdx.input.getY();
                    touchPoint.a(pausedX, pausedY);
                    toWorldPoint(touchPoint);
                    // The else-if order means at most one button is pressed per frame, with home
                    // tested first.
                    if (homeButton.contains(touchPoint.a, touchPoint.b)) {
                        homeButton.pressed = true;
                    } else if (pausedRestartButton.contains(touchPoint.a, touchPoint.b)) {
                        pausedRestartButton.pressed = true;
                    } else if (resumeButton.contains(touchPoint.a, touchPoint.b)) {
                        resumeButton.pressed = true;
                    }
                } else {
                    if (resumeButton.contains(touchPoint.a, touchPoint.b)) {
                        state = 1;
                        // This is GameLevel.restart(), not this screen's onCleared(), which ends
                        // the run as cleared.
                        gameLevel.restart();
                        game.setPaused(false);
                    } else if (pausedRestartButton.contains(touchPoint.a, touchPoint.b)) {
                        // In the paused panel the centre button restarts the level, the same call
                        // the caught panel's restart and next make.
                        game.startLevel();
                    } else if (homeButton.contains(touchPoint.a, touchPoint.b)) {
                        game.goHome();
                    }

                    touchPoint.a(-1.0F, -1.0F);
                }
                break;
            // Only this state advances the level. In this class, state leaves 1 only through
            // onPaused, onCleared or onCaught.
            case 1:
                gameLevel.update(delta);
                break;
            // Cleared overlay input: home and next, with the same press-then-release pattern as
            // the paused overlay.
            case 2:
                homeButton.pressed = false;
                nextButton.pressed = false;

                boolean failedTouch = Gdx.input.isTouched();
                int failedX;
                int failedY;
                if (failedTouch) {
                    failedX = Gdx.input.getX();
                    failedY = Gdx.input.getY();
                    touchPoint.a(failedX, failedY);
                    toWorldPoint(touchPoint);
                    if (homeButton.contains(touchPoint.a, touchPoint.b))
                        homeButton.pressed = true;
                    else if (nextButton.contains(touchPoint.a, touchPoint.b))
                        nextButton.pressed = true;
                } else {
                    if (nextButton.contains(touchPoint.a, touchPoint.b)) {
                        game.startLevel();
                    } else if (homeButton.contains(touchPoint.a, touchPoint.b)) {
                        game.goHome();
                    }

                    touchPoint.a(-1.0F, -1.0F);
                }
                break;
            // Caught overlay input. It is read from the first caught frame, although draw shows
            // the buttons only after its 400 ms delay.
            case 4:
                homeButton.pressed = false;
                caughtRestartButton.pressed = false;

                boolean clearedTouch = Gdx.input.isTouched();
                int clearedX;
                int clearedY;
                if (clearedTouch) {
                    clearedX = Gdx.input.getX();
                    clearedY = Gdx.input.getY();
                    touchPoint.a(clearedX, clearedY);
                    toWorldPoint(touchPoint);
                    if (homeButton.contains(touchPoint.a, touchPoint.b))
                        homeButton.pressed = true;
                    else if (caughtRestartButton.contains(touchPoint.a, touchPoint.b))
                        caughtRestartButton.pressed = true;
                } else {
                    if (caughtRestartButton.contains(touchPoint.a, touchPoint.b))
                        game.startLevel();
                    else if (homeButton.contains(touchPoint.a, touchPoint.b)) {
                        game.goHome();
                    }

                    touchPoint.a(-1.0F, -1.0F);
                }

                break;
        }
    }

    /**
     * Scene hook for Back and app pause. While running it ends gameLevel, which calls onPaused().
     */
    @Override
    public final void pause() {
        // Outside state 1 this call changes nothing.
        if (state == 1)
            gameLevel.endLevel();
    }

    /**
     * GameLifecycle callback that shows the paused overlay. It can run before gameLevel exists, and
     * render handles that case.
     */
    @Override
    public final void onPaused() {
        // From the next frame on, updateLogic reads the paused overlay's buttons.
        state = 0;
        game.setPaused(true);
    }

    /**
     * GameLifecycle callback that ends the run as cleared. It sets state 2, stores the next level,
     * then pauses the game.
     */
    @Override
    public final void onCleared() {
        state = 2;
        game.notifyLevel();
        // Sound plays only when GameManager.soundEnabled is set; the pause below happens either
        // way.
        if (GameManager.soundEnabled) {
            Assets.passSound.play();
        }

        game.setPaused(true);
    }

    /**
     * GameLifecycle callback for a caught run. Only endless runs, with a negative level, submit
     * their score.
     */
    @Override
    public final void onCaught() {
        state = 4;
        if (level < 0) {
            game.submitScore(gameLevel.getScore());
        }
        game.setPaused(true);
    }

    /**
     * Draws the goals screen: the title panel, one line per goal above 0 in the rows laid out
     * during setup, a title, then the loading text or the blinking start hint.
     */
    private void drawGoals() {
        titlePanel.draw();
        if (targetScore > 0)
            scoreLabel.draw("Gain " + targetScore + " scores", 2);
        // targetMeters is shown times three: a target of 40 reads "Complete 120 meters".
        if (targetMeters > 0)
            meterLabel.draw("Complete " + targetMeters * 3L + " meters", 2);
        if (targetPurpleStars > 0)
            purpleStarLabel.draw("Collect " + targetPurpleStars + " purple stars", 2);
        if (targetGreenStars > 0)
            greenStarLabel.draw("Collect " + targetGreenStars + " green stars", 2);
        if (targetYellowStars > 0) {
            yellowStarLabel.draw("Collect " + targetYellowStars + " yellow stars", 2);
        }

        // Placement here branches on qualityTier 1 against all other tiers, while setup branches
        // on tier 0.
        if (level < 0) {
            if (Assets.qualityTier == 1) {
                Assets.fontScoreLarge.a(renderer, "Endless", titlePanel.x + titlePanel.image.a() * 0.3F, titlePanel.y + titlePanel.image.b() * 0.85F);
                Assets.fontNormal.a(renderer, "Run as long as you can", titlePanel.x + titlePanel.image.a() * 0.3F, titlePanel.y + titlePanel.image.b() * 0.7F);
            } else {
                Assets.fontScoreLarge.a(renderer, "Endless", titlePanel.x + titlePanel.image.a() * 0.3F, titlePanel.y + titlePanel.image.b() * 0.9F);
                Assets.fontNormal.a(renderer, "Run as long as you can", titlePanel.x + titlePanel.image.a() * 0.2F, titlePanel.y + titlePanel.image.b() * 0.65F);
            }
        } else {
            // Stages hold ten levels, and the title shows the stage and the level within it: level
            // 23 reads "Level 3 - 3". Every level above 40 is stage 5, so level 55 reads "Level 5
            // - 15".
            int stage = 0;
            if (level <= 10) {
                stage = 1;
            } else if (level <= 20) {
                stage = 2;
            } else if (level <= 30) {
                stage = 3;
            } else if (level <= 40) {
                stage = 4;
            } else {
                stage = 5;
            }

            String title = "Level " + stage + " - " + (level - (stage - 1) * 10);
            Assets.fontScoreLarge.a(renderer, title, titlePanel.x + titlePanel.image.a() * 0.25F, titlePanel.y + titlePanel.image.b() * 0.85F);
        }

        if (gameLevel == null) {
            Assets.fontItalic.a(renderer, "Loading...", titlePanel.x + titlePanel.image.a() * 0.4F, titlePanel.y + titlePanel.image.b() * 0.25F);
        } else {
            // the hint blinks every 400 ms
            boolean visible = false;
            if (loadingBlinkStart == 0) {
                loadingBlinkStart = System.currentTimeMillis();
                visible = true;
            } else if ((System.currentTimeMillis() - loadingBlinkStart) / 400L % 2L == 0L) {
                visible = true;
            }

            if (visible)
                Assets.fontItalic.a(renderer, "Touch to start", titlePanel.x + titlePanel.image.a() * 0.4F, titlePanel.y + titlePanel.image.b() * 0.25F);
        }
    }

    /**
     * Draws the level's frame; the callers draw their overlays on top of it.
     */
    private void drawGame() {
        gameLevel.render(renderer);
    }

}
