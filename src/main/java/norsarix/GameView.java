package norsarix;

import gameobject.GameSprite;
import util.AppConfig;

/**
 * Basketball game logic.
 * Manages score, level, input state, the countdown timer, the ball, the shooter
 * and the decoration sprites.
 */
public final class GameView {
    /** Current game score. */
    public int score;
    /** Current level. */
    public int level;
    /** Game state flag: 1 while running, -1 once the time has run out. */
    public int state;
    /** Countdown timer; when it reaches 0, state becomes -1. */
    public int time;
    /** Reference to configuration settings. */
    public AppConfig config;
    /** The player-controlled shooter sprite. */
    GameSprite shooter;
    /** Sprites: index 0 = ball, 1..3 = decorations. */
    GameSprite[] sprites;
    /** Rendering order: sprite index and draw phase, sorted by phase. */
    int[][] drawOrder;
    /** Shooter X coordinate. */
    int shooterX;
    /** Shooter base Y coordinate. */
    int groundY;
    /** Current input state (1..5 by key group, 3 = left, 4 = right, 5 = shoot, 0 = none). */
    int inputState;
    /** Kind of the last scoring event (1 = basket, 2 = decoration hit). */
    int bonusType;
    /** Set to 1 when a new level is reached. */
    int levelUp;
    /** Horizontal velocity component. */
    int velX;
    /** Vertical velocity component. */
    int velY;
    /** Current gravity value. */
    int gravity;
    /** Horizontal acceleration term. */
    int accelX;
    /** Shot direction: 1 = from the left, 2 = from the right, 0 = none. */
    int aimMode;
    /** X coordinate the shot line is anchored at. */
    int anchorX;
    /** Y coordinate the shot line is anchored at. */
    int anchorY;
    /** Number of bounces of the current shot. */
    int bounces;
    /** Horizontal run of the shot line, times 255. */
    int slopeRun;
    /** Vertical rise of the shot line, times 255. */
    int slopeRise;
    /** Whether the ball has passed the scoring line. */
    boolean scored;
    /** Whether the ball has bounced off the rim. */
    boolean bouncedOff;
    /** Whether the ball is dropping through the hoop. */
    boolean ballInHoop;
    /** Whether the ball is currently launched. */
    boolean launched;
    /** Accumulated velocity charge (0-200). */
    int charge;
    /** Reference to the rendering view. */
    GameView2 view;
    public int flagCount;

    /** Create the ball, the shooter and the decoration sprites. */
    private void initSprites() {
        sprites = new GameSprite[4];
        sprites[0] = new GameSprite();

        // Allocate the shooter sprite
        shooter = new GameSprite();

        // Allocate remaining sprites
        for (int i = 1; i < sprites.length; ++i) {
            sprites[i] = new GameSprite();
        }
        drawOrder = new int[sprites.length][2];
        // startGame calls reset again right after, so a round is reset twice per start.
        reset();
    }

    /**
     * Reset game state for a round: ball, shooter,
     * decorations, draw order, and timer.
     */
    private void reset() {
        // Reset the ball state
        resetBall();

        // Reset the shooter's type and position
        initShooter();

        // Reset shooter animation defaults
        initShooterDefaults();

        // Re-initialize remaining sprites with common types and layout
        for (int i = 1; i < sprites.length; ++i) {
            initSpriteDefaults(sprites[i]);
            placeSprite(sprites[i], i);
        }

        // Sort sprites by draw phase for correct layering during rendering
        sortByY();

        // Reset countdown timer
        time = 90;
        // Clear level-up flag
        levelUp = 0;
    }

    /**
     * Sort draw order by draw phase.
     * Rebuilds the draw order array and bubble sorts it.
     */
    private void sortByY() {
        // Initialize sorting array with sprite indices and phase values
        for (int i = 0; i < drawOrder.length; ++i) {
            drawOrder[i][0] = i;
            drawOrder[i][1] = sprites[i].phase;
        }

        // Bubble sort rows by phase ascending while keeping index pairs
        for (int swap = 1; swap < drawOrder.length; ++swap) {
            for (int j = 0; j < drawOrder.length - 1; ++j) {
                // Equal phases are not swapped, so ties keep index order.
                if (drawOrder[j][1] <= drawOrder[j + 1][1]) continue;
                int tmp = drawOrder[j + 1][0];
                drawOrder[j + 1][0] = drawOrder[j][0];
                drawOrder[j][0] = tmp;
                tmp = drawOrder[j + 1][1];
                drawOrder[j + 1][1] = drawOrder[j][1];
                drawOrder[j][1] = tmp;
            }
        }
    }

