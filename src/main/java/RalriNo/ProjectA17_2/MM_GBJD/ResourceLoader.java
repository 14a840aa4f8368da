/*
 * Supplies sprite frame bitmaps to the cgplayer engine through one shared instance from
 * getInstance. loadImage maps an animation file and frame index to an image path, loads it through
 * the static helper, and for orientations 1 and 3 also builds a horizontally mirrored copy. The
 * returned array always has two slots: slot 0 holds the frame and slot 1 the mirror, which stays
 * null when no flip is made.
 */
package RalriNo.ProjectA17_2.MM_GBJD;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.android.engine.cgplayer.MSpriteImageLoader;
import com.android.engine.tools.Util;

public class ResourceLoader implements MSpriteImageLoader{
	private static ResourceLoader resourceLoader = null;
	
	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static ResourceLoader getInstance(){
		if(resourceLoader == null){
			resourceLoader = new ResourceLoader();
		}
		return resourceLoader;
	}
	private ResourceLoader(){
		
	}
	@Override
	public Bitmap[] loadImage(String fileName,int frameIdx,int exportedOrientation) {
		Bitmap img[];
		String imgPath="";
		boolean doYouNeedFlippedSpriteInYourgame=false;
		img=new Bitmap[2];
		// Each known animation file has its own frame table; for example "cg2/cg2.anu" with
		// frameIdx 4 resolves to "cg2/023".
		if(fileName.equals("logo/logo.anu")){
			doYouNeedFlippedSpriteInYourgame=false;
			if(frameIdx==0){
				imgPath="logo/logo_00";
			}else if(frameIdx==1){
				imgPath="logo/logo_01";
			}else if(frameIdx==2){
				imgPath="logo/logo_02";
			}else if(frameIdx==3){
				imgPath="logo/logo_03";
			}else if(frameIdx==4){
				imgPath="logo/logo_04";
			}
			else if(frameIdx==5){
				imgPath="logo/logo_05";
			}else if(frameIdx==6){
				imgPath="logo/logo_06";
			}else if(frameIdx==7){
				imgPath="logo/logo_07";
			}else if(frameIdx==8){
				imgPath="logo/logo_08";
			}
		}else if(fileName.equals("cg1/cg1.anu")){
			doYouNeedFlippedSpriteInYourgame=false;
			if(frameIdx==0){
				imgPath="cg2/013";
			}else if(frameIdx==1){
				imgPath="cg1/022";
			}else if(frameIdx==2){
				imgPath="cg1/025";
			}else if(frameIdx==3){
				imgPath="cg1/032";
			}else if(frameIdx==4){
				imgPath="cg1/033";
			}
		}else if(fileName.equals("cg2/cg2.anu")){
			doYouNeedFlippedSpriteInYourgame=false;
			if(frameIdx==0){
				imgPath="cg2/009";
			}else if(frameIdx==1){
				imgPath="cg2/011";
			}else if(frameIdx==2){
				imgPath="cg2/013";
			}else if(frameIdx==3){
				imgPath="cg2/014";
			}else if(frameIdx==4){
				imgPath="cg2/023";
			}
			else if(frameIdx==5){
				imgPath="cg2/026";
			}else if(frameIdx==6){
				imgPath="cg2/027";
			}else if(frameIdx==7){
				imgPath="cg2/030";
			}else if(frameIdx==8){
				imgPath="cg2/040";
			}else if(frameIdx==9){
				imgPath="cg2/021";
			}else if(frameIdx==10){
				imgPath="cg2/010";
			}
		}	
		
		
		img[0]=loadImage(imgPath);
		// The flag is false on every branch, so in practice only orientation 1 or 3 triggers
		// mirroring.
		if(exportedOrientation==1 ||exportedOrientation==3||doYouNeedFlippedSpriteInYourgame){
			//Flip-H
			Matrix mMatrix = new Matrix();
			Matrix temp = new Matrix();
			// This matrix scales x by -1 and leaves y alone, so createBitmap draws a left-right
			// mirror of the frame.
			temp.setValues(new float[]{-1.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 1.0F});
			mMatrix.postConcat(temp);
			 img[1] = Bitmap.createBitmap(img[0],0,0, img[0].getWidth(),  img[0].getHeight(), mMatrix, true);
		}
		return img; 
	}

	/**
	 * A failing load prints the path and returns null instead of throwing.
	 */
	public static Bitmap loadImage(String imagePath) {
		Bitmap image = null;
		try {
			image = Util.loadImage(imagePath);
		} catch (Exception e) {
			System.out.println("Error loading Image "+imagePath);
		}
		return image;
	}

	@Override
	public Bitmap[] loadImageClip(String fileName,int frameIdx,int x,int y,int wd,int ht,int exportedOrientation) {
		return null;
	}
}
