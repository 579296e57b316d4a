/*
 * Draws one frame of a ball-shooting game screen from the state held in a GameView, and writes a
 * little state back to it. render lays down the background, footer and charge bar, then the combo
 * area, the ball and the sprites in the game's drawOrder. It then draws the shooter, score, clock
 * and ready or bonus overlays, so each later layer covers the earlier ones. drawSprite and
 * drawBall store a phase value on each sprite, render advances levelUp, and drawFade clears
 * bonusType once its counter runs out. loadImages fills the frame arrays and the fixed images,
 * while releaseImages clears only the fixed images and their loaded flag.
 */
package norsarix;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import util.AppConfig;

/**
 * Draws the in-game screen from the state held in GameView. Images must be loaded with loadImages
 * before render is called. Several drawing methods share the posX, posY and frame fields as
 * scratch values.
 */
public final class GameView2
{
    /**
     * Stays null if the constructor's load throws.
     */
    public Font.BitmapFont font;
    
    /**
     * Colour table handed to the bitmap font loader, as two rows of two values.
     */
    private static final int[][] COLORS = {{16777215, 16777215}, 
                                          {14532910, 14532910}};
    
    int frame;
    int posX;
    int posY;
    /**
     * Counts drawFade calls from every caller, both sprite states and the combo area, and is never
     * reset in this class.
     */
    int fadeCounter;
    int smokeCounter;
    /**
     * Loop counter for the loops in loadImages, kept as a field rather than a local.
     */
    int index;
    
    /**
     * The arrays are sized in loadImages, and their lengths bound the frame values that the
     * drawing methods may index with.
     */
    public Image readyImage,
    backgroundImage,
    playerImages[],
    ballImages[],
    ballImagesB[],
    ballImagesC[],
    smokeImages[],
    shadowImages[],
    moveImages[],
    jumpImages[],
    landImages[],
    dropImages[],
    rushImages[],
    digitImages[];
    
    /**
     * These fixed images are loaded together by loadStaticImages and cleared together by
     * releaseImages.
     */
    Image shortStripImage;
    Image longStripImage;
    Image zoomStripImage;
    Image progressBarImage;
    Image shooterShadowImage;
    Image separatorImage;
    Image plus30Image;
    Image plus50Image;
    Image bonusImage;
    Image centerImage;
    Image comboSmallImage;
    Image comboImage;
    Image comboBgImage;
    Image floorShadowImage;
    Image footerImage;
    Image gameBackgroundImage;
    
    /**
     * Guards loadStaticImages, so the fixed images load once until releaseImages clears this flag.
     */
    boolean imagesLoaded;
    
    /**
     * Holds all the state read here, and also receives writes to sprite phase, levelUp and
     * bonusType.
     */
    GameView game;