    private static void placeSprite(GameSprite obj, int slot) {
        // Set X and Y coordinates based on slot
        switch (slot) {
            case 1: {
                obj.x = AppConfig.screenWidth / 2 - 20;
                obj.y = 160;
                break;
            }
            case 2: {
                obj.x = AppConfig.screenWidth / 2;
                obj.y = 180;
                break;
            }
            case 3: {
                obj.x = AppConfig.screenWidth / 2 + 20;
                obj.y = 165;
                break;
            }
            case 4: {
                obj.x = 125;
                obj.y = 150;
                break;
            }
            default: {
                obj.x = 100;
                obj.y = 160;
            }
        }

        // Set draw phase (render order)
        obj.phase = obj.y + 4;
    }

    /**
     * Initialize a sprite's default settings:
     * sets state, animation parameters, type, and resets the timer.
     */
    private static void initSpriteDefaults(GameSprite obj) {
        obj.state = 1;
        obj.delay = 200;
        obj.frame = 0;
        obj.frameCount = 2;
        obj.type = 3;
        obj.timer = 0;
    }

    /**
     * Initialize the shooter's type and position.
     */
    private void initShooter() {
        shooter.type = 2;
        groundY = AppConfig.screenHeight;
        shooterX = AppConfig.screenWidth / 2;
    }

    /** Reset shooter animation to its resting state. */
    private void initShooterDefaults() {
        shooter.state = 1;
        shooter.frame = 0;
        shooter.phase = 0;
        shooter.delay = 30;
    }

    /**
     * Reset ball to the starting position with a randomized
     * launch and clear the shot state.
     */
    private void resetBall() {
        // Setup the initial sprite frame properties
        initBall();

        // Initialize the ball's trajectory with a random angle
        launchBall();

        // Reset scoring and game-logic flags
        scored = false;
        bounces = 0;
        bouncedOff = false;

        // Invert horizontal acceleration for the next shot
        accelX *= -1;

        // Clear shot direction
        aimMode = 0;
    }

    /**
     * Initialize ball sprite defaults.
     */
    private void initBall() {
        this.sprites[0].delay = 20;
        this.sprites[0].frame = 0;
        this.sprites[0].frameCount = 6;
        this.sprites[0].type = 1;
    }

    /**
     * Place the ball at its start and launch it at a random angle.
     */
    private void launchBall() {
        // Position the ball
        sprites[0].x = 5;
        // Position ball near the bottom of the screen (30px above the edge)
        sprites[0].y = AppConfig.screenHeight - 30;
        sprites[0].state = 1; // Set ball to free-bounce state

        // Generate a random launch angle between 70 and 77 degrees
        int launchAngle = 70 + (AppConfig.random.nextInt() & Integer.MAX_VALUE) % 8;
        // Advance the random sequence
        AppConfig.random.nextInt();

        // Launch with fixed power at the random angle
        launch(80, launchAngle, -85, 250);

        // Reset the ball's trajectory tracking anchor coordinates
        anchorX = anchorY = 0;
    }

    private static int randRange(int limit) {
        // Returns 1..limit inclusive; limit must be positive.
        return 1 + (AppConfig.random.nextInt() & Integer.MAX_VALUE) % limit;
    }

    /** Per-frame update: advances all sprite timers and sorts draw order. */
    public final void update() {
        tickSprite(sprites[0]);
        tickSprite(shooter);
        // The ball sprite at index 0 is passed twice per update, but tickSprite's delay check only
        // lets the first pass run.
        for (int i = 0; i < sprites.length; ++i) {
            tickSprite(sprites[i]);
        }
        sortByY();
    }

