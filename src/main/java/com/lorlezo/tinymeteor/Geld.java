/*
 * Models one falling coin whose variant depends on money per tap. The constructor stores MPT,
 * picks a spot just left or right of the screen centre, rolls 1..100 and sets imgID through
 * soortMunt. The caller then moves it each frame with verlaagY and drops it once verwijderImage is
 * true.
 */
package com.lorlezo.tinymeteor;

import com.badlogic.gdx.Gdx;

import java.util.Random;

public class Geld {
	int x;
	int y;
	int imgID;
	boolean verwijderen;
	long MPT;

	public Geld (int width, int height, long MP){
		
		 MPT = MP;
		 imgID = 1;
		 
		 // Picks a side: 0 to 32 right of the centre, or the mirror on the left, offset by the
		 // 32-wide image. For width = 480, x is 240..272 or 176..208.
		 int ROsimpel = new Random().nextInt(2);
		 int xpos = new Random().nextInt(33);
		 // Roll is 1..100, so each threshold in soortMunt reads as a percentage.
		 int roll = new Random().nextInt(100) + 1;
		 
		 soortMunt(roll);
		 
		 // nextInt(2) yields only 0 or 1, so one of these branches always sets x.
		 if(ROsimpel == 0){
			 x = (width / 2) + xpos;
		 } else if (ROsimpel == 1){
			 x = (width / 2) - xpos - 32;
		 } 
		 // Spawns 133 below height.
		 y = height - 133;
		 verwijderen = false;
		
	}
	
	public void  verlaagY(){
		// Falls 225 units per second scaled by frame time, faster than Biljet's 135; the int cast
		// cuts the fraction from each frame's result.
		y = (int)((y - (225 * Gdx.graphics.getDeltaTime())));
	}
	
	public boolean verwijderImage(){
		// Removed once more than 128 below zero, the same threshold Biljet uses.
		return y < -128;
	}
	
	/**
	 * Higher MPT tiers move the odds from imgID 1 toward 2 and 3; for example, MPT 300 with roll
	 * 50 gives imgID 2, and MPT up to 10 always gives 1.
	 */
	public void soortMunt(int roll){
		if(MPT <= 10){
			imgID = 1;
		}	else if(MPT > 10 && MPT <= 25){ 
			if(roll <= 80){
				imgID = 1;
			} else{
				imgID = 2;
			}
		} else if(MPT > 25 && MPT <= 50){
			if(roll <= 60){
				imgID = 1;
			} else{
				imgID = 2;
			}
		} else if(MPT > 50 && MPT <= 100){
			if(roll <= 40){
				imgID = 1;
			} else{
				imgID = 2;
			}
		} else if(MPT > 100 && MPT <= 250){
			if(roll <= 20){
				imgID = 1;
			} else if(roll > 20 && roll <= 80){
				imgID = 2;
			} else if(roll > 80 && roll <= 100){
				imgID = 3;
			}
		} else if(MPT > 250 && MPT <= 500){
			if(roll <= 10){
				imgID = 1;
			} else if(roll > 10 && roll <= 65){
				imgID = 2;
			} else if(roll > 65 && roll <= 100){
				imgID = 3;
			}
		} else if(MPT > 500 && MPT <= 1000){
			if(roll <= 10){
				imgID = 1;
			} else if(roll > 10 && roll <= 55){
				imgID = 2;
			} else if(roll > 45 && roll <= 100){
				imgID = 3;
			}
		} else if(MPT > 1000 && MPT <= 2500){
			if(roll <= 10){
				imgID = 1;
			} else if(roll > 10 && roll <= 40){
				imgID = 2;
			} else if(roll > 40 && roll <= 100){
				imgID = 3;
			}
		} else if(MPT > 2500){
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