    public GameView2(GameView game)
    {
        this.game = game;
        try
        {
            // On any exception the stack trace is printed and font stays null, but construction
            // still completes.
            font = Font.BitmapFont.load("/t/text_N60.fnt", COLORS);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    public final void render(Graphics g)
    {
        // Anchor 20 is TOP|LEFT; it is drawn first, so everything after it covers it.
        g.drawImage(gameBackgroundImage, 0, 0, 20);
        // Anchor 36 is BOTTOM|LEFT, so the footer's bottom edge sits 27 pixels above the screen's
        // bottom.
        g.drawImage(footerImage, 0, AppConfig.screenHeight - 27, 36);
        drawProgressBar(g);
        
        // drawProgressBar leaves a clip only as large as the filled part of the bar; without this
        // reset, every later draw would be cut to that strip.
        g.setClip(0, 0, AppConfig.screenWidth, AppConfig.screenHeight);
        // Once game.scored is set, the ball entry is drawn before every sprite, so it sits under
        // them all. Otherwise it is drawn at the point where entry 0 appears in drawOrder.
        if(game.scored)
            drawBall(g);
        // Drawn before the sprites, so sprites passing over the combo area cover it.
        drawCombo(g);
        // Items are drawn in drawOrder sequence, so later entries cover earlier ones. An id of 0
        // means the ball; any other id is an index into game.sprites.
        for(int i = 0; i < game.drawOrder.length; i++)
            switch(game.drawOrder[i][0])
            {
                case 0:
                    if(!game.scored)
                        drawBall(g);
                    break;

                default:
                    drawSprite(g, game.drawOrder[i][0]);
                    break;
            }

        // Shooter, score and clock come after all sprites, so they are never hidden by them.
        drawPlayer(g);
        drawScore(g);
        drawClock(g);
        // Anchor 3 is HCENTER|VCENTER, which centres the ready image on the screen.
        if(game.state == -2)
            g.drawImage(readyImage, AppConfig.screenWidth / 2, AppConfig.screenHeight / 2, 3);
        // levelUp works as a frame counter: each render from 1 to 25 shows the bonus image and
        // adds one, so it shows for 25 frames and stops at 26; zero or negative values show
        // nothing.
        if(game.levelUp >= 1 && game.levelUp <= 25)
        {
            g.drawImage(bonusImage, AppConfig.screenWidth / 2, AppConfig.screenHeight / 2, 3);
            game.levelUp++;
        }
    }

    private void drawScore(Graphics g)
    {
        // Score digits are centred from x = 9 onward, one digit every 14 pixels, since drawNumber
        // puts the first digit at offsetX plus digitWidth.
        drawNumber(g, digitImages, 2, 2, game.score, 7, 0);
    }

    private void drawClock(Graphics g)
    {
        // Laid out right to left as minutes, separator, seconds, separator, flagCount; anchor 24
        // puts each separator's top-right corner at the given point.
        drawNumber(g, digitImages, (AppConfig.screenWidth - 8) - 20, 2, game.flagCount, 7, 0);
        g.drawImage(separatorImage, (AppConfig.screenWidth - 30) + 3, 2, 24);
        // The leading zero keeps seconds at two digits: time 125 shows minutes 2 as "02" and
        // seconds 5 as "05".
        drawNumber(g, digitImages, ((AppConfig.screenWidth - 50) + 3) - 20, 2, game.time % 60, 7, 0);
        g.drawImage(separatorImage, (AppConfig.screenWidth - 68) + 3, 2, 24);
        drawNumber(g, digitImages, ((AppConfig.screenWidth - 85) + 3) - 25, 2, game.time / 60, 7, 0);
    }

    private void drawProgressBar(Graphics g)
    {
        // The clip is anchored to the bottom of the bar image and is charge/2 pixels high, so the
        // bar fills upward as charge grows. Charge 0 gives an empty clip.
        g.setClip((AppConfig.screenWidth - 3) - progressBarImage.getWidth(), (182 + progressBarImage.getHeight()) - game.charge / 2, progressBarImage.getWidth(), game.charge / 2);
        g.drawImage(progressBarImage, AppConfig.screenWidth - 3, 182, 24);
    }

    /**
     * Draws sprite i according to its state and frame. Every branch stores phase as posY + 4,
     * which keeps the phase in step with where the sprite was drawn. Anchor 33 is BOTTOM|HCENTER.
     */
    private void drawSprite(Graphics g, int i)
    {
        frame = game.sprites[i].frame;
        posX = game.sprites[i].x;
        posY = game.sprites[i].y;
        switch(game.sprites[i].state)
        {
            // Walking state: the shadow is offset 4 pixels right and down, and frame must be 0 or
            // 1 to index moveImages.
            case 1:
                g.drawImage(shadowImages[0], posX + 4, posY + 4, 33);
                g.drawImage(moveImages[frame], posX, posY, 33);
                game.sprites[i].phase = posY + 4;
                return;

            case 2: 
                // Frames 0 to 6 trace a jump: ground, 30 up, 85 up, 75 up, 85 up, 30 up and ground
                // again, with a larger shadow image at greater heights. Any other frame draws
                // nothing but still sets phase.
                switch(frame)
                {
                    case 0: 
                        g.drawImage(shadowImages[0], posX + 4, posY + 4, 33);
                        g.drawImage(jumpImages[0], posX, posY, 33);
                        break;

                    case 1: 
                        g.drawImage(shadowImages[1], posX + 4, posY + 4, 33);
                        g.drawImage(jumpImages[1], posX, posY - 30, 33);
                        break;

                    case 2: 
                    case 4: 
                        // Here the shadow is drawn after the jump image, so it covers the jump
                        // image. Cases 0, 1 and 5 draw them in the opposite order.
                        g.drawImage(jumpImages[2], posX, (posY - 60) - 10 - 15, 33);
                        g.drawImage(shadowImages[2], posX + 4, posY + 4, 33);
                        break;

                    case 3: 
                        g.drawImage(jumpImages[1], posX, (posY - 60) - 15, 33);
                        g.drawImage(shadowImages[2], posX + 4, posY + 4, 33);
                        break;

                    case 5: 
                        g.drawImage(shadowImages[1], posX + 4, posY + 4, 33);
                        g.drawImage(jumpImages[1], posX, posY - 30, 33);
                        break;

                    case 6: 
                        g.drawImage(shadowImages[2], posX + 4, posY + 4, 33);
                        g.drawImage(jumpImages[0], posX, posY, 33);
                        break;
                }
                game.sprites[i].phase = posY + 4;
                return;

            case 3: 
                switch(frame)
                {
                    case 0: 
                        // Here frame is 0, so 15 * (4 - frame) is 60 and the strip is drawn 60
                        // pixels above posY.
                        g.drawImage(zoomStripImage, posX, posY - 15 * (4 - frame), 33);
                        g.drawImage(shadowImages[1], posX + 4, posY + 4, 33);
                        break;

                    case 1: 
                        g.drawImage(zoomStripImage, posX, posY - 30, 33);
                        g.drawImage(shadowImages[0], posX + 4, posY + 4, 33);
                        break;

                    case 2: 
                        g.drawImage(zoomStripImage, posX, posY, 33);
                        g.drawImage(shadowImages[0], posX + 4, posY + 4, 33);
                        break;

                    case 3: 
                    case 4: 
                    case 5: 
                    case 6: 
                        // Frames 3 and 5 use the second drop and land pair, and frames 4 and 6 the
                        // first, which alternates the pair on each frame.
                        g.drawImage(shadowImages[0], posX + 4, posY + 4, 33);
                        if(frame == 5 || frame == 3)
                        {
                            g.drawImage(dropImages[1], posX, posY + 5 + 20, 33);
                            g.drawImage(landImages[1], posX, posY + 5 + 10, 33);
                        } else
                        if(frame == 4 || frame == 6)
                        {
                            g.drawImage(dropImages[0], posX, posY + 10 + 20, 33);
                            g.drawImage(landImages[0], posX, posY + 20, 33);
                        }
                        break;

                    case 7: 
                        // Unlike the other branches, this shadow has no 4-pixel x offset.
                        g.drawImage(shadowImages[0], posX, posY + 4, 33);
                        g.drawImage(landImages[0], posX, posY + 20, 33);
                        break;

                    default:
                        // Negative frames, and frames above 7, reach this branch; frames -3 and
                        // below use the lower jump pose.
                        if(frame <= -3)
                        {
                            g.drawImage(jumpImages[1], posX, posY - 60, 33);
                            g.drawImage(shortStripImage, posX, ((posY - 60) - 50) - 5, 33);
                        } else
                        {
                            g.drawImage(jumpImages[2], posX, (posY - 60) - 10, 33);
                            g.drawImage(shortStripImage, posX - 2, ((posY - 60) - 10) - 35 - 7, 33);
                        }
                        g.drawImage(shadowImages[2], posX + 4, posY + 4, 33);
                        break;
                }
                // Smoke and the plus-score text are drawn on every call in this state, whatever
                // the frame, so each call advances their shared counters.
                drawSmoke(g, posX, ((posY - 60) - 50) - 5 - 45);
                drawFade(g, posX, (posY - 60) - 50);
                game.sprites[i].phase = posY + 4;
                return;

            case 4:
                // Negative frames show the raised jump pose under the long strip, in the same way
                // as the state 3 default branch.
                if(frame < 0)
                {
                    if(frame <= -3)
                        g.drawImage(jumpImages[1], posX, posY - 60, 33);
                    else
                        g.drawImage(jumpImages[2], posX, posY - 60 - 10, 33);
                    g.drawImage(shadowImages[2], posX, posY + 4, 33);
                    g.drawImage(longStripImage, posX, (posY - 60) - 20, 33);
                } else
                if(frame <= 3)
                {
                    if(frame <= 1)
                        g.drawImage(shadowImages[2], posX, posY + 4, 33);
                    else
                        g.drawImage(shadowImages[1], posX, posY + 4, 33);
                    // frame 0 draws at posY - 60, and each frame up to 3 moves 15 pixels down:
                    // frame 2 draws at posY - 30.
                    g.drawImage(rushImages[0], posX, (posY - 60) + 15 * frame, 33);
                } else
                {
                    g.drawImage(shadowImages[0], posX, posY + 4, 33);
                    // frame % 2 + 1 alternates rushImages[1] and rushImages[2]: frame 4 gives 1,
                    // and frame 5 gives 2.
                    g.drawImage(rushImages[frame % 2 + 1], posX, posY, 33);
                }
                drawSmoke(g, posX, ((posY - 60) - 50) - 5 - 45);
                drawFade(g, posX, (posY - 60) - 50);
                game.sprites[i].phase = posY + 4;
                return;

            case 5:
                switch(frame)
                {
                    case 0:
                        g.drawImage(jumpImages[2], posX, posY - 20, 33);
                        g.drawImage(shortStripImage, posX - 2, (posY - 20) - 35 - 7, 33);
                        g.drawImage(shadowImages[2], posX + 4, posY + 4, 33);
                        break;

                    case 1:
                        g.drawImage(zoomStripImage, posX, posY - 10, 33);
                        g.drawImage(shadowImages[1], posX + 4, posY + 4, 33);
                        break;

                    case 2:
                    case 3:
                        g.drawImage(shadowImages[0], posX + 4, posY + 4, 33);
                        if(frame == 3)
                        {
                            g.drawImage(dropImages[1], posX, posY + 5 + 20, 33);
                            g.drawImage(landImages[1], posX, posY + 5 + 10, 33);
                        } else
                        if(frame == 2)
                        {
                            g.drawImage(dropImages[0], posX, posY + 10 + 20, 33);
                            g.drawImage(landImages[0], posX, posY + 20, 33);
                        }
                        break;

                    // Covers negative frames and all frames above 3.
                    default:
                        g.drawImage(shadowImages[0], posX, posY + 4, 33);
                        g.drawImage(landImages[0], posX, posY + 20, 33);
                        break;
                }
                // Smoke and fade start 60 pixels lower here than in states 3 and 4, at posY - 130
                // and posY - 60.
                drawSmoke(g, posX, (posY - 60) - 50 - 5 - 15);
                drawFade(g, posX, posY - 60);
                game.sprites[i].phase = posY + 4;
                return;

            case 6:
                switch(frame)
                {
                    case 0:
                        g.drawImage(jumpImages[2], posX, posY - 10, 33);
                        g.drawImage(shadowImages[1], posX, posY + 4, 33);
                        g.drawImage(longStripImage, posX, posY - 20, 33);
                        break;

                    case 1:
                        g.drawImage(shadowImages[1], posX, posY + 4, 33);
                        g.drawImage(rushImages[0], posX, posY - 10, 33);
                        break;

                    // From frame 2 on, the two rush images alternate as in state 4.
                    default:
                        g.drawImage(shadowImages[0], posX, posY + 4, 33);
                        g.drawImage(rushImages[frame % 2 + 1], posX, posY, 33);
                        break;
                }
                drawSmoke(g, posX, (posY - 60) - 50 - 5 - 15);
                drawFade(g, posX, posY - 60);
                game.sprites[i].phase = posY + 4;
                return;
        }
        // Reached only for states other than 1 to 6, which draw nothing but still get a phase.
        game.sprites[i].phase = posY + 4;
    }

    /**
     * smokeCounter is shared by every caller and is never reset in this class. The smoke
     * alternates between two images and rises one pixel per call, for 35 calls in total.
     */
    private void drawSmoke(Graphics g, int x, int y)
    {
        // The post-increment compares the old value, 0 to 34, but draws with the new value, 1 to
        // 35. The counter keeps growing after 35, so the smoke stays hidden until something
        // outside this class resets it.
        if(smokeCounter++ < 35)
            g.drawImage(smokeImages[smokeCounter % 2], x, y - smokeCounter, 17);
    }

    private void drawFade(Graphics g, int x, int y)
    {
        // Anchor 17 is TOP|HCENTER. bonusType 1 picks the +30 image and any other value picks +50.
        // Once 30 calls have passed, every further call sets bonusType to 0.
        if(fadeCounter++ < 30)
            g.drawImage(game.bonusType != 1 ? plus50Image : plus30Image, x, y - fadeCounter, 17);
        else
            game.bonusType = 0;
    }

    private void drawPlayer(Graphics g)
    {
        posX = game.shooterX;
        posY = game.groundY;
        frame = game.shooter.frame;
        // Anchor 36 is BOTTOM|LEFT; the shadow sits 15 pixels right of the shooter on the ground
        // line. playerImages holds 3 entries, so shooter.frame must be 0 to 2.
        g.drawImage(shooterShadowImage, posX + 15, posY, 36);
        g.drawImage(playerImages[frame], posX, posY, 36);
    }

    private void drawBall(Graphics g)
    {
        int i = 0;
        posX = game.sprites[0].x;
        posY = game.sprites[0].y;
        frame = game.sprites[0].frame;
        // i is the vertical offset along the aim line, scaled by slopeRise/slopeRun. When slopeRun
        // is 0 it stays 0, so the height check below uses anchorY alone.
        if(game.slopeRun != 0)
            i = ((game.anchorX - posX) * game.slopeRise) / game.slopeRun;
        // State 1 keeps the normal ball images and draws the floor shadow 35 pixels above the
        // screen bottom.
        if(game.sprites[0].state == 1)
        {
            g.drawImage(ballImages[frame], posX, posY, 36);
            g.drawImage(floorShadowImage, posX, AppConfig.screenHeight - 35, 36);
        } else
        if(game.anchorY - Math.abs(i) < AppConfig.screenHeight / 3)
            g.drawImage(ballImagesC[frame], posX, posY, 36);
        else
        if(game.anchorY - Math.abs(i) < AppConfig.screenHeight / 2 + 30)
            g.drawImage(ballImagesB[frame], posX, posY, 36);
        else
            g.drawImage(ballImages[frame], posX, posY, 36);
        if(game.sprites[0].state == 2)
        {
            // This division has no zero guard, so in state 2 a slopeRun of 0 throws
            // ArithmeticException.
            i = ((game.anchorX - posX) * game.slopeRise) / game.slopeRun;
            if(!game.ballInHoop)
            {
                // aimMode 2 puts the shadow at anchorY minus the offset and aimMode 1 at anchorY
                // plus it; any other mode uses the raw offset as the y.
                if(game.aimMode == 2)
                    i = game.anchorY - i;
                else
                if(game.aimMode == 1)
                    i = game.anchorY + i;
                g.drawImage(floorShadowImage, posX, i, 36);
            }
        }
        // The phase stored for the ball comes from i. That is the shadow's y in state 2, and the
        // slope offset in other states.
        game.sprites[0].phase = i + 10;
    }

    private void drawCombo(Graphics g)
    {
        // Anchor 33 puts the bottoms of the combo images at y 65 and 120; the background hangs
        // from y 95.
        g.drawImage(comboImage, AppConfig.screenWidth / 2, 65, 33);
        g.drawImage(comboSmallImage, AppConfig.screenWidth / 2, 120, 33);
        g.drawImage(comboBgImage, AppConfig.screenWidth / 2, 95, 17);
        // Only bonusType 1 draws the fade here, and it advances the same fadeCounter as the sprite
        // states.
        if(game.bonusType == 1)
            drawFade(g, AppConfig.screenWidth / 2, 60);
        // Drawn after the fade text, so it covers the text where they overlap.
        g.drawImage(centerImage, AppConfig.screenWidth / 2, 60, 17);
    }

    // Draws value with digit images; values below 10 get a leading zero.
    public static void drawNumber(Graphics g, Image numbers[], int offsetX, int offsetY, int value, int digitWidth, int spacing)
    {
        int length = 0;
        int d = value;
        // Zero is drawn as "00", with the digits centred at offsetX + digitWidth and offsetX + 3 *
        // digitWidth when spacing is 0, which every caller here passes.
        if(value == 0)
        {
            int posX = offsetX - spacing * 2 * digitWidth;
            g.drawImage(numbers[0], posX + digitWidth, offsetY, 17);
            g.drawImage(numbers[d], posX + 3 * digitWidth, offsetY, 17);
            return;
        }
        // Counts the decimal digits. A negative value leaves length at 0 and falls into the
        // single-digit branch, which then indexes numbers with that negative value.
        for(; d > 0; length++)
            d /= 10;

        d = value;
        if(value >= 10)
        {
            int powerOf10 = 1;
            // With spacing 0, offsetX moves right by (2 * length - 1) * digitWidth, so the last
            // digit lands there and the first at offsetX + digitWidth. Example: 123, width 7,
            // offset 2 gives digits 1, 2 and 3 at x 9, 23 and 37.
            offsetX += length * spacing * digitWidth * -1 + length * 2 * digitWidth - digitWidth;
            for(int i = 1; i <= length; i++)
            {
                // Builds 10 to the power length - i, giving 100, 10 and 1 for a three-digit value;
                // the value is reset to 1 after each digit.
                for(int k = 1; k < length - (i - 1); k++)
                    powerOf10 *= 10;

                g.drawImage(numbers[d / powerOf10], offsetX + (i - length) * 2 * digitWidth, offsetY, 17);
                d %= powerOf10;
                powerOf10 = 1;
            }

        } else
        {
            // For 1 to 9 the length is 1, so with spacing 0 this uses the same two positions as
            // the zero case.
            int posX = offsetX + digitWidth - length * spacing * 2 * digitWidth;
            g.drawImage(numbers[0], posX, offsetY, 17);
            g.drawImage(numbers[d], posX + 2 * digitWidth, offsetY, 17);
        }
    }

    public final void loadImages()
    {
        System.out.println("Image init...");
        // Each array is newly allocated and reloaded on every call, unlike the fixed images, which
        // loadStaticImages loads only once.
        smokeImages = new Image[2];
        for(index = 0; index < smokeImages.length; index++)
            smokeImages[index] = AppConfig.loadImage("/st" + index);

        playerImages = new Image[3];
        for(index = 0; index < playerImages.length; index++)
            playerImages[index] = AppConfig.loadImage("/h" + index);

        ballImages = new Image[6];
        for(index = 0; index < ballImages.length; index++)
            ballImages[index] = AppConfig.loadImage("/f" + index);

        ballImagesB = new Image[6];
        for(index = 0; index < ballImagesB.length; index++)
            ballImagesB[index] = AppConfig.loadImage("/f1" + index);

        ballImagesC = new Image[6];
        for(index = 0; index < ballImagesC.length; index++)
            ballImagesC[index] = AppConfig.loadImage("/f2" + index);

        shadowImages = new Image[3];
        for(index = 0; index < shadowImages.length; index++)
            shadowImages[index] = AppConfig.loadImage("/p/s" + index);

        moveImages = new Image[2];
        for(index = 0; index < moveImages.length; index++)
            moveImages[index] = AppConfig.loadImage("/p/m" + index);

        jumpImages = new Image[3];
        for(index = 0; index < jumpImages.length; index++)
            jumpImages[index] = AppConfig.loadImage("/p/j" + index);

        landImages = new Image[2];
        for(index = 0; index < landImages.length; index++)
            landImages[index] = AppConfig.loadImage("/p/l" + index);

        dropImages = new Image[2];
        for(index = 0; index < dropImages.length; index++)
            dropImages[index] = AppConfig.loadImage("/p/d" + index);

        rushImages = new Image[3];
        for(index = 0; index < rushImages.length; index++)
            rushImages[index] = AppConfig.loadImage("/p/r" + index);

        digitImages = new Image[10];
        for(index = 0; index < digitImages.length; index++)
            digitImages[index] = AppConfig.loadImage("/sc/" + index);

        // Called last, so the fixed images are loaded only after all the frame arrays.
        loadStaticImages();
    }

    public final void loadStaticImages()
    {
        if(!imagesLoaded)
        {
            shortStripImage = AppConfig.loadImage("/p/zs");
            longStripImage = AppConfig.loadImage("/p/zx");
            zoomStripImage = AppConfig.loadImage("/p/zl");
            centerImage = AppConfig.loadImage("/c");
            comboImage = AppConfig.loadImage("/cm");
            comboSmallImage = AppConfig.loadImage("/cs");
            floorShadowImage = AppConfig.loadImage("/fs");
            footerImage = AppConfig.loadImage("/ft");
            comboBgImage = AppConfig.loadImage("/cb");
            gameBackgroundImage = AppConfig.loadImage("/gbg");
            progressBarImage = AppConfig.loadImage("/bar");
            shooterShadowImage = AppConfig.loadImage("/hs");
            separatorImage = AppConfig.loadImage("/sc/d");
            plus30Image = AppConfig.loadImage("/+30");
            plus50Image = AppConfig.loadImage("/+50");
            bonusImage = AppConfig.loadImage("/bns");
            // Set only after every load above has run.
            imagesLoaded = true;
        }
    }

    public final void releaseImages()
    {
        // Only the fixed images are cleared; the frame arrays keep their images. A render before
        // reloading would hand null images to drawImage.
        bonusImage = null;
        plus50Image = null;
        plus30Image = null;
        separatorImage = null;
        shooterShadowImage = null;
        progressBarImage = null;
        gameBackgroundImage = null;
        comboBgImage = null;
        footerImage = null;
        floorShadowImage = null;
        comboSmallImage = null;
        comboImage = null;
        centerImage = null;
        zoomStripImage = null;
        longStripImage = null;
        shortStripImage = null;
        // Clearing the flag lets the next loadStaticImages call reload the fixed set.
        imagesLoaded = false;
        System.out.println("release...");
    }
}