    /** Update a single sprite’s state if its timer has elapsed. */
    private void tickSprite(GameSprite obj) {
        if (System.currentTimeMillis() - obj.lastTick < obj.delay) {
            return;
        }
        runState(obj);
        obj.lastTick = System.currentTimeMillis();
    }

    /** Initialize game state and start the first round. */
    public final void startGame() {
        score = 0;
        level = 1;
        state = 1;
        initSprites();
        reset();
        view.loadStaticImages();
    }

    /** State machine for timed state transitions. */
    private void runState(GameSprite obj) {
        switch (obj.type) {
            case 1: {
                advanceFrame();
                switch (obj.state) {
                    case 1: {
                        applyPhysics();
                        // Leaving either side of the screen restarts the ball with a new random
                        // angle.
                        if (obj.x > AppConfig.screenWidth || obj.x < 0) {
                            resetBall();
                        }
                        break;
                    }
                    case 2: {
                        updateFlight();
                    }
                }
                break;
            }
            case 2: {
                // Shooter
                switch (obj.state) {
                    case 1: {
                        // Idle state: move with pad input
                        moveShooter();
                        break;
                    }
                    case 2: {
                        // Charging state: accumulate charge until button released
                        moveShooter();
                        obj.frame = 1;
                        if (inputState != 5 || charge >= 200) {
                            if (inputState == 5 && charge >= 200) {
                                charge = 200;
                            }
                        } else {
                            charge += 8;
                        }
                        break;
                    }
                    case 3: {
                        // Throw sequence (phases 0,1,2,3)
                        if (obj.phase == 0) { // First animation phase
                            obj.frame = 0; // Set first frame of throw animation
                            obj.phase = 1; // Advance to next phase
                        } else if (obj.phase == 1) { // Second animation phase
                            obj.frame = 2; // Set third frame of throw animation
                            obj.delay = 200; // Set delay before next phase
                            obj.phase = 2; // Advance to next phase

                            // Check if ball is within reach of the shooter
                            if (intersects(sprites[0].x, sprites[0].y - 20, 20, 20,
                                    shooterX + 30, groundY - 90, 60, 40)) {
                                // Calculate shot trajectory based on ball position relative to screen center
                                if (sprites[0].x <= AppConfig.screenWidth / 2) {
                                    // Ball is on left side of screen
                                    slopeRise = 255 * (sprites[0].y - 110);
                                    slopeRun = 255 * (AppConfig.screenWidth / 2 + 1 - sprites[0].x);
                                    // Any charge strictly between 80 and 140 becomes 135, so a
                                    // shot in that band always launches at speed 135 / 2 + 110 =
                                    // 177.
                                    if (charge > 80 && charge < 140) {
                                        charge = 135; // Snap mid-range charge
                                    }

                                    // slopeRun is 255 times the horizontal gap to the screen
                                    // center; a gap below about 43 px (11000 / 255) is raised to
                                    // 11000 and the shot gets the lower gravity 100.
                                    if (slopeRun < 11000) {
                                        slopeRun = 11000;
                                        launch(charge / 2 + 110, 75, -70, 100);
                                    } else {
                                        launch(charge / 2 + 110, 75, -70, 120);
                                    }
                                    aimMode = 1;
                                } else {
                                    // Ball is on right side of screen
                                    slopeRise = 255 * (sprites[0].y - 110);
                                    slopeRun = 255 * (sprites[0].x - AppConfig.screenWidth / 2);
                                    if (charge > 80 && charge < 140) {
                                        charge = 135; // Snap mid-range charge
                                    }

                                    if (slopeRun < 11000) {
                                        slopeRun = 11000; // Set minimum slope value
                                        launch(charge / 2 + 110, 165, 70, 100);
                                    } else {
                                        launch(charge / 2 + 110, 165, 70, 120);
                                    }
                                    aimMode = 2; // Shot from the right side
                                }
                                // Set ball to flying state and store launch position
                                sprites[0].state = 2; // Set ball to flying state
                                anchorX = sprites[0].x; // Store launch X position
                                anchorY = sprites[0].y; // Store launch Y position
                            }

                            // Reset charge after the throw
                            charge = 0;
                        } else if (obj.phase == 2) { // Third animation phase
                            obj.frame = 0; // Reset to default frame
                            obj.phase = 3; // Advance to next phase
                        } else if (obj.phase == 3) { // Fourth animation phase
                            initShooterDefaults(); // Reset shooter to idle state
                        }
                        break;
                    }
                }
                break;
            }
            case 3: {
                switch (obj.state) {
                    case 1: {
                        // Wandering state
                        wander(obj);

                        // Cycle animation frame
                        if (obj.frame < obj.frameCount - 1) {
                            ++obj.frame;
                        } else {
                            obj.frame = 0;
                        }

                        // After a while, switch to a random state
                        if (obj.timer > 15) {
                            obj.state = randRange(2);
                            onSpriteHit(obj);
                        } else {
                            ++obj.timer;
                        }

                        // Hit box check: 40x15 box around the sprite vs the ball projected on the shot line (5x5)
                        if (bounces == 0 && !ballInHoop && intersects(obj.x - 15, obj.y - 15, 40, 15,
                                sprites[0].x, anchorY - (anchorX - sprites[0].x) * (aimMode == 2 ? 1 : -1) * 546 / 255, 5, 5)) {
                            if (sprites[0].y <= obj.y - 40 && sprites[0].y >= obj.y - 40 - 30) {
                                // Hit high
                                obj.state = 5;
                                onSpriteHit(obj);
                                resetBall(); // Reset ball after hit
                                // Break skips the low-hit test so one shot cannot score the same
                                // decoration twice.
                                break;
                            }
                            if (sprites[0].y <= obj.y && sprites[0].y >= obj.y - 30) {
                                // Hit low
                                obj.state = 6;
                                onSpriteHit(obj);
                                resetBall(); // Reset ball after hit
                            }
                        }
                        break;
                    }
                    case 2: {
                        // Timed animation state - can still be hit
                        if (bounces == 0 && !ballInHoop && intersects(obj.x - 15, obj.y - 15, 40, 15,
                                sprites[0].x, anchorY - (anchorX - sprites[0].x) * (aimMode == 2 ? 1 : -1) * 546 / 255, 5, 5)) {
                            if (sprites[0].y <= obj.y - 60 - 45 - 15 && sprites[0].y >= obj.y - 60 - 40 - 50 - 15) {
                                // Hit high
                                obj.state = 3;
                                onSpriteHit(obj);
                                resetBall();
                            } else if (sprites[0].y <= obj.y - 60 - 15 && sprites[0].y >= obj.y - 60 - 30 - 15) {
                                // Hit low
                                obj.state = 4;
                                onSpriteHit(obj);
                                resetBall();
                            }
                        }

                        if (obj.frame == 0) {
                            obj.frame = 1;
                            obj.delay = 150;
                        } else if (obj.frame == 1) {
                            obj.frame = 2;
                        } else if (obj.frame == 2) {
                            obj.frame = 3;
                            obj.delay = 200;
                        } else if (obj.frame == 3) {
                            obj.frame = 4;
                        } else if (obj.frame == 4) {
                            obj.frame = 5;
                            obj.delay = 150;
                        } else if (obj.frame == 5) {
                            obj.frame = 6;
                        } else if (obj.frame == 6) {
                            // Reset to wandering
                            initSpriteDefaults(obj);
                        }
                        break;
                    }
                    case 3:
                    case 5: {
                        // High hit reaction
                        if (obj.frame < 0) {
                            obj.frame = 0;
                            obj.delay = 120;
                        } else if (obj.frame <= (obj.state == 3 ? 3 : 1)) {
                            if (obj.frame == 0) {
                                obj.delay = 80;
                            } else if (obj.frame == (obj.state == 3 ? 3 : 1)) {
                                obj.delay = 60;
                            }
                            ++obj.frame;
                        } else if (obj.frame <= (obj.state == 3 ? 6 : 3)) {
                            if (obj.frame == (obj.state == 3 ? 6 : 3)) {
                                // Hold final pose
                                obj.delay = 1000;
                            }
                            ++obj.frame;
                        } else {
                            initSpriteDefaults(obj);
                        }
                        break;
                    }
                    case 4:
                    case 6: {
                        // Low hit reaction
                        if (obj.frame < 0) {
                            obj.frame = 0;
                            obj.delay = 120;
                        } else if (obj.frame <= (obj.state == 4 ? 3 : 1)) {
                            if (obj.frame == (obj.state == 4 ? 3 : 1)) {
                                obj.delay = 60;
                            }
                            ++obj.frame;
                        } else if (obj.frame <= (obj.state == 4 ? 10 : 8)) {
                            if (obj.frame == (obj.state == 4 ? 10 : 8)) {
                                // Hold final pose
                                obj.delay = 1000;
                            }
                            ++obj.frame;
                        } else {
                            initSpriteDefaults(obj);
                        }
                        break;
                    }
                }
            }
        }
    }

