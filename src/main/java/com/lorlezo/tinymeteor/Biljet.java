/*
 * Models one falling image whose variant depends on money per second. The constructor stores the
 * MPS value, picks a random x across the screen, rolls 1..100 and picks imgID through soortBiljet.
 * The caller then calls verlaagY each frame to move it down and checks verwijderImage to know when
 * to drop it.
 */
package com.lorlezo.tinymeteor;

import com.badlogic.gdx.Gdx;

import java.util.Random;

public class Biljet {
	int x;
	int y;
	int imgID = 1;
	boolean verwijderen;
	long MPS;

	public Biljet (int width, int height, long MP){
		
		 MPS = MP;
		 // x is uniform over 0..width inclusive.
		 int xpos = new Random().nextInt(width + 1);
		 // Roll is 1..100, so each roll threshold below reads as a percentage.
		 int roll = new Random().nextInt(100) + 1;
		 soortBiljet(roll);
		 x = xpos;
		 // Starts 32 below height. For example, height = 800 gives y = 768.
		 y = height - 32;
		 verwijderen = false;
		
	}
	
	public void  verlaagY(){
		// Drops 135 units per second, scaled by frame time; at 0.016 s the float drop is 2.16, and
		// the int cast cuts the fraction from the result.
		y = (int)(y - (135 * Gdx.graphics.getDeltaTime()));
	}
	
	public boolean verwijderImage(){
		// Reports removal only once y is more than 128 below zero, so the image is fully off the
		// bottom.
		return y < -128;
	}
	
	/**
	 * Higher MPS tiers shift the odds from imgID 1 toward 2 and 3; for example, MPS 50 with roll
	 * 85 gives imgID 2, and MPS up to 20 always gives 1.
	 */
	public void soortBiljet(int roll){
		if(MPS <= 20){
			imgID = 1;
		}	else if(MPS > 20 && MPS <= 100){ 
			if(roll <= 80){
				imgID = 1;
			} else{
				imgID = 2;
			}
		} else if(MPS > 100 && MPS <= 250){
			if(roll <= 60){
				imgID = 1;
			} else{
				imgID = 2;
			}
		} else if(MPS > 250 && MPS <= 500){
			if(roll <= 40){
				imgID = 1;
			} else{
				imgID = 2;
			}
		} else if(MPS > 250 && MPS <= 500){
			if(roll <= 20){
				imgID = 1;
			} else if(roll > 20 && roll <= 80){
				imgID = 2;
			} else if(roll > 80 && roll <= 100){
				imgID = 3;
			}
		} else if(MPS > 500 && MPS <= 1000){
			if(roll <= 10){
				imgID = 1;
			} else if(roll > 10 && roll <= 65){
				imgID = 2;
			} else if(roll > 65 && roll <= 100){
				imgID = 3;
			}
		} else if(MPS > 1000 && MPS <= 2500){
			if(roll <= 10){
				imgID = 1;
			} else if(roll > 10 && roll <= 55){
				imgID = 2;
			} else if(roll > 45 && roll <= 100){
				imgID = 3;
			}
		} else if(MPS > 2500 && MPS <= 5000){
			if(roll <= 10){
				imgID = 1;
			} else if(roll > 10 && roll <= 40){
				imgID = 2;
			} else if(roll > 40 && roll <= 100){
				imgID = 3;
			}
		} else if(MPS > 5000){
			if(roll <= 10){
				imgID = 1;
			} else if(roll > 10 && roll <= 30){
				imgID = 2;
			} else if(roll > 30 && roll <= 100){
				imgID = 3;
			}
		}
	}
}
