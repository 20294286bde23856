/*
 * Loading screen that queues every texture, music track and sound the game uses into one static
 * AssetManager, builds the shared font and prepares two logo sprites, all in the constructor. Each
 * render frame advances loading a step and fades the overlay logo in by the load progress. Once
 * everything is loaded, it creates the main screen and makes it current. Other classes read assets
 * through LS.am and draw text through LS.font, so both must exist before those classes are built.
 */
package com.IxroNo.Moustached_Balancer.Screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

public class LS implements Screen {

	private SpriteBatch batch;
	
	public MainScreen gs;
	public static BitmapFont font   ;
	public static String FH = "IxroNoFont.ttf";
	/**
	 * Static so buttons and screens can fetch loaded assets with LS.am.get, which throws for an
	 * asset that has not finished loading; this is why MainScreen is built only after update
	 * reports completion.
	 */
	public static AssetManager am = new AssetManager();
	private static Sprite Logo;
	private static Sprite forLogo;
	
	
	public LS(){
		batch              = new SpriteBatch();
		Logo = new Sprite(new Texture("loading/Logo.png"));
		// The logo is a square whose side is half the screen height, centred on the screen; e.g.
		// an 800x480 screen gives a 240x240 logo at (280, 120).
		Logo.setSize   (Gdx.graphics.getHeight()*0.5f, Gdx.graphics.getHeight()*0.5f);
		Logo.setPosition(Gdx.graphics.getWidth()/2 - Logo.getWidth()/2, Gdx.graphics.getHeight()/2 - Logo.getHeight()/2);
		
		forLogo = new Sprite(new Texture("loading/forLogo.png"));
		forLogo.setSize   (Logo.getWidth(), Logo.getHeight());
		forLogo.setPosition(Logo.getX(), Logo.getY());
		forLogo.setAlpha(0f);
		
		
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("IxroNoMoustachedBalancerFont.ttf"));
		FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();

		// Glyph size follows the world width MainScreen.w, e.g. 480 gives 64 pixels; the generator
		// is freed as soon as the font is built.
		parameter.size = (int)(MainScreen.w/7.5f) ;
		font = generator.generateFont(parameter); 
		generator.dispose();
		font.setColor(0.2f,1f,1f,1f);
		
		am.load("bg.png",Texture.class);
		am.load("Game/dieX.png",Texture.class);
		am.load("Game/mustache.png",Texture.class);
		
		
		// Loads body0 to body8 and head0 to head8. The model loop below gives model0 to model8,
		// which ShopButton picks as model(num-1), so shop numbers run from 1 to 9.
		for (int i = 0; i < 9; i++) {
			am.load("Game/body"+i+".png",Texture.class);
		}
		for (int i = 0; i < 9; i++) {
			am.load("Game/head"+i+".png",Texture.class);
		}
		
		for (int i = 0; i < 9; i++) {
			am.load("nGame/model/model"+i+".png",Texture.class);
		}
		

		for (int i = 0; i < 5; i++) {
			am.load("Game/smile/"+i+".png",Texture.class);
		}
		
		am.load("nGame/about.png",Texture.class);
		am.load("nGame/aboutP.png",Texture.class);
		am.load("nGame/aboutUs.png",Texture.class);
		am.load("nGame/ach.png",Texture.class);
		am.load("nGame/achP.png",Texture.class);
		am.load("nGame/leaderboard.png",Texture.class);
		am.load("nGame/leaderboardP.png",Texture.class);
		am.load("nGame/name.png",Texture.class);
		am.load("nGame/place.png",Texture.class);
		am.load("nGame/play.png",Texture.class);
		am.load("nGame/playP.png",Texture.class);
		am.load("nGame/rate.png",Texture.class);
		am.load("nGame/rateP.png",Texture.class);
		am.load("nGame/share.png",Texture.class);
		am.load("nGame/shareP.png",Texture.class);
		
		am.load("nGame/shop.png",Texture.class);
		am.load("nGame/shopP.png",Texture.class);
		am.load("nGame/table.png",Texture.class);
		am.load("nGame/tableP.png",Texture.class);
		
		am.load("Main Theme.mp3",Music.class);
		am.load("Knock.mp3",Sound.class);
		am.load("Lost.mp3",Sound.class);
	}
	
	
	@Override
	public void show() {

	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor( 0, 0, 0, 1 );
	  	Gdx.gl.glClear( GL20.GL_COLOR_BUFFER_BIT );
	  	
	  	// update loads a slice per call and returns true only once the queue is empty; the screen
	  	// is swapped at that point, and the logo still draws once more this frame.
	  	if (am.update()){
	  		gs = new MainScreen();
	  		((Game) Gdx.app.getApplicationListener()).setScreen(gs);
	  	}
	  	
	  	
	  	// logo overlay fades in with loading progress
	  	forLogo.setAlpha(am.getProgress());
	  	// The overlay is drawn first, so the logo sits on top of it.
	  	batch.begin();
	  	forLogo.draw(batch);
	  	Logo.draw(batch);
	  	batch.end();
	  	
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		// The logo textures were not loaded through the manager, so they are freed directly;
		// disposing the manager frees every asset queued in it.
		batch.dispose();
		Logo.getTexture().dispose();
		forLogo.getTexture().dispose();
		am.dispose();
		gs.dispose();
	}

}