    /** Ball went into the hoop: award points and let it drop through. */
    private void onCatch() {
        ballInHoop = true;
        scored = true;
        launched = false;
        score += 30;
        view.fadeCounter = 0; // Reset fade animation
        bonusType = 1; // Basket
        checkLevelUp(); // Check if level should increase
    }

    /** Apply a decoration's new state; hit states award points. */
    private void onSpriteHit(GameSprite obj) {
        switch (obj.state) {
            case 1:
                initSpriteDefaults(obj);
                return;

            case 2:
                obj.frame = 0;
                obj.delay = 350;
                return;

            case 3:
            case 4:
                obj.delay = 500;
                if (obj.frame > 0) {
                    // A positive frame is negated so the reaction cases first see frame < 0 and
                    // start at frame 0 after a 500 ms pause.
                    obj.frame *= -1; // Negative frame gives a pause before the reaction
                }
                break;

            case 5:
                obj.frame = 0;
                obj.delay = 500;
                break;

            case 6:
                obj.frame = 0;
                obj.delay = 500;
                break;

            default:
                return;
        }
        view.fadeCounter = 0; // Reset fade animation
        view.smokeCounter = 0; // Reset smoke animation
        bonusType = 2; // Decoration hit
        score += 50; // Add hit score
        checkLevelUp(); // Check if level should increase
    }

    /** Check whether the player qualifies for a level-up. */
    private void checkLevelUp() {
        // The threshold rises with level: level 1 needs 250, level 2 needs 500. Only one level is
        // gained per call even if score jumps past several thresholds.
        if (score >= 250 * level) {
            ++level;
            time += 30;
            levelUp = 1;
        }
    }

    /**
     * Wander state movement: a random small step, kept within bounds.
     */
    private void wander(GameSprite object) {
        int action = randRange(4);

        switch (action) {
            case 1:
                // Move right a bit, but stay within bounds
                object.x += 5;
                if (object.x > AppConfig.screenWidth / 2 + 30) {
                    object.x -= 5; // Move back if too far right
                }
                break;

            case 2:
                // Move left a bit, but stay within bounds
                object.x -= 5;
                if (object.x < AppConfig.screenWidth / 2 - 30) {
                    object.x += 5; // Move back if too far left
                }
                break;

            case 3:
                // Move down a bit, but stay within bounds
                object.y += 5;
                if (object.y > 210) {
                    object.y -= 5; // Move back up if too low
                }
                break;

            case 4:
                // Move up a bit, but stay within bounds
                object.y -= 5;
                if (object.y < 140) {
                    object.y += 5; // Move back down if too high
                }
                break;

            default:
                break;
        }
    }

    /** Move the shooter left or right based on input. */
    private void moveShooter() {
        switch (inputState) {
            case 3: {
                // Move left if there is space
                if (shooterX > -30) {
                    shooterX -= 10;
                }
                break;
            }
            case 4: {
                // Move right if there is space
                if (shooterX < AppConfig.screenWidth - 10) {
                    shooterX += 10;
                }
            }
        }
    }

    /**
     * Launch the ball with given speed and angle.
     * Calculates velocity from launch speed and angle.
     */
    private void launch(int speed, int angle, int accelX, int gravity) {
        if (angle > 90) {
            // Angle > 90: moving leftward and upward
            velX = -((speed + 20) * AppConfig.cos(angle - 90)) / 20;
            velY = -((speed + 20) * AppConfig.sin(angle - 90)) / 20;
        } else {
            // Normal angle: rightward and upward
            velX = ((speed + 20) * AppConfig.cos(angle)) / 20;
            velY = -((speed + 20) * AppConfig.sin(angle)) / 20;
        }

        launched = true; // Set launch state
        this.accelX = accelX; // Set horizontal acceleration
        this.gravity = gravity; // Set gravity value
    }

    /** Bounce the ball off a surface. */
    private void bounce() {
        // Reverse vertical velocity and apply decay
        velY = -velY * 600 / 1000;

        // Apply horizontal velocity decay
        this.velX = velX * 800 / 1000;

        // Apply additional vertical decay if bounced off
        if (bouncedOff) {
            velY = velY * 500 / 1000;
        }

        // Increment bounce counter if conditions are met
        if (bounces < 2 && sprites[0].y < AppConfig.screenHeight && sprites[0].y > 75) {
            ++bounces;
        } else {
            resetBall();
        }

        // Re-anchor the shot line at the bounce point
        anchorY = sprites[0].y;
        anchorX = sprites[0].x;
    }

    private void updateFlight() {
        // Check if ball is in flight
        if (launched) {
            // Gravity is raised to 150 once the ball is above the lower half, so the descent is
            // steeper than the rise.
            if (sprites[0].y < AppConfig.screenHeight / 2 + 20) {
                gravity = 150;    // Set gravity
            }

            // Horizontal step from velocity plus acceleration
            int finalVelocityX = this.velX + this.accelX;
            // X moves by (velX + accelX) / 150, while Y uses /100 with the average of old and new
            // velocity per tick.
            sprites[0].x += finalVelocityX / 150;

            // Vertical step, then apply gravity to the velocity
            int finalVelocityY = this.velY + this.gravity;
            int average = this.velY + this.gravity / 2;
            this.velY = finalVelocityY;
            sprites[0].y += average / 100;

            // Vertical collision logic if moving downward
            if (finalVelocityY > 0) {
                switch (aimMode) {
                    case 1: {
                        // Check if the ball reached the shot line (shot from the left)
                        if (slopeRun * (anchorY - sprites[0].y) <=
                                (sprites[0].x - anchorX) * slopeRise) {
                            // Calculate Y coordinate on the line at ball's X position
                            sprites[0].y = anchorY - (sprites[0].x - anchorX) * slopeRise / slopeRun;

                            // Bounce off the line
                            bounce();
                        }
                        break;
                    }
                    case 2: {
                        // Check if the ball reached the shot line (shot from the right)
                        if (slopeRun * (anchorY - sprites[0].y) <=
                                (anchorX - sprites[0].x) * slopeRise) {
                            // Calculate Y coordinate on the line at ball's X position
                            sprites[0].y = anchorY - (anchorX - sprites[0].x) * slopeRise / slopeRun;

                            // Bounce off the line
                            bounce();
                        }
                    }
                }

                // Check if ball went into the hoop
                if (bounces == 0 && !ballInHoop && anchorY - Math.abs(anchorX - sprites[0].x) * slopeRise / slopeRun < 110) {
                    // Use intersect for collision detection
                    if (intersects(
                            AppConfig.screenWidth / 2 - (view.comboImage.getWidth() - 18) / 2,
                            65 + view.comboImage.getHeight() - 15,
                            view.comboImage.getWidth() - 18 + 10,
                            view.comboImage.getHeight() + 20,
                            sprites[0].x + 10,
                            sprites[0].y - 10,
                            15,
                            15)) {
                        // Ball caught - change ball graphic and score
                        sprites[0].frame = 2;
                        onCatch();
                    }
                }
            }

            // Check scoring if ball hasn't bounced off
            if (!bouncedOff) {
                // Check if ball passed the scoring line
                if (!scored && anchorY - Math.abs(anchorX - sprites[0].x) * slopeRise / slopeRun < 106 && sprites[0].y > 50 + view.comboImage.getHeight()) {
                    scored = true;
                }

                // Check if ball hit the rim
                if (intersects(
                        AppConfig.screenWidth / 2 - 15,
                        106,
                        30,
                        15,
                        sprites[0].x,
                        anchorY - Math.abs(anchorX - sprites[0].x) * slopeRise / slopeRun,
                        5,
                        5)
                        && sprites[0].y >= 65 + 2 * view.comboImage.getHeight() - 10) {
                    // Bounce ball back the way it came
                    bouncedOff = true;
                    velX *= -1;         // Reverse horizontal velocity
                    accelX *= -1;       // Reverse horizontal acceleration
                }
            }
        }

        // Let the ball drop through the hoop
        if (ballInHoop) {
            // Check if ball has passed below the hoop
            if (intersects(
                    sprites[0].x + 6,
                    sprites[0].y - 10,
                    8,
                    8,
                    AppConfig.screenWidth / 2 - view.comboBgImage.getWidth() / 2,
                    92,
                    view.comboBgImage.getWidth(),
                    10)) {
                resetBall();
                ballInHoop = false;

                return;
            }

            // Move ball toward center horizontally
            if (sprites[0].x < AppConfig.screenWidth / 2 - 2) {
                sprites[0].x += 3;
            } else if (sprites[0].x > AppConfig.screenWidth / 2 + 2) {
                sprites[0].x -= 3;
            }

            // Move ball downward
            sprites[0].y += 3;
        }
    }

    /**
     * Free-bounce physics update for the ball, with a ground bounce.
     */
    private void applyPhysics() {
        int newX = sprites[0].x;
        int newY = sprites[0].y;

        if (launched) {
            int finalVelocityY = this.velY + this.gravity;
            int average = this.velY + this.gravity / 2;
            velY = finalVelocityY;

            newY += (average / 100);
            // Check ground collision
            if (finalVelocityY > 0 && newY > AppConfig.screenHeight - 35) {
                newY = AppConfig.screenHeight - 35;
                // Reverse vertical velocity with 90% bounce
                this.velY *= -1;
                this.velY = this.velY * 900 / 1000;
            }

            // Update horizontal position from velocity plus acceleration
            int finalVelocityX = this.velX + this.accelX;
            // Unlike flight, free-bounce X divides by 100, so the same velocity moves faster here.
            newX += (finalVelocityX / 100);
        }

        // Store the new position
        sprites[0].x = newX;
        sprites[0].y = newY;
    }

    /** Advance animation frame for the ball sprite. */
    private void advanceFrame() {
        if (sprites[0].frame < sprites[0].frameCount - 1) {
            ++sprites[0].frame;
        } else {
            sprites[0].frame = 0;
        }
    }

    /**
     * AABB intersection test between two rectangles (edges touching count as intersecting).
     */
    private static boolean intersects(int rectX, int rectY, int rectWidth, int rectHeight, int areaX, int areaY, int areaWidth, int areaHeight) {
        // Touching edges count as overlap because all comparisons are inclusive.
        return areaY + areaHeight >= rectY && areaY <= rectY + rectHeight && areaX + areaWidth >= rectX && areaX <= rectX + rectWidth;
    }

    /**
     * Map a key event to input state.
     */
    public final void onKey(int keyCode) {
        if (keyCode == config.key1a || keyCode == config.key1b) {
            inputState = 1;
        } else if (keyCode == config.key2a || keyCode == config.key2b) {
            inputState = 2;
        } else if (keyCode == config.key3a || keyCode == config.key3b) {
            inputState = 3;
        } else if (keyCode == config.key4a || keyCode == config.key4b) {
            inputState = 4;
        } else if (keyCode == config.key5a || keyCode == config.key5b) {
            inputState = 5;
            // Pressing shoot mid-throw does not restart charging.
            if (shooter.state != 3) { // Only if not throwing
                shooter.state = 2; // Set shooter to charging state
            }
        }

    }

    /** Clear pressed key state when key is released. */
    public final void releaseKey() {
        inputState = 0;

        // If charging, switch to the throw
        if (shooter.state == 2) {
            shooter.state = 3; // Set to throwing state
        }
    }

    /** Tick the countdown timer if active. */
    public final void tickTimer(boolean shown) {
        // Timer stops at 0 and only ticks when shown is true; state flips once, exactly at 0.
        if (time <= 0 || !shown) {
            return;
        }
        --time;
        if (time == 0) {
            state = -1;
        }
    }

    /** Store reference to the rendering view. */
    public final void setView(GameView2 view) {
        this.view = view;
    }
}
